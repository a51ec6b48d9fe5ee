package com.zendera.module_base.config

/** Keeps what the app hands the base module. */
object BaseManager {
    var callBack: BaseModuleCallBack? = null
        private set
    var notifyCallBack: NotifyCallBack? = null
        private set

    fun init(callBack: BaseModuleCallBack, notifyCallBack: NotifyCallBack?) {
        this.callBack = callBack
        this.notifyCallBack = notifyCallBack
    }
}
