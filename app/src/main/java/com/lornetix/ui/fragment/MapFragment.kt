/*
 * Shows an AMap view with the user's location and a heat map of trace points for the user's city.
 * The first location fix centres the camera, records the city, stamps the refresh time and asks
 * the view model for page 1. Results come back through `aroundCarData`, and each batch is drawn as
 * its own heat-map tile overlay. A full batch triggers the next page. The refresh button clears
 * the map and reloads from page 1, but only once the first batch has settled and 10 minutes have
 * passed since the stored stamp. Map lifecycle calls are forwarded to `mapView`.
 */
package com.lornetix.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.amap.api.location.AMapLocation
import com.amap.api.maps.AMapOptions
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.HeatmapTileProvider
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.TileOverlayOptions
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.lornetix.Point
import com.lornetix.R
import com.lornetix.model.TraceResult
import com.lornetix.util.getConfig
import com.lornetix.util.put
import com.lornetix.viewmodel.DriveViewModel
import com.quabenix.common.toast
import com.quabenix.map.LocationManager

class MapFragment : Fragment() {

    private lateinit var viewModel: DriveViewModel
    private lateinit var mapView: MapView
    private var currentLocation: AMapLocation? = null
    /**
     * Milliseconds; 600000 ms is 10 minutes.
     */
    private val minRefreshInterval = 600000
    private var isFirstLocation = true
    /**
     * Last page requested: each follow-up request increments it first, and a refresh resets it to
     * 1.
     */
    private var page = 1
    /**
     * Set only on the first location fix; every query uses it.
     */
    private var currentCity = ""
    private var isHeatMapLoading = true
    val trace = mutableListOf<Point>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel =
            ViewModelProvider(requireActivity()).get(DriveViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_map, container, false)
        mapView = view.findViewById(R.id.map_view)
        initMap(savedInstanceState)
        initView(view)
        return view
    }

    private fun initView(view:View) {
        //更新热力图
        viewModel.aroundCarData.observe(viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) {
                println("MapFragment.initMap size => ${it.size}")
                // A batch of 100 or more results requests the next page while the current one is
                // drawn, so page 1 with 100 results fetches page 2. A batch with fewer than 100
                // results ends the paging.
                if(it.size>=100){
                    queryCityTrace(currentCity, ++page)
                }
                //添加数据
                addTraceOverlay(it)
            } else {
                isHeatMapLoading = false
            }
        }

        view.findViewById<FloatingActionButton>(R.id.fab_refresh).setOnClickListener {
            // Refresh is refused until the first page has been drawn or has come back empty.
            if(isHeatMapLoading){
                toast("热力图加载中...")
                return@setOnClickListener
            }
            //10分钟限制一次
            val lastRefreshTime =
                getConfig(this).getLong("lastTraceRefreshTime", 0)
            val currentTime = System.currentTimeMillis()
            if ((currentTime - lastRefreshTime) >= minRefreshInterval) {
                put(getConfig(this), "lastTraceRefreshTime" to currentTime)
                toast("热力图刷新成功")
                // Removes the existing overlays so that reloaded pages are not stacked on the old
                // heat map.
                mapView.map.clear()
                page = 1
                queryCityTrace(currentCity)
            } else {
                // Remaining wait rounded up to whole minutes: with 4 minutes elapsed, 600000 −
                // 240000 = 360000 ms, and 360000/1000/60 + 1 shows 7.
                val time = minRefreshInterval - (currentTime - lastRefreshTime)
                toast("热力图：距下次刷新还需${time / 1000 / 60 + 1}分钟")
            }
        }
    }

    private fun initMap(savedInstanceState: Bundle?) {
        // Must run before `map` is used, and it receives the saved state.
        mapView.onCreate(savedInstanceState)

        mapView.map.uiSettings.apply {
            isZoomControlsEnabled = false
            isScaleControlsEnabled = false
            isRotateGesturesEnabled = false
            isTiltGesturesEnabled = false
            isMyLocationButtonEnabled = false
            logoPosition = AMapOptions.LOGO_POSITION_BOTTOM_LEFT
        }

        mapView.map.showBuildings(true)
        mapView.map.maxZoomLevel = 15.9f
        // Zoom is held between 12 and 15.9; the first-fix zoom of 14 lies inside that range.
        mapView.map.minZoomLevel = 12f

        mapView.map.locationSource = LocationManager.getInstance()
        mapView.map.isMyLocationEnabled = true// 可触发定位并显示当前位置

        mapView.map.setOnMyLocationChangeListener {
            // The cast expects fixes from `LocationManager` to be `AMapLocation`, which `city` is
            // read from.
            it as AMapLocation
            currentLocation = it
            val latLng = LatLng(it.latitude, it.longitude)

            // Only the first fix moves the camera and starts loading; later fixes just update
            // `currentLocation`.
            if(isFirstLocation) {
                isFirstLocation = false
                mapView.map.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        latLng,
                        14f
                    )
                )

                currentCity = it.city
                // Stamping here makes the refresh button also wait 10 minutes after the initial
                // load.
                put(getConfig(this), "lastTraceRefreshTime" to System.currentTimeMillis())
                queryCityTrace(currentCity)
            }
        }
    }

    private fun addTraceOverlay(traces:List<TraceResult>) {
        val data = traces.map {
            LatLng(it.location.latitude, it.location.longitude)
        }

        // Each batch gets its own provider and overlay, so pages are layered as separate heat maps
        // instead of being merged into one.
        val provider = HeatmapTileProvider.Builder().data(data).build()
        val tileOverlayOptions = TileOverlayOptions().tileProvider(provider)
        mapView.map.addTileOverlay(tileOverlayOptions)
        // Allows refresh once any batch has been drawn.
        isHeatMapLoading = false
    }

    private fun queryCityTrace(city: String, page: Int=1) {
        viewModel.queryCityTrace(city, page)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun onDestroyView() {
        // Pairs with the map creation in `onCreateView`, since the `MapView` belongs to the
        // fragment's view.
        mapView.onDestroy()
        super.onDestroyView()
    }
}
