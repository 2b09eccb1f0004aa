/*
 * Lists the user's bound bank cards and lets them unbind one. initUI connects the host
 * WalletActivity's menu click to BankCardActivity, then loads the cards. Each load builds a new
 * BankCardAdapter and stores it in the adapter field, which the unbind path reads later. Unbinding
 * goes through a bottom confirmation dialog before the view model call. Coming back from any
 * activity started here reloads the whole list.
 */
package com.lornetix.ui.fragment

import android.content.Intent

import androidx.fragment.app.activityViewModels

import com.lornetix.R
import com.lornetix.databinding.FragmentBankCardBinding
import com.lornetix.ui.activity.BankCardActivity
import com.lornetix.ui.activity.WalletActivity
import com.lornetix.ui.adapter.BankCardAdapter
import com.lornetix.ui.dialog.BottomAlertDialog
import com.lornetix.viewmodel.WalletViewModel
import com.quabenix.common.toast

import org.jetbrains.anko.intentFor

/**
 * 银行卡页面
 */
class BankCardFragment : BaseFragment<FragmentBankCardBinding>() {

    val viewModel by activityViewModels<WalletViewModel>()

    private var adapter: BankCardAdapter? = null

    override fun initUI() {
        (requireActivity() as WalletActivity).setOnMenuClickListener {
            // Request code 0 is never checked; onActivityResult reloads for every result.
            startActivityForResult(requireActivity().intentFor<BankCardActivity>(), 0)
        }
        queryBankCards()
    }

    private fun queryBankCards() {
        viewModel.queryBindBankCards().observe(viewLifecycleOwner) {
            // A null response counts as a network failure, code 0 as success, and anything else
            // shows the server message when one is present.
            if (it == null) {
                toast("网络错误")
                return@observe
            }
            if (it.code == 0) {
                // Every query replaces the adapter, so a reload rebuilds the list from scratch and
                // does not merge with the old one.
                val adapter = BankCardAdapter(it.data, true).apply {
                    setOnItemChildClickListener { _, _, position ->
                        BottomAlertDialog.Builder().apply {
                            setTitle("解绑银行卡")
                            setMessage("确认解绑该银行卡吗?")
                            setPositiveButton("确认解绑") {
                                // The id is read from the stored adapter at confirm time. For
                                // example, tapping position 2 unbinds the card at data[2] and
                                // later removes row 2.
                                unbindBankCards(
                                    this@BankCardFragment.adapter!!.data[position].id,
                                    position
                                )
                            }
                            show(childFragmentManager)
                        }
                    }
                }
                binding.rvBankCards.adapter = adapter
                // The empty view appears once the list is empty, including after the last card is
                // removed.
                adapter.setEmptyView(R.layout.view_no_card)
                this.adapter = adapter
            } else {
                it.msg?.let { msg -> toast(msg) }
            }
        }
    }

    private fun unbindBankCards(id: Int, position: Int) {
        viewModel.unbindBankCards(id).observe(viewLifecycleOwner) {
            // The row is removed only once the server confirms the unbinding.
            if (it == null) {
                toast("网络错误")
                return@observe
            }
            if (it.code == 0) adapter!!.remove(position) else it.msg?.let { msg -> toast(msg) }
        }
    }

    /**
     * requestCode and resultCode are ignored, so even a cancelled BankCardActivity triggers a
     * fresh query.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        queryBankCards()
    }
}
