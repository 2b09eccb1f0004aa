// Stands in for AMap's com.amap.api.navi.model.NaviPoi: a named navigation point.
package com.amap.api.navi.model

import com.amap.api.maps.model.LatLng

class NaviPoi(val name: String?, val coordinate: LatLng?, val poiId: String?)
