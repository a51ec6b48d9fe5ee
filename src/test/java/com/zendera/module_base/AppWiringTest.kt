/*
 * Robolectric tests of what the app wires up at startup: the callback served to the base module,
 * the Umeng init call as logged, the stored device token and the WeChat callback activity.
 */
package com.zendera.module_base

import android.content.ComponentName
import android.content.Context
import com.dranero.wddwzl.wxapi.WXEntryActivity
import com.zendera.module_base.config.BaseConstants
import com.zendera.module_base.config.BaseManager
import com.zendera.module_base.config.SdkAccount
import com.zendera.module_base.listener.umeng.UMInitAndPushHelper
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AppWiringTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun launchServesTheBaseModuleAndHandsAnalyticsTheKeyAndChannel() {
        // Robolectric creates the application before each test, so onCreate has already registered
        // this callback.
        val callBack = BaseManager.callBack!!
        assertSame(app, callBack.applicationContext)
        assertEquals(BaseConstants.BaseUrl, callBack.baseUrl)
        assertFalse(callBack.isDebug)
        assertEquals("", callBack.token)
        assertNull(callBack.userInfo)
        val init = ShadowLog.getLogsForTag("UMConfigure").first().msg
        // The trailing space ends the match, so a channel that only starts with official fails.
        assertTrue(init, init.contains("appKey=${SdkAccount.UM_APP_KEY} channel=official "))
    }

    @Test
    fun deviceTokenIsTheStoredOneOrEmpty() {
        val helper = UMInitAndPushHelper()
        assertEquals("", helper.getDeviceToken(app))
        // commit writes synchronously, so the next read sees t1.
        app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).edit().putString("key_device_token", "t1").commit()
        assertEquals("t1", helper.getDeviceToken(app))
    }

    @Test
    fun weChatCanOpenItsCallbackPage() {
        // WeChat runs as another app, so this activity must be exported for it to be started from
        // there.
        assertTrue(app.packageManager.getActivityInfo(ComponentName(app, WXEntryActivity::class.java), 0).exported)
        Robolectric.buildActivity(WXEntryActivity::class.java).setup()
    }
}
