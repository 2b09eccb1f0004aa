/*
 * Lets the user link an identity card to the account and turn the pattern lock on or off. init()
 * starts the OCR token request, whose success then prepares the native camera and sets
 * hasGotToken. Only after that does the identity button open the scan page. The photo is saved to
 * the shared file and read back by recIDCard. If the name and number pass both checks, save()
 * sends them to the server while progressDialog is shown. The pattern button starts
 * PatternLockActivity, and its result rebuilds the pattern row through initPatternView().
 */
package com.lornetix.ui.activity

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.text.TextUtils
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.AccessToken
import com.baidu.ocr.sdk.model.IDCardParams
import com.baidu.ocr.sdk.model.IDCardResult
import com.baidu.ocr.ui.camera.CameraActivity
import com.baidu.ocr.ui.camera.CameraNativeHelper
import com.baidu.ocr.ui.camera.CameraView
import com.lornetix.NetworkService
import com.lornetix.R
import com.lornetix.databinding.ActivityPatternBinding
import com.lornetix.manager.ToolbarManager
import com.lornetix.model.ApiResponse
import com.lornetix.model.UserInfo
import com.lornetix.util.IDCardUtils
import com.lornetix.util.config
import com.lornetix.viewmodel.MainViewModel
import com.quabenix.common.toast
import okhttp3.ResponseBody
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivityForResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File

class SecurityActivity : BaseVBActivity<MainViewModel, ActivityPatternBinding>(), ToolbarManager {

    companion object {

        /**
         * The two request codes are how onActivityResult tells a pattern-screen result from a
         * camera result, so they must stay different.
         */
        private const val REQUEST_CODE_PATTERN = 0
        private const val REQUEST_CODE_CAMERA = 1

    }


    override val toolbar: Toolbar by lazy { binding.layoutToolbar.root }

    /**
     * This dialog is created on first use. Every branch of both save() callbacks dismisses it, so
     * a request never leaves it on screen.
     */
    private val progressDialog: ProgressDialog by lazy {
        ProgressDialog(this).apply {
            setProgressStyle(ProgressDialog.STYLE_SPINNER)
            setMessage("信息审核中,请稍候...")
            setCanceledOnTouchOutside(false)
        }
    }

    /**
     * One fixed path inside filesDir is given to CameraActivity as its output file and then read
     * by recIDCard, so each new scan overwrites the last photo.
     */
    private val file: File by lazy { File(filesDir, "pic.jpg") }

    /**
     * This is set only in the token callback. openScanPage checks it, so a tap that comes before
     * the token arrives only shows a toast.
     */
    private var hasGotToken = false

    /**
     * The order matters: the toolbar comes first, and the token request must start before the
     * identity button can do anything useful.
     */
    override fun init() {
        initToolbar(this, "账户与安全")
        initAuthInfo()
        initAccessToken()
        initPatternView()
        findViewById<FrameLayout>(R.id.btn_identity).onClick { openScanPage() }
    }

    private fun initAuthInfo() {
        NetworkService.api.getUserInfo().enqueue(object : Callback<ApiResponse<UserInfo>> {
            override fun onFailure(call: Call<ApiResponse<UserInfo>>, t: Throwable) {

            }

            override fun onResponse(call: Call<ApiResponse<UserInfo>>, response: Response<ApiResponse<UserInfo>>) {

            }
        })
        findViewById<TextView>(R.id.tv_auth_state).text = "已认证"
        findViewById<TextView>(R.id.tv_logout).onClick {
            toast("尚未接入")
        }
    }

    /**
     * The native camera is set up only after a token arrives, because the call needs the OCR
     * license that comes with the token.
     */
    private fun initAccessToken() {
        OCR.getInstance(this).initAccessToken(object : OnResultListener<AccessToken> {
            override fun onResult(accessToken: AccessToken) {
                hasGotToken = true
                initCameraNative()
            }

            override fun onError(error: OCRError) {
                error.printStackTrace()
            }
        }, applicationContext)
    }

    private fun initCameraNative() {
        CameraNativeHelper.init(this, OCR.getInstance(this).license, object : CameraNativeHelper.CameraNativeInitCallback {
            override fun onError(errorCode: Int, e: Throwable?) {
                when (errorCode) {
                    CameraView.NATIVE_SOLOAD_FAIL -> {

                    }

                    CameraView.NATIVE_AUTH_FAIL -> {

                    }

                    CameraView.NATIVE_INIT_FAIL -> {

                    }
                    else -> {
                        errorCode.toString()
                    }
                }
            }
        })
    }

