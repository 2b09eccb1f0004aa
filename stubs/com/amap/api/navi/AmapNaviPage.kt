// Stands in for the navi-3dmap SDK's ready-made route page (com.amap.api.navi.AmapNaviPage,
// AmapNaviParams, AmapNaviType, AmapPageType, INaviInfoCallback). The SDK's own activity can't run
// here, so showRouteActivity hands the destination to whatever map app the device has, through a
// standard geo: intent; with none installed nothing opens. The last request is kept.
package com.amap.api.navi

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.amap.api.maps.model.Poi

enum class AmapNaviType { DRIVER }

enum class AmapPageType { ROUTE }

/** The SDK page's progress callback; nothing is reported through it here. */
interface INaviInfoCallback

class AmapNaviParams(
    val start: Poi?,
    val wayPoints: List<Poi>?,
    val end: Poi?,
    val naviType: AmapNaviType,
    val pageType: AmapPageType
)

class AmapNaviPage private constructor() {

    var lastParams: AmapNaviParams? = null
        private set

    fun showRouteActivity(context: Context, params: AmapNaviParams, callback: INaviInfoCallback?) {
        lastParams = params
        val end = params.end?.coordinate ?: return
        val label = Uri.encode(params.end.name.orEmpty())
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("geo:${end.latitude},${end.longitude}?q=${end.latitude},${end.longitude}($label)")
        )
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.w("AmapNaviPage", "no map app for $intent", e)
        }
    }

    companion object {
        private val page by lazy { AmapNaviPage() }

        @JvmStatic
        fun getInstance(): AmapNaviPage = page
    }
}
