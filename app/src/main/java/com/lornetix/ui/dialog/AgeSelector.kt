package com.lornetix.ui.dialog

import android.view.View
import com.lornetix.R
import top.defaults.view.PickerView

class AgeSelector:BaseBottomDialogFragment() {

    companion object {

        fun newInstance(onConfirm: (Age) -> Unit): AgeSelector {
            val f = AgeSelector()
            // Stored on the instance, not in arguments, so it goes with the dialog, and a fragment
            // recreated by the system has the empty default instead of an earlier screen's callback.
            f.onConfirm = onConfirm
            return f
        }
    }

    private var onConfirm:((Age)->Unit) = {

    }


    override val title= "年龄"
    override var isShowConfirmButton = true

    /**
     * Inner class, so each item holds a reference to the dialog instance; the picker displays
     * getText, which is the title.
     */
    inner class Age(val title:String):PickerView.PickerItem{
        override fun getText(): String {
            return title
        }
    }

    override fun initContentView(view: View) {
        val list = ArrayList<Age>()
        list.add(Age("60后"))
        list.add(Age("70后"))
        list.add(Age("80后"))
        list.add(Age("90后"))
        list.add(Age("00后"))

        // Items are fixed in this order: index 0 is "60后" and the last is "00后".
        requireView().findViewById<PickerView>(R.id.pickerView).setCyclic(false)
        requireView().findViewById<PickerView>(R.id.pickerView).setItems(list,null)

    }

    override fun onConfirmButtonClick() {
        val age = requireView().findViewById<PickerView>(R.id.pickerView).getSelectedItem(Age::class.java)
        // Dismisses only after the callback has run, so the callback still sees the dialog while
        // it is showing.
        onConfirm.invoke(age)
        dismiss()
    }

    override fun bindContentView(): Int {
        return R.layout.picker_text
    }
}
