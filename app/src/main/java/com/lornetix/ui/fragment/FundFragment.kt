/*
 * Lists fund records from WalletViewModel's LiveData, observed with the view lifecycle owner so
 * that updates stop once the view is gone. Each new value builds a new adapter from the response
 * data.
 */
package com.lornetix.ui.fragment

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.lornetix.R
import com.lornetix.databinding.FragmentFundBinding
import com.lornetix.model.ApiResponse
import com.lornetix.model.FundModel
import com.lornetix.ui.adapter.FundRecordsAdapter
import com.lornetix.viewmodel.WalletViewModel

class FundFragment : BaseFragment<FragmentFundBinding>() {
    private val viewModel: WalletViewModel by viewModels()
    override fun initUI() {
        viewModel.fundRecordList.observe(viewLifecycleOwner, object : Observer<ApiResponse<List<FundModel>>> {
            override fun onChanged(response: ApiResponse<List<FundModel>>?) {
                // A null response gives the adapter null data, so the empty view set below is what
                // appears.
                val adapter = FundRecordsAdapter(response?.data)
                binding.rvFunds.adapter = adapter
                adapter.setEmptyView(R.layout.view_no_order)
            }
        })
    }
}
