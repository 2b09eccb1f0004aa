/*
 * Dials the number delivered by the service-number query; the value must be non-null.
 */
package com.lornetix.ui.activity

import androidx.lifecycle.Observer
import com.quabenix.common.makeDial

class TripActivityInitObserver(private val activity: TripActivity) : Observer<String> {
    override fun onChanged(t: String?) {
        activity.makeDial(t!!)
    }
}
