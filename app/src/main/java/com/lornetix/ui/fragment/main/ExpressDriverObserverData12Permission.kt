/*
 * Handles a permission result: only on denial does it call brickMoving, using the lastLocation and
 * lastAddress values cached in MMKV instead of a live position.
 */
package com.lornetix.ui.fragment.main

import com.lepin.common.ext.mmkvDecodeString
import com.lornetix.ext.toSwapLatLng
import com.lornetix.model.params.DriverParams

internal class ExpressDriverObserverData12Permission(private val fragment: ExpressDriverFragment) :
	Function1<Boolean, Unit> {
	override fun invoke(result: Boolean) {
		if (!result) fragment.viewModel.brickMoving(DriverParams(0, position = (("lastLocation".mmkvDecodeString()).toSwapLatLng()), address = "lastAddress".mmkvDecodeString()))
	}
}
