// Stands in for AMap's tile overlays (com.amap.api.maps.model.TileProvider, HeatmapTileProvider,
// TileOverlayOptions, TileOverlay): the map stand-in keeps them; a heatmap keeps its points.
package com.amap.api.maps.model

import com.amap.api.maps.AMap

/**
 * This interface has no getTile, unlike AMap's TileProvider, so no provider here yields any tiles.
 */
interface TileProvider

class HeatmapTileProvider private constructor(val data: List<LatLng>, val radius: Int) : TileProvider {
    class Builder {
        private var data: List<LatLng> = emptyList()
        private var radius = 12

        fun data(points: Collection<LatLng>): Builder = apply { data = points.toList() }
        fun radius(radius: Int): Builder = apply { this.radius = radius }
        fun build(): HeatmapTileProvider {
            check(data.isNotEmpty()) { "No input points." }
            return HeatmapTileProvider(data, radius)
        }
    }
}

class TileOverlayOptions {
    var tileProvider: TileProvider? = null
        private set

    fun tileProvider(provider: TileProvider): TileOverlayOptions = apply { tileProvider = provider }
}

class TileOverlay(val options: TileOverlayOptions, private val map: AMap) {
    fun remove() = map.removeOverlay(this)
}
