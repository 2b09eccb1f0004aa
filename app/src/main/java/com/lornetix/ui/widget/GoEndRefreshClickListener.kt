/*
 * Adapts a view click into a call of the supplied refresh callback.
 */
package com.lornetix.ui.widget

import android.view.View

class GoEndRefreshClickListener (private val onRefresh:()->Unit) : (View)->Unit{
    override fun invoke(view: View) = onRefresh()
}
