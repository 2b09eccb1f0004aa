package com.lornetix.ui.dialog

import android.view.Gravity
import android.view.View
import com.lornetix.NetworkService
import com.lornetix.R
import com.lornetix.databinding.DialogOrderOverBinding
import com.lornetix.model.CancelOrderBody
import com.lornetix.model.OrderCancelModel
import com.lornetix.ui.adapter.OrderCancelAdapter
import com.quabenix.common.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OrderOverDialog(val orderId: Int, val latLng: String, list: List<OrderCancelModel>) : BaseDialogFragment() {
    private lateinit var binding: DialogOrderOverBinding

    private val orderCancelAdapter: OrderCancelAdapter by lazy {
        OrderCancelAdapter(list.toMutableList()).apply {
            // Remembers the tapped row as the selection and redraws the list so the highlight
            // moves.
            setOnItemClickListener { _, _, position -> defaultPos = position
            notifyDataSetChanged()}
        }
    }
    private var uiScope = CoroutineScope(Dispatchers.Main)

    companion object {
        private var onLabelsChecked: (Int) -> Unit = {}

        fun newInstance(orderId:Int,latLng: String,list: List<OrderCancelModel>, onLabelsChecked: (Int) -> Unit) : OrderOverDialog {
            val dialog = OrderOverDialog(orderId,latLng,list)
            // The callback lives in the companion object, so it is shared by every instance and
            // the most recent newInstance call replaces it for all of them.
            this.onLabelsChecked = onLabelsChecked
            return dialog
        }
    }

    override fun attachLayout(): Int = R.layout.dialog_order_over

    override fun bindView(view: View?) {
        binding = DialogOrderOverBinding.bind(view!!)
        binding.btnClose.setOnClickListener {
            dismiss()
        }
        binding.recycleReason.adapter = orderCancelAdapter
        binding.btnOverOrder.setOnClickListener {
            // The first entry ends the trip; any other entry cancels the order with its reason.
            if(orderCancelAdapter.defaultPos == 0) {
                stopTravelSubmit(orderId, latLng)
            }else{
                cancelOrderSubmit((orderCancelAdapter.getItem(orderCancelAdapter.defaultPos) as OrderCancelModel).info,orderId)
            }
        }
    }

    override fun getGravity(): Int = Gravity.BOTTOM

    /**
     * The request runs on the IO dispatcher and the result is handled on Main, so toast and
     * dismiss happen on the UI thread.
     */
    private fun cancelOrderSubmit(cancelInfo: String, orderId: Int) = uiScope.launch{
        val response = withContext(Dispatchers.IO) {
            NetworkService.api.cancelOrder(CancelOrderBody(cancelInfo,orderId))
        }
        // A nonzero code with a null msg falls through and is treated like success: the callback
        // still fires and the dialog closes.
        if(response.code != 0) {
            response.msg?.let {
                toast(it)
                return@launch
            }
        }
        // 0 tells the caller the order was cancelled; stopTravelSubmit reports 1 instead.
        onLabelsChecked(0)
        dismiss()
    }

    private fun stopTravelSubmit(orderId: Int, latLng: String) = uiScope.launch{
        val response = withContext(Dispatchers.IO) {
            NetworkService.api.voiceStopTravel(orderId, latLng)
        }
        if(response.code != 0) {
            response.msg?.let {
                toast(it)
                return@launch
            }
        }
        onLabelsChecked(1)
        dismiss()
    }
}
