/*
 * Shows a full-screen WebView, opened through open with "url" and "title" extras. onCreate styles
 * the system bars, configures the WebView and its clients, and then loads the URL.
 * shouldOverrideUrlLoading routes navigation: intent links go to a matching activity, non-http
 * schemes go to the system, and http(s) links stay in the WebView. The "android" interface is
 * attached only when the opening URL passes isTrusted. On such a page, links that fail isTrusted
 * leave the WebView.
 */
package com.dranero.wddwzl.web

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import com.dranero.wddwzl.CustomTitleView
import com.dranero.wddwzl.R
import com.gyf.immersionbar.ImmersionBar
import com.zendera.module_base.config.BaseConstants

import java.net.URISyntaxException

class CommonWebViewActivity : Activity() {
    var immersionBar: ImmersionBar? = null
    private var titleView: CustomTitleView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_webview)
        titleView = findViewById<CustomTitleView>(R.id.title_view)
        immersionBar = ImmersionBar.with(this)
        initTitleBar()
        // initListener runs before loadData so that the WebViewClient and any bridge are already
        // in place when the first page starts loading.
        initListener()
        loadData()
    }

    fun initTitleBar() {
        if (immersionBar != null) {
            immersionBar!!.statusBarDarkFont(true)
            immersionBar!!.fullScreen(true)
            immersionBar!!.statusBarColor("#935732")
            immersionBar!!.navigationBarColor("#935732")
            immersionBar!!.init()
        }
    }

    fun loadData() {
        // If the extra or the intent is missing, the value is null, so no page is loaded and the
        // layout's default title stays.
        val url: String? = intent?.extras?.getString("url")
        val title: String? = intent?.extras?.getString("title")
        if (url != null) {
            findViewById<WebView>(R.id.common_webview).loadUrl(url)
        }
        if (title != null) {
            if (titleView != null) {
                titleView!!.setTitle(title)
            }
        }
        if (titleView != null) {
            titleView!!.setTitleBack(object : CustomTitleView.TitleBackCallback {
                override fun titleBackClick() {
                    finishPage()
                }
            })
        }
    }

    /**
     * Steps back through the WebView's history while there is any, so the activity closes only
     * from the first page. If no WebView is found, it simply finishes.
     */
    private fun finishPage() {
        if (findViewById<WebView>(R.id.common_webview) != null) {
            if (findViewById<WebView>(R.id.common_webview).canGoBack()) {
                findViewById<WebView>(R.id.common_webview).goBack()
            } else {
                finish()
            }
        } else {
            finish()
        }
    }

    fun initListener() {
        findViewById<WebView>(R.id.common_webview).getSettings().setJavaScriptEnabled(true)
        findViewById<WebView>(R.id.common_webview).setVerticalScrollBarEnabled(false)
        findViewById<WebView>(R.id.common_webview).setHorizontalScrollBarEnabled(false)
        findViewById<WebView>(R.id.common_webview).getSettings().setAppCacheEnabled(true)
        findViewById<WebView>(R.id.common_webview).getSettings().setDomStorageEnabled(true)
        findViewById<WebView>(R.id.common_webview).getSettings().setAllowFileAccess(true)
        findViewById<WebView>(R.id.common_webview).getSettings().setAllowFileAccessFromFileURLs(false)
        findViewById<WebView>(R.id.common_webview).getSettings().setAllowUniversalAccessFromFileURLs(false)
        // bridged rereads the opening "url" extra, so this decision is made once, here. The
        // interface is added only when that URL is https on the host of BaseConstants.BaseUrl.
        if (bridged) {
            findViewById<WebView>(R.id.common_webview).addJavascriptInterface(JsTaskInterface(this,
                        findViewById<WebView>(R.id.common_webview)), "android")
        }
        findViewById<WebView>(R.id.common_webview).getSettings().setBlockNetworkImage(false)
        findViewById<WebView>(R.id.common_webview).setWebViewClient(object : WebViewClient() {

            /**
             * intent:// links are resolved to a browsable activity, other non-http
             * schemes are handed to the system, http(s) loads in the WebView,
             * except that a bridged page hands other sites to the system too.
             */
            override fun shouldOverrideUrlLoading(view: WebView?, newurl: String): Boolean {
                try {
                    if (newurl.startsWith("intent://")) {
                        try {
                            // A malformed intent: URI throws URISyntaxException. The exception is
                            // logged, and the URL falls through to the scheme checks below.
                            val intent = Intent.parseUri(
                                    newurl, Intent.URI_INTENT_SCHEME)
                            intent.addCategory(Intent.CATEGORY_BROWSABLE)
                            // Clearing the component and the selector, and adding
                            // CATEGORY_BROWSABLE, stops the page from naming a specific activity.
                            // Only activities that declare themselves browsable for this action
                            // and data can receive the intent.
                            intent.setComponent(null)
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                                intent.setSelector(null)
                            }

                            val resolves = packageManager
                                    .queryIntentActivities(intent, 0)
                            // If no activity matches, nothing is started. True is still returned,
                            // so the WebView never tries to load the intent: URL itself.
                            if (resolves.size > 0) {
                                startActivityIfNeeded(intent, -1)
                            }
                            return true
                        } catch (e: URISyntaxException) {
                            e.printStackTrace()
                        }

                    }
                    // Example: a "tel:" link fails the http prefix check and is sent out with
                    // ACTION_VIEW. On a bridged page, an https link to another host, or an http
                    // link to the app's own host, fails isTrusted and also leaves the WebView.
                    // Returning true prevents a load here even when no app handles the link.
                    if (!newurl.startsWith("http") || (bridged && !isTrusted(newurl))) {
                        try {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(newurl))
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        return true
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Anything not handled above goes to the default handling, which lets the WebView
                // load it. This includes URLs that reach this point after a caught exception.
                return super.shouldOverrideUrlLoading(view, newurl)
            }

            // Any certificate error cancels the load instead of proceeding, so such pages are
            // never shown.
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                if (handler != null) {
                    handler.cancel()
                }
            }

        })

        findViewById<WebView>(R.id.common_webview).setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
            }
        })
    }

    /** The "android" bridge is given only to a page opened on https on the app's own server. */
    private val bridged get() = isTrusted(intent?.extras?.getString("url"))

    /**
     * Requires the exact scheme "https" and a host equal to the one parsed from
     * BaseConstants.BaseUrl. A null URL is rejected before any parsing.
     */
    private fun isTrusted(url: String?): Boolean {
        val uri = Uri.parse(url ?: return false)
        return uri.scheme == "https" && uri.host == Uri.parse(BaseConstants.BaseUrl).host
    }

    companion object {

        /**
         * The two values are stored under the keys "url" and "title", which loadData and bridged
         * read back.
         */
        fun open(context: Context, url: String, title: String) {
            val intent = Intent(context, CommonWebViewActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }
    }
}
