/*
 * Robolectric tests that launch SplashActivity and check the consent flow: the dialog shown on
 * first launch, what agreeing and declining do, that agreement links open the bundled pages, and
 * the screen-off receiver. Launches within one test share the app's stored state, so consent given
 * earlier in a test changes what a later launch shows.
 */
package com.dranero.wddwzl

import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.WindowManager
import android.widget.TextView
import com.dranero.wddwzl.web.CommonWebViewActivity
import com.zendera.module_base.config.BaseConstants
import org.cocos2dx.javascript.AppActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    /**
     * setup runs create, start, resume and visible, so whatever the splash shows at startup is
     * already on screen.
     */
    private fun launch() = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    private fun dialog() = ShadowAlertDialog.getLatestAlertDialog()

    private fun press(button: Int) {
        dialog().getButton(button).performClick()
        // AlertDialog hands button clicks to a handler on the main looper; idling runs them before
        // the assertions.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun agreeingStoresConsentAndLaterLaunchesGoStraightToTheGame() {
        val splash = launch()
        assertTrue(splash.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0)
        assertTrue(dialog().isShowing)
        assertFalse(shadowOf(dialog()).isCancelable)
        press(AlertDialog.BUTTON_POSITIVE)
        assertFalse(dialog().isShowing)
        assertEquals(AppActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        assertTrue(splash.isFinishing)

        val again = launch()
        // There is still only one shown dialog overall, because the second launch skipped the
        // consent dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        assertEquals(AppActivity::class.java.name, shadowOf(again).nextStartedActivity.component?.className)
        assertTrue(again.isFinishing)
    }

    @Test
    fun backDoesNothingAndDecliningClosesTheApp() {
        val splash = launch()
        // Back is sent to the activity directly, and the splash must stay open.
        splash.onBackPressed()
        assertFalse(splash.isFinishing)
        press(AlertDialog.BUTTON_NEGATIVE)
        assertTrue(splash.isFinishing)
        assertNull(shadowOf(splash).nextStartedActivity)
        // Declining stored nothing, so a fresh launch shows the dialog again and stays open.
        assertTrue(launch().let { dialog().isShowing && !it.isFinishing })
    }

    @Test
    fun agreementLinksOpenTheAgreementPages() {
        val splash = launch()
        val message = dialog().findViewById<TextView>(android.R.id.message)
        val text = message.text as Spanned
        val links = text.getSpans(0, text.length, ClickableSpan::class.java)
        val pages = listOf("用户协议" to BaseConstants.userAgreement, "隐私政策" to BaseConstants.privacyAgreement)
        pages.forEachIndexed { i, (title, url) ->
            links[i].onClick(message)
            val page = shadowOf(splash).nextStartedActivity
            assertEquals(CommonWebViewActivity::class.java.name, page.component?.className)
            assertEquals(url, page.getStringExtra("url"))
            assertEquals(title, page.getStringExtra("title"))
            // Each agreement URL, minus its file:android_asset/ prefix, must name a packaged
            // asset; open throws otherwise.
            splash.assets.open(url.removePrefix("file:android_asset/")).close()
        }
    }

    @Test
    fun screenOffSendsTheCurrentTaskBackWithOneReceiver() {
        launch()
        val front = launch()
        val app = RuntimeEnvironment.getApplication()
        // The app was launched twice, yet exactly one SCREEN_OFF receiver is registered.
        assertEquals(1, shadowOf(app).getReceiversForIntent(Intent(Intent.ACTION_SCREEN_OFF)).size)
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        shadowOf(Looper.getMainLooper()).idle()
        // The later launch resumed last, so its task is the one sent back.
        assertTrue(shadowOf(front).isTaskMovedToBack)
    }
}
