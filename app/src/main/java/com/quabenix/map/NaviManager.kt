/*
 * Ties one AMapNaviView and the shared AMapNavi engine to a screen's lifecycle, drawing routes and
 * markers and switching the view between a flat overview and turn-by-turn navigation. Create it
 * with the owner's Lifecycle, then call init before ON_CREATE reaches it, because the lifecycle
 * callbacks use the view that init stores. calculateDriveRoute stops any running guidance and asks
 * the engine for a route. The engine answers in onCalculateRouteSuccess, which stores the path,
 * fits the camera to it and starts GPS navigation. Arrival, the end of emulated navigation and the
 * view's back button all call switchNaviMode(false) and then the exit callback.
 */
package com.quabenix.map

import android.content.Context
import android.os.Bundle
import android.preference.PreferenceManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.PolylineOptions
import com.amap.api.navi.AMapNavi
import com.amap.api.navi.AMapNaviListener
import com.amap.api.navi.AMapNaviView
import com.amap.api.navi.AMapNaviViewListener
import com.amap.api.navi.AMapNaviViewOptions
import com.amap.api.navi.enums.AMapNaviViewShowMode
import com.amap.api.navi.model.AMapCalcRouteResult
import com.amap.api.navi.model.AMapLaneInfo
import com.amap.api.navi.model.AMapModelCross
import com.amap.api.navi.model.AMapNaviCameraInfo
import com.amap.api.navi.model.AMapNaviCross
import com.amap.api.navi.model.AMapNaviLocation
import com.amap.api.navi.model.AMapNaviPath
import com.amap.api.navi.model.AMapNaviRouteNotifyData
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo
import com.amap.api.navi.model.AMapServiceAreaInfo
import com.amap.api.navi.model.AimLessModeCongestionInfo
import com.amap.api.navi.model.AimLessModeStat
import com.amap.api.navi.model.NaviInfo
import com.amap.api.navi.model.NaviLatLng
import com.amap.api.navi.model.RouteOverlayOptions
import com.lornetix.R
import com.quabenix.common.copyToSDCard
import java.io.File
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.onComplete

/**
 * Registering in the init block means Lifecycle delivers any events the owner has already passed
 * straight away, so naviView must already be set if this is built after the owner is created.
 */
