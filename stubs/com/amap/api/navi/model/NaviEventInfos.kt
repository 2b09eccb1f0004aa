// Stands in for the navi-3dmap SDK's guidance detail types that only appear as AMapNaviListener
// parameters (lanes, junction views, speed cameras, service areas, traffic facilities, cruise mode,
// route notices). The AMapNavi stand-in has no such data and never sends them.
package com.amap.api.navi.model

class AMapLaneInfo
class AMapModelCross
class AMapNaviCameraInfo
class AMapNaviCross
class AMapNaviRouteNotifyData
class AMapNaviTrafficFacilityInfo
class AMapServiceAreaInfo
class AimLessModeCongestionInfo
class AimLessModeStat
