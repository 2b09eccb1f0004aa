// Stands in for AMap's com.amap.api.navi.enums.AMapNaviViewShowMode (navi-3dmap SDK): the show modes
// that AMapNaviView.setShowMode takes.
package com.amap.api.navi.enums

object AMapNaviViewShowMode {
    const val SHOW_MODE_LOCK_CAR = 1
    const val SHOW_MODE_DISPLAY_OVERVIEW = 2
    const val SHOW_MODE_NORMAL = 3
}
