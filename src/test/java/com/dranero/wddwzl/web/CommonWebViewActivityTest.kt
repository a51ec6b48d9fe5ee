/*
 * Robolectric tests for CommonWebViewActivity and OtherHelper.openWebPage, each run against a
 * started AppActivity. The open helper calls CommonWebViewActivity.open on that game activity,
 * then builds the page from the intent the call started, so the page sees the same extras a real
 * launch would carry.
 */
package com.dranero.wddwzl.web

import android.content.Intent
import android.net.Uri
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.widget.TextView
import com.dranero.wddwzl.CustomTitleView
import com.dranero.wddwzl.R
import com.zendera.module_base.config.BaseConstants
import org.cocos2dx.javascript.AppActivity
import org.cocos2dx.javascript.OtherHelper
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CommonWebViewActivityTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own game activity.
     */
    private val game = Robolectric.buildActivity(AppActivity::class.java).setup()

    private fun open(url: String, title: String): CommonWebViewActivity {
        CommonWebViewActivity.open(game.get(), url, title)
        // nextStartedActivity removes the intent it returns, so later checks on the game only see
        // newer starts.
        return Robolectric.buildActivity(CommonWebViewActivity::class.java, shadowOf(game.get()).nextStartedActivity)
                .setup().get()
    }

    @Test
    fun openLoadsTheUrlUnderItsTitleAndBackLeavesHistoryThenPage() {
        val page = open(BaseConstants.BaseUrl + "a", "公告")
        val web = page.findViewById<WebView>(R.id.common_webview)
        assertEquals(BaseConstants.BaseUrl + "a", shadowOf(web).lastLoadedUrl)
        // The bridge is expected for a page under BaseConstants.BaseUrl; the next test expects
        // none for an outside host.
        assertNotNull(shadowOf(web).getJavascriptInterface("android"))
        // The link counts as handled by the page and is sent on in an intent carrying that URI.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "http://example.com/b"))
        assertEquals(Uri.parse("http://example.com/b"), shadowOf(page).nextStartedActivity.data)
        val titleBar = page.findViewById<CustomTitleView>(R.id.title_view)
        assertEquals("公告", (titleBar.getChildAt(1) as TextView).text)

        // With history, back calls goBack once and keeps the page; with none left, it finishes the
        // page.
        shadowOf(web).setCanGoBack(true)
        titleBar.getChildAt(0).performClick()
        assertEquals(1, shadowOf(web).goBackInvocations)
        assertFalse(page.isFinishing)
        shadowOf(web).setCanGoBack(false)
        titleBar.getChildAt(0).performClick()
        assertTrue(page.isFinishing)
    }

    @Test
    fun linkRulesAndSslErrors() {
        val page = open("https://example.com/a", "")
        val web = page.findViewById<WebView>(R.id.common_webview)
        val client = shadowOf(web).webViewClient
        assertNull(shadowOf(web).getJavascriptInterface("android"))
        // intent: links are reported handled, yet nothing is started.
        assertTrue(client.shouldOverrideUrlLoading(web, "intent://scan/#Intent;scheme=zxing;end"))
        assertNull(shadowOf(page).nextStartedActivity)
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:10086"))
        val call = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, call.action)
        assertEquals(Uri.parse("tel:10086"), call.data)
        // https links stay in the WebView.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://example.com/b"))

        var cancelled = false
        // The client must cancel even when the error is null.
        client.onReceivedSslError(web, object : SslErrorHandler() {
            override fun cancel() {
                cancelled = true
            }
        }, null)
        assertTrue(cancelled)
    }

    @Test
    fun gameOpensPagesByUrlOrAgreementTitle() {
        OtherHelper.openWebPage("公告", "https://example.com/n")
        var page = shadowOf(game.get()).nextStartedActivity
        assertEquals(CommonWebViewActivity::class.java.name, page.component?.className)
        assertEquals("https://example.com/n", page.getStringExtra("url"))
        assertEquals("公告", page.getStringExtra("title"))
        // An empty URL under the title 隐私政策 falls back to BaseConstants.privacyAgreement.
        OtherHelper.openWebPage("隐私政策", "")
        page = shadowOf(game.get()).nextStartedActivity
        assertEquals(BaseConstants.privacyAgreement, page.getStringExtra("url"))

        // An empty URL under any other title, or an empty title too, starts nothing.
        OtherHelper.openWebPage("公告", "")
        OtherHelper.openWebPage("", "")
        assertNull(shadowOf(game.get()).nextStartedActivity)
        // Once the game is destroyed, openWebPage starts nothing, not even through the
        // application.
        game.destroy()
        OtherHelper.openWebPage("公告", "https://example.com/n")
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }
}
