/*
 * Shows a bottom-dialog picker of navigation choices and hands the chosen one to a callback when
 * the user confirms. The callback is kept in the companion, not the instance, so each newInstance
 * call replaces it for every NavigationSelector. initContentView fills the PickerView, and
 * onConfirmButtonClick reads that same view's selection, invokes the callback and then dismisses.
 */
package com.lornetix.ui.dialog

import android.view.View
import com.lornetix.R
import com.quabenix.common.isAppInstalled
import top.defaults.view.PickerView

class NavigationSelector : BaseBottomDialogFragment() {
    companion object {
        private var onConfirm: (Navigation) -> Unit = {}
        fun newInstance(onConfirm: (Navigation) -> Unit): NavigationSelector {
            val fragment = NavigationSelector()
            this.onConfirm = onConfirm
            return fragment
        }
    }

    override var isShowConfirmButton: Boolean = true

    override val title: String = "选择导航"

    override fun initContentView(view: View) {
        // The built-in entry is always first; two more are added only if their map apps are
        // installed, so the list holds one to three items.
        val list = ArrayList<Navigation>()
        list.add(Navigation("内置地图"))
        // The `!!` throws if the fragment is not attached to a context.
        context!!.run {
            if (isAppInstalled("com.autonavi.minimap")) {
                list.add(Navigation("高德地图"))
            }
            if (isAppInstalled("com.baidu.BaiduMap")) {
                list.add(Navigation("百度地图"))
            }
        }
        requireView().findViewById<PickerView>(R.id.pickerView).apply {
            isCyclic = false
            setItems(list, null)
        }
    }

    override fun onConfirmButtonClick() {
        val selectedItem = requireView().findViewById<PickerView>(R.id.pickerView)
            .getSelectedItem(Navigation::class.java)
        onConfirm.invoke(selectedItem)
        dismiss()
    }

    override fun bindContentView(): Int {
        return R.layout.picker_text
    }

    /**
     * getText supplies the label the picker displays for each item.
     */
    class Navigation(val title: String) : PickerView.PickerItem {
        override fun getText(): String {
            return title
        }
    }
}
