/*
 * Keeps SDK keys as properties of one shared singleton; most setters are private, so only code
 * inside the object can reassign them.
 */
package com.zendera.module_base.config

object SdkAccount {

    /**
     * 业务层的秒验 AppId
     */

    var MSSP_KEY: String = "YOUR_MSSP_KEY"
        private set
    var MSSP_APP_ID: String = "YOUR_MSSP_APP_ID"
        private set

    /*
    * U盟的appkey
    * */
    var UM_APP_KEY = "YOUR_UM_APP_KEY"
        private set


    var UM_MSG_SECRET = ""
        private set

    /**
     * 微视易达秒验 appkey和appsecert
     */
    var SMNUMBER = "YOUR_SMNUMBER_KEY"
        private set
    var SMNUMBER_APP_ID = "YOUR_SMNUMBER_APP_ID"
        private set

    /**
     * 微信权限
     */
    var WX_APP_KEY = "YOUR_WX_APP_ID"
    /**
     * Unlike the other keys, both WeChat values have public setters, so any caller can overwrite
     * them at runtime.
     */
    var WX_APP_KEY_S = "YOUR_WX_APP_SECRET"
}
