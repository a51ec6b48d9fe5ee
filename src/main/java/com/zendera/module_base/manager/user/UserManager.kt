package com.zendera.module_base.manager.user

import com.zendera.module_base.base.IUser

/** The signed-in user's token and details: empty and none until someone signs in. */
object UserManager {
    var token: String = ""
    var userInfo: IUser? = null
}
