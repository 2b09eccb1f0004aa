/*
 * Bottom sheet offering camera, gallery or cancel. Camera and gallery each dismiss the sheet and
 * then run the callback set for them.
 */
package com.lornetix.ui.dialog

import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.lornetix.R

/**
 * 选择图片来源：拍照或从相册选择；点选后先关闭再交给对应的回调。
 */
class PhotoPicker : BaseDialogFragment() {

    var onCameraClickListener: () -> Unit = {}
        /**
         * Renamed on the JVM so this setter does not clash with setOnCameraClickListener below,
         * which has the same JVM signature.
         */
        @JvmName("assignOnCameraClickListener") set

    var onGalleryClickListener: () -> Unit = {}
        @JvmName("assignOnGalleryClickListener") set

    /**
     * Lets callers set the action with a method call as well as by assigning the property.
     */
    fun setOnCameraClickListener(action: () -> Unit) {
        onCameraClickListener = action
    }

    fun setOnGalleryClickListener(action: () -> Unit) {
        onGalleryClickListener = action
    }

    override fun attachLayout(): Int = R.layout.dialog_photo_picker

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun bindView(view: View?) {
        view!!.findViewById<TextView>(R.id.tv_camera).setOnClickListener {
            // Dismissing first means the sheet is already closing when the callback starts its own
            // screen.
            dismiss()
            onCameraClickListener()
        }
        view.findViewById<TextView>(R.id.tv_gallery).setOnClickListener {
            dismiss()
            onGalleryClickListener()
        }
        view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
    }
}
