/*
 * Builds the alert shown when the recording permission was denied permanently. It explains that
 * the trip is recorded and offers a button that opens the settings page through
 * TripActivityRecordSettingsClick.
 */
package com.lornetix.ui.activity

import android.content.DialogInterface
import org.jetbrains.anko.AlertBuilder

class TripActivityRecordNeverAskDialog(private val activity: TripActivity) : (AlertBuilder<out DialogInterface>) -> Unit {
    override fun invoke(builder: AlertBuilder<out DialogInterface>) {
        builder.apply {
            title = "温馨提示"
            message = "为保证司乘利益,行程过程中将全程录音,请授权设备录音功能"
            positiveButton("前往授权", TripActivityRecordSettingsClick(activity))
        }
    }
}
