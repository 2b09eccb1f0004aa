/*
 * Shows a bottom picker over the cities passed in the fragment arguments. When confirm is pressed,
 * it hands the selected city to the callback kept in the companion. Because that callback is
 * static, the latest newInstance call decides which callback every open CitySelector invokes.
 */
package com.lornetix.ui.dialog

import android.view.View
import androidx.core.os.bundleOf
import com.lornetix.R
import com.lornetix.model.RouteCity
import top.defaults.view.PickerView

class CitySelector:BaseBottomDialogFragment() {

    companion object {

        // Shared by every instance; replaced on each newInstance call
        private var onConfirm:((RouteCity)->Unit) = {

        }

        fun newInstance(list: List<RouteCity>,onConfirm: (RouteCity) -> Unit): CitySelector {
            val f = CitySelector()
            f.arguments = bundleOf("cities" to list)
            Companion.onConfirm = onConfirm
            return f
        }
    }

    override val title = "选择城市"
    override var isShowConfirmButton = true

    override fun initContentView(view: View) {
        val list = arguments?.getParcelableArrayList<RouteCity>("cities")
        // Non-cyclic, so scrolling stops at the first and last city instead of wrapping around.
        requireView().findViewById<PickerView>(R.id.pickerView).setCyclic(false)
        requireView().findViewById<PickerView>(R.id.pickerView).setItems(list,object :PickerView.OnItemSelectedListener<RouteCity>{
            override fun onItemSelected(item: RouteCity?) {

            }

        })
    }

    override fun onConfirmButtonClick() {
        val city = requireView().findViewById<PickerView>(R.id.pickerView).getSelectedItem(RouteCity::class.java)
        // The picker's current selection is passed on as it stands, and the dialog itself stays
        // open afterwards.
        onConfirm(city)
    }

    override fun bindContentView(): Int {
        return R.layout.selector_city
    }
}
