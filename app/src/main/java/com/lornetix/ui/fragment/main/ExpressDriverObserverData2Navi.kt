/*
 * Navigates the fragment to the user-info editing screen and serves as the license hint dialog's
 * confirm action.
 */
package com.lornetix.ui.fragment.main

import com.lornetix.R
import com.lornetix.ext.navi

internal class ExpressDriverObserverData2Navi(
    private val fragment: ExpressDriverFragment
) : () -> Unit {

    override fun invoke() {
        fragment.navi(R.id.editUserInfoFragment)
    }
}
