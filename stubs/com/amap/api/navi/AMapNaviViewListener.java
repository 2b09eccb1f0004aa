// Stands in for AMap's com.amap.api.navi.AMapNaviViewListener: the navigation view's UI callbacks.
// The AMapNaviView stand-in calls onNaviViewLoaded, onNaviViewShowMode, onNaviBackClick (its back
// button) and onLockMap.
package com.amap.api.navi;

public interface AMapNaviViewListener {
    void onNaviSetting();
    void onNaviCancel();
    boolean onNaviBackClick();
    void onNaviMapMode(int naviMode);
    void onNaviTurnClick();
    void onNextRoadClick();
    void onScanViewButtonClick();
    void onLockMap(boolean isLock);
    void onNaviViewLoaded();
    void onMapTypeChanged(int mapType);
    void onNaviViewShowMode(int showMode);
}
