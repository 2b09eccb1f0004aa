/*
 * Receives the network time and, when it is present, queries the track from the order's start time
 * up to that time.
 */
package com.lornetix.ui.activity

import java.util.Calendar

class TripActivityLooperCallback(private val activity: TripActivity) : (Calendar?) -> Unit {
    override fun invoke(calendar: Calendar?) {
        calendar?.let {
            activity.queryTrack(
                activity.currentOrderId,
                activity.currentOrder!!.startTime,
                calendar.timeInMillis,
                (activity.currentOrder!!.totalFee * (activity.currentOrder!!.rate ?: 100) / 100)
            )
        }
    }
}
