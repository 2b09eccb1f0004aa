/*
 * Shows the trip finish dialog, whose callback ends the travel through the activity's onEndTravel.
 */
package com.lornetix.ui.activity

import com.lornetix.ui.dialog.TripFinishDialog

class TripFinishAction(
    private val activity: TripActivity,
) : () -> Unit {
    override fun invoke() {
        TripFinishDialog.newInstance {
            activity.onEndTravel()
        }.show(activity.supportFragmentManager)
    }
}
