// Stands in for AMap's com.amap.api.navi.model.RouteOverlayOptions: the textures of the drawn route per
// traffic state, kept as set (AMapNaviView's route takes its colour from normalRoute).
package com.amap.api.navi.model

import android.graphics.Bitmap

class RouteOverlayOptions {
    var normalRoute: Bitmap? = null
    var unknownTraffic: Bitmap? = null
    var smoothTraffic: Bitmap? = null
    var slowTraffic: Bitmap? = null
    var jamTraffic: Bitmap? = null
    var veryJamTraffic: Bitmap? = null
    var passRoute: Bitmap? = null
}
