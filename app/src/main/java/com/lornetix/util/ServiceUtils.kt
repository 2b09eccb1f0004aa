/*
 * Checks whether a service with the given class name is among the running services that the
 * application's ActivityManager reports.
 */
package com.lornetix.util

import com.lornetix.DriverApp
import org.jetbrains.anko.activityManager

object ServiceUtils {
    /**
     * 判断服务是否正在执行
     * @param serviceName String
     * @return Boolean true: 正在执行中
     */
    fun isServiceAlive(serviceName: String): Boolean {
        var isServiceRunning = false
        val manager = DriverApp.instance.activityManager
        // Integer.MAX_VALUE puts no cap on how many running services are listed.
        val serviceList =
            manager.getRunningServices(Integer.MAX_VALUE)
        // Every entry is scanned, even after a match. An empty list returns false.
        for (i in serviceList.indices) {
            if (serviceName == serviceList[i].service.className) {
                isServiceRunning = true
            }
        }
        return isServiceRunning
    }
}
