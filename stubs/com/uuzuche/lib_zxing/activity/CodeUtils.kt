// Stands in for lib_zxing's CodeUtils (cn.yipianfengye.android:zxing-library, not served here): encodes
// text as a QR code with zxing core into a black-on-white bitmap, with an optional logo in the middle.
package com.uuzuche.lib_zxing.activity

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

object CodeUtils {

    /** A [w]x[h] QR code of [text], or null when the text can't be encoded. */
    @JvmStatic
    fun createImage(text: String, w: Int, h: Int, logo: Bitmap?): Bitmap? {
        if (text.isEmpty() || w <= 0 || h <= 0) return null
        return try {
            val hints = mapOf(
                EncodeHintType.CHARACTER_SET to "utf-8",
                // High error correction, so the code still reads with the logo covering its middle.
                EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.H,
                EncodeHintType.MARGIN to 1
            )
            val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, w, h, hints)
            val pixels = IntArray(w * h)
            for (y in 0 until h) {
                for (x in 0 until w) {
                    pixels[y * w + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
                }
            }
            val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h)
            if (logo != null && logo.width > 0 && logo.height > 0) {
                // The logo takes a fifth of the code's width, centred, keeping its own aspect ratio.
                val logoW = w / 5
                val logoH = logoW * logo.height / logo.width
                val left = (w - logoW) / 2
                val top = (h - logoH) / 2
                Canvas(bitmap).drawBitmap(logo, null, Rect(left, top, left + logoW, top + logoH), null)
            }
            bitmap
        } catch (e: WriterException) {
            e.printStackTrace()
            null
        }
    }
}
