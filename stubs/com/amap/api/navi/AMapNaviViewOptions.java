// Stands in for AMap's com.amap.api.navi.AMapNaviViewOptions: the navigation view's look, kept as set.
// The AMapNaviView stand-in uses layoutVisible (its info panel), autoDrawRoute (draws the route on
// its map), carBitmap (its car marker) and routeOverlayOptions (the route colour); the others are
// only kept.
package com.amap.api.navi;

import android.graphics.Bitmap;

import com.amap.api.navi.model.RouteOverlayOptions;

public class AMapNaviViewOptions {
    private boolean layoutVisible = true;
    private int tilt = 35;
    private boolean autoChangeZoom = true;
    private boolean autoDrawRoute = true;
    private boolean autoDisplayOverview = false;
    private boolean autoNaviViewNightMode = true;
    private boolean naviNight = false;
    private boolean compassEnabled = true;
    private boolean trafficLayerEnabled = true;
    private boolean trafficLine = true;
    private boolean trafficBarEnabled = true;
    private boolean afterRouteAutoGray = true;
    private Bitmap carBitmap;
    private Bitmap startPointBitmap;
    private Bitmap endPointBitmap;
    private boolean settingMenuEnabled = true;
    private boolean screenAlwaysBright = true;
    private boolean routeListButtonShow = true;
    private boolean modeCrossDisplayShow = true;
    private boolean autoLockCar = true;
    private boolean laneInfoShow = true;
    private boolean cameraInfoUpdateEnabled = true;
    private boolean trafficInfoUpdateEnabled = true;
    private RouteOverlayOptions routeOverlayOptions;
    private String customMapStylePath;

    public boolean isLayoutVisible() { return layoutVisible; }
    public void setLayoutVisible(boolean v) { layoutVisible = v; }
    public int getTilt() { return tilt; }
    public void setTilt(int v) { tilt = v; }
    public boolean isAutoChangeZoom() { return autoChangeZoom; }
    public void setAutoChangeZoom(boolean v) { autoChangeZoom = v; }
    public boolean isAutoDrawRoute() { return autoDrawRoute; }
    public void setAutoDrawRoute(boolean v) { autoDrawRoute = v; }
    public boolean isAutoDisplayOverview() { return autoDisplayOverview; }
    public void setAutoDisplayOverview(boolean v) { autoDisplayOverview = v; }
    public boolean isAutoNaviViewNightMode() { return autoNaviViewNightMode; }
    public void setAutoNaviViewNightMode(boolean v) { autoNaviViewNightMode = v; }
    public boolean isNaviNight() { return naviNight; }
    public void setNaviNight(boolean v) { naviNight = v; }
    public boolean isCompassEnabled() { return compassEnabled; }
    public void setCompassEnabled(boolean v) { compassEnabled = v; }
    public boolean isTrafficLayerEnabled() { return trafficLayerEnabled; }
    public void setTrafficLayerEnabled(boolean v) { trafficLayerEnabled = v; }
    public boolean isTrafficLine() { return trafficLine; }
    public void setTrafficLine(boolean v) { trafficLine = v; }
    public boolean isTrafficBarEnabled() { return trafficBarEnabled; }
    public void setTrafficBarEnabled(boolean v) { trafficBarEnabled = v; }
    public boolean isAfterRouteAutoGray() { return afterRouteAutoGray; }
    public void setAfterRouteAutoGray(boolean v) { afterRouteAutoGray = v; }
    public Bitmap getCarBitmap() { return carBitmap; }
    public void setCarBitmap(Bitmap v) { carBitmap = v; }
    public Bitmap getStartPointBitmap() { return startPointBitmap; }
    public void setStartPointBitmap(Bitmap v) { startPointBitmap = v; }
    public Bitmap getEndPointBitmap() { return endPointBitmap; }
    public void setEndPointBitmap(Bitmap v) { endPointBitmap = v; }
    public boolean isSettingMenuEnabled() { return settingMenuEnabled; }
    public void setSettingMenuEnabled(boolean v) { settingMenuEnabled = v; }
    public boolean isScreenAlwaysBright() { return screenAlwaysBright; }
    public void setScreenAlwaysBright(boolean v) { screenAlwaysBright = v; }
    public boolean isRouteListButtonShow() { return routeListButtonShow; }
    public void setRouteListButtonShow(boolean v) { routeListButtonShow = v; }
    public boolean isModeCrossDisplayShow() { return modeCrossDisplayShow; }
    public void setModeCrossDisplayShow(boolean v) { modeCrossDisplayShow = v; }
    public boolean isAutoLockCar() { return autoLockCar; }
    public void setAutoLockCar(boolean v) { autoLockCar = v; }
    public boolean isLaneInfoShow() { return laneInfoShow; }
    public void setLaneInfoShow(boolean v) { laneInfoShow = v; }
    public boolean isCameraInfoUpdateEnabled() { return cameraInfoUpdateEnabled; }
    public void setCameraInfoUpdateEnabled(boolean v) { cameraInfoUpdateEnabled = v; }
    public boolean isTrafficInfoUpdateEnabled() { return trafficInfoUpdateEnabled; }
    public void setTrafficInfoUpdateEnabled(boolean v) { trafficInfoUpdateEnabled = v; }
    public RouteOverlayOptions getRouteOverlayOptions() { return routeOverlayOptions; }
    public void setRouteOverlayOptions(RouteOverlayOptions v) { routeOverlayOptions = v; }
    public String getCustomMapStylePath() { return customMapStylePath; }
    public void setCustomMapStylePath(String v) { customMapStylePath = v; }
}
