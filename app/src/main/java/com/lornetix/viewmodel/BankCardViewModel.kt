/*
 * Passes bank-card requests straight to the network API and returns its LiveData, both for binding
 * a card and for listing supported banks.
 */
package com.lornetix.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.lornetix.NetworkService
import com.lornetix.model.AddCardParam
import com.lornetix.model.ApiResponse
import com.lornetix.model.SupportBankModel
import com.lornetix.repository.BankCardRepository

class BankCardViewModel: ViewModel() {

    private val bankCardRepo by lazy { BankCardRepository() }

    /**
     * There is no error handling here, so callers must inspect the returned ApiResponse
     * themselves.
     */
    fun saveBankCard(param: AddCardParam): LiveData<ApiResponse<Any>> {
        return NetworkService.api.bindBankCard(param)
    }

    fun searchSupportBank(): LiveData<ApiResponse<MutableList<SupportBankModel>>> {
        return NetworkService.api.querySupportBank()
    }

}
