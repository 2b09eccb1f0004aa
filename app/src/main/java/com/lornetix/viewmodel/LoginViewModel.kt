/*
 * Keeps the phone and password-page mode that the login screens share through updatePhone and
 * updatePasswordType. Each request method hands one API call and showFailure to httpLiveData and
 * returns the LiveData it gets back, so callers must observe that returned object to see the
 * result.
 */
package com.lornetix.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import com.lornetix.NetworkService
import com.lornetix.ext.httpLiveData
import com.lornetix.model.LoginParam
import com.lornetix.model.PasswordParams
import com.lornetix.model.PhoneModel
import com.lornetix.model.Token
import com.lornetix.model.UserValidateModel
import com.quabenix.common.toast

/**
 * 登录流程（LoginActivity内的登录、验证码、密码页面）共用，作用域为activity
 * Each request returns its own LiveData, which receives the result only on success; a failure
 * shows the server's message.
 */
class LoginViewModel(app: Application) : BaseViewModel(app) {

    /**
     * 当前登录的手机号
     */
    var currentPhone: PhoneModel = PhoneModel("", true)

    /**
     * 密码页面模式：输入密码登录或设置密码
     */
    var passwordType: PasswordType = PasswordType.None

    /**
     * The phone is stored without any check. Pages later in the flow read currentPhone as set
     * here.
     */
    fun updatePhone(phone: PhoneModel) {
        currentPhone = phone
    }

    /**
     * This sets only the mode that the password page reads. No request depends on it.
     */
    fun updatePasswordType(type: PasswordType) {
        passwordType = type
    }

    /**
     * This is the failure handler shared by every request. The status code is ignored and a null
     * message shows nothing. Toasts use the application context, so no screen is held.
     */
    private val showFailure: (Int, String?) -> Unit = { _, msg ->
        msg?.let { toast(getApplication(), it) }
    }

    /**
     * 查询账号状态，loginStatus 0 为未设置密码
     * @param isChina 1 国内号码 0 其他
     */
    fun verifyUserInvalid(phone: String, isChina: Int): LiveData<UserValidateModel> =
        httpLiveData({ NetworkService.api.verifyUserInvalid(phone, isChina) }, showFailure)

    /**
     * 发送短信验证码
     */
    fun getVerificationCode(phone: String, isChina: Boolean): LiveData<Any> =
        httpLiveData({ NetworkService.api.getVerificationCode(phone, if (isChina) 1 else 0) }, showFailure)

    /**
     * 校验验证码，结果 1 为正确
     */
    fun validateCode(phone: String, code: String): LiveData<Int> =
        httpLiveData({ NetworkService.api.validateCode(phone, code) }, showFailure)

    /**
     * 设置密码
     */
    fun editPassword(phone: String, pwd: String): LiveData<Any> =
        httpLiveData({ NetworkService.api.editPassword(PasswordParams(phone, pwd)) }, showFailure)

    /**
     * 密码登录
     */
    fun login(phone: String, pwd: String): LiveData<Token> =
        httpLiveData({ NetworkService.api.login(LoginParam(phone, password = pwd)) }, showFailure)
}
