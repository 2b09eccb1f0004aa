/*
 * Bottom dialog that collects four surcharges (pickup, highway, road/bridge and parking) and
 * reports them as integers scaled by 100 to a callback. The pickup fee comes either from a list of
 * preset amounts or from its own text field. pickFeeMode records which source was used last:
 * focusing the field switches to input, and tapping a preset switches back. On confirm each amount
 * is parsed, a label string is built for the non-zero ones, and the callback stored by newInstance
 * is invoked. The dialog then hides the keyboard and dismisses itself.
 */
package com.lornetix.ui.dialog

import android.widget.Button
import android.widget.EditText
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration
import com.lornetix.R
import com.lornetix.ui.adapter.SurchargeAdapter
import com.lornetix.util.CashierInputFilter
import com.lornetix.util.SoftKeyBoardUtils
import org.jetbrains.anko.dip
import org.jetbrains.anko.sdk27.coroutines.onFocusChange
import kotlin.math.roundToInt

class SurchargeDialog : BaseBottomDialogFragment() {

    override fun bindContentView(): Int = R.layout.dialog_surcharge

    override val title: String = "设置附加费"

    override var isShowConfirmButton: Boolean = true

    private val surchargeOptions = mutableListOf(500, 1000, 2000, 3000, 5000, 10000)

    private var pickFeeMode = 0//接送费输入模式 0:选择模式 1:输入模式

    private lateinit var surchargeAdapter: SurchargeAdapter

    override fun initContentView(view: View) {
        requireView().findViewById<EditText>(R.id.et_pick_fee).clearFocus()
        requireView().findViewById<Button>(R.id.btn_confirm).text = "确认添加附加费"

        requireView().findViewById<EditText>(R.id.et_pick_fee).filters = arrayOf(CashierInputFilter())
        requireView().findViewById<EditText>(R.id.et_speed_fee).filters = arrayOf(CashierInputFilter())
        requireView().findViewById<EditText>(R.id.et_route_fee).filters = arrayOf(CashierInputFilter())
        requireView().findViewById<EditText>(R.id.et_stop_fee).filters = arrayOf(CashierInputFilter())

        surchargeAdapter = SurchargeAdapter(surchargeOptions)
                .apply {
                    // Tapping a preset returns to selection mode and drops focus and the keyboard,
                    // so confirm reads the adapter's selection instead of the text field.
                    onItemClick {
                        pickFeeMode = 0
                        requireView().findViewById<EditText>(R.id.et_pick_fee).clearFocus()
                        SoftKeyBoardUtils.hideSoftKeyBoard(requireView().findViewById<EditText>(R.id.et_pick_fee).windowToken, requireContext())
                    }


                }
        // Focusing the field clears the preset selection, so only one pickup source stays active.
        requireView().findViewById<EditText>(R.id.et_pick_fee).onFocusChange { _, hasFocus ->
            if (hasFocus) {
                pickFeeMode = 1
                surchargeAdapter.clearSelect()
            }
        }

        // Adds 14dp spacing in both directions between the preset items.
        requireView().findViewById<RecyclerView>(R.id.rv_surcharge)
                .addItemDecoration(SpacingItemDecoration(requireActivity().dip(14), requireActivity().dip(14)))
        requireView().findViewById<RecyclerView>(R.id.rv_surcharge).adapter = surchargeAdapter
    }

    override fun onConfirmButtonClick() {
        val sb = StringBuilder()
        //接送费
        val pickFee = if (pickFeeMode == 0) {
            surchargeAdapter.getSelectedSurcharge()
        } else {
            requireView().findViewById<EditText>(R.id.et_pick_fee).text.toString().let {
                if (it.isBlank()) {
                    0
                } else {
                    (it.toFloat() * 100).roundToInt()
                }

            }
        }
        // Labels are appended only for fees above zero, always in the order pickup, highway, road,
        // parking.
        if (pickFee > 0) sb.append("接送费")

        //高速费
        val highwayFee = requireView().findViewById<EditText>(R.id.et_speed_fee).text.toString().let {
            if (it.isBlank()) {
                0
            } else {
                (it.toFloat() * 100).roundToInt()
            }

        }
        if (highwayFee > 0) sb.append(",高速费")

        //路桥费
        val roadFee = requireView().findViewById<EditText>(R.id.et_route_fee).text.toString().let {
            if (it.isBlank()) {
                0
            } else {
                (it.toFloat() * 100).roundToInt()
            }
        }

        if (roadFee > 0) sb.append(",路桥费")

        //停车费
        val carFee = requireView().findViewById<EditText>(R.id.et_stop_fee).text.toString().let {
            if (it.isBlank()) {
                0
            } else {
                (it.toFloat() * 100).roundToInt()
            }
        }

        if (carFee > 0) sb.append(",停车费")
        // The callback comes from the companion, so it is whichever function the latest
        // newInstance call stored. If it is null, nothing is reported.
        onConfirm?.invoke(pickFee, highwayFee, roadFee, carFee, sb.toString())

        // The pickup field's window token is used to hide the keyboard before dismissing.
        SoftKeyBoardUtils.hideSoftKeyBoard(requireView().findViewById<EditText>(R.id.et_pick_fee).windowToken, requireContext())
        dialog?.dismiss()
    }

    companion object {
        /**
         * This is shared by every instance rather than held per dialog, and each newInstance call
         * overwrites it.
         */
        var onConfirm: ((pickFee: Int, highwayFee: Int, roadFee: Int, carFee: Int, msg: String) -> Unit)? = null
        fun newInstance(onConfirm: (pickFee: Int, highwayFee: Int, roadFee: Int, carFee: Int, msg: String) -> Unit): SurchargeDialog {
            this.onConfirm = onConfirm
            return SurchargeDialog()
        }
    }
}
