/*
 * Bottom dialog for editing a nickname. On confirm it passes the typed text to a callback and
 * closes. The callback lives in the companion, so the latest newInstance call sets it for all
 * instances.
 */
package com.lornetix.ui.dialog

import android.view.View
import com.google.android.material.textfield.TextInputEditText
import com.lornetix.R
import com.quabenix.common.toast

class NicknameEditor : BaseBottomDialogFragment() {
    companion object {
        private var onConfirm: (String) -> Unit = {}
        fun newInstance(onConfirm: (String) -> Unit): NicknameEditor {
            val fragment = NicknameEditor()
            this.onConfirm = onConfirm
            return fragment
        }
    }

    override var isShowConfirmButton: Boolean = true

    override val title: String = "昵称"

    override fun onConfirmButtonClick() {
        val text =
            requireView().findViewById<TextInputEditText>(R.id.et_name).text.toString()
        // Blank or all-space input shows a toast and leaves the dialog open; otherwise the
        // untrimmed text is passed on, so " Ann " keeps its spaces.
        if (text.isBlank()) {
            toast("请输入昵称")
            return
        }
        onConfirm.invoke(text)
        dismiss()
    }

    override fun bindContentView(): Int {
        return R.layout.view_text_edit
    }

    override fun initContentView(view: View) {

    }
}
