/*
 * Shows a feedback form whose text fields and optional photo end up in one shared FeedbackParam
 * that is sent through the view model. Tapping the photo opens a PhotoPicker dialog, which starts
 * ImagePicker for camera or gallery; the returned file is shown in the image view and uploaded,
 * and its object URL is stored in the param. Tapping submit copies phone, email and content into
 * the same param, checks it and sends it. The image URL is included only if its upload finished
 * before submit was tapped.
 */
package com.lornetix.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.github.dhaval2404.imagepicker.ImagePicker
import com.lornetix.databinding.ActivityFeedbackBinding
import com.lornetix.ext.launch
import com.lornetix.manager.ToolbarManager
import com.lornetix.model.FeedbackParam
import com.lornetix.ui.dialog.PhotoPicker
import com.lornetix.util.ObsManager
import com.lornetix.viewmodel.MainViewModel
import com.quabenix.common.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.anko.sdk27.coroutines.onClick
import java.io.File

class FeedbackActivity : BaseVBActivity<MainViewModel, ActivityFeedbackBinding>(), ToolbarManager {

    override val toolbar: Toolbar by lazy { binding.layoutToolbar.root }

    /**
     * Created on the first upload and reused by later ones, so it shares this activity's
     * lifecycle.
     */
    private var obsManager: ObsManager? = null

    private val uiScope = CoroutineScope(Dispatchers.Main)

    /**
     * The single instance written by both uploadFile (imgUrl) and the submit button (text fields),
     * so neither step overwrites the other's values.
     */
    private val param: FeedbackParam by lazy { FeedbackParam() }

    override fun init() {
        initToolbar(this, "意见反馈")
        binding.ivPhoto.onClick {
            val photoPicker = PhotoPicker()
            photoPicker.setOnCameraClickListener {
                // 相机
                ImagePicker.with(this@FeedbackActivity)
                        .cameraOnly()  //User can only capture image using Camera
                        .compress(1024)         //Final image size will be less than 1 MB(Optional)
                        .maxResultSize(1080, 1080) //Final image resolution will be less than 1080 x 1080(Optional)
                        .start()
            }
            photoPicker.setOnGalleryClickListener {
                // 相册
                ImagePicker.with(this@FeedbackActivity)
                        .galleryOnly()  //User can only pick image from Gallery
                        .compress(1024)         //Final image size will be less than 1 MB(Optional)
                        .maxResultSize(1080, 1080) //Final image resolution will be less than 1080 x 1080(Optional)
                        .start()
            }
            photoPicker.show(supportFragmentManager, null)
        }
        binding.btnSubmit.onClick {
            param.phone = binding.etPhone.text.toString()
            param.email = binding.etEmail.text.toString()
            param.ideaCount = binding.etContent.text.toString()

            // Only the content is required; phone and email may be sent empty.
            if (isParamsValid(param)) {
                submit(param)
            }
        }
    }

    /**
     * The screen closes only when the response code is 0; any other code leaves the form open with
     * no message.
     */
    private fun submit(param: FeedbackParam) = viewModel.launch {
        val resp = withContext(Dispatchers.IO) {
            viewModel.submitFeedback(param)
        }
        if (resp.code == 0) {
            toast("您的反馈已成功提交")
            finish()
        }
    }

    private fun isParamsValid(params: FeedbackParam): Boolean {
        if (params.ideaCount.isBlank()) {
            toast("请输入反馈内容")
            return false
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // The image is shown from the local file right away, before the upload starts.
            val file = ImagePicker.getFile(data)!!
            binding.ivPhoto.setImageURI(Uri.fromFile(file))
            // 上传图片
            uploadFile(file)
        } else if (resultCode == ImagePicker.RESULT_ERROR) {
            Toast.makeText(this, ImagePicker.getError(data), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Runs on the main dispatcher, so the write to param after the IO call happens on the main
     * thread, the same thread the submit button reads it from.
     */
    private fun uploadFile(file: File) = uiScope.launch {
        if (obsManager == null) {
            obsManager = ObsManager(applicationContext, lifecycle)
        }
        // Gives a name such as ANDROID-FEEDBACK-<millis>.jpg; the millisecond timestamp keeps
        // repeated uploads from sharing a name.
        val name = String.format("%s-%s-%s", "ANDROID", "FEEDBACK", System.currentTimeMillis()).plus(
                ".${file.extension}")
        val resp = withContext(Dispatchers.IO) {
            obsManager!!.upload(name, file, ObsManager.NAME_IMAGE_PUBLIC)
        }
        // A later photo replaces the URL from an earlier one.
        param.imgUrl = resp.objectUrl
    }

    override fun onDestroy() {
        // An upload still running ends with the screen.
        uiScope.cancel()
        super.onDestroy()
    }
}
