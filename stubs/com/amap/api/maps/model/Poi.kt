// Stands in for AMap's com.amap.api.maps.model.Poi: a named place.
package com.amap.api.maps.model

class Poi(val name: String?, val coordinate: LatLng?, val poiId: String?)
