/*
 * Bottom dialog with a non-cyclic picker of two genders; confirming passes the selected Gender to
 * the callback given to newInstance and closes the dialog.
 */
package com.lornetix.ui.dialog

import android.view.View
import com.lornetix.R
import kotlinx.android.synthetic.main.picker_text.view.*
import top.defaults.view.PickerView

class GenderSelector : BaseBottomDialogFragment() {

    override var isShowConfirmButton: Boolean = true

    override val title: String
        get() = "性别"

    override fun initContentView(view: View) {
        // The picker lists 男 first with code 2, and 女 second with code 1 (UserInfo.sex). Callers read the code.
        val items = ArrayList<Gender>()
        items.add(Gender("男", 2))
        items.add(Gender("女", 1))
        this.view!!.pickerView.setCyclic(false)
        this.view!!.pickerView.setItems(items, null)
    }

    override fun onConfirmButtonClick() {
        // The picker returns the chosen item typed as Gender, so the callback can read its code.
        val gender = view!!.pickerView.getSelectedItem<Gender>(Gender::class.java)
        onConfirm(gender)
        dismiss()
    }

    override fun bindContentView() = R.layout.picker_text

    companion object {
        /**
         * Shared by all GenderSelector instances and replaced on each newInstance call; a no-op
         * until then.
         */
        private var onConfirm: (Gender) -> Unit = {}

        fun newInstance(onConfirm: (Gender) -> Unit): GenderSelector {
            val selector = GenderSelector()
            GenderSelector.onConfirm = onConfirm
            return selector
        }
    }

    /**
     * getText supplies the label the picker shows for each entry.
     */
    inner class Gender(val title: String, val code: Int) : PickerView.PickerItem {

        override fun getText() = title
    }
}
