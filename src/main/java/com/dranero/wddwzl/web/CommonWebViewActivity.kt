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
    private var title_view: CustomTitleView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_webview)
        title_view = findViewById<CustomTitleView>(R.id.title_view)
        immersionBar = ImmersionBar.with(this)
        initTitleBar()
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
        val url: String? = intent?.extras?.getString("url")
        val title: String? = intent?.extras?.getString("title")
        if (url != null) {
            (findViewById(R.id.common_webview) as WebView).loadUrl(url)
        }
        if (title != null) {
            if (title_view != null) {
                title_view!!.setTitle(title)
            }
        }
        if (title_view != null) {
            title_view!!.setTitleBack(object : CustomTitleView.TitleBackCallback {
                override fun titleBackClick() {
                    finishPage()
                }
            })
        }
    }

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
        (findViewById(R.id.common_webview) as WebView).getSettings().setJavaScriptEnabled(true)
        (findViewById(R.id.common_webview) as WebView).setVerticalScrollBarEnabled(false)
        (findViewById(R.id.common_webview) as WebView).setHorizontalScrollBarEnabled(false)
        (findViewById(R.id.common_webview) as WebView).getSettings().setAppCacheEnabled(true)
        (findViewById(R.id.common_webview) as WebView).getSettings().setDomStorageEnabled(true)
        (findViewById(R.id.common_webview) as WebView).getSettings().setAllowFileAccess(true)
        (findViewById(R.id.common_webview) as WebView).getSettings().setAllowFileAccessFromFileURLs(false)
        (findViewById(R.id.common_webview) as WebView).getSettings().setAllowUniversalAccessFromFileURLs(false)
        if (bridged) {
            (findViewById(R.id.common_webview) as WebView).addJavascriptInterface(JsTaskInterface(this,
                        findViewById<WebView>(R.id.common_webview)), "android")
        }
        (findViewById(R.id.common_webview) as WebView).getSettings().setBlockNetworkImage(false)
        (findViewById(R.id.common_webview) as WebView).setWebViewClient(object : WebViewClient() {

            /**
             * intent:// links are resolved to a browsable activity, other non-http
             * schemes are handed to the system, http(s) loads in the WebView,
             * except that a bridged page hands other sites to the system too.
             */
            override fun shouldOverrideUrlLoading(view: WebView?, newurl: String): Boolean {
                try {
                    if (newurl.startsWith("intent://")) {
                        try {
                            val intent = Intent.parseUri(
                                    newurl, Intent.URI_INTENT_SCHEME)
                            intent.addCategory("android.intent.category.BROWSABLE")
                            intent.setComponent(null)
                            if (Build.VERSION.SDK_INT >= 15) {
                                intent.setSelector(null)
                            }

                            val resolves = packageManager
                                    .queryIntentActivities(intent, 0)
                            if (resolves.size > 0) {
                                startActivityIfNeeded(intent, -1)
                            }
                            return true
                        } catch (e: URISyntaxException) {
                            e.printStackTrace()
                        }

                    }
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

                return super.shouldOverrideUrlLoading(view, newurl)
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                if (handler != null) {
                    handler.cancel()
                }
            }

        })

        (findViewById(R.id.common_webview) as WebView).setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
            }
        })
    }

    /** The "android" bridge is given only to a page opened on https on the app's own server. */
    private val bridged get() = isTrusted(intent?.extras?.getString("url"))

    private fun isTrusted(url: String?): Boolean {
        val uri = Uri.parse(url ?: return false)
        return uri.scheme == "https" && uri.host == Uri.parse(BaseConstants.BaseUrl).host
    }

    companion object {

        fun open(context: Context, url: String, title: String) {
            val intent = Intent(context, CommonWebViewActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }
    }
}
