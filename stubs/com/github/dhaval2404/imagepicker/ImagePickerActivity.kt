// Stand-in for com.github.dhaval2404:imagepicker's ImagePickerActivity (the library is not served
// here): asks the gallery or camera for a picture and hands back a scaled, compressed copy.
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import java.io.ByteArrayOutputStream
import java.io.File
import kotlin.math.max
import kotlin.math.min

class ImagePickerActivity : Activity() {

    private companion object {
        const val REQUEST_PICK = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a recreation the source request is already out.
        if (savedInstanceState != null) return
        val request = if (intent.getStringExtra(ImagePicker.EXTRA_SOURCE) == ImagePicker.SOURCE_CAMERA) {
            // Without EXTRA_OUTPUT the camera answers with its picture in the "data" extra.
            Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        } else {
            Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
        }
        try {
            startActivityForResult(request, REQUEST_PICK)
        } catch (e: ActivityNotFoundException) {
            fail("No app can provide an image")
        } catch (e: SecurityException) {
            fail("Permission denied: ${e.message}")
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_PICK) return
        if (resultCode != RESULT_OK) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        val bitmap: Bitmap? = try {
            val uri = data?.data
            when {
                uri != null -> decode(uri)
                else -> data?.extras?.get("data") as? Bitmap
            }
        } catch (e: Exception) {
            null
        }
        if (bitmap == null) {
            fail("Failed to read the image")
            return
        }
        try {
            val file = save(scale(bitmap))
            setResult(RESULT_OK, Intent().setData(Uri.fromFile(file))
                .putExtra(ImagePicker.EXTRA_FILE_PATH, file.absolutePath))
            finish()
        } catch (e: Exception) {
            fail("Failed to save the image: ${e.message}")
        }
    }

    private fun decode(uri: Uri): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        val maxW = intent.getIntExtra(ImagePicker.EXTRA_MAX_WIDTH, 0)
        val maxH = intent.getIntExtra(ImagePicker.EXTRA_MAX_HEIGHT, 0)
        var sample = 1
        // Halve while the image stays at least twice the wanted size, so less memory is decoded.
        if (maxW > 0 && maxH > 0 && bounds.outWidth > 0 && bounds.outHeight > 0) {
            while (bounds.outWidth / (sample * 2) >= maxW && bounds.outHeight / (sample * 2) >= maxH) sample *= 2
        }
        val options = BitmapFactory.Options().apply { inSampleSize = sample }
        return contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
    }

    private fun scale(bitmap: Bitmap): Bitmap {
        val maxW = intent.getIntExtra(ImagePicker.EXTRA_MAX_WIDTH, 0)
        val maxH = intent.getIntExtra(ImagePicker.EXTRA_MAX_HEIGHT, 0)
        if (maxW <= 0 || maxH <= 0 || (bitmap.width <= maxW && bitmap.height <= maxH)) return bitmap
        val ratio = min(maxW.toFloat() / bitmap.width, maxH.toFloat() / bitmap.height)
        val w = max(1, (bitmap.width * ratio).toInt())
        val h = max(1, (bitmap.height * ratio).toInt())
        return Bitmap.createScaledBitmap(bitmap, w, h, true)
    }

    private fun save(bitmap: Bitmap): File {
        val maxBytes = intent.getIntExtra(ImagePicker.EXTRA_MAX_SIZE_KB, 0) * 1024L
        var quality = 100
        var bytes: ByteArray
        // Lower the JPEG quality step by step until the file fits (or quality hits 10).
        do {
            val out = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
            bytes = out.toByteArray()
            quality -= 10
        } while (maxBytes > 0 && bytes.size > maxBytes && quality >= 10)
        val dir = File(getExternalFilesDir(null) ?: filesDir, "ImagePicker").apply { mkdirs() }
        val file = File(dir, "IMG_${System.currentTimeMillis()}.jpg")
        file.writeBytes(bytes)
        return file
    }

    private fun fail(message: String) {
        setResult(ImagePicker.RESULT_ERROR, Intent().putExtra(ImagePicker.EXTRA_ERROR, message))
        finish()
    }
}
