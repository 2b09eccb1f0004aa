// Stands in for AMap's com.amap.api.services.core.LatLonPoint (search SDK, which asks AMap's own
// servers): a GCJ-02 coordinate in degrees, parcelable as the app's PoiInfo writes it.
package com.amap.api.services.core

import android.os.Parcel
import android.os.Parcelable

data class LatLonPoint(var latitude: Double, var longitude: Double) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LatLonPoint> {
            override fun createFromParcel(parcel: Parcel) = LatLonPoint(parcel.readDouble(), parcel.readDouble())

            override fun newArray(size: Int) = arrayOfNulls<LatLonPoint>(size)
        }
    }
}
