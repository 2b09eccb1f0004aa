/*
 * Runs the SMS code check: a 60-second countdown keeps the resend control disabled, and a
 * completed code is sent through the activity-shared LoginViewModel. On success, the password mode
 * is set to Edit and the view navigates onward. One timer object is reused for each resend and
 * dropped in onDestroy.
 */
package com.lornetix.ui.fragment

import android.os.CountDownTimer
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.lornetix.R
import com.lornetix.databinding.FragmentVerifyBinding
import com.lornetix.viewmodel.LoginViewModel
import com.lornetix.viewmodel.PasswordType
import com.quabenix.common.toast
import org.jetbrains.anko.sdk27.coroutines.onClick

class VerifyFragment : BaseFragment<FragmentVerifyBinding>() {


    /**
     * Shared at activity scope, so currentPhone set by an earlier screen is read here.
     */
    private val viewModel: LoginViewModel by activityViewModels()

    private var countDownTimer: CountDownTimer? = null

    override fun initUI() {
        startCountDown()
        binding.verifyCode.setOnCodeCompletedListener { s -> validateCode(viewModel.currentPhone.num, s) }
        binding.tvRequestCode.onClick {
            // Each tap observes a fresh LiveData, and the countdown restarts once it emits.
            viewModel.getVerificationCode(viewModel.currentPhone.num, viewModel.currentPhone.isChina).observe(viewLifecycleOwner, Observer {
                startCountDown()
            })
        }
        binding.tvSendTo.text = getString(R.string.send_to).format(viewModel.currentPhone.num)
        binding.ibBack.onClick {
            findNavController().navigateUp()
        }
    }

    private fun validateCode(phone: String, code: String) {
        viewModel.validateCode(phone, code).observe(viewLifecycleOwner, Observer {
            // Any result other than 1 counts as a wrong code; the timer keeps running.
            if (it != 1) {
                toast("验证码有误")
            } else {
                binding.verifyCode.clearCode()
                // Stops further ticks from writing to the resend view after leaving.
                countDownTimer?.cancel()
                viewModel.updatePasswordType(PasswordType.Edit)
                findNavController().navigate(R.id.action_verifyFragment_to_passwordFragment)
            }
        })
    }

    fun startCountDown() {
        // The timer is built only once; a later start() restarts it from the full 60 seconds.
        if (countDownTimer == null) {
            countDownTimer = object : CountDownTimer(1000 * 60, 1000) {
                override fun onFinish() {
                    binding.tvRequestCode.isEnabled = true
                    binding.tvRequestCode.text = "重新获取验证码"
                }

                override fun onTick(millisUntilFinished: Long) {
                    binding.tvRequestCode.isEnabled = false
                    // Integer division truncates, so 59,400 ms shows "59s".
                    binding.tvRequestCode.text = "%ss".format(millisUntilFinished / 1000)
                }
            }
        }
        countDownTimer?.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
        countDownTimer = null
    }

}
