package com.dranero.wddwzl

import android.app.AlertDialog
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog

/** The README's start: launches the app as Android would and prints what the screen shows. */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        println(dialog.findViewById<TextView>(android.R.id.message).text)
        println("[${dialog.getButton(AlertDialog.BUTTON_POSITIVE).text}] [${dialog.getButton(AlertDialog.BUTTON_NEGATIVE).text}]")
    }
}
