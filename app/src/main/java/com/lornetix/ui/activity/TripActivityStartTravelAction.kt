/*
 * Starts a trip by disabling the event button, then sending the start request with the last
 * accurate location as a "lat,lng" string. TripActivityStartTravelObserver receives the response
 * and re-enables the button.
 */
package com.lornetix.ui.activity

import com.lornetix.util.observeOnly
import com.quabenix.common.toast
import com.quabenix.map.LocationManager

class TripActivityStartTravelAction(private val activity: TripActivity) : () -> Unit {
    override fun invoke() {
        // Disabling first blocks repeated taps while the request is in flight.
        activity.binding.orderView.updateEventButtonState(false)
        val currentLocation = LocationManager.getInstance().lastAccurateLocation
        if (currentLocation != null) {
            activity.viewModel.startTravel(activity.currentOrder!!.id, "${currentLocation.latitude},${currentLocation.longitude}")
                .observeOnly(activity, TripActivityStartTravelObserver(activity))
        } else {
            // On location failure the button is enabled again so the driver can retry.
            activity.binding.orderView.updateEventButtonState(true)
            activity.toast("定位异常，请重试")
        }
    }
}
