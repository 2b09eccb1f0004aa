/*
 * Positive-button action for the certificate hint dialog, navigating to editUserInfoFragment.
 */
package com.lornetix.ui.fragment.main

import com.lornetix.R
import com.lornetix.ext.navi

internal class ExpressDriverObserverData13Navi(private val fragment: ExpressDriverFragment) :
	Function0<Unit> {
	override fun invoke() {
		fragment.navi(R.id.editUserInfoFragment)
	}
}
