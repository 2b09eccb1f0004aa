/*
 * Bottom dialog that fills a DivisionPickerView from Divisions.get and, on confirm, passes the
 * selected Division to a stored callback and dismisses itself. The callback starts as a no-op.
 */
package com.lornetix.ui.dialog

import android.view.View
import com.lornetix.R
import com.lornetix.util.Divisions
import top.defaults.view.Division
import top.defaults.view.DivisionPickerView

class RegionPicker : BaseBottomDialogFragment() {

    private var onButtonClick: (Division) -> Unit = {}

    override val title: String = "选择城市"

    override var isShowConfirmButton: Boolean = true

    override fun bindContentView(): Int = R.layout.picker_region

    override fun initContentView(view: View) {
        val data = Divisions.get(requireContext())
        requireView().findViewById<DivisionPickerView>(R.id.division_picker).setDivisions(data)
    }

    override fun onConfirmButtonClick() {
        val selected = requireView().findViewById<DivisionPickerView>(R.id.division_picker).getSelectedDivision()
        onButtonClick(selected)
        dismiss()
    }


    fun setOnButtonClickListener(action: (Division) -> Unit) {
        this.onButtonClick = action
    }
    var onButtonClickListener: (Division) -> Unit
        get() = onButtonClick
        /**
         * JvmName is needed because this setter would otherwise compile to the same JVM signature
         * as setOnButtonClickListener.
         */
        @JvmName("assignOnButtonClickListener") set(value) = setOnButtonClickListener(value)


}
