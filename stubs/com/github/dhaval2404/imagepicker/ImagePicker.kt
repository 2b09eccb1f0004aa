// Stand-in for com.github.dhaval2404:imagepicker (the library is not served here). Like the
// library, the builder starts ImagePickerActivity, which asks the system gallery
// (ACTION_GET_CONTENT, image/*) or camera (ACTION_IMAGE_CAPTURE) for a picture, scales and
// compresses it into a file and answers the caller with that file's path.
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import java.io.File

class ImagePicker {

    companion object {
        /** Request code start() uses. */
        const val REQUEST_CODE = 2404

        /** Result code of a failed pick; getError tells why. */
        const val RESULT_ERROR = 64

        internal const val EXTRA_SOURCE = "extra.source"
        internal const val EXTRA_MAX_SIZE_KB = "extra.max_size"
        internal const val EXTRA_MAX_WIDTH = "extra.max_width"
        internal const val EXTRA_MAX_HEIGHT = "extra.max_height"
        internal const val EXTRA_FILE_PATH = "extra.file_path"
        internal const val EXTRA_ERROR = "extra.error"

        internal const val SOURCE_GALLERY = "gallery"
        internal const val SOURCE_CAMERA = "camera"

        fun with(activity: Activity): Builder = Builder(activity, null)

        fun with(fragment: Fragment): Builder = Builder(fragment.requireActivity(), fragment)

        /** The picked image's file, or null when the result carries none. */
        fun getFile(data: Intent?): File? = getFilePath(data)?.let { File(it) }

        fun getFilePath(data: Intent?): String? = data?.getStringExtra(EXTRA_FILE_PATH)

        fun getError(data: Intent?): String = data?.getStringExtra(EXTRA_ERROR) ?: "Unknown Error!"
    }

    class Builder internal constructor(private val activity: Activity, private val fragment: Fragment?) {

        private var source = SOURCE_GALLERY
        private var maxSizeKb = 0
        private var maxWidth = 0
        private var maxHeight = 0

        fun cameraOnly(): Builder = apply { source = SOURCE_CAMERA }

        fun galleryOnly(): Builder = apply { source = SOURCE_GALLERY }

        /** The result file stays under maxSizeKb kilobytes where JPEG quality allows. */
        fun compress(maxSizeKb: Int): Builder = apply { this.maxSizeKb = maxSizeKb }

        /** The result image is scaled down to fit width x height. */
        fun maxResultSize(width: Int, height: Int): Builder = apply {
            maxWidth = width
            maxHeight = height
        }

        fun start() = start(REQUEST_CODE)

        fun start(requestCode: Int) {
            val intent = Intent(activity, ImagePickerActivity::class.java)
                .putExtra(EXTRA_SOURCE, source)
                .putExtra(EXTRA_MAX_SIZE_KB, maxSizeKb)
                .putExtra(EXTRA_MAX_WIDTH, maxWidth)
                .putExtra(EXTRA_MAX_HEIGHT, maxHeight)
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode)
            } else {
                activity.startActivityForResult(intent, requestCode)
            }
        }
    }
}
