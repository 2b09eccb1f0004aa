/*
 * Fetches network time and then queries the current order's track from its start time to that
 * moment.
 */
package com.lornetix.ui.activity

import com.lornetix.util.getNetTime

class NetTimeTrackQueryAlt(
    private val activity: TripActivity,
) : () -> Unit {
    override fun invoke() {
        // Nothing runs when the calendar is null. The fee is totalFee times rate over 100, with a
        // missing rate counted as 100.
        getNetTime(activity) { calendar ->
            calendar?.let { cal ->
                activity.queryTrack(
                    activity.currentOrderId,
                    activity.currentOrder!!.startTime,
                    cal.timeInMillis,
                    activity.currentOrder!!.totalFee * (activity.currentOrder!!.rate ?: 100) / 100
                )
            }
        }
    }
}
