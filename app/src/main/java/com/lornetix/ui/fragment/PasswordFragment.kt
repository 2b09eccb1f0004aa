/*
 * Password step of a login flow whose mode comes from the activity-scoped LoginViewModel: Edit
 * sets a password for the current phone number, and None signs in with an existing one. The text
 * watcher gates the button on length, and the click handler runs the full pattern check before
 * calling the view model. Each view-model call returns an observable that is watched against the
 * view lifecycle, and its result drives the next step: logging in after a password edit, saving
 * tokens and opening DriveActivity after login, or moving to the verify screen after a code
 * request.
 */
package com.lornetix.ui.fragment

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.lornetix.R
import com.lornetix.databinding.FragmentPasswordBinding
import com.lornetix.model.UserInfo
import com.lornetix.ui.activity.DriveActivity
import com.lornetix.util.Caches
import com.lornetix.viewmodel.LoginViewModel
import com.lornetix.viewmodel.PasswordType
import com.quabenix.common.toast
import org.jetbrains.anko.support.v4.startActivity
import org.jetbrains.anko.sdk27.coroutines.onClick
import java.util.regex.Pattern

class PasswordFragment : BaseFragment<FragmentPasswordBinding>() {
    /**
     * Scoped to the activity, so currentPhone and passwordType are shared with the other fragments
     * hosted there.
     */
    private val viewModel by activityViewModels<LoginViewModel>()

    override fun initUI() {
        when (viewModel.passwordType) {
            PasswordType.Edit -> {
                binding.tv1.text = "设置登录密码"
                binding.layoutPassword.isHelperTextEnabled = true
                binding.layoutPassword.helperText = "必须包含数字、字母、符号中至少2种元素"
                binding.tvSendTo.text = "您正在设置手机号${viewModel.currentPhone.num}的密码"
                binding.tvForgetPassword.visibility = View.GONE
                binding.btnLogin.text = "确定"
            }
            PasswordType.None -> {
                binding.tv1.text = "请输入登录密码"
                binding.tvSendTo.text = "请使用示例出行司机账号密码登录"
                binding.tvForgetPassword.visibility = View.VISIBLE
                binding.btnLogin.text = "登录"
            }
        }
        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Enables the button for 8 to 20 characters, the range isPwdValid accepts. A null
                // text gives a null length, which is not in the range and so disables the button.
                binding.btnLogin.isEnabled = s?.length in 8..20
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        binding.btnLogin.onClick {
            val pwd = binding.etPassword.text.toString()
            // Examples: "abcdefgh" matches the letters-only alternative in the lookahead and is
            // rejected, while "abc12345" passes; underscore counts as a symbol here as well as a
            // word character.
            if (!isPwdValid(pwd)) {
                toast("必须包含数字、字母、符号中至少2种元素")
                return@onClick
            }
            when (viewModel.passwordType) {
                PasswordType.None -> login(viewModel.currentPhone.num, pwd)
                // Login runs only once editPassword emits, and it reuses the same typed password.
                PasswordType.Edit -> viewModel.editPassword(viewModel.currentPhone.num, pwd)
                    .observe(viewLifecycleOwner) {
                        login(viewModel.currentPhone.num, pwd)
                    }
            }
        }
        binding.ibBack.onClick {
            findNavController().navigateUp()
        }
        binding.tvForgetPassword.onClick {
            viewModel.getVerificationCode(
                viewModel.currentPhone.num,
                viewModel.currentPhone.isChina
            ).observe(viewLifecycleOwner) {
                // Navigation waits for the code request to emit rather than happening on tap.
                findNavController().navigate(
                    R.id.action_passwordFragment_to_verifyFragment
                )
            }
        }
    }

    fun login(phone: String, password: String) {
        // Both tokens must be non-null here or the force-unwrap throws inside the observer.
        viewModel.login(phone, password).observe(viewLifecycleOwner) { token ->
            saveLoginState(
                token.accessToken!!,
                token.refreshToken!!,
                token.id,
                phone
            )
            startActivity<DriveActivity>()
            // Finishing the hosting activity keeps Back from returning to the login screens after
            // DriveActivity starts.
            requireActivity().finish()
        }
    }

    // 8 to 20 characters, not made only of digits, only of letters or only of symbols
    fun isPwdValid(password: String) = Pattern.matches(
        "(?!^(\\d+|[a-zA-Z]+|[~!@#\$%^&*?._]+)\$)^[\\w~!@#\$%\\^&*?._]{8,20}\$",
        password
    )

    private fun saveLoginState(
        accessToken: String,
        refreshToken: String,
        userId: Int,
        phone: String
    ) {
        Caches.accessToken = accessToken
        Caches.refreshToken = refreshToken
        shareViewModel.updateUserInfo(UserInfo(userId = userId, phone = phone))
        // The login flag is written last, after both tokens and the user info are stored.
        Caches.login = true
    }
}
