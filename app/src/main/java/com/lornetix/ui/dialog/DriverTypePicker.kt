/*
 * A bottom dialog that shows six driver types in a non-cyclic PickerView and, on confirm, hands
 * the selected entry to a callback and then dismisses itself. The callback starts as a no-op, so
 * confirming with no listener set only closes the dialog.
 */
package com.lornetix.ui.dialog

import android.view.View
import com.lornetix.R
import top.defaults.view.PickerView

class DriverTypePicker : BaseBottomDialogFragment() {
    override val title: String
        get() = "注册类型"
    override fun bindContentView(): Int = R.layout.picker_text
    override var isShowConfirmButton: Boolean = true
    private var onButtonClick: (DriverType) -> Unit = {}
    fun setOnButtonClickListener(action: (DriverType) -> Unit) {
        onButtonClick = action
    }
    var onButtonClickListener: (DriverType) -> Unit
        get() = onButtonClick
        /**
         * The JvmName keeps this setter from clashing on the JVM with setOnButtonClickListener,
         * which has the same name and parameter type.
         */
        @JvmName("assignOnButtonClickListener") set(value) = setOnButtonClickListener(value)

    /**
     * Callers receive the numeric index, 1 to 6, and the picker rows follow this list order.
     */
    private val types = arrayListOf(
        DriverType("城际", 1),
        DriverType("速运", 2),
        DriverType("旅游", 3),
        DriverType("快车", 4),
        DriverType("出租车", 5),
        DriverType("顺风车", 6)
    )

    override fun initContentView(view: View) {
        requireView().findViewById<PickerView>(R.id.pickerView).apply {
            setCyclic(false)
            setItems(types, null)
        }
    }

    override fun onConfirmButtonClick() {
        requireView().findViewById<PickerView>(R.id.pickerView)
            .apply {
                // The cast to DriverType holds because setItems was given only DriverType
                // instances.
                val selectedItem = getSelectedItem(DriverType::class.java)
                onButtonClick(selectedItem)
            }
        dismiss()
    }

    inner class DriverType(val title: String, val index: Int) : PickerView.PickerItem {
        override fun getText(): String {
            return title
        }
    }
}
