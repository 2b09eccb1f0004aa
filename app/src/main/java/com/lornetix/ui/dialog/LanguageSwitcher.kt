/*
 * Bottom dialog showing a non-cyclic picker of three language names.
 */
package com.lornetix.ui.dialog

import android.view.View
import com.lornetix.R
import kotlinx.android.synthetic.main.switcher_language.view.*
import top.defaults.view.PickerView

class LanguageSwitcher : BaseBottomDialogFragment() {

    override var isShowConfirmButton: Boolean = true

    override val title: String
        get() = "切换语言"

    /**
     * The picker shows these entries in list order, simplified Chinese first.
     */
    private val languages = arrayListOf(Language("简体中文"), Language("繁體中文"), Language("English"))

    override fun initContentView(view: View) {
        this.view!!.pickerView.run {
            setCyclic(false)
            setItems(languages, PickerView.OnItemSelectedListener<Language> { })
        }
    }

    override fun onConfirmButtonClick() {

    }

    override fun bindContentView() = R.layout.switcher_language

    /**
     * getText returns the title, which is the text the picker displays.
     */
    inner class Language(val title: String) : PickerView.PickerItem {

        override fun getText() = title
    }
}
