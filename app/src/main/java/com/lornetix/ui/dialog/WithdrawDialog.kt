/*
 * Confirms a withdrawal using the amount and rate model from its arguments. It computes the fee
 * and payout, enables the confirm button only when they fall within the limits, and displays the
 * figures. Confirming passes money, payout and fee to the listener set with setOnEnterListener,
 * then closes. Amounts are whole hundredths and are displayed divided by 100.
 */
package com.lornetix.ui.dialog

import android.widget.Button
import androidx.core.os.bundleOf
import android.view.View
import com.lornetix.R
import com.lornetix.model.WithdrawRateModel
import kotlinx.android.synthetic.main.dialog_withdraw.*

class WithdrawDialog : BaseBottomDialogFragment() {

    companion object {
        fun newInstance(money: Int, rate: WithdrawRateModel): WithdrawDialog {
            return WithdrawDialog().apply {
                arguments = bundleOf("money" to money, "rate" to rate)
            }
        }
    }

    private var money = 0
    private var handlingMoney = 0
    private var finalMoney = 0

    // 确认按钮，每次从当前视图中查找
    private val btn_confirm: Button
        get() = view!!.findViewById(R.id.btn_confirm)

    override fun initContentView(view: View) {
        money = requireArguments().getInt("money", 0)
        val rates = requireArguments().getParcelable<WithdrawRateModel>("rate")!!
        val minHandMoney = rates.minHandMoney
        val maxHandMoney = rates.maxHandMoney
        val minDrawMoney = rates.minDrawMoney
        val maxDrawMoney = rates.maxDrawMoney
        //手续费
        handlingMoney = (money * rates.drawRate / 1000f).toInt()
        // The fee is per mille of the amount and is then clamped. For example, money 10000 with
        // drawRate 6 gives 60, which is raised to minHandMoney if that is 100, or lowered to
        // maxHandMoney if 60 were above it.
        if (handlingMoney < minHandMoney) {
            handlingMoney = minHandMoney
        } else if (minHandMoney > handlingMoney || maxHandMoney < handlingMoney) {
            handlingMoney = if (handlingMoney > maxHandMoney) maxHandMoney else 0
        }
        finalMoney = money - handlingMoney
        // A fee at or above the amount leaves nothing to pay out, so the button is disabled and
        // the payout is shown as zero.
        if (finalMoney > 0) {
            if (money < minDrawMoney) {
                btn_confirm.isEnabled = false
                btn_confirm.text = "低于单笔最低提现额度"
            } else if (minDrawMoney > money || maxDrawMoney < money) {
                if (money > maxDrawMoney) {
                    btn_confirm.isEnabled = false
                    btn_confirm.text = "超出单笔最高提现额度"
                }
            } else {
                btn_confirm.isEnabled = true
                btn_confirm.text = "提交申请"
            }
        } else {
            btn_confirm.isEnabled = false
            btn_confirm.text = "提现金额过低"
            finalMoney = 0
        }

        tv_final_money.text = String.format("￥%.2f", finalMoney / 100f)
        tv_service_fee.text = String.format("￥%.2f", handlingMoney / 100f)
        // drawRate is shown per mille, with the fee bounds converted from hundredths to yuan.
        tv_rate.text = String.format("%s‰(最低%.2f元，最高%.2f元)", rates.drawRate, minHandMoney / 100f, maxHandMoney / 100f)
        tv_min.text = String.format("￥%.2f", minDrawMoney / 100f)
        tv_max.text = String.format("￥%.2f", maxDrawMoney / 100f)

    }

    override fun onConfirmButtonClick() {
        // Sends the original amount, the payout and the fee; if no listener is set, the dialog
        // still closes.
        onEnter?.invoke(money, finalMoney, handlingMoney)
        dismiss()
    }

    override val title = "提现信息确认"

    override var isShowConfirmButton = true

    override fun bindContentView(): Int = R.layout.dialog_withdraw


    private var onEnter: ((money: Int, withdrawMoney: Int, chargeMoney: Int) -> Unit)? = null

    fun setOnEnterListener(function: (money: Int, withdrawMoney: Int, chargeMoney: Int) -> Unit) {
        this.onEnter = function
    }
}
