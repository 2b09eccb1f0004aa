/*
 * Writes the emitted size onto the hitch count badge, hiding the badge only when the size is
 * exactly 0.
 */
package com.lornetix.ui.fragment.main

import androidx.core.view.isVisible

internal class ExpressDriverObserverData16(private val fragment: ExpressDriverFragment) :
	Function1<Int?, Unit> {
	override fun invoke(size: Int?) {
		fragment.binding.tvHitchNum.isVisible =size != 0
		fragment.binding.tvHitchNum.text = size?.toString()
	}
}
