/*
 * Dialog click handler that opens the runtime permission settings page through AndPermission with
 * request code 0.
 */
package com.lornetix.ui.activity

import android.content.DialogInterface
import com.yanzhenjie.permission.AndPermission

class TripActivityRecordSettingsClick(private val activity: TripActivity) : (DialogInterface) -> Unit{
    override fun invoke(dialog: DialogInterface) {
        AndPermission.with(activity).runtime().setting().start(0)
    }
}
