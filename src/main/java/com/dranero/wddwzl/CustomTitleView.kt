/*
 * Lays out two TextViews in this LinearLayout. setTitle fills the title and setTitleBack routes
 * taps on the back text to the callback; before that call, taps on it do nothing.
 */
package com.dranero.wddwzl

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/** The page's title bar: a back control followed by the title. */
class CustomTitleView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val backView = TextView(context)
    private val titleView = TextView(context)

    interface TitleBackCallback {
        fun titleBackClick()
    }

    init {
        backView.text = "返回"
        backView.setPadding(32, 24, 32, 24)
        titleView.setPadding(0, 24, 32, 24)
        // Child 0 is the back text and child 1 the title, and tests reach them by these indexes.
        addView(backView)
        addView(titleView)
    }

    fun setTitle(title: String) {
        titleView.text = title
    }

    fun setTitleBack(callback: TitleBackCallback) {
        backView.setOnClickListener { callback.titleBackClick() }
    }
}
