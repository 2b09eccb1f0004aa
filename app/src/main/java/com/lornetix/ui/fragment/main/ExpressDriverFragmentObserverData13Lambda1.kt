package com.lornetix.ui.fragment.main

import androidx.core.view.isInvisible
import com.lepin.common.widget.utils.AnimationState
import com.lepin.common.widget.utils.showHideAnimation
import com.lornetix.R
import com.lornetix.app.DriverApp
import com.lornetix.ext.navi
import com.lornetix.util.Caches

/**
 * Observer that toggles between listening and not listening. The payload is ignored, and the
 * current onOffice value picks the branch.
 */
internal class ExpressDriverFragmentObserverData13Lambda1(private val `this$0`: ExpressDriverFragment) :
	Function1<Any?, Unit> {
	override fun invoke(unused: Any?) {
		if (`this$0`.onOffice) {
			DriverApp.listeningOrder = false
			`this$0`.onOffice = false
			`this$0`.binding.btnWorkStatus.showHideAnimation(AnimationState.SHOW)
			`this$0`.binding.btnRest.showHideAnimation(AnimationState.GONE)
			`this$0`.binding.lavWorkStatus.showHideAnimation(AnimationState.HIDE)
			`this$0`.binding.tvWorking.showHideAnimation(AnimationState.HIDE)
			`this$0`.binding.lavWorkStatus.cancelAnimation()
			println("ExpressDriverFragment.observerData：停止听单------------------")
			DriverApp.mediaPlayer.playMedia(R.raw.stop_work)
			// When the hitch button triggered the stop, the driver is sent on to a hitch screen.
			if (`this$0`.isHitchBtn) {
				// Any "1" anywhere in driverBusinessType counts, because this is a substring
				// check. A null driverInfo or null type goes to joinHitchFragment.
				if (Caches.driverInfo?.driverBusinessType?.contains("1") == true) {
					`this$0`.navi(R.id.hitchDriverFragment)
				} else {
					`this$0`.navi(R.id.joinHitchFragment)
				}
				// Cleared so a later stop does not navigate again.
				`this$0`.isHitchBtn = false
			}

		} else {
			// The start sound plays before the state flags are set.
			println("ExpressDriverFragment.observerData：开始听单------------------")
			DriverApp.mediaPlayer.playMedia(R.raw.start_work)

			DriverApp.listeningOrder = true
			`this$0`.onOffice = true

			`this$0`.binding.lavWorkStatus.showHideAnimation(AnimationState.SHOW)
			`this$0`.binding.lavWorkStatus.playAnimation()
			`this$0`.binding.btnWorkStatus.isInvisible = true
			`this$0`.binding.lavWorkStatus.showHideAnimation(AnimationState.SHOW)
			`this$0`.binding.btnRest.showHideAnimation(AnimationState.SHOW)
			`this$0`.binding.tvWorking.showHideAnimation(AnimationState.SHOW)
		}
	}
}
