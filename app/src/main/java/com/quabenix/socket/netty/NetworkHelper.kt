/*
 * Reports whether an active network exists and is available, returning false if the context or
 * connectivity service is null.
 */
package com.quabenix.socket.netty

import android.content.Context
import android.net.ConnectivityManager

object NetworkHelper {
    fun isNetworkAvailable(context: Context?): Boolean {
        val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val networkInfo = connectivityManager?.activeNetworkInfo
        return networkInfo?.isAvailable ?: false
    }
}
