/*
 * Computes two fingerprints of the installed package file at DriverApp.instance.packageCodePath: a
 * SHA-1 of the whole file, and the CRC-32 recorded for its classes.dex entry. Both return null
 * after a caught exception.
 */
package com.lornetix.util

import com.lornetix.DriverApp
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.math.BigInteger
import java.security.MessageDigest
import java.util.zip.ZipFile

object APKCheckUtil {
    /**
     * 获取APK的SHA1值
     */
    fun getApkSHA(): String? {
        val apkPath = DriverApp.instance.packageCodePath
        var sha1: String? = null
        try {
            val bufferSize = 1024
            val dataSource: MessageDigest =
                MessageDigest.getInstance("SHA-1")
            val data = ByteArray(bufferSize)
            val `in` = FileInputStream(File(apkPath))
            var len = 0
            // Only the len bytes read in this pass go into the digest; read returns -1 at end of
            // file, which ends the loop.
            while (`in`.read(data).also { len = it } > 0) {
                dataSource.update(data, 0, len)
            }
            // Signum 1 reads the digest bytes as unsigned, so the hex text has no minus sign.
            sha1 = BigInteger(1, dataSource.digest()).toString(16)
            `in`.close()
        } catch (ex: Exception) {
            ex.printStackTrace()

        }
        return sha1
    }

    fun getDexCRC(): Long? {
        val apkPath = DriverApp.instance.packageCodePath
        try {
            ZipFile(apkPath).use { zipfile ->
                val dexentry = zipfile.getEntry("classes.dex")
                return dexentry.crc
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }
}
