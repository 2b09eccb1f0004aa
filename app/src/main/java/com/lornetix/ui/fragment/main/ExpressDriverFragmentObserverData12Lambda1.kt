package com.lornetix.ui.fragment.main

import androidx.core.view.isInvisible
import com.lepin.common.widget.utils.AnimationState
import com.lepin.common.widget.utils.showHideAnimation
import com.lornetix.app.DriverApp
import com.lornetix.model.params.DriverParams

/**
 * Observer that applies the on-duty state reported by the server.
 */
internal class ExpressDriverFragmentObserverData12Lambda1(private val `this$0`: ExpressDriverFragment) :
	Function1<DriverParams?, Unit> {
	/**
	 * Only onOffice == 1 means on duty. A null driverInfo or any other value shows the resting
	 * state.
	 */
	override fun invoke(driverInfo: DriverParams?) {
		if (driverInfo?.onOffice == 1) {
			DriverApp.listeningOrder = true
			`this$0`.onOffice = true

			`this$0`.binding.lavWorkStatus.showHideAnimation(AnimationState.SHOW)
			`this$0`.binding.lavWorkStatus.playAnimation()
			`this$0`.binding.btnWorkStatus.isInvisible = true
			`this$0`.binding.lavWorkStatus.showHideAnimation(AnimationState.SHOW)
			`this$0`.binding.btnRest.showHideAnimation(AnimationState.SHOW)
			`this$0`.binding.tvWorking.showHideAnimation(AnimationState.SHOW)
			// Permissions are requested only after the on-duty UI is shown.
			`this$0`.requestRequiredPermissions(ExpressDriverFragmentObserverData12Lambda1Lambda1(`this$0`))
		} else {
			DriverApp.listeningOrder = false
			`this$0`.onOffice = false
			`this$0`.binding.btnWorkStatus.showHideAnimation(AnimationState.SHOW)
			`this$0`.binding.btnRest.showHideAnimation(AnimationState.GONE)
			`this$0`.binding.lavWorkStatus.showHideAnimation(AnimationState.HIDE)
			`this$0`.binding.tvWorking.showHideAnimation(AnimationState.HIDE)
			`this$0`.binding.lavWorkStatus.cancelAnimation()
		}
	}
}
