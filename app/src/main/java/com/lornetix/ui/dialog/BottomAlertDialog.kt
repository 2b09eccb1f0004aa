/*
 * Bottom-anchored alert whose texts and button actions are gathered by Builder and copied onto a
 * new dialog at show time. bindView hides the title or message when it is empty and uses the
 * platform OK string when no positive label was given. It also hides the negative button unless a
 * label was set.
 */
package com.lornetix.ui.dialog

import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.lornetix.R

/**
 * 底部提示框，由 Builder 设置标题、内容和按钮；点任一按钮先执行其动作再关闭。
 * The negative button is shown only when setNegativeButton was called.
 */
class BottomAlertDialog : BaseDialogFragment() {

    /**
     * Set only by Builder.show, before the dialog is shown; null hides the matching view.
     */
    private var title: String? = null
    private var message: String? = null
    private var positiveText: String? = null
    /**
     * Defaults to doing nothing, so a dialog without a positive action still closes on tap.
     */
    private var onPositive: () -> Unit = {}
    private var negativeText: String? = null
    private var onNegative: () -> Unit = {}

    override fun attachLayout(): Int = R.layout.dialog_bottom_alert

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun bindView(view: View?) {
        view!!
        view.findViewById<TextView>(R.id.tv_title).apply {
            text = title
            // An empty string is treated like null, so setTitle("") also hides the title.
            visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        view.findViewById<TextView>(R.id.tv_message).apply {
            text = message
            visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        view.findViewById<Button>(R.id.btn_positive).apply {
            text = positiveText ?: getString(android.R.string.ok)
            setOnClickListener {
                // The action runs first, while the dialog is still attached, and then the dialog
                // closes.
                onPositive()
                dismiss()
            }
        }
        view.findViewById<Button>(R.id.btn_negative).apply {
            // Only null hides the button. setNegativeButton always stores a text, so any call to
            // it shows the button.
            visibility = if (negativeText == null) View.GONE else View.VISIBLE
            text = negativeText
            setOnClickListener {
                onNegative()
                dismiss()
            }
        }
    }

    class Builder {
        private var title: String? = null
        private var message: String? = null
        private var positiveText: String? = null
        private var onPositive: () -> Unit = {}
        private var negativeText: String? = null
        private var onNegative: () -> Unit = {}

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setMessage(message: String): Builder {
            this.message = message
            return this
        }

        fun setPositiveButton(text: String, onClick: () -> Unit): Builder {
            positiveText = text
            onPositive = onClick
            return this
        }

        /**
         * The label defaults to "取消", so passing only an action gives a cancel button that runs
         * it.
         */
        fun setNegativeButton(text: String = "取消", onClick: () -> Unit): Builder {
            negativeText = text
            onNegative = onClick
            return this
        }

        fun show(fm: FragmentManager): BottomAlertDialog {
            // Each show builds a new dialog, so one Builder can show the same alert more than
            // once.
            val dialog = BottomAlertDialog()
            dialog.title = title
            dialog.message = message
            dialog.positiveText = positiveText
            dialog.onPositive = onPositive
            dialog.negativeText = negativeText
            dialog.onNegative = onNegative
            dialog.show(fm)
            return dialog
        }
    }
}
