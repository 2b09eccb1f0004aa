/*
 * Implements every OnTrackListener callback with an empty body, so a subclass overrides only the
 * track query results it needs and silently ignores the rest. Every response parameter is
 * nullable, so an override must handle a null response.
 */
package com.lornetix.manager

import com.amap.api.track.query.model.AddTerminalResponse
import com.amap.api.track.query.model.AddTrackResponse
import com.amap.api.track.query.model.DistanceResponse
import com.amap.api.track.query.model.HistoryTrackResponse
import com.amap.api.track.query.model.LatestPointResponse
import com.amap.api.track.query.model.OnTrackListener
import com.amap.api.track.query.model.ParamErrorResponse
import com.amap.api.track.query.model.QueryTerminalResponse
import com.amap.api.track.query.model.QueryTrackResponse

/**
 * 轨迹的查询回调
 */
open class SimpleOnTrackListener: OnTrackListener {
    override fun onQueryTerminalCallback(response: QueryTerminalResponse?) {}
    override fun onAddTrackCallback(response: AddTrackResponse?) {}
    override fun onLatestPointCallback(response: LatestPointResponse?) {}
    override fun onHistoryTrackCallback(response: HistoryTrackResponse?) {}
    override fun onDistanceCallback(response: DistanceResponse?) {}
    override fun onQueryTrackCallback(response: QueryTrackResponse?) {}
    /**
     * Parameter errors are also dropped unless overridden, so a subclass that leaves this one
     * alone gets no signal when a request is rejected for bad parameters.
     */
    override fun onParamErrorCallback(response: ParamErrorResponse?) {}
    override fun onCreateTerminalCallback(response: AddTerminalResponse?) {}
}
