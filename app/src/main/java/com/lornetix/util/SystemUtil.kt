/*
 * Finds the current process name by trying, in turn, the API 28+ platform call, the
 * ActivityManager process list matched by pid, and /proc/<pid>/cmdline. It returns null when all
 * three fail.
 */
package com.lornetix.util

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import com.lornetix.DriverApp
import java.io.File

/**
 * 系统相关工具
 */
object SystemUtil {

    /**
     * 获取当前进程名
     * @return 进程名，获取不到时为null
     */
    fun getProcessName(): String? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Application.getProcessName()?.let { return it }
        }
        // Older systems: the running process list, then the kernel's command line of this pid.
        val pid = Process.myPid()
        try {
            val am = DriverApp.instance.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Errors here are swallowed, so the /proc read still gets its turn.
            am.runningAppProcesses?.firstOrNull { it.pid == pid }?.let { return it.processName }
        } catch (e: Exception) {
        }
        return try {
            // cmdline pads the name with NUL bytes. Trimming every char at or below a space
            // removes them, and an empty result becomes null.
            File("/proc/$pid/cmdline").readText().trim { it <= ' ' }.takeIf { it.isNotEmpty() }
        } catch (e: Exception) {
            null
        }
    }
}
