/*
 * Routes the driver after a license check. A true data flag shows a hint dialog with the server
 * message, and its confirm opens user-info editing. Otherwise fragment.isClick selects the screen,
 * and labels other than the three handled leave the screen unchanged.
 */
package com.lornetix.ui.fragment.main

import com.lornetix.R
import com.lornetix.ext.navi
import com.lornetix.model.DriverLicense
import com.lornetix.ui.dialog.CertificateHintDialog
import com.lornetix.ui.dialog.ExpressOpenHitchDialog
import com.lornetix.util.Caches
import kotlin.text.contains

internal class ExpressDriverObserverData2(
    private val fragment: ExpressDriverFragment
) : (DriverLicense?) -> Unit {

    override fun invoke(data: DriverLicense?) {
        if (data != null && data.data == true) {
            CertificateHintDialog.newInstance(data.msg.toString(), "听单异常")
                .onPositive(ExpressDriverObserverData2Navi(fragment))
                .show(fragment.childFragmentManager)
        } else {
            if (fragment.isClick == "抢单大厅") {
                fragment.navi(R.id.reservationFormFragment)
            } else if (fragment.isClick == "顺风车") {
                // While onOffice is set, the hitch entry opens the open-hitch dialog instead of
                // navigating, and its confirm runs the Brick callback.
                if (fragment.onOffice) {
                    fragment.isHitchBtn = true
                    ExpressOpenHitchDialog.newInstance()
                        .onPositive(ExpressDriverObserverData2Brick(fragment))
                        .show(fragment.childFragmentManager)
                } else {
                    // This is a substring test, so a type such as "1,5" passes here and in the
                    // charter check, and null driver info falls to the join screen.
                    if (Caches.driverInfo?.driverBusinessType?.contains("1") == true) {
                        fragment.navi(R.id.hitchDriverFragment)
                    } else {
                        fragment.navi(R.id.joinHitchFragment)
                    }
                }
            } else if (fragment.isClick == "包车") {
                if (Caches.driverInfo?.driverBusinessType?.contains("5") == true) {
                    fragment.navi(R.id.charteredDriverFragment)
                } else {
                    fragment.navi(R.id.joinCharteredFragment)
                }
            }
        }
    }
}
