/*
 * Collects a passenger's phone, seat count, fare and destination in a bottom dialog. Once every
 * check passes, it builds CreateHitchOrderParams with the device's current location as the start.
 * The checks run in order, and the first failure shows a toast and returns without calling back.
 * The companion's callback receives the dialog and the params, and this class never dismisses
 * itself.
 */
package com.lornetix.ui.dialog

import android.app.Dialog
import android.view.View
import com.lornetix.R
import com.lornetix.databinding.DialogCreateHitchOrderBinding
import com.lornetix.model.CreateHitchOrderParams
import com.quabenix.common.toast
import com.quabenix.common.yuanToCent
import com.quabenix.map.LocationManager

class CreateHitchOrderDialog: BaseBottomDialogFragment() {

    companion object {

        // Shared by every instance; replaced on each newInstance call
        private var onConfirm: ((Dialog, CreateHitchOrderParams) -> Unit)? = null

        fun newInstance(onConfirm: ((Dialog, CreateHitchOrderParams) -> Unit)): CreateHitchOrderDialog {
            val f = CreateHitchOrderDialog()
            Companion.onConfirm = onConfirm
            return f
        }
    }

    override val title = "增加乘客"
    override var isShowConfirmButton: Boolean = true
    private lateinit var binding:DialogCreateHitchOrderBinding

    override fun initContentView(view: View) {
        // binding is assigned only here, so onConfirmButtonClick depends on the content view
        // having been created.
        binding = DialogCreateHitchOrderBinding.bind(view)
    }

    override fun onConfirmButtonClick() {
        val phone = binding.etPhone.text.toString().trim()
        if (phone.isBlank()){
            toast("请输入手机号")
            return
        }
        val num = binding.pmNum.getNum()
        // The range is inclusive, so 1 and 6 pass while 0 or 7 is refused.
        if (num !in 1..6){
            toast("乘车人数请选择1-6之间的数字")
            return
        }
        val money = binding.etPrice.text.toString().trim()
        // Text that is not a number, such as a lone ".", and zero are refused like a blank.
        if (money.isBlank() || (money.toFloatOrNull() ?: 0f) <= 0){
            toast("金额请输入大于0的数字")
            return
        }
        val curLocation = LocationManager.getInstance().getCurrLocation()
        // Without a current location there is no start to send.
        if (curLocation == null){
            toast("位置获取失败,请稍候重试")
            return
        }
        // The point-of-interest name is preferred, and the description is used only when it is
        // null.
        val startName = curLocation.poiName ?: curLocation.description
        val latitude = curLocation.latitude
        val longitude = curLocation.longitude
        val destination = binding.etAddress.text.toString().trim()
        // The phone gets an 86 prefix, so 13800000000 becomes 8613800000000. The fare's float goes
        // through yuanToCent, and the point is written as "latitude,longitude". The destination is
        // not checked and may be blank.
        onConfirm?.invoke(dialog!!, CreateHitchOrderParams(
            phone = "86$phone",
            payFee = money.toFloat().yuanToCent(),
            joinSeatNum = num,
            startLocation = startName,
            startPoint = "${latitude},${longitude}",
            endLocation = destination
        ))

    }

    override fun bindContentView(): Int {
        return R.layout.dialog_create_hitch_order
    }
}
