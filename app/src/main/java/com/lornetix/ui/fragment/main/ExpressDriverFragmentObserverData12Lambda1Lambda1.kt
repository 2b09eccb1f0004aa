package com.lornetix.ui.fragment.main

import com.lepin.common.ext.mmkvDecodeString
import com.lornetix.ext.toSwapLatLng
import com.lornetix.model.params.DriverParams

/**
 * Callback run after the permission request made when the driver comes on duty.
 */
internal class ExpressDriverFragmentObserverData12Lambda1Lambda1(private val `this$0`: ExpressDriverFragment) :
	Function1<Boolean, Unit> {
	/**
	 * On a false result, the last cached location and address are sent through brickMoving.
	 */
	override fun invoke(boolean: Boolean) {
		if (!boolean) `this$0`.viewModel.brickMoving(DriverParams(0, position = (("lastLocation".mmkvDecodeString()).toSwapLatLng()), address = "lastAddress".mmkvDecodeString()))
	}
}
