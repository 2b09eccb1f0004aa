package com.lornetix.ui.fragment.main

import androidx.core.view.isInvisible
import com.lepin.common.widget.utils.AnimationState
import com.lepin.common.widget.utils.showHideAnimation
import com.lornetix.app.DriverApp
import com.lornetix.model.params.DriverParams

/**
 * Observer that applies the on-duty state reported by the server.
 */
internal class ExpressDriverObserverData12(private val fragment: ExpressDriverFragment) :
	Function1<DriverParams?, Unit> {
	/**
	 * Only onOffice == 1 means on duty. A null driverInfo or any other value shows the resting
	 * state.
	 */
	override fun invoke(driverInfo: DriverParams?) {
		if (driverInfo?.onOffice == 1) {
			DriverApp.listeningOrder = true
			fragment.onOffice = true

			fragment.binding.lavWorkStatus.showHideAnimation(AnimationState.SHOW)
			fragment.binding.lavWorkStatus.playAnimation()
			// isInvisible keeps btnWorkStatus's layout space, so the surrounding views do not
			// shift.
			fragment.binding.btnWorkStatus.isInvisible = true
			fragment.binding.lavWorkStatus.showHideAnimation(AnimationState.SHOW)
			fragment.binding.btnRest.showHideAnimation(AnimationState.SHOW)
			fragment.binding.tvWorking.showHideAnimation(AnimationState.SHOW)
			// Permissions are requested only after the on-duty UI is shown.
			fragment.requestRequiredPermissions(ExpressDriverObserverData12Permission(fragment))
		} else {
			// This matches the stop path in ExpressDriverObserverData13, but without the stop
			// sound or hitch navigation.
			DriverApp.listeningOrder = false
			fragment.onOffice = false
			fragment.binding.btnWorkStatus.showHideAnimation(AnimationState.SHOW)
			fragment.binding.btnRest.showHideAnimation(AnimationState.GONE)
			fragment.binding.lavWorkStatus.showHideAnimation(AnimationState.HIDE)
			fragment.binding.tvWorking.showHideAnimation(AnimationState.HIDE)
			// Stops the animation started by playAnimation in the on-duty branch.
			fragment.binding.lavWorkStatus.cancelAnimation()
		}
	}
}
