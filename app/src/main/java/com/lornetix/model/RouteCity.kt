/*
 * Holds one city record with optional nested area records, keyed for Gson and passable in a
 * Parcel. writeToParcel emits fields in a fixed order and the Parcel constructor reads them back
 * in that same order, so the two must change together. A PickerView takes its display text from
 * getText.
 */
package com.lornetix.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList
import top.defaults.view.PickerView

data class RouteCity(
        @SerializedName("id")
        val id: Int?,
        @SerializedName("centerPoint")
        val point: String?,
        @SerializedName("city")
        val city: String?,
        @SerializedName("area")
        val area: String?,
        @SerializedName("name")
        val name: String?,
        @SerializedName("pinYin")
        val pinYin: String?,
        @SerializedName("cityCode")
        val cityCode: String?,
        @SerializedName("adCode")
        val adCode: String?,
        @SerializedName("hotHits")
        val useCount: Int?,
        @SerializedName("areaList")
        val areas: List<RouteCity>?, var isArea: Boolean = false
) : Parcelable, PickerView.PickerItem {


    /**
     * Reads must mirror writeToParcel step for step; reordering or skipping one shifts every later
     * field.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() else null,
            // a non-zero flag is followed by the element count and the nested cities
            if (parcel.readInt() != 0) {
                // A city with two areas reads flag 1, count 2, then two full RouteCity records,
                // each with its own nested list.
                val size = parcel.readInt()
                ArrayList<RouteCity>(size).apply {
                    repeat(size) { add(CREATOR.createFromParcel(parcel)) }
                }
            } else null,
            parcel.readInt() != 0)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The presence flag keeps null apart from 0: id 5 writes 1 then 5, and a null id writes
        // only 0.
        parcel.writeInt(if (id != null) 1 else 0)
        if (id != null)
            parcel.writeInt(id)
        parcel.writeString(point)
        parcel.writeString(city)
        parcel.writeString(area)
        parcel.writeString(name)
        parcel.writeString(pinYin)
        parcel.writeString(cityCode)
        parcel.writeString(adCode)
        parcel.writeInt(if (useCount != null) 1 else 0)
        if (useCount != null)
            parcel.writeInt(useCount)
        // Nested cities are written recursively, so a deep tree makes the Parcel grow with every
        // level.
        if (areas != null) {
            parcel.writeInt(1)
            parcel.writeInt(areas.size)
            areas.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)

        }

        // Written last because the constructor reads isArea as its final value.
        parcel.writeInt(if (isArea) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getText(): String {
        return city!!
    }

    /**
     * Parcelable needs this CREATOR, and the Parcel constructor also calls it to rebuild nested
     * areas.
     */
    companion object CREATOR : Parcelable.Creator<RouteCity> {
        override fun createFromParcel(parcel: Parcel): RouteCity {
            return RouteCity(parcel)
        }

        override fun newArray(size: Int): Array<RouteCity?> {
            return arrayOfNulls(size)
        }
    }

}
