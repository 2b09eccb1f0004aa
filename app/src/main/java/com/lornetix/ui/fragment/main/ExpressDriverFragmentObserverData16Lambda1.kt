package com.lornetix.ui.fragment.main

import androidx.core.view.isVisible

/**
 * Observer that shows the hitch count badge. A size of 0 hides it.
 */
internal class ExpressDriverFragmentObserverData16Lambda1(private val `this$0`: ExpressDriverFragment) :
	Function1<Int?, Unit> {
	override fun invoke(size: Int?) {
		`this$0`.binding.tvHitchNum.isVisible =size != 0
		`this$0`.binding.tvHitchNum.text = size?.toString()
	}
}
