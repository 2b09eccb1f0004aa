/*
 * Popup sized to its inflated bubble layout with a transparent background, which forwards taps on
 * that layout to the optional onClick callback.
 */
package com.lornetix.ui.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.PopupWindow
import com.lornetix.R
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.wrapContent

class BubblePop(context: Context) : PopupWindow(context) {
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_bubble, null)
        contentView = view
        width = wrapContent
        height = wrapContent
        setBackgroundDrawable(ColorDrawable(0))
        // The callback is read at tap time, so one set after construction still works. If it is
        // null, the tap does nothing.
        view.onClick { onClick?.invoke() }
    }

    var onClick: (() -> Unit)? = null
}
