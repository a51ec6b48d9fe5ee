/*
 * Publishes the single Application instance through the companion, initialises the base module and
 * Umeng at startup, and watches its own activities' lifecycle to know which one is in front.
 * curActivity is set on each resume and cleared only when that same activity is destroyed, so a
 * paused or stopped activity stays current. The screen-off receiver reads curActivity when the
 * broadcast arrives.
 */
package com.dranero.wddwzl

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle

import com.zendera.module_base.config.BaseConstants
import com.zendera.module_base.config.NotifyCallBack
import com.zendera.module_base.config.SdkAccount
import com.zendera.module_base.listener.umeng.UMInitAndPushHelper

class GameApplication : Application(), Application.ActivityLifecycleCallbacks {
    private var curActivity: Activity? = null
    private var screenOffReceiver: BroadcastReceiver? = null

    override fun onCreate() {
        super.onCreate()
        // Assigned first so getApplication works for code run later in onCreate; before this the
        // lateinit read throws.
        application = this
        registerActivityLifecycleCallbacks(this)
        BaseConstants.init(this, object : NotifyCallBack {})
        UMInitAndPushHelper().umInit(this, SdkAccount.UM_APP_KEY, SdkAccount.UM_MSG_SECRET, BaseConstants.isDebug)
    }

    /** The activity now in front, or null once it is destroyed. */
    fun getCurActivity(): Activity? = curActivity

    /** Sends the current activity's task to the back whenever the screen turns off; registers once. */
    fun listenForScreenTurningOff() {
        // Later calls return here, so at most one receiver is registered.
        if (screenOffReceiver != null) return
        screenOffReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                curActivity?.moveTaskToBack(true)
            }
        }
        registerReceiver(screenOffReceiver, IntentFilter(Intent.ACTION_SCREEN_OFF))
    }

    override fun onActivityResumed(activity: Activity) {
        curActivity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Identity check: if B resumed before A is destroyed, destroying A leaves B current.
        if (curActivity === activity) curActivity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    companion object {
        private lateinit var application: GameApplication

        @JvmStatic
        fun getApplication(): GameApplication = application
    }
}
