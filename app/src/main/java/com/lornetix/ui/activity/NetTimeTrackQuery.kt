/*
 * Queries the current order's track up to network time, with the fee scaled by the order rate.
 */
package com.lornetix.ui.activity

import com.lornetix.util.getNetTime

class NetTimeTrackQuery(
    private val activity: TripActivity,
) : () -> Unit {
    override fun invoke() {
        // A null calendar skips the query. A rate of 80 turns a fee of 200 into 160, and a null
        // rate keeps the full fee.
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
