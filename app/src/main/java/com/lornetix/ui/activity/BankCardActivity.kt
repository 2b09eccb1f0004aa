/*
 * Lets the user add a bank card. A bank spinner is filled from the view model. The form fields are
 * checked by isInputCorrect before saveBankCard is called, and a reply with code 0 closes the
 * screen. The scan button first gets an OCR access token, then opens the SDK camera with pic.jpg
 * as its output path. onActivityResult then runs bank card recognition on that same file to fill
 * the card number field.
 */
package com.lornetix.ui.activity

import android.content.Intent
import androidx.appcompat.widget.Toolbar
import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.AccessToken
import com.baidu.ocr.sdk.model.BankCardParams
import com.baidu.ocr.sdk.model.BankCardResult
import com.baidu.ocr.ui.camera.CameraActivity
import com.lornetix.databinding.ActivityBankCardBinding
import com.lornetix.manager.ToolbarManager
import com.lornetix.model.AddCardParam
import com.lornetix.model.SupportBankModel
import com.lornetix.ui.adapter.SupportBankAdapter
import com.lornetix.util.BankCardTextWatcher
import com.lornetix.viewmodel.BankCardViewModel
import com.quabenix.common.toast
import java.io.File
import org.jetbrains.anko.sdk27.coroutines.onClick

class BankCardActivity : BaseVBActivity<BankCardViewModel, ActivityBankCardBinding>(),
    ToolbarManager {

    /**
     * Lazy because binding is only assigned in onCreateView; reading the toolbar before
     * setContentView would throw on the uninitialized binding.
     */
    override val toolbar: Toolbar by lazy {
        binding.layoutToolbar.root
    }

    /**
     * Shared by scanBankCard, which hands its path to the camera, and onActivityResult, which
     * hands the same file to recognition; every scan reuses this one path.
     */
    private val file: File by lazy {
        File(filesDir, "pic.jpg")
    }

    override fun init() {
        initToolbar(
            this,
            "添加银行卡"
        )

        // The spinner adapter is rebuilt from response.data each time the LiveData emits.
        viewModel.searchSupportBank().observe(this) { response ->
            val adapter = SupportBankAdapter(this, response.data)
            binding.spiBank.adapter = adapter
        }

        binding.btnAdd.onClick {
            val name = binding.etName.text.toString()
            // Spaces are stripped before validation and saving, so '6222 0212 3456' is sent as
            // '622202123456'.
            val card = binding.etCard.text.toString().replace(" ", "")
            val phone = binding.etPhone.text.toString()
            // The safe cast yields null when nothing is selected or the item is not a
            // SupportBankModel; isInputCorrect rejects a null id, so the id!! below is only
            // reached with a value.
            val id = (binding.spiBank.selectedItem as? SupportBankModel)?.id

            if (!isInputCorrect(name, card, id, phone)) {
                return@onClick
            }

            val param = AddCardParam(id!!, "", card, phone)
            // A null response is treated as a network failure, and a nonzero code shows the server
            // msg if there is one; only code 0 finishes the activity.
            viewModel.saveBankCard(param).observe(this@BankCardActivity) { response ->
                if (response == null) {
                    toast(this@BankCardActivity, "网络错误")
                    return@observe
                }
                if (response.code != 0) {
                    response.msg?.let { toast(this@BankCardActivity, it) }
                    return@observe
                }
                finish()
            }
        }

        BankCardTextWatcher.bind(binding.etCard)

        binding.btnScan.onClick {
            scanBankCard()
        }
    }

    /**
     * Checks run in a fixed order (name, card, bank, phone) and stop at the first failure with a
     * single toast. The name must be 1 to 20 CJK characters, or 1 to 20 Latin letters, dots and
     * whitespace, so a mix of CJK and Latin fails.
     */
    fun isInputCorrect(
        name: String,
        card: String,
        bank: Int?,
        phone: String
    ): Boolean {
        if (!name.matches("^([\\u4e00-\\u9fa5]{1,20}|[a-zA-Z.\\s]{1,20})\$".toRegex())) {
            toast(
                this,
                "姓名有误"
            )
            return false
        }

        // Only blankness is checked here, not length or digits.
        if (card.isBlank()) {
            toast(
                this,
                "请输入银行卡号"
            )
            return false
        }

        if (bank == null) {
            toast(
                this,
                "银行卡错误"
            )
            return false
        }

        // The phone must be exactly 11 digits: a 1, then a digit from 3 to 9. '13812345678'
        // passes, while '12812345678' and '1381234567' fail.
        if (!phone.matches("^1[3456789]\\d{9}\$".toRegex())) {
            toast(
                this,
                "手机号有误"
            )
            return false
        }
        return true
    }

    private fun scanBankCard() {
        // The camera opens only after an access token is obtained; on token failure a message is
        // shown instead.
        OCR.getInstance(applicationContext)
            .initAccessToken(object : OnResultListener<AccessToken> {
                override fun onResult(result: AccessToken) {
                    val intent = Intent(this@BankCardActivity, CameraActivity::class.java)
                        .putExtra(
                            CameraActivity.KEY_OUTPUT_FILE_PATH, file.absolutePath
                        )
                        .putExtra(
                            CameraActivity.KEY_CONTENT_TYPE,
                            CameraActivity.CONTENT_TYPE_BANK_CARD
                        )
                    // Request code 0 must match the check in onActivityResult.
                    startActivityForResult(intent, 0)
                }

                override fun onError(error: OCRError) {
                    toast(this@BankCardActivity, "初始化失败,请重试")
                }
            }, applicationContext)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Recognition runs only for a completed capture of this screen's camera request, so a
        // cancelled capture or another result never reads stale pic.jpg contents.
        if (requestCode != 0 || resultCode != RESULT_OK) {
            return
        }
        val param = BankCardParams()
        param.imageFile = file

        OCR.getInstance(applicationContext)
            .recognizeBankCard(param, object : OnResultListener<BankCardResult> {
                override fun onResult(result: BankCardResult) {
                    // An empty number and an SDK error show the same message.
                    if (result.bankCardNumber.isNotEmpty()) {
                        binding.etCard.setText(result.bankCardNumber)
                    } else {
                        toast(this@BankCardActivity, "银行卡信息解析失败")
                    }
                }

                override fun onError(error: OCRError) {
                    toast(this@BankCardActivity, "银行卡信息解析失败")
                }

            })
    }
}
