/*
 * Builds the rationale alert for the recording permission. Its one button calls proceed on the
 * pending PermissionRequest, which resumes the request so the permission prompt can be shown.
 */
package com.lornetix.ui.activity

import android.content.DialogInterface
import org.jetbrains.anko.AlertBuilder
import permissions.dispatcher.PermissionRequest

class TripActivityRecordRationaleDialog(private val request: PermissionRequest) : (AlertBuilder<out DialogInterface>) -> Unit {
    override fun invoke(builder: AlertBuilder<out DialogInterface>) {
        builder.apply {
            title = "温馨提示"
            message = "为保证司乘利益,行程过程中将全程录音,请授权设备录音功能"
            // Proceeding is the only action offered; the builder adds no negative button.
            positiveButton(android.R.string.yes) { request.proceed() }
        }
    }
}
