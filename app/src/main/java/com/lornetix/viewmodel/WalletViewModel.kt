/*
 * Backs the wallet screens. The balance is a LiveData that fetches whenever it becomes active, the
 * fund records are created once on first access, and every other method returns the API's LiveData
 * for that request.
 */
package com.lornetix.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lornetix.NetworkService
import com.lornetix.ext.launch
import com.lornetix.model.ApiResponse
import com.lornetix.model.FundModel
import com.lornetix.model.MyBankCardModel
import com.lornetix.model.WithdrawParam
import com.lornetix.model.WithdrawRateModel
import com.quabenix.common.toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 钱包：余额、资金明细、银行卡与提现，作用域为WalletActivity
 */
class WalletViewModel(app: Application) : BaseViewModel(app) {

    /**
     * 余额（分），每次获得第一个观察者时查询
     */
    val myBalance: LiveData<Int> = object : MutableLiveData<Int>() {
        // This runs on each change to active, so returning to the screen queries the balance
        // again.
        override fun onActive() {
            launch {
                // Only the request runs on the IO dispatcher. Setting value happens back in
                // launch's context.
                val response = withContext(Dispatchers.IO) { NetworkService.api.queryBalance() }
                if (response.isSuccess) {
                    // A success with null data shows 0. A failure keeps the previous balance and
                    // toasts the message if there is one.
                    value = response.data ?: 0
                } else {
                    response.msg?.let { toast(getApplication(), it) }
                }
            }
        }
    }

    /**
     * 资金明细
     */
    val fundRecordList: LiveData<ApiResponse<List<FundModel>>> by lazy {
        // Built once on first access, so every later access gets the same LiveData object.
        NetworkService.api.queryFundRecords()
    }

    /**
     * 已绑定的银行卡，请求失败时为null
     */
    fun queryBindBankCards(): LiveData<ApiResponse<List<MyBankCardModel>>> =
        NetworkService.api.queryBindBankCards()

    /**
     * 解绑银行卡
     */
    fun unbindBankCards(id: Int): LiveData<ApiResponse<Any>> = NetworkService.api.unbindBankCard(id)

    /**
     * 提现费率
     */
    fun queryWithdrawRate(): LiveData<ApiResponse<WithdrawRateModel>> = NetworkService.api.queryWithdrawRate()

    /**
     * 提现
     */
    fun submitWithdraw(param: WithdrawParam): LiveData<ApiResponse<Any>> = NetworkService.api.submitWithdraw(param)
}
