/*
 * Shows the wallet balance from a WalletViewModel shared with the host activity and opens the
 * withdraw, fund-record and bank-card screens through the navigation controller. The balance
 * observer formats the amount and also rebinds the withdraw tap, so the withdraw screen gets the
 * latest balance as its limit.
 */
package com.lornetix.ui.fragment

import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.lornetix.R
import com.lornetix.databinding.FragmentWalletBinding
import com.lornetix.viewmodel.WalletViewModel
import org.jetbrains.anko.sdk27.coroutines.onClick

class WalletFragment : BaseFragment<FragmentWalletBinding>() {
    val viewModel: WalletViewModel by activityViewModels()
    override fun initUI() {
        with(viewModel) {
            myBalance.observe(viewLifecycleOwner) { balance ->
                // balance is kept in cents
                binding.tvBalance.text = "%.2f".format(balance / 100.0)
                // Each balance update replaces the previous listener, so the latest value is
                // passed as MAX_LIMIT in cents; for example, 12345 shows as 123.45 and passes
                // 12345.
                binding.tvWithdraw.onClick {
                    findNavController().navigate(R.id.action_walletFragment_to_withdrawFragment,
                            bundleOf(WithdrawFragment.MAX_LIMIT to balance))
                }
            }
        }
        binding.tvRecord.onClick {
            findNavController().navigate(R.id.action_walletFragment_to_fundFragment)
        }
        binding.tvCard.onClick {
            findNavController().navigate(R.id.action_walletFragment_to_bankCardFragment)
        }
    }
}
