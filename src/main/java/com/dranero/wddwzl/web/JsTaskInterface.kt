package com.dranero.wddwzl.web

import android.app.Activity
import android.webkit.WebView

/** The object that the page reaches as `android`; the page calls none of its members yet. */
class JsTaskInterface(activity: Activity, webView: WebView)
