package com.lornetix.ext

import androidx.fragment.app.Fragment
import com.quabenix.common.toast
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs [request] on the IO dispatcher and returns its answer. A request that could not be made is
 * shown as a network error and gives null; cancellation passes through.
 */
suspend fun <T> Fragment.requestOrToast(request: suspend () -> T): T? = try {
    withContext(Dispatchers.IO) { request() }
} catch (e: CancellationException) {
    // Rethrown before the general catch, because CancellationException is itself an Exception and
    // would otherwise be shown as a network error.
    throw e
} catch (e: Exception) {
    toast("网络错误")
    null
}
