/*
 * Shows a bottom-aligned dialog where the user picks one entry from a reason list and then either
 * ends the trip or cancels the order on the server. newInstance puts the order id, location string
 * and the list (as JSON) into the arguments; the adapter parses that JSON back lazily on first
 * use. The confirm button reads the adapter's selectedPosition to choose stopTravelSubmit or
 * cancelOrderSubmit. Both run on a main-thread scope cancelled in onDestroyView, and only on
 * response code 0 do they call the shared callback (1 for stop, 0 for cancel) and dismiss.
 */
package com.lornetix.ui.dialog

import android.view.Gravity
import android.view.View
import androidx.core.os.bundleOf
import com.google.gson.Gson
import com.lornetix.NetworkService
import com.lornetix.R
import com.lornetix.databinding.DialogOrderOverBinding
import com.lornetix.ext.requestOrToast
import com.lornetix.model.CancelOrderBody
import com.lornetix.model.OrderCancelModel
import com.lornetix.ui.adapter.OrderCancelAdapter
import com.quabenix.common.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class OrderOverDialog : BaseDialogFragment() {
    // Kept in the arguments, so a fragment the system recreates still has its order and reasons.
    val orderId: Int by lazy { requireArguments().getInt("order_id") }
    /**
     * The double-bang throws if "lat_lng" is absent; newInstance always sets it.
     */
    val latLng: String by lazy { requireArguments().getString("lat_lng")!! }
    private lateinit var binding: DialogOrderOverBinding

    private val orderCancelAdapter: OrderCancelAdapter by lazy {
        // The "reasons" JSON is parsed to an array, then copied into a mutable list for the
        // adapter.
        OrderCancelAdapter(Gson().fromJson(requireArguments().getString("reasons"), Array<OrderCancelModel>::class.java).toMutableList()).apply {
            // Every row is redrawn, not just the tapped one, so the old selection's highlight is
            // cleared too: tapping row 2 after row 0 repaints both.
            setOnItemClickListener { _, _, position -> selectedPosition = position
            notifyDataSetChanged()}
        }
    }
    private var uiScope = CoroutineScope(Dispatchers.Main)

    companion object {
        // Held in the companion object, so it is shared by every instance and each newInstance
        // call replaces it.
        private var onOrderOver: (Int) -> Unit = {}

        fun newInstance(orderId:Int,latLng: String,list: List<OrderCancelModel>, onOrderOver: (Int) -> Unit) : OrderOverDialog {
            val dialog = OrderOverDialog().apply {
                arguments = bundleOf("order_id" to orderId, "lat_lng" to latLng, "reasons" to Gson().toJson(list))
            }
            this.onOrderOver = onOrderOver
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
            if(orderCancelAdapter.selectedPosition == 0) {
                stopTravelSubmit(orderId, latLng)
            }else{
                // The chosen row's info text is sent as the cancel reason, together with the order
                // id.
                cancelOrderSubmit(orderCancelAdapter.getItem(orderCancelAdapter.selectedPosition).info,orderId)
            }
        }
    }

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun onDestroyView() {
        super.onDestroyView()
        // A request still pending when the dialog closes is dropped with it.
        uiScope.cancel()
    }

    /**
     * A null result from requestOrToast ends the coroutine with no callback and no dismiss.
     */
    private fun cancelOrderSubmit(cancelInfo: String, orderId: Int) = uiScope.launch{
        val response = requestOrToast {
            NetworkService.api.cancelOrder(CancelOrderBody(cancelInfo,orderId))
        } ?: return@launch
        // A nonzero code is a failure even without a msg: the dialog stays open.
        if(response.code != 0) {
            response.msg?.let { toast(it) }
            return@launch
        }
        onOrderOver(0)
        dismiss()
    }

    private fun stopTravelSubmit(orderId: Int, latLng: String) = uiScope.launch{
        val response = requestOrToast {
            NetworkService.api.voiceStopTravel(orderId, latLng)
        } ?: return@launch
        if(response.code != 0) {
            response.msg?.let { toast(it) }
            return@launch
        }
        // Code 1 tells the caller the trip ended, unlike the 0 sent after a cancel.
        onOrderOver(1)
        dismiss()
    }
}
