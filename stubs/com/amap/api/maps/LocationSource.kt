// Stands in for AMap's com.amap.api.maps.LocationSource: an app-supplied position feed for the map's
// "my location" layer. The map calls activate when the layer is switched on and deactivate when off.
package com.amap.api.maps

import android.location.Location

interface LocationSource {
    fun activate(listener: OnLocationChangedListener?)
    fun deactivate()

    fun interface OnLocationChangedListener {
        fun onLocationChanged(location: Location?)
    }
}
