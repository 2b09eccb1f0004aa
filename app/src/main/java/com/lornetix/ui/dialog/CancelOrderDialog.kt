/*
 * Declares a bottom dialog for cancelling an order. It takes the order id from the fragment
 * arguments under "curr_order_id" and shows the dialog_cancel_order layout with the confirm button
 * hidden.
 */
package com.lornetix.ui.dialog

import android.view.View
import androidx.core.os.bundleOf
import com.lornetix.R

class CancelOrderDialog:BaseBottomDialogFragment() {

    companion object {

        fun newInstance(currOrderId: Int): CancelOrderDialog {
            val f = CancelOrderDialog()
            f.arguments = bundleOf("curr_order_id" to currOrderId)
            return f
        }
    }

    override val title: String = "取消订单"

    override var isShowConfirmButton: Boolean = false

    private var onCancelOrder:((Boolean)->Unit) = {

    }

    override fun bindContentView(): Int {
        return R.layout.dialog_cancel_order
    }

    override fun initContentView(view: View) {

    }

    override fun onConfirmButtonClick() {

    }

    /**
     * Replaces the callback held by this instance; the default callback does nothing.
     */
    fun setOnCancelOrder(action:(Boolean)->Unit){
        onCancelOrder = action
    }

    private fun cancelOrder(id:Int,reason:String){

    }
}
