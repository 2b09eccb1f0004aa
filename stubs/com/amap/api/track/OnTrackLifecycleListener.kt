// Stands in for AMap's Track SDK (com.amap.api.track, not served) lifecycle callbacks. The app's
// track gathering (com.lornetix.manager.TrackManager) works on the device's positions and Room, so
// nothing in this build calls these; the type is here for the app's SimpleTrackLifecycleListener.
package com.amap.api.track

interface OnTrackLifecycleListener {
    fun onBindServiceCallback(errorCode: Int, errorMessage: String?)
    fun onStartGatherCallback(errorCode: Int, errorMessage: String?)
    fun onStartTrackCallback(errorCode: Int, errorMessage: String?)
    fun onStopGatherCallback(errorCode: Int, errorMessage: String?)
    fun onStopTrackCallback(errorCode: Int, errorMessage: String?)
}
