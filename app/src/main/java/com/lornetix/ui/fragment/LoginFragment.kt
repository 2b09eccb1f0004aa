/*
 * Handles phone sign-in: the country picker `ccp` validates the number typed into `etPhone` and
 * gates the code button, while `tv3` shows terms text whose links open in `BrowserActivity`. A
 * click checks `tv3` and the number again, then asks the view model about the number. The reply
 * picks which password mode to store and which screen to navigate to. The phone and mode live in
 * an activity-scoped view model, so the next fragment can read them.
 */
package com.lornetix.ui.fragment

import android.text.method.LinkMovementMethod
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.lornetix.R
import com.lornetix.databinding.FragmentLoginBinding
import com.lornetix.model.PhoneModel
import com.lornetix.ui.activity.BrowserActivity
import com.lornetix.viewmodel.LoginViewModel
import com.lornetix.viewmodel.PasswordType
import com.quabenix.common.getClickableHtml
import com.quabenix.common.toast
import org.jetbrains.anko.sdk27.coroutines.onClick

class LoginFragment : BaseFragment<FragmentLoginBinding>() {

    /**
     * `activityViewModels` ties the model to the host activity, so the fragments reached by the
     * navigation actions below share the same instance.
     */
    val viewModel: LoginViewModel by activityViewModels()

    override fun initUI() {
        // Only controls whether the button is enabled; the click handler checks validity again
        // before using the number.
        binding.ccp.setPhoneNumberValidityChangeListener {
            binding.btnCode.isEnabled = it
        }
        binding.ccp.registerCarrierNumberEditText(binding.etPhone)
        binding.tv3.movementMethod = LinkMovementMethod.getInstance()
        binding.tv3.text = getClickableHtml(getString(R.string.login_hint)) {
            BrowserActivity.open(requireContext(), it)
        }


        binding.btnCode.onClick {
            if (!binding.tv3.isChecked) {
                toast("请勾选条款")
                return@onClick
            }

            if (!binding.ccp.isValidFullNumber) {
                toast("号码格式错误")
                return@onClick
            }

            val fullNumber = binding.ccp.fullNumber

            val isChinaPhone = binding.ccp.selectedCountryNameCode == "CN"

            // The second argument is 1 when the picker's country is CN and 0 for any other
            // country.
            viewModel.verifyUserInvalid(fullNumber, if (isChinaPhone) 1 else 0)
                .observe(viewLifecycleOwner) {
                    // Stored before navigating, so the destination already sees the phone model.
                    viewModel.updatePhone(PhoneModel(fullNumber, isChinaPhone))
                    // A `loginStatus` of 0 leads to the verify screen in `Edit` mode; any other
                    // value leads to the password screen in `None` mode.
                    if (it.loginStatus == 0) {
                        viewModel.updatePasswordType(PasswordType.Edit)
                        findNavController().navigate(R.id.action_loginFragment_to_verifyFragment)
                    } else {
                        viewModel.updatePasswordType(PasswordType.None)
                        findNavController().navigate(R.id.action_loginFragment_to_passwordFragment)
                    }
                }

        }
    }
}
