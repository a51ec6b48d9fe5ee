/*
 * Shows a full-screen splash screen and blocks entry until a consent flag is stored in MMKV. If
 * the flag is already set, firstJump opens AppActivity at once. Otherwise AgreeDialog is shown,
 * and only its confirm callback stores the flag and then jumps. firstJump finishes the splash
 * screen, so it does not remain behind AppActivity.
 */
package com.dranero.wddwzl

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

import com.internal.support.google.view.AbroadImageView
import com.tencent.mmkv.MMKV

import org.cocos2dx.javascript.AppActivity

open class SplashActivity : AppCompatActivity() {
    protected var sessionId: String? = null

    protected val pageName: String?
        get() = javaClass.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        AbroadImageView.sbco(this)
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_splash)

        showAgreeDialog()
        GameApplication.getApplication().listenForScreenTurningOff()
        AbroadImageView.jkduv(this)
    }

    fun showAgreeDialog() {
        // The stored value is the key string itself. A missing entry decodes to null, which never
        // equals the key, so the dialog is shown.
        val agreeYinSi = MMKV.defaultMMKV().decodeString("agree_yin_si" + packageName, null)
        if (("agree_yin_si"+packageName).equals(agreeYinSi)) {
            firstJump()
        } else {
            AgreeDialog(this, object : AgreeDialog.ClickListener {
                override fun doConfirm() {
                    MMKV.defaultMMKV().encode("agree_yin_si"+packageName, "agree_yin_si"+packageName)
                    firstJump()
                }
            }).show()
        }
    }

    private fun firstJump() {
        startActivity(Intent(this, AppActivity::class.java))
        finish()
    }

    /**
     * Any launch made through this two-argument form gets a fade-in and fade-out transition.
     */
    override fun startActivityForResult(intent: Intent?, requestCode: Int) {
        super.startActivityForResult(intent, requestCode)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }
    /**
     * Back does nothing on this screen, so the only way out is firstJump.
     */
    override fun onBackPressed() {}
}
