package com.lornetix.util

import android.content.Context
import android.os.Environment
import java.io.File
import java.math.BigDecimal

/**
 * 缓存大小统计与清理：应用内部缓存目录与外部缓存目录
 */
object CacheUtil {

    /**
     * 获取缓存总大小，例如 "1.25MB"
     */
    fun getTotalCacheSize(context: Context): String {
        var size = getFolderSize(context.cacheDir)
        // The external cache is counted only while external storage is mounted. Otherwise only the
        // internal directory is summed.
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            size += getFolderSize(context.externalCacheDir)
        }
        return getFormatSize(size.toDouble())
    }

    /**
     * 清除全部缓存
     * @return 缓存目录是否都已清空
     */
    fun clearAllCache(context: Context): Boolean {
        var result = deleteDirContent(context.cacheDir)
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            // deleteDirContent sits before the &&, so it still runs when clearing the internal
            // cache already failed.
            result = deleteDirContent(context.externalCacheDir) && result
        }
        return result
    }

    /**
     * Deletes everything inside dir but keeps dir itself, which the system created.
     */
    private fun deleteDirContent(dir: File?): Boolean {
        if (dir == null || !dir.exists()) return true
        // A listing that returns null, such as an unreadable directory, counts as cleared.
        return dir.listFiles()?.all { it.deleteRecursively() } ?: true
    }

    private fun getFolderSize(file: File?): Long {
        if (file == null || !file.exists()) return 0
        if (file.isFile) return file.length()
        // Sizes add up recursively through subfolders. Only file lengths count, not the folders
        // themselves.
        return file.listFiles()?.sumOf { getFolderSize(it) } ?: 0
    }

    /**
     * 格式化单位
     */
    fun getFormatSize(size: Double): String {
        val kiloByte = size / 1024
        // Anything under 1024 bytes shows as "0K". Otherwise each step divides by 1024 and keeps
        // two decimals, rounded half up. So 1536 bytes gives "1.50KB" and 1310720 bytes gives
        // "1.25MB".
        if (kiloByte < 1) {
            return "0K"
        }
        val megaByte = kiloByte / 1024
        if (megaByte < 1) {
            return BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB"
        }
        val gigaByte = megaByte / 1024
        if (gigaByte < 1) {
            return BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB"
        }
        val teraBytes = gigaByte / 1024
        if (teraBytes < 1) {
            return BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB"
        }
        return BigDecimal(teraBytes).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB"
    }
}
