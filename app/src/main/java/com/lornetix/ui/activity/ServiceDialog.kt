/*
 * Bottom sheet with two actions for a trip. One calls customer service, whose number is first
 * fetched for the order; the other dials the police number at once. Both close the panel once the
 * dial starts.
 */
package com.lornetix.ui.activity

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import com.lornetix.R
import com.lornetix.ui.dialog.BaseBottomDialogFragment
import com.lornetix.viewmodel.TravelViewModel
import com.quabenix.common.makeDial
import com.quabenix.common.toast

/**
 * 行程中的服务面板：联系客服（按订单查询客服电话后拨打）或紧急报警。
 */
class ServiceDialog : BaseBottomDialogFragment() {

    companion object {
        fun newInstance(orderId: Int): ServiceDialog {
            return ServiceDialog().apply {
                // The order id travels in the arguments, so it survives the fragment being
                // recreated.
                arguments = bundleOf("order_id" to orderId)
            }
        }
    }

    /**
     * The trip screen's view model, so the query goes through the same TravelViewModel.
     */
    private val viewModel: TravelViewModel by activityViewModels()

    override val title: CharSequence = "服务"

    override var isShowConfirmButton: Boolean = false

    override fun bindContentView(): Int = R.layout.dialog_service

    override fun initContentView(view: View) {
        // A missing argument yields -1, and that value is still passed to the query.
        val orderId = requireArguments().getInt("order_id", -1)
        view.findViewById<TextView>(R.id.tv_call_service).setOnClickListener {
            // The number arrives asynchronously. When it is null or blank, the panel stays open
            // and shows a toast.
            viewModel.queryServiceTel(orderId).observe(this) { tel ->
                if (tel.isNullOrBlank()) {
                    toast("未获取到客服电话")
                } else {
                    makeDial(tel)
                    dismiss()
                }
            }
        }
        view.findViewById<TextView>(R.id.tv_call_police).setOnClickListener {
            // No query is needed, so it dials and dismisses at once.
            makeDial("110")
            dismiss()
        }
    }
}
