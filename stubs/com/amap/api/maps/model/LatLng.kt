// Stands in for AMap's com.amap.api.maps.model.LatLng (navi-3dmap SDK, which needs Android-ARM native
// libraries): an immutable GCJ-02 coordinate in degrees.
package com.amap.api.maps.model

data class LatLng(val latitude: Double, val longitude: Double)
