package com.lornetix.hitch

import android.content.Intent
import android.widget.Button
import backend.Backend
import com.amap.api.location.AMapLocation
import com.lornetix.AppTest
import com.lornetix.NetworkService
import com.lornetix.R
import com.lornetix.model.LoginParam
import com.lornetix.ui.activity.HitchActivity
import com.lornetix.util.Caches
import com.quabenix.map.LocationManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

/** Hitch routes: publishing checks the start city first. */
class HitchPublishTest : AppTest() {

    @Test
    fun publishingWithoutStartCityIsRefused() {
        logInSeedDriver()
        LocationManager.instance.onLocationChanged(AMapLocation("gps").apply { latitude = 30.2741; longitude = 120.1551 })
        val activity = Robolectric.buildActivity(HitchActivity::class.java, Intent()).setup().get()
        activity.findViewById<Button>(R.id.btn_publish).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "请选择起始地" }
        assertTrue(Backend.withStore { it.itineraries.isEmpty() })
    }
}
