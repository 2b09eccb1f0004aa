// Stands in for AMap's Track SDK (com.amap.api.track.query.model, not served) query callbacks and
// their response types. The app's TrackManager answers track queries from its own Room table, so
// nothing in this build sends these; the types are here for the app's SimpleOnTrackListener.
package com.amap.api.track.query.model

interface OnTrackListener {
    fun onQueryTerminalCallback(response: QueryTerminalResponse?)
    fun onCreateTerminalCallback(response: AddTerminalResponse?)
    fun onDistanceCallback(response: DistanceResponse?)
    fun onLatestPointCallback(response: LatestPointResponse?)
    fun onHistoryTrackCallback(response: HistoryTrackResponse?)
    fun onQueryTrackCallback(response: QueryTrackResponse?)
    fun onAddTrackCallback(response: AddTrackResponse?)
    fun onParamErrorCallback(response: ParamErrorResponse?)
}

class QueryTerminalResponse
class AddTerminalResponse
class DistanceResponse
class LatestPointResponse
class HistoryTrackResponse
class QueryTrackResponse
class AddTrackResponse
class ParamErrorResponse