class NaviManager(val context: Context, val savedInstanceState: Bundle?, lifecycle: Lifecycle) :
    AMapNaviListener, LifecycleObserver, AMapNaviViewListener {

    /**
     * Built on first use from the application context, so the engine holds no reference to an
     * Activity context.
     */
    private val aMapNavi by lazy { AMapNavi.getInstance(context.applicationContext) }
    /**
     * The four paddings feed every bounds fit in overView and addRouteOverlay; they stay 0 until
     * updatePadding runs. newLatLngBoundsRect takes them in the order left, right, top, bottom.
     */
    private var leftPadding: Int = 0
    private var topPadding: Int = 0
    private var rightPadding: Int = 0
    private var bottomPadding: Int = 0
    /**
     * Decoded from resources only on first access. release recycles every descriptor, so one that
     * was never used gets decoded there just to be recycled.
     */
    private val carDescriptor: BitmapDescriptor by lazy { BitmapDescriptorFactory.fromResource(R.drawable.ic_car_small) }
    private val startDescriptor: BitmapDescriptor by lazy { BitmapDescriptorFactory.fromResource(R.drawable.ic_start_point) }
    private val endDescriptor: BitmapDescriptor by lazy { BitmapDescriptorFactory.fromResource(R.drawable.ic_end_point) }
    /**
     * Given to the navi view as its own start and end icons, so the view draws this drawable
     * there; the visible start and end pins come from startDescriptor and endDescriptor.
     */
    private val emptyDescriptor: BitmapDescriptor by lazy { BitmapDescriptorFactory.fromResource(R.drawable.ic_null) }

    private lateinit var naviView: AMapNaviView
    private lateinit var map: AMap
    /**
     * The last path read from the engine after a successful calculation; null before the first
     * one, and overView then leaves the camera where it is.
     */
    private var naviPath: AMapNaviPath? = null
    private var myLocation: NaviLatLng? = null
    /**
     * Nullable, unlike the three callbacks below, which default to no-ops so they can be invoked
     * without checks.
     */
    private var onGPSOpen: ((isOpen: Boolean) -> Unit)? = null
    private var onNavInfoUpdate: (NaviInfo?) -> Unit = {}
    private var onLocChanged: (AMapNaviLocation?) -> Unit = {}
    private var onExitNavigation: () -> Unit = {}
    /**
     * Guards startNavi and stopNavi so each engine call happens once per change of state; it is
     * cleared only by stopNavi.
     */
    private var isNaviStarted: Boolean = false

    init {
        lifecycle.addObserver(this)
    }

    /**
     * Needs to run before any other call, since almost every method reads naviView or map. When
     * the map finishes loading, the camera moves to the "lastLocation" preference, if one is
     * stored and parses. Nothing happens when the key is missing or toLatLng gives null.
     */
    fun init(naviView: AMapNaviView, onGPSOpen: ((isOpen: Boolean) -> Unit)? = null) {
        this.naviView = naviView
        this.map = naviView.map
        this.onGPSOpen = onGPSOpen
        map.addOnMapLoadedListener {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            val lastLocation = preferences.getString("lastLocation", null)
            lastLocation?.toLatLng()?.let {
                naviView.map.moveCamera(CameraUpdateFactory.newLatLng(it))
            }
        }
        // Runs after naviView is assigned because applyOverOptions reads and writes its options,
        // so the view starts in overview style.
        applyOverOptions()
        aMapNavi.setMultipleRouteNaviMode(true)
        // From here on, engine events arrive in this object's AMapNaviListener overrides, and view
        // events in its AMapNaviViewListener overrides.
        aMapNavi.addAMapNaviListener(this)
        naviView.setAMapNaviViewListener(this)
    }

    /**
     * The style file lives at filesDir/map/style.data and is copied from assets only if it does
     * not already exist, so later mode switches reuse the copy.
     */
    private fun setCustomMapStylePath(options: AMapNaviViewOptions) {
        val mapDir = File(context.filesDir, "map")
        val mapStyleDataPath = mapDir.path + File.separator + "style.data"
        // The file copy runs off the main thread; the style path is set in onComplete, back on the
        // UI thread, and only after the copy finished, so the map never points at a half-written
        // file. The caller has already applied the options by then, so they are applied again.
        doAsync {
            if (File(mapStyleDataPath).exists().not()) {
                context.assets.copyToSDCard(fileName = "style.data", dstDir = mapDir)
            }
            onComplete {
                options.setCustomMapStylePath(mapStyleDataPath)
                naviView.viewOptions = options
            }
        }
    }

    /**
     * stopNavi runs first so isNaviStarted is false and the startNavi in onCalculateRouteSuccess
     * really restarts guidance. With no start, the overload without a start list is used and the
     * engine picks the origin. Passing null means no waypoints; 10 is handed through unchanged.
     * The result comes back asynchronously through the onCalculateRouteSuccess or
     * onCalculateRouteFailure overrides.
     */
    fun calculateDriveRoute(start: LatLng? = null, end: LatLng) {
        stopNavi()
        if (start == null) {
            aMapNavi.calculateDriveRoute(listOf(NaviLatLng(end.latitude, end.longitude)), null, 10)
        } else {
            aMapNavi.calculateDriveRoute(
                listOf(
                    NaviLatLng(start.latitude, start.longitude)
                ), listOf(NaviLatLng(end.latitude, end.longitude)),
                null, 10
            )
        }
    }

    fun setOnLocationChangedListener(listener: (AMapNaviLocation?) -> Unit) {
        onLocChanged = listener
    }

    fun setOnNaviInfoUpdateListener(onNavInfoUpdate: (NaviInfo?) -> Unit) {
        this.onNavInfoUpdate = onNavInfoUpdate
    }

    fun setOnExitNavigationListener(action: () -> Unit) {
        this.onExitNavigation = action
    }

    /**
     * Calling it twice is a no-op. The flag is set before the engine call, so a repeat call made
     * while the engine is still starting is ignored too.
     */
    fun startNavi() {
        if (!isNaviStarted) {
            isNaviStarted = true
            //GPS导航
            aMapNavi.startNavi(1)
        }
    }

    fun stopNavi() {
        if (isNaviStarted) {
            isNaviStarted = false
            aMapNavi.stopNavi()
        }
    }

    /**
     * true applies navigation styling and locks the camera to the car. false restores overview
     * styling and fits the camera to the current path, if there is one.
     */
    fun switchNaviMode(isNavi: Boolean) {
        if (isNavi) {
            applyNaviOptions()
            //导航模式
            naviView.setShowMode(AMapNaviViewShowMode.SHOW_MODE_LOCK_CAR)
        } else {
            applyOverOptions()
            overView()
        }
    }

    /**
     * Refits the camera at once with the new insets, which has no visible effect until a route
     * exists.
     */
    fun updatePadding(left: Int, top: Int, right: Int, bottom: Int) {
        this.leftPadding = left
        this.topPadding = top
        this.rightPadding = right
        this.bottomPadding = bottom
        overView()
    }

    /**
     * Fits the stored path bounds; before any route has been calculated naviPath is null and the
     * camera is left where it is.
     */
    private fun overView() {
        // Runs before the early return, so the normal show mode is set even when no route has been
        // calculated.
        naviView.setShowMode(AMapNaviViewShowMode.SHOW_MODE_NORMAL)
        val bounds = naviPath?.boundsForPath ?: return
        //全览模式
        map.animateCamera(
            CameraUpdateFactory.newLatLngBoundsRect(
                bounds,
                leftPadding, rightPadding, topPadding, bottomPadding
            ), 1000, null
        )
    }

    /**
     * Overview styling: engine voice off and any speech stopped, navigation panels and traffic
     * layers hidden, north-up orientation, and rotate and tilt gestures disabled so the map stays
     * flat.
     */
    private fun applyOverOptions() {
        aMapNavi.setUseInnerVoice(false)
        aMapNavi.stopSpeak()

        //获取AMapNaviViewOptions对象
        val viewOptions = naviView.viewOptions
        // Starts the async style copy, which applies these same options again on the UI thread
        // once the file exists.
        setCustomMapStylePath(viewOptions)
        viewOptions.setLayoutVisible(false)
        viewOptions.setTilt(0)
        //设置模式班切换是否启动自动缩放地图级别功能，true为启动自动缩放地图级别功能，false为不启用，默认为true
        viewOptions.setAutoChangeZoom(true)
        //设置是否自动绘制路线
        viewOptions.setAutoDrawRoute(true)
        //设置导航开始后进入全览模式是否自动回到界面，true表示自动回到当前界面（若开启锁车则进入锁车状态），false表示进入全览模式后10秒自动进入锁车状态，默认为false
        viewOptions.setAutoDisplayOverview(false)
        //设置导航界面是否跟随系统黑夜模式自动变化(此白天夜间模式配合AMapNaviViewOptions中的setNaviNight(boolean naviNight)使用)，默认为true
        viewOptions.setAutoNaviViewNightMode(false)

        ///*****************导航页面可以设置的参数*******************/
        ///********白天黑夜模式相关设置**********/
        //配置导航view白天导航view还是黑夜导航view，true为黑天，false为白天，默认为false
        viewOptions.setNaviNight(false)
        //显示快速罗盘按钮
        viewOptions.setCompassEnabled(false)
        //设置是否显示路况
        viewOptions.setTrafficLayerEnabled(false)
        //设置是否显示路况线
        viewOptions.setTrafficLine(false)
        //设置是否显示路况光柱
        viewOptions.setTrafficBarEnabled(false)
        //设置巡航视图下，导航指示面板是否开启灰度显示，开启后为灰度显示，否则正常显示，默认开启
        viewOptions.setAfterRouteAutoGray(true)

        ///**************车标，电子眼等设置***************************/
        viewOptions.setCarBitmap(carDescriptor.bitmap)               //设置车标图标
        // The view's start and end icons are blanked here. addStartAndEndMarker and
        // addRouteOverlay draw their own markers instead.
        viewOptions.setStartPointBitmap(emptyDescriptor.bitmap)      //设置起点图标
        viewOptions.setEndPointBitmap(emptyDescriptor.bitmap)        //设置终点图标

        ////*****************底部栏相关设置***************************/
        viewOptions.setSettingMenuEnabled(false)                  //设置底部栏是否显示设置按钮
        viewOptions.setScreenAlwaysBright(true)                   //设置屏幕是否常亮
        viewOptions.setRouteListButtonShow(false)                //设置底部栏是否显示设置路线按钮


        ///*****************自定义其他***************************/
        viewOptions.setModeCrossDisplayShow(false)      //设置是否显示模型图
        viewOptions.setAutoLockCar(false)               //设置锁车状态是否开启自动锁车,true为开启自动锁车功能，false不开启
        viewOptions.setLaneInfoShow(false)   //返回车道背景图是否显示
        viewOptions.setCameraInfoUpdateEnabled(false)            //设置电子眼信息是否更新
        viewOptions.setTrafficInfoUpdateEnabled(false)           //设置交通播报信息是否更新

        //设置路线相关参数
        viewOptions.setRouteOverlayOptions(routeOptions)

        //设置导航界面UI
        naviView.viewOptions = viewOptions

        // North-up mode together with the two disabled gestures below keeps the overview fixed in
        // orientation and tilt.
        naviView.setNaviMode(AMapNaviView.NORTH_UP_MODE)
        naviView.map.uiSettings.isRotateGesturesEnabled = false
        naviView.map.uiSettings.isTiltGesturesEnabled = false
    }

    /**
     * Mirrors applyOverOptions but turns guidance on: voice, panel layout, compass, traffic layer
     * and bar, route list button, lane and camera info, auto car lock, and car-up orientation with
     * rotate and tilt gestures allowed.
     */
    private fun applyNaviOptions() {
        aMapNavi.setUseInnerVoice(true)
        aMapNavi.startSpeak()
        //获取AMapNaviViewOptions对象
        val viewOptions = naviView.viewOptions

        setCustomMapStylePath(viewOptions)
        viewOptions.setLayoutVisible(true)
        viewOptions.setTilt(0)
        //设置模式班切换是否启动自动缩放地图级别功能，true为启动自动缩放地图级别功能，false为不启用，默认为true
        viewOptions.setAutoChangeZoom(true)
        //设置是否自动绘制路线
        viewOptions.setAutoDrawRoute(true)
        //设置导航开始后进入全览模式是否自动回到界面，true表示自动回到当前界面（若开启锁车则进入锁车状态），false表示进入全览模式后10秒自动进入锁车状态，默认为false
        viewOptions.setAutoDisplayOverview(false)
        //设置导航界面是否跟随系统黑夜模式自动变化(此白天夜间模式配合AMapNaviViewOptions中的setNaviNight(boolean naviNight)使用)，默认为true
        viewOptions.setAutoNaviViewNightMode(false)

        ///*****************导航页面可以设置的参数*******************/
        ///********白天黑夜模式相关设置**********/
        //配置导航view白天导航view还是黑夜导航view，true为黑天，false为白天，默认为false
        viewOptions.setNaviNight(false)
        //显示快速罗盘按钮
        viewOptions.setCompassEnabled(true)
        //设置是否显示路况
        viewOptions.setTrafficLayerEnabled(true)
        //设置是否显示路况线
        viewOptions.setTrafficLine(true)
        //设置是否显示路况光柱
        viewOptions.setTrafficBarEnabled(true)
        //设置巡航视图下，导航指示面板是否开启灰度显示，开启后为灰度显示，否则正常显示，默认开启
        viewOptions.setAfterRouteAutoGray(true)

        ///**************车标，电子眼等设置***************************/
        viewOptions.setCarBitmap(carDescriptor.bitmap)               //设置车标图标
        viewOptions.setStartPointBitmap(emptyDescriptor.bitmap)      //设置起点图标
        viewOptions.setEndPointBitmap(emptyDescriptor.bitmap)        //设置终点图标

        ////*****************底部栏相关设置***************************/
        viewOptions.setSettingMenuEnabled(false)                  //设置底部栏是否显示设置按钮
        viewOptions.setScreenAlwaysBright(true)                   //设置屏幕是否常亮
        viewOptions.setRouteListButtonShow(true)                //设置底部栏是否显示设置路线按钮


        ///*****************自定义其他***************************/
        viewOptions.setModeCrossDisplayShow(true)      //设置是否显示模型图
        viewOptions.setAutoLockCar(true)               //设置锁车状态是否开启自动锁车,true为开启自动锁车功能，false不开启
        viewOptions.setLaneInfoShow(true)   //返回车道背景图是否显示
        viewOptions.setCameraInfoUpdateEnabled(true)            //设置电子眼信息是否更新
        viewOptions.setTrafficInfoUpdateEnabled(true)           //设置交通播报信息是否更新

        //设置路线相关参数
        viewOptions.setRouteOverlayOptions(routeOptions)

        //设置导航界面UI
        naviView.viewOptions = viewOptions

        // Car-up mode turns the map with the vehicle's heading, which is why the rotate and tilt
        // gestures are re-enabled below.
        naviView.setNaviMode(AMapNaviView.CAR_UP_MODE)
        naviView.map.uiSettings.isRotateGesturesEnabled = true
        naviView.map.uiSettings.isTiltGesturesEnabled = true
    }

    /**
     * Hold the markers from the last addStartAndEndMarker call so the next call can remove them
     * before adding new ones.
     */
    private var startMarker: Marker? = null
    private var endMarker: Marker? = null

    /**
     * Each side is replaced on its own. A null start or end removes that marker and adds none,
     * while the field keeps the removed marker. The new markers are not clickable.
     */
    fun addStartAndEndMarker(start: LatLng?, end: LatLng?) {
        startMarker?.remove()
        val startOptions = MarkerOptions().icon(startDescriptor).position(start)
        if (start != null) {
            startMarker = map.addMarker(startOptions)
            startMarker!!.isClickable = false
        }
        endMarker?.remove()
        val endOptions = MarkerOptions().icon(endDescriptor).position(end)
        if (end != null) {
            endMarker = map.addMarker(endOptions)
            endMarker!!.isClickable = false
        }
    }

    //calculateRouteSuccess回调
    override fun onCalculateRouteSuccess(calcRouteResult: AMapCalcRouteResult) {
        if (naviPath != null) {
            naviPath = null
        }
        // Read from the engine instead of from calcRouteResult. overView then fits it, and
        // startNavi begins GPS guidance, because calculateDriveRoute has already cleared
        // isNaviStarted.
        naviPath = aMapNavi.naviPath
        overView()
        startNavi()
    }

    //calculateRouteFailure回调
    override fun onCalculateRouteFailure(calcRouteResult: AMapCalcRouteResult?) {
        // Failure only logs the error code. naviPath keeps whatever route it held before, and no
        // callback is invoked.
        println("--------------------------------------------")
        println("路线计算失败：错误码= " + calcRouteResult?.errorCode)
        println("错误码详细链接见：http://lbs.amap.com/api/android-navi-sdk/guide/tools/errorcode/")
        println("--------------------------------------------")
    }

    /**
     * The empty overrides from here on exist only to satisfy the listener interfaces. Only route
     * results, navi info, location, GPS status, the back click, arrival and the end of emulated
     * navigation are acted on.
     */
    override fun onGetNavigationText(type: Int, text: String?) {
    }

    override fun onGetNavigationText(text: String?) {
    }

    /**
     * Forwards each guidance update unchanged to the listener from setOnNaviInfoUpdateListener.
     */
    override fun onNaviInfoUpdate(navigationInfo: NaviInfo?) {
        onNavInfoUpdate.invoke(navigationInfo)
    }

    override fun updateCameraInfo(cameraInfos: Array<AMapNaviCameraInfo>?) {
    }

    override fun onServiceAreaUpdate(areas: Array<AMapServiceAreaInfo>?) {
    }

    override fun showCross(mapCross: AMapNaviCross?) {
    }

    override fun hideCross() {
    }

    override fun updateIntervalCameraInfo(
        first: AMapNaviCameraInfo?,
        second: AMapNaviCameraInfo?,
        totalDist: Int
    ) {
    }

    override fun onNaviMapMode(naviMapMode: Int) {
    }


    override fun hideModeCross() {
    }

    override fun onArrivedWayPoint(wayPointIndex: Int) {
    }

    override fun onReCalculateRouteForYaw() {
    }

    override fun onNaviSetting() {
    }

    /**
     * The end of emulated navigation follows the same exit sequence as arrival: back to overview
     * styling and the route fit, then the exit callback.
     */
    override fun onEndEmulatorNavi() {
        switchNaviMode(false)
        onExitNavigation.invoke()
    }


    /**
     * Left empty; route handling happens in the AMapCalcRouteResult overload above.
     */
    override fun onCalculateRouteSuccess(ids: IntArray?) {
    }

    override fun onLockMap(isLock: Boolean) {
    }

    override fun onNaviViewLoaded() {
    }

    override fun onNaviTurnClick() {
    }

    override fun onStartNavi(type: Int) {
    }

    override fun hideLaneInfo() {
    }

    override fun onMapTypeChanged(mapType: Int) {
    }

    override fun showLaneInfo(laneInfo: AMapLaneInfo?) {
    }

    override fun showLaneInfo(
        laneInfos: Array<out AMapLaneInfo>?,
        laneBackgroundInfo: ByteArray?,
        laneRecommendedInfo: ByteArray?
    ) {
    }

    override fun onInitNaviSuccess() {
    }

    override fun OnUpdateTrafficFacility(info: AMapNaviTrafficFacilityInfo?) {
    }

    /**
     * Nothing happens if init was given no GPS callback.
     */
    override fun onGpsOpenStatus(isOpen: Boolean) {
        onGPSOpen?.invoke(isOpen)
    }

    override fun onCalculateRouteFailure(errorInfo: Int) {
    }

    override fun OnUpdateTrafficFacility(infos: Array<out AMapNaviTrafficFacilityInfo>?) {
    }

    /**
     * isNaviStarted is not cleared here. After arrival, only calculateDriveRoute (through
     * stopNavi) or release resets it, and until then startNavi does nothing.
     */
    override fun onArriveDestination() {
        switchNaviMode(false)
        onExitNavigation.invoke()
    }

    override fun onReCalculateRouteForTrafficJam() {
    }

    override fun onInitNaviFailure() {
    }

    override fun onPlayRing(type: Int) {
    }

    override fun showModeCross(modeCross: AMapModelCross?) {
    }

    override fun updateAimlessModeCongestionInfo(info: AimLessModeCongestionInfo?) {
    }

    override fun onGpsSignalWeak(weakOrNot: Boolean) {
    }

    override fun onScanViewButtonClick() {
    }

    override fun onTrafficStatusUpdate() {
    }

    override fun updateAimlessModeStatistics(stat: AimLessModeStat?) {
    }

    override fun notifyParallelRoad(parallelRoadType: Int) {
    }

    /**
     * Logs whether the fix matched the navigation path, keeps its coordinate, and forwards the raw
     * location, which may be null.
     */
    override fun onLocationChange(location: AMapNaviLocation?) {
        println("NaviManager.onLocationChange${location?.isMatchNaviPath}")
        myLocation = location?.coord
        onLocChanged.invoke(location)
    }

    override fun onNaviCancel() {
    }

    override fun onNextRoadClick() {
    }

    /**
     * Returning true reports the back click as handled by this object after it has switched back
     * to overview and run the exit callback.
     */
    override fun onNaviBackClick(): Boolean {
        switchNaviMode(false)
        onExitNavigation.invoke()
        return true
    }

    override fun onNaviViewShowMode(showMode: Int) {
    }

    override fun onNaviRouteNotify(data: AMapNaviRouteNotifyData?) {
    }

    /**
     * Reads naviView, so it fails if init has not been called by the time ON_CREATE arrives.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
    fun onActivityCreate() {
        naviView.onCreate(savedInstanceState)

    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    fun onActivityPause() {
        naviView.onPause()
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    fun onActivityResume() {
        naviView.onResume()
    }

    /**
     * Destroying the owner runs the full release, so a caller does not need to call release
     * itself.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    fun onActivityDestroy() {
        release()
    }

    /**
     * Everything runs inside one try. An exception at any step skips the steps after it, such as
     * removing the listener or destroying the view, and is only printed. Recycling reaches the
     * lazy textures too, creating any that were never used.
     */
    fun release() {
        try {
            carDescriptor.recycle()
            startDescriptor.recycle()
            endDescriptor.recycle()
            emptyDescriptor.recycle()
            textureTrans.recycle()
            textureGray.recycle()
            textureBlue.recycle()
            textureGreen.recycle()
            textureYellow.recycle()
            textureRed.recycle()
            textureCrimson.recycle()
            textureArrow.recycle()
            routePolyline?.remove()
            stopNavi()
            aMapNavi.removeAMapNaviListener(this)
            naviView.onDestroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Route textures, decoded on first use. routeOptions maps six of them to traffic states, and
     * addRouteOverlay draws its line with the gray one.
     */
    private val textureTrans: BitmapDescriptor by lazy { BitmapDescriptorFactory.fromResource(R.drawable.custtexture_no) }
    private val textureGray: BitmapDescriptor by lazy { BitmapDescriptorFactory.fromResource(R.drawable.custtexture_gray) }
    private val textureBlue: BitmapDescriptor by lazy { BitmapDescriptorFactory.fromResource(R.drawable.custtexture) }
    private val textureGreen: BitmapDescriptor by lazy { BitmapDescriptorFactory.fromResource(R.drawable.custtexture_green) }
    private val textureYellow: BitmapDescriptor by lazy { BitmapDescriptorFactory.fromResource(R.drawable.custtexture_slow) }
    private val textureRed: BitmapDescriptor by lazy { BitmapDescriptorFactory.fromResource(R.drawable.custtexture_bad) }
    private val textureCrimson: BitmapDescriptor by lazy {
        BitmapDescriptorFactory.fromResource(R.drawable.custtexture_grayred)
    }
    private val textureArrow: BitmapDescriptor by lazy { BitmapDescriptorFactory.fromResource(R.drawable.custtexture_aolr) }

    /**
     * Built once, on the first applyOverOptions call, and shared by both modes, so the route
     * colours by traffic state are the same in overview and navigation.
     */
    private val routeOptions by lazy {
        RouteOverlayOptions().apply {
            normalRoute = textureBlue.bitmap
            unknownTraffic = textureGray.bitmap
            smoothTraffic = textureGreen.bitmap
            slowTraffic = textureYellow.bitmap
            jamTraffic = textureRed.bitmap
            veryJamTraffic = textureCrimson.bitmap
            passRoute = textureTrans.bitmap
        }
    }
    /**
     * Set by the first successful addRouteOverlay call and removed only in release, so further
     * calls draw nothing while it is set.
     */
    private var routePolyline: Polyline? = null

    /**
     * Draws only when no overlay exists yet and the points are non-empty. map.clear also removes
     * the markers from addStartAndEndMarker, whose fields then point at cleared markers.
     */
    fun addRouteOverlay(latLngPoints: List<LatLng>?, start: LatLng, end: LatLng) {
        if (routePolyline == null && !latLngPoints.isNullOrEmpty()) {
            map.clear()
            // A 40-pixel line drawn with the single gray texture, so this overlay shows no traffic
            // colouring.
            PolylineOptions().width(40f).setCustomTexture(textureGray)
                .addAll(latLngPoints)
                .let {
                    routePolyline = map.addPolyline(it)
                }
            MarkerOptions().icon(startDescriptor).position(start)
                .let { map.addMarker(it) }
            MarkerOptions().icon(endDescriptor).position(end)
                .let { map.addMarker(it) }
            // Start and end are added to the bounds so their markers stay in view even off the
            // line. For example, points (30.0,120.0) and (30.1,120.2) with start (29.9,119.9) and
            // end (30.2,120.3) give bounds from (29.9,119.9) to (30.2,120.3).
            val builder = LatLngBounds.builder()
            latLngPoints.forEach {
                builder.include(it)
            }
            builder.include(start)
            builder.include(end)
            // A one-second animation inset by the paddings from updatePadding, the same fit that
            // overView uses for engine paths.
            map.animateCamera(
                CameraUpdateFactory.newLatLngBoundsRect(
                    builder.build(),
                    leftPadding, rightPadding, topPadding, bottomPadding
                ), 1000, null
            )
        }
    }
}
