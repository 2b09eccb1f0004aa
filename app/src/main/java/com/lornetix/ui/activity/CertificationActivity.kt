/*
 * Drives the driver certification screen. On start it asks the view model for the certification
 * status: "404" shows the input form, a non-empty value loads that path as a web progress page,
 * and an empty value changes nothing. The form fills one shared CertificationParam from pickers,
 * text fields, four document photos and a face photo. Each photo is uploaded through ObsManager,
 * and the returned URL is written into params. Submission passes only after every URL is set, and
 * a successful submit re-runs the status query. IdentityPlatform is installed in init before any
 * face detection, which can only start after gatherFace obtains a token.
 */
package com.lornetix.ui.activity

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.aliyun.identity.platform.api.IdentityPlatform
import com.aliyun.identity.platform.api.IdentityResponse
import com.bumptech.glide.Glide
import com.github.dhaval2404.imagepicker.ImagePicker
import com.jeremyliao.liveeventbus.LiveEventBus
import com.just.agentweb.AgentWeb
import com.lornetix.AndroidInterface
import com.lornetix.R
import com.lornetix.databinding.ActivityCertificationBinding
import com.lornetix.manager.ToolbarManager
import com.lornetix.model.CertificationParam
import com.lornetix.model.FaceMaterial
import com.lornetix.ui.dialog.DriverTypePicker
import com.lornetix.ui.dialog.PhotoPicker
import com.lornetix.ui.dialog.RegionPicker
import com.lornetix.util.Caches
import com.lornetix.util.ObsManager
import com.lornetix.util.setOnClickListenerWithDelay
import com.lornetix.viewmodel.CertificationViewModel
import com.quabenix.common.Constants
import com.quabenix.common.toast
import com.quabenix.imageloader.loadWithDownload
import com.google.gson.Gson
import org.jetbrains.anko.matchParent
import org.json.JSONObject
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CertificationActivity : BaseVBActivity<CertificationViewModel, ActivityCertificationBinding>(),
    ToolbarManager {
    /**
     * lazy defers reading binding until the toolbar is first used.
     */
    override val toolbar: Toolbar by lazy { binding.layoutToolbar.root }

    /**
     * One mutable request object shared by the pickers, text fields, upload coroutines and submit.
     * Photo URL fields stay blank until their upload returns, so isParamsValid rejects submission
     * while an upload is pending.
     */
    private val params = CertificationParam()

    /**
     * Null until a status other than "404" or "" opens the progress page; the lifecycle and key
     * handlers skip it while null.
     */
    private var agentWeb: AgentWeb? = null

    /** 是否重新认证 */
    private var isRecertify: Boolean = false

    companion object {
        /** 打开 */
        fun open(activity: Activity) {
            val intent = Intent(activity, CertificationActivity::class.java)
            // With SINGLE_TOP, an instance already on top of the task is reused instead of
            // stacking a second copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            activity.startActivity(intent)
        }
    }

    override fun init() {
        initToolbar(this, "司机认证")
        IdentityPlatform.getInstance().install(this)
        // The status query decides whether the form or the web page is shown; both start hidden or
        // shown only through openPage.
        queryCertification()

        initEvent()
    }

    /**
     * 初始化UI视图事件
     */
    private fun initEvent() {
        // 归属区域
        val tvAttributionArea = binding.tvAttributionArea
        tvAttributionArea.setOnClickListenerWithDelay {
            RegionPicker().apply {
                // Only province and city are picked: areaName is cleared and adCode takes the city
                // item's name, so the label reads "<province> <city>".
                onButtonClickListener = {
                    params.provinceName = it.parent.text
                    params.cityName = it.text
                    params.areaName = ""
                    params.adCode = it.name
                    tvAttributionArea.text =
                        String.format("%s %s", params.provinceName, params.cityName)
                }
            }.show(supportFragmentManager, null)
        }
        // 注册类型
        binding.tvRegType.setOnClickListenerWithDelay {
            DriverTypePicker().apply {
                // The item's index is stored as the driver type, while its title is only
                // displayed.
                onButtonClickListener = {
                    params.driverType = it.index
                    binding.tvRegType.text = it.title
                }
            }.show(supportFragmentManager, null)
        }
        // 提交
        binding.btnSubmit.setOnClickListenerWithDelay {
            // Checks the raw, untrimmed text, so exactly 18 characters are required; 17 or 19 are
            // rejected before any other field is read.
            if (binding.etCardNo.text.length != 18) {
                toast("身份证号码不能少于18位")
                return@setOnClickListenerWithDelay
            }
            params.carNumber = binding.etNumberPlate.text.trim().toString()
            params.carTypeName = binding.etCarModel.text.trim().toString()
            params.cardNum = binding.etCardNo.text.trim().toString()
            params.realName = binding.etRealName.text.trim().toString()
            // Requires a cached logged-in user; the !! throws if userInfo is null.
            params.driverId = Caches.userInfo!!.id
            if (isParamsValid(params)) {
                // The emitted value is ignored; any emission re-queries the status, so the view
                // follows whatever the next query returns.
                viewModel.submitCertificationInfo(params).observe(this) {
                    queryCertification()
                }
            }
        }
    }

    override fun observeData() {
        // 获取人脸识别核验Token
        viewModel.faceTokenData.observe(this) {
            // The same certifyId starts the SDK's face detection and, on success, fetches the face
            // material. Only code 1000 counts as success; any other code is shown with its
            // message.
            IdentityPlatform.getInstance().faceDetect(it.certifyId, null) { result: IdentityResponse ->
                if (1000 == result.code) {
                    toast("人脸录入成功")
                    viewModel.getFaceMaterial(it.certifyId)
                } else {
                    toast("认证失败([${result.code}]${result.message})")
                }
                return@faceDetect true
            }
        }
        // 获取人脸信息
        viewModel.faceUrlData.observe(this) {
            // The material JSON is parsed with Gson, and pictureUrl may be null through the safe
            // call. The downloaded file is uploaded as slot 4 with a forced "jpg" extension. This
            // upload is not stored in uploadJobs.
            val material = Gson().fromJson(it, FaceMaterial::class.java)
            binding.ivDriverFace.loadWithDownload(material.facePictureInfo?.pictureUrl) {
                println("CertificationActivity.observeData => $it")
                uploadFile(4, it, "jpg")
            }
        }
    }

    /**
     * 查询司机认证信息
     */
    private fun queryCertification() {
        viewModel.queryCertificationInfo().observe(this) {
            // "404" means no record yet and opens the form; any other non-empty string is treated
            // as a page path.
            when (it) {
                "404" -> openPage(0)
                "" -> {}
                else -> openPage(1, it)
            }
        }
    }

    private fun openPage(page: Int, url: String = "") {
        if (page == 0) {
            // The phone must be set before any upload, because uploadFile builds every object name
            // from params.phone.
            params.phone = Caches.userInfo!!.phone
            binding.tvPhoneNum.text = params.phone
            binding.scrInfoEdit.visibility = View.VISIBLE
            binding.flContainer.visibility = View.GONE
        } else {
            // A "recertify" event switches from the web page back to the form and marks the flow
            // as recertification.
            LiveEventBus.get("recertify", JSONObject::class.java).observe(this) {
                isRecertify = true
                openPage(0)
            }
            binding.scrInfoEdit.visibility = View.GONE
            binding.flContainer.visibility = View.VISIBLE
            openProgressPage(url)
        }
    }

    private fun openProgressPage(url: String) {
        // Builds the web view inside flContainer, filling it in both directions, and loads
        // Constants.URL_ROOT_APP followed by the path returned by the query.
        agentWeb = AgentWeb.with(this)
            .setAgentWebParent(
                binding.flContainer,
                ViewGroup.LayoutParams(matchParent, matchParent)
            )
            .useDefaultIndicator()
            .createAgentWeb()
            .ready()
            .go(Constants.URL_ROOT_APP + url)

        // Exposes AndroidInterface to the page's JavaScript under the name "appFun". It runs right
        // after agentWeb is assigned, so the !! holds here.
        agentWeb?.jsInterfaceHolder?.addJavaObject("appFun", AndroidInterface(agentWeb!!))
    }

    /**
     * Main-dispatcher scope for all uploads; onDestroy cancels it.
     */
    private var uiScope: CoroutineScope = CoroutineScope(Dispatchers.Main)

    /** The running upload of each picked slot, so a newer pick for the slot replaces it. */
    private val uploadJobs = HashMap<Int, Job>()

    /**
     * Created on the first upload with the application context and this activity's lifecycle, then
     * reused for later uploads.
     */
    private var obsManager: ObsManager? = null

    /**
     * 判断用户上传的数据是否满足上传要求
     * @param params CertificationParam
     * @return Boolean
     */
    fun isParamsValid(params: CertificationParam): Boolean {
        // Checks run in a fixed order, and the first failure shows its toast and stops, so the
        // user sees one message at a time. Text fields come first, then the four document URLs,
        // then the face URL.
        if (params.provinceName.isBlank() || params.cityName.isBlank()) {
            toast("请选择归属区域")
            return false
        }
        if (params.realName.isBlank()) {
            toast("请输入姓名")
            return false
        }
        if (params.cardNum.isBlank()) {
            toast("请输入身份证号")
            return false
        }
        if (params.carTypeName.isBlank()) {
            toast("请输入车型")
            return false
        }
        if (params.carNumber.isBlank()) {
            toast("请输入车牌号")
            return false
        }
        if (params.cardOneUrl.isBlank()) {
            toast("身份证正面照未上传")
            return false
        }
        if (params.cardTwoUrl.isBlank()) {
            toast("身份证反面照未上传")
            return false
        }
        if (params.driverOneUrl.isBlank()) {
            toast("驾驶证正面照未上传")
            return false
        }
        if (params.driverTwoUrl.isBlank()) {
            toast("驾驶证反面照未上传")
            return false
        }
        if (params.faceUrl.isBlank()) {
            toast("人脸识别照片未上传")
            return false
        }
        return true
    }

    /**
     * 点击图片上传
     */
    fun showPhotoPicker(view: View) {
        // Any view other than the three listed, including the card front, maps to 0. The code then
        // serves as the ImagePicker request code and as the upload slot in onActivityResult and
        // uploadFile.
        var requestCode = 0
        when (view.id) {
            R.id.iv_card_back -> requestCode = 1
            R.id.iv_drive_front -> requestCode = 2
            R.id.iv_drive_back -> requestCode = 3
        }
        PhotoPicker().apply {
            this.onCameraClickListener = {
                openCameraPage(requestCode)
            }
            this.onGalleryClickListener = {
                openGalleryPage(requestCode)
            }
        }.show(supportFragmentManager, null)
    }

    /**
     * 采集人脸
     */
    fun gatherFace(view: View) {
        // The token result arrives later through faceTokenData in observeData, which starts the
        // actual detection.
        val metaInfo = IdentityPlatform.getMetaInfo(this)
        viewModel.getFaceToken(metaInfo)
    }

    /**
     * 打开相机页面
     */
    private fun openCameraPage(requestCode: Int) {
        // The requestCode passes through ImagePicker unchanged and comes back in onActivityResult
        // to select the image slot.
        ImagePicker.with(this)
            .cameraOnly()
            .compress(1024)            //final image size will be less than 1 MB(Optional)
            .maxResultSize(1080, 1080)    //final image resolution will be less than 1080 x 1080(Optional)
            .start(requestCode)
    }

    /**
     * 打开图库页面
     */
    private fun openGalleryPage(requestCode: Int) {
        ImagePicker.with(this)
            .galleryOnly()
            .compress(1024)
            .maxResultSize(1080, 1080)
            .start(requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The earlier URL is cleared before the new upload starts. Submission therefore cannot
        // pass on the old photo while the new one is still uploading.
        if (resultCode == Activity.RESULT_OK && data != null) {
            // Assumes a successful result always carries a file; the !! throws otherwise.
            val file = ImagePicker.getFile(data)!!
            when (requestCode) {
                0 -> {
                    params.cardOneUrl = ""
                    Glide.with(this).load(file).into(binding.ivCardFront)
                }
                1 -> {
                    params.cardTwoUrl = ""
                    Glide.with(this).load(file).into(binding.ivCardBack)
                }
                2 -> {
                    params.driverOneUrl = ""
                    Glide.with(this).load(file).into(binding.ivDriveFront)
                }
                3 -> {
                    params.driverTwoUrl = ""
                    Glide.with(this).load(file).into(binding.ivDriveBack)
                }
            }
            // Cancelling the slot's previous job keeps a slower, older upload from overwriting the
            // newer URL. The new job is stored under the same slot.
            uploadJobs[requestCode]?.cancel()
            uploadJobs[requestCode] = uploadFile(requestCode, file)
        } else if (resultCode == ImagePicker.RESULT_ERROR) {
            // Only picker errors are reported; a cancelled pick changes nothing.
            Toast.makeText(this, ImagePicker.getError(data), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 上传照片
     * @param requestCode 上传对象
     */
    fun uploadFile(requestCode: Int, file: File, extension: String? = null) = uiScope.launch {

        // Runs on the main dispatcher, so this lazy creation is not raced by other uploads.
        if (obsManager == null) {
            obsManager = ObsManager(applicationContext, lifecycle)
        }

        // For example, a picked PNG becomes "ANDROID-<phone>-<millis>.png", while the face photo
        // becomes "...jpg" because the extension argument overrides the file's own.
        val filename =
            "ANDROID-${params.phone}-${System.currentTimeMillis()}.${extension ?: file.extension}"

        // Each slot uploads under the same bucket name, writes objectUrl into its own field and
        // drives its own progress bar, which hides once transferPercentage reaches 100. If the job
        // is cancelled during withContext, the assignment is skipped and the field stays blank.
        // Codes outside 0 to 4 upload nothing.
        when (requestCode) {
            0 -> {
                params.cardOneUrl = withContext(Dispatchers.IO) {
                    obsManager!!.upload(filename, file, ObsManager.NAME_IMAGE_PRIVATE) {
                        binding.pgbCardFront.visibility =
                            if (it.transferPercentage < 100) View.VISIBLE else View.GONE
                        binding.pgbCardFront.progress = it.transferPercentage
                    }
                }.objectUrl
            }
            1 -> {
                params.cardTwoUrl = withContext(Dispatchers.IO) {
                    obsManager!!.upload(filename, file, ObsManager.NAME_IMAGE_PRIVATE) {
                        binding.pgbCardBack.visibility =
                            if (it.transferPercentage < 100) View.VISIBLE else View.GONE
                        binding.pgbCardBack.progress = it.transferPercentage
                    }
                }.objectUrl
            }
            2 -> {
                params.driverOneUrl = withContext(Dispatchers.IO) {
                    obsManager!!.upload(filename, file, ObsManager.NAME_IMAGE_PRIVATE) {
                        binding.pgbDriveFront.visibility =
                            if (it.transferPercentage < 100) View.VISIBLE else View.GONE
                        binding.pgbDriveFront.progress = it.transferPercentage
                    }
                }.objectUrl
            }
            3 -> {
                params.driverTwoUrl = withContext(Dispatchers.IO) {
                    obsManager!!.upload(filename, file, ObsManager.NAME_IMAGE_PRIVATE) {
                        binding.pgbDriveBack.visibility =
                            if (it.transferPercentage < 100) View.VISIBLE else View.GONE
                        binding.pgbDriveBack.progress = it.transferPercentage
                    }
                }.objectUrl
            }
            4 -> {
                params.faceUrl = withContext(Dispatchers.IO) {
                    obsManager!!.upload(filename, file, ObsManager.NAME_IMAGE_PRIVATE) {
                        binding.pgbDriverFace.visibility =
                            if (it.transferPercentage < 100) View.VISIBLE else View.GONE
                        binding.pgbDriverFace.progress = it.transferPercentage
                    }
                }.objectUrl
            }
        }
    }

    override fun onPause() {
        // Pauses the web view's timers and JavaScript along with the activity.
        agentWeb?.webLifeCycle?.onPause()
        super.onPause()

    }

    override fun onResume() {
        agentWeb?.webLifeCycle?.onResume()
        super.onResume()
    }

    override fun onDestroy() {
        agentWeb?.webLifeCycle?.onDestroy()
        // An upload still running ends with the screen.
        uiScope.cancel()
        Log.e("TAG", "onDestroy: ")
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The web view gets the key first, for example Back to go through its history. The default
        // handling runs only when there is no web view or it declines the key.
        if (agentWeb == null || !agentWeb!!.handleKeyEvent(keyCode, event)) {
            return super.onKeyDown(keyCode, event)
        }
        return true
    }


    private fun setCache() {

    }

}
