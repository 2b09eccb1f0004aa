// Stands in for AMap's com.amap.api.maps.model.LatLngBounds: the smallest box holding the included
// points (south-west and north-east corners).
package com.amap.api.maps.model

class LatLngBounds(val southwest: LatLng, val northeast: LatLng) {

    fun contains(point: LatLng): Boolean =
        point.latitude in southwest.latitude..northeast.latitude &&
            point.longitude in southwest.longitude..northeast.longitude

    class Builder {
        private var south = Double.NaN
        private var west = Double.NaN
        private var north = Double.NaN
        private var east = Double.NaN

        fun include(point: LatLng): Builder {
            if (south.isNaN()) {
                south = point.latitude; north = point.latitude
                west = point.longitude; east = point.longitude
            } else {
                south = minOf(south, point.latitude); north = maxOf(north, point.latitude)
                west = minOf(west, point.longitude); east = maxOf(east, point.longitude)
            }
            return this
        }

        fun build(): LatLngBounds {
            check(!south.isNaN()) { "no included points" }
            return LatLngBounds(LatLng(south, west), LatLng(north, east))
        }
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
