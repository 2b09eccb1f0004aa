/*
 * Adapts a view click into a call of the supplied no-argument callback.
 */
package com.lornetix.ui.widget

import android.view.View

class OnlinePayClickListener (private val onEvent:()->Unit): (View)->Unit {
    override fun invoke(view: View) = onEvent()
}
