/*
 * Read-only bottom dialog showing an OrderInfo: time, start and end, rounded distance, contact
 * phone, total fee and remark. newInstance stores the order in the arguments under "orderInfo",
 * and initContentView reads it back with the same key and a non-null assertion. No confirm button
 * is shown, and its handler is empty.
 */
package com.lornetix.ui.dialog

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import com.lornetix.R
import com.lornetix.model.OrderInfo
import com.quabenix.common.formatMoneyString
import com.quabenix.common.formatPopular
import java.util.Date

class TravelInfoDialog : BaseBottomDialogFragment() {

    override fun bindContentView(): Int = R.layout.dialog_travel_info

    override val title: String = "行程信息"

    override var isShowConfirmButton: Boolean = false

    override fun initContentView(view: View) {
        val orderInfo: OrderInfo = arguments?.getParcelable("orderInfo")!!
        requireView().findViewById<TextView>(R.id.tv_time).text = Date(orderInfo.pretime).formatPopular()
        requireView().findViewById<TextView>(R.id.tv_start).text = orderInfo.startLocation!!
        requireView().findViewById<TextView>(R.id.tv_end).text = orderInfo.endLocation!!
        // Math.rint rounds to the nearest whole value, with halves going to even, but it still
        // returns a Double, so 12.6 is displayed as "13.0公里".
        requireView().findViewById<TextView>(R.id.tv_mileage).text = "${Math.rint(orderInfo.distance)}公里"
        // A non-blank proxy phone takes precedence over the user's own phone.
        requireView().findViewById<TextView>(R.id.tv_phone).text = if (!orderInfo.proxyPhone.isNullOrBlank()) {
            orderInfo.proxyPhone

        } else {
            orderInfo.userPhone
        }

        requireView().findViewById<TextView>(R.id.tv_price).text = "${orderInfo.totalFee.formatMoneyString()}元"

        // A null or blank remark is shown as "无".
        requireView().findViewById<TextView>(R.id.tv_remark).text = if (!orderInfo.remark.isNullOrBlank()) {
            orderInfo.remark
        } else {
            "无"
        }


    }

    override fun onConfirmButtonClick() {

    }


    companion object {
        fun newInstance(info: OrderInfo): TravelInfoDialog {
            val fragment = TravelInfoDialog()
            val args = bundleOf(
                    "orderInfo" to info)
            fragment.arguments = args
            return fragment
        }
    }
}