    /**
     * This reads the stored pattern. Both a null value and a blank one count as not set. The state
     * text and the mode sent to PatternLockActivity are chosen from that.
     */
    private fun initPatternView() {
        val pattern = config.getString("pattern_lock", null)
        if (pattern == null || pattern.isBlank()) {
            findViewById<TextView>(R.id.tv_pattern_state).text = "未开启"
            // Each call replaces the button's click listener. Calling this again after a result
            // switches the button between setting mode and closing mode.
            findViewById<FrameLayout>(R.id.btn_pattern).onClick {
                startActivityForResult<PatternLockActivity>(REQUEST_CODE_PATTERN, "security_mode" to PatternLockActivity.MODE_SETTING)
            }
        } else {
            findViewById<TextView>(R.id.tv_pattern_state).text = "已开启"
            findViewById<FrameLayout>(R.id.btn_pattern).onClick {
                startActivityForResult<PatternLockActivity>(REQUEST_CODE_PATTERN, "security_mode" to PatternLockActivity.MODE_CLOSE)
            }
        }
    }

    /**
     * These extras ask CameraActivity to write to the shared file, use native scanning with manual
     * mode, and capture the front of an ID card.
     */
    private fun openScanPage() {
        if (hasGotToken) {
            val intent = Intent(this, CameraActivity::class.java)
            intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, file.absolutePath)
            intent.putExtra(CameraActivity.KEY_NATIVE_ENABLE, true)
            intent.putExtra(CameraActivity.KEY_NATIVE_MANUAL, true)
            intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_FRONT)
            startActivityForResult(intent, REQUEST_CODE_CAMERA)
        } else {
            toast("初始化中,请重试")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode) {
            when (requestCode) {
                REQUEST_CODE_CAMERA -> {
                    if (data != null) {
                        val contentType = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE)
                        // The photo path comes from this activity's own file, not from the
                        // returned intent; only the content type is read from data.
                        val filePath = file.absolutePath
                        // An empty or unknown content type does nothing. Front and back photos
                        // each map to the matching IDCardParams side.
                        if (!TextUtils.isEmpty(contentType)) {
                            if (CameraActivity.CONTENT_TYPE_ID_CARD_FRONT == contentType) {
                                recIDCard(IDCardParams.ID_CARD_SIDE_FRONT, filePath)
                            } else if (CameraActivity.CONTENT_TYPE_ID_CARD_BACK == contentType) {
                                recIDCard(IDCardParams.ID_CARD_SIDE_BACK, filePath)
                            }
                        }
                    }
                }
                // Any RESULT_OK from the pattern screen rebuilds the row, so the state text
                // follows whatever was just saved.
                REQUEST_CODE_PATTERN -> {
                    initPatternView()
                }
            }
        }
    }

    private fun recIDCard(idCardSide: String, filePath: String) {
        val param = IDCardParams().apply {
            imageFile = File(filePath)
            setIdCardSide(idCardSide)
            isDetectDirection = true
            imageQuality = 20
        }

        //识别身份证
        OCR.getInstance(this).recognizeIDCard(param, object : OnResultListener<IDCardResult> {
            override fun onResult(result: IDCardResult?) {
                // Calling toString on a null result or field gives the text "null". That text
                // still goes through the same two checks as a real value.
                val idNumber = result?.idNumber.toString()
                val name = result?.name.toString()
                // The name must be either 1 to 20 CJK characters or 1 to 20 Latin letters, dots
                // and spaces. For example, "Ann Lee" passes, but a name of 21 CJK characters
                // fails. IDCardUtils.check must also accept the number.
                if (name.matches(Regex("^([\u4E00-\u9FA5]{1,20}|[a-zA-Z.\\s]{1,20})\$")) && IDCardUtils.check(idNumber)) {
                    save(name, idNumber)
                } else {
                    toast("抱歉,图像解析失败,请重试!")
                }
            }

            override fun onError(error: OCRError) {
                toast("抱歉,图像解析失败,请重试!")
            }
        })
    }

    private fun save(name: String, idNumber: String) {
        progressDialog.show()
        // The response body is never read. Only the HTTP status decides whether the certification
        // succeeded.
        NetworkService.api.doCertification(name, idNumber).enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
                toast("网络错误,请重试")
                progressDialog.dismiss()
            }

            override fun onResponse(call: Call<ResponseBody>?, response: Response<ResponseBody>?) {
                // An HTTP error status is a failed certification: the button and label stay as
                // they were.
                if (response?.isSuccessful != true) {
                    toast("实名认证失败,请重试")
                    progressDialog.dismiss()
                    return
                }
                toast("实名认证成功")
                progressDialog.dismiss()
                // An empty listener replaces the scan handler, so taps on the identity button do
                // nothing after a successful certification.
                findViewById<FrameLayout>(R.id.btn_identity).onClick {}
                findViewById<TextView>(R.id.tv_auth_state).text = "已认证"
            }
        })
    }

    override fun onDestroy() {
        // Both the native camera helper and the OCR instance are released here, before
        // super.onDestroy().
        CameraNativeHelper.release()
        OCR.getInstance(this).release()
        super.onDestroy()
    }

}
