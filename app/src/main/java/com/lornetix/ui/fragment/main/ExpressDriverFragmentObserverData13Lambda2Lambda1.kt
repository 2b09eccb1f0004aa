package com.lornetix.ui.fragment.main

import com.lornetix.R
import com.lornetix.ext.navi

/**
 * Positive action of the certificate dialog, which opens the user info editor.
 */
internal class ExpressDriverFragmentObserverData13Lambda2Lambda1(private val `this$0`: ExpressDriverFragment) :
	Function0<Unit> {
	override fun invoke() {
		`this$0`.navi(R.id.editUserInfoFragment)
	}
}
