/*
 * Builds a consent dialog whose message embeds two bracketed agreement titles, each a
 * ClickableSpan that opens CommonWebViewActivity with its URL and title. Agreeing dismisses the
 * dialog and then calls doConfirm. Declining dismisses it and finishes the host, so the context
 * passed in must be an Activity or the cast throws.
 */
package com.dranero.wddwzl

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import com.dranero.wddwzl.web.CommonWebViewActivity
import com.zendera.module_base.config.BaseConstants

/** Asks for consent to the user agreement and the privacy policy; back and outside touches don't close it. */
class AgreeDialog(private val activityContext: Context, listener: ClickListener) : AlertDialog(activityContext) {

    interface ClickListener {
        fun doConfirm()
    }

    init {
        setCancelable(false)
        setMessage(SpannableStringBuilder("请阅读并同意")
                .append(agreementLink("用户协议", BaseConstants.userAgreement)).append("和")
                .append(agreementLink("隐私政策", BaseConstants.privacyAgreement)).append("后开始游戏。"))
        setButton(BUTTON_POSITIVE, "同意") { _, _ ->
            dismiss()
            listener.doConfirm()
        }
        setButton(BUTTON_NEGATIVE, "不同意") { _, _ ->
            dismiss()
            (activityContext as Activity).finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The message TextView exists only after super.onCreate; without LinkMovementMethod the
        // spans are drawn but taps on them never reach onClick.
        findViewById<TextView>(android.R.id.message).movementMethod = LinkMovementMethod.getInstance()
    }

    private fun agreementLink(title: String, url: String): CharSequence =
            SpannableStringBuilder("《$title》").apply {
                // The span covers the whole bracketed title, e.g. 《用户协议》 from 0 to its length 6.
                setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        CommonWebViewActivity.open(activityContext, url, title)
                    }
                }, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
}
