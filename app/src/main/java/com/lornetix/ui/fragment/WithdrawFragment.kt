/*
 * Withdrawal screen that reads a balance limit in hundredths from the arguments and shows it in
 * yuan. Submit is enabled only while the typed amount is above zero and within that limit. Bound
 * cards load when the UI starts and reload after any return from another activity; the first card
 * is preselected and a picker can swap it. The submit click handler is installed only after the
 * withdraw-rate query succeeds. It opens a confirmation dialog, whose callback sends the request
 * with the card held in selectedCard.
 */
package com.lornetix.ui.fragment

import android.content.Intent
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.lornetix.databinding.FragmentWithdrawBinding
import com.lornetix.model.MyBankCardModel
import com.lornetix.model.WithdrawParam
import com.lornetix.ui.activity.BankCardActivity
import com.lornetix.ui.dialog.WithdrawDialog
import com.lornetix.ui.widget.BankCardPicker
import com.lornetix.util.CashierInputFilter
import com.lornetix.viewmodel.WalletViewModel
import com.quabenix.common.toast
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.sdk27.coroutines.textChangedListener

/**
 * @description 提现界面
 */
class WithdrawFragment : BaseFragment<FragmentWithdrawBinding>(){

    /**
     * Scoped to the activity, so this fragment shares one WalletViewModel instance with other
     * fragments of the same activity.
     */
    val viewModel by activityViewModels<WalletViewModel>()

    /** 是否选择了银行卡  */
    private var isSelectedCard = false

    /** 选中的银行卡  */
    private var selectedCard: MyBankCardModel? = null

    /** 最大可提现金额 */
    private val maxPrice by lazy { requireArguments().getInt(MAX_LIMIT, 0)/100.0 }

    override fun initUI() {
        // 当前可提现金额
        binding.tvMoney.text = "当前余额${String.format("%.2f", maxPrice)}元，"
        // 全部提现
        binding.tvAll.onClick { binding.etMoney.setText(String.format("%.2f",maxPrice)) }
        // 查询绑定的银行卡
        queryMyBankCard()
        // 输入的提现金额是否合法：提现金额大于0&&不大于剩余可提现金额
        binding.etMoney.textChangedListener {
            afterTextChanged {
                if(it.toString().isNotEmpty()){
                    val money = it.toString().toDouble()
                    // maxPrice is in yuan: with a limit argument of 12345, maxPrice is 123.45, so
                    // "123.45" enables submit while "123.46" or "0" disables it.
                    binding.btnSubmit.isEnabled = money>0 && (money<=maxPrice)
                }else binding.btnSubmit.isEnabled = false
            }
        }
        // 输入框过滤器
        binding.etMoney.filters = arrayOf(CashierInputFilter())
        // 查询提现比例
        viewModel.queryWithdrawRate().observe(viewLifecycleOwner, Observer { response ->
            if(response==null) {
                toast("网络错误")
                return@Observer
            }
            // A non-zero code shows the server message if there is one, and no click handler is
            // set on the submit button here.
            if(response.code !=0){
                response.msg?.let { msg -> toast(msg) }
                return@Observer
            }
            // 点击确认提现---弹出确认提现弹框
            binding.btnSubmit.onClick {
                if(selectedCard == null){
                    toast("请选择银行卡")
                    return@onClick
                }
                // Turns the yuan text into integer hundredths through BigDecimal, avoiding double
                // rounding: "12.34" becomes 1234.
                val money = binding.etMoney.text.toString().trim().toBigDecimal().movePointRight(2).toInt()
                val dialog = WithdrawDialog.newInstance(money, response.data)
                // selectedCard is read when the dialog confirms, not when it opens; the three
                // amounts pass unchanged into submit.
                dialog.setOnEnterListener { amount, getMoney, handMoney ->
                    submit(selectedCard!!.id, amount, getMoney, handMoney)
                }
                dialog.show(childFragmentManager, null)
            }
        })
    }

    /**
     * Each call observes a newly returned LiveData; it runs from initUI and again on every
     * activity result.
     */
    private fun queryMyBankCard(){
        viewModel.queryBindBankCards().observe(viewLifecycleOwner, Observer {
            if(it==null) {
                toast("网络错误")
                return@Observer
            }
            if(it.code !=0){
                it.msg?.let { msg -> toast(msg) }
                return@Observer
            }
            // 更新银行卡信息
            if(it.data.isNotEmpty()){
                val cardList = it.data
                isSelectedCard = true
                // The first bound card is preselected.
                selectedCard = it.data[0]
                // Only the last four digits are shown, so a number ending in 6789 displays as
                // "name（6789）".
                val cardNo = selectedCard!!.bankNo.takeLast(4)
                binding.tvCard.text = String.format("%s（%s）", selectedCard!!.bankName, cardNo)
                binding.tvCard.onClick {
                    val bankPicker = BankCardPicker.newInstance(cardList)
                    bankPicker.setOnCardSelectedListener {
                        selectedCard = it
                        binding.tvCard.text = String.format(
                            "%s（%s）", it.bankName,
                            it.bankNo.takeLast(4)
                        )
                    }
                    bankPicker.show(childFragmentManager, "")
                }
                // Uses the same rule as the text listener, because the card list may arrive after
                // an amount was already typed.
                binding.btnSubmit.isEnabled = binding.etMoney.text.toString().isNotEmpty()&&
                        binding.etMoney.text.toString().toDouble().let { money -> money>0 && money<=maxPrice }
                return@Observer
            }
            // 添加银行卡
            isSelectedCard = false
            // With no bound cards, the label opens the card-binding screen and submit stays
            // disabled until cards load.
            binding.tvCard.text = "添加银行卡"
            binding.tvCard.onClick {
                startActivityForResult(Intent(requireActivity(), BankCardActivity::class.java), 0)
            }
            binding.btnSubmit.isEnabled = false
        })
    }

    private fun submit(id: Int, drawMoney: Int, getMoney: Int, handMoney: Int){
        val param = WithdrawParam(id, drawMoney, getMoney, handMoney)
        viewModel.submitWithdraw(param).observe(viewLifecycleOwner, Observer {
            if(it==null){
                toast("网络错误")
                return@Observer
            }
            if(it.code !=0){
                it.msg?.let { msg ->
                    toast(msg)
                }
                return@Observer
            }
            toast("提现申请成功,请耐心等待")
            // Leaves the screen only after a zero response code.
            findNavController().navigateUp()
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request and result codes are ignored, so the card list reloads after any returning
        // activity, including a cancelled one.
        queryMyBankCard()
    }

    companion object{
        /**
         * The argument is read as an Int and divided by 100 before it is displayed or compared.
         */
        const val MAX_LIMIT = "max_limit"
    }
}
