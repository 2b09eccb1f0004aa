/*
 * Gives empty bodies to all five track service and gather callbacks, so subclasses override only
 * those whose error code and message they need.
 */
package com.lornetix.manager

import com.amap.api.track.OnTrackLifecycleListener

open class SimpleTrackLifecycleListener : OnTrackLifecycleListener {
    override fun onBindServiceCallback(errorCode: Int, errorMessage: String?) {}
    override fun onStartGatherCallback(errorCode: Int, errorMessage: String?) {}
    override fun onStartTrackCallback(errorCode: Int, errorMessage: String?) {}
    override fun onStopGatherCallback(errorCode: Int, errorMessage: String?) {}
    override fun onStopTrackCallback(errorCode: Int, errorMessage: String?) {}
}
