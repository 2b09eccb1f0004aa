/*
 * On any AppException, hides the layoutExpressUnOrder panel that ExpressDriverObserverData5 shows
 * for non-empty order lists.
 */
package com.lornetix.ui.fragment.main

import android.view.View
import com.lepin.common.network.AppException

internal class ExpressDriverObserverData5Error(
    private val fragment: ExpressDriverFragment
) : (AppException) -> Unit {

    override fun invoke(it: AppException) {
        fragment.binding.layoutExpressUnOrder.visibility = View.GONE
    }
}
