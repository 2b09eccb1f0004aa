// Stands in for AMap's com.amap.api.maps.AMapOptions: the logo position constants.
package com.amap.api.maps

class AMapOptions {
    companion object {
        const val LOGO_POSITION_BOTTOM_LEFT = 0
        const val LOGO_POSITION_BOTTOM_CENTER = 1
        const val LOGO_POSITION_BOTTOM_RIGHT = 2
    }
}
