// Stands in for AMap's com.amap.api.navi.model.NaviLatLng: a GCJ-02 coordinate of the navigation engine.
package com.amap.api.navi.model

data class NaviLatLng(var latitude: Double, var longitude: Double)
