/*
 * Toggles the driver between listening and not listening for orders on each emission, ignoring the
 * emitted value. DriverApp.listeningOrder and the fragment's onOffice always change together, a
 * matching start or stop sound plays, and the work button, rest button, working label and status
 * animation swap visibility.
 */
package com.lornetix.ui.fragment.main

import androidx.core.view.isInvisible
import com.lepin.common.widget.utils.AnimationState
import com.lepin.common.widget.utils.showHideAnimation
import com.lornetix.R
import com.lornetix.app.DriverApp
import com.lornetix.ext.navi
import com.lornetix.util.Caches

internal class ExpressDriverObserverData13(private val fragment: ExpressDriverFragment) :
	Function1<Any?, Unit> {
	override fun invoke(unused: Any?) {
		// The current onOffice value picks the branch, so two emissions in a row return to the
		// starting state.
		if (fragment.onOffice) {
			DriverApp.listeningOrder = false
			fragment.onOffice = false
			fragment.binding.btnWorkStatus.showHideAnimation(AnimationState.SHOW)
			fragment.binding.btnRest.showHideAnimation(AnimationState.GONE)
			fragment.binding.lavWorkStatus.showHideAnimation(AnimationState.HIDE)
			fragment.binding.tvWorking.showHideAnimation(AnimationState.HIDE)
			fragment.binding.lavWorkStatus.cancelAnimation()
			println("ExpressDriverFragment.observerData：停止听单------------------")
			DriverApp.mediaPlayer.playMedia(R.raw.stop_work)
			// isHitchBtn is cleared after navigating, so later stops stay on this screen.
			if (fragment.isHitchBtn) {
				// Only a driverBusinessType containing "1" opens the hitch driver screen; null
				// info goes to the join screen.
				if (Caches.driverInfo?.driverBusinessType?.contains("1") == true) {
					fragment.navi(R.id.hitchDriverFragment)
				} else {
					fragment.navi(R.id.joinHitchFragment)
				}
				fragment.isHitchBtn = false
			}

		} else {
			println("ExpressDriverFragment.observerData：开始听单------------------")
			DriverApp.mediaPlayer.playMedia(R.raw.start_work)

			DriverApp.listeningOrder = true
			fragment.onOffice = true

			fragment.binding.lavWorkStatus.showHideAnimation(AnimationState.SHOW)
			fragment.binding.lavWorkStatus.playAnimation()
			fragment.binding.btnWorkStatus.isInvisible = true
			fragment.binding.lavWorkStatus.showHideAnimation(AnimationState.SHOW)
			fragment.binding.btnRest.showHideAnimation(AnimationState.SHOW)
			fragment.binding.tvWorking.showHideAnimation(AnimationState.SHOW)
		}
	}
}
