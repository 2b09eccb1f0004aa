/*
 * Handles the result of ending a trip. A negative distance or a missing accurate location
 * re-enables the event button and shows a retry toast. Otherwise it sends the stop request with
 * the current coordinates and distance, and TripActivityEndTravelObserver handles the response.
 */
package com.lornetix.ui.activity

import com.amap.api.maps.model.LatLng
import com.quabenix.common.toast
import com.quabenix.map.LocationManager

class TripActivityEndTravelCallback(private val activity: TripActivity) : (List<LatLng>, Int) -> Unit {
    override fun invoke(list: List<LatLng>, distance: Int) {
        when {
            // A negative distance is the failure signal, so the button is enabled again for a
            // retry.
            distance < 0 -> {
                activity.binding.orderView.updateEventButtonState(true)
                activity.toast("网络异常,请稍候重试")
            }
            else -> {
                val currentLocation = LocationManager.getInstance().lastAccurateLocation

                when {
                    currentLocation == null -> {
                        activity.binding.orderView.updateEventButtonState(true)
                        activity.toast("位置获取失败,请稍候重试")
                    }
                    else -> {
                        // The distance is divided by 1000.0, so 12500 is sent as 12.5. The
                        // location is sent as a "lat,lng" string.
                        activity.viewModel.stopTravel(activity.currentOrder!!.id, "${currentLocation.latitude},${currentLocation.longitude}", distance / 1000.0)
                            .observe(activity, TripActivityEndTravelObserver(activity))
                    }
                }
            }
        }
    }
}
