/*
 * Timer task that fetches network time on each run and hands it to TripActivityLooperCallback to
 * query the track.
 */
package com.lornetix.ui.activity

import com.lornetix.util.getNetTime
import java.util.TimerTask

class TripActivityLooperTask(private val activity: TripActivity) : TimerTask() {
    override fun run() {
        getNetTime(this, TripActivityLooperCallback(activity))
    }
}
