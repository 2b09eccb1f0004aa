/*
 * Carries a map place (names, address, LatLonPoint, cityCode, adCode) between Android components
 * as a Parcelable, and serves as a MultiItemEntity for a multi-type list. writeToParcel and
 * Creator.createFromParcel must keep the same field order.
 */
package com.lornetix.model

import android.os.Parcel
import android.os.Parcelable
import com.amap.api.services.core.LatLonPoint
import com.chad.library.adapter.base.entity.MultiItemEntity

data class PoiInfo(
    var province: String?,
    var city: String?,
    var district: String?,
    var title: String?,
    var address: String?,
    var latLonPoint: LatLonPoint,
    var cityCode: String,
    var adCode: String?,
    val type: Int = TYPE_MAIN,
    var id: Int? = null
) : Parcelable, MultiItemEntity {

    /**
     * Set from type when the object is built, so it is TYPE_MAIN (1) unless TYPE_SUB (2) is
     * passed.
     */
    override val itemType: Int = type

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(province)
        parcel.writeString(city)
        parcel.writeString(district)
        parcel.writeString(title)
        parcel.writeString(address)
        parcel.writeParcelable(latLonPoint, flags)
        parcel.writeString(cityCode)
        parcel.writeString(adCode)
        parcel.writeInt(type)
        // A null id is written as a lone 0. A set id is written as 1 and then the id, so id=7
        // gives 1,7.
        parcel.writeInt(id?.run { 1 } ?: 0)
        id?.run {
            parcel.writeInt(id!!)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PoiInfo> {
        override fun createFromParcel(parcel: Parcel): PoiInfo {
            // Reads fields in exactly the order writeToParcel wrote them. latLonPoint and cityCode
            // are asserted non-null, so a parcel without them throws.
            return PoiInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(PoiInfo::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<PoiInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        const val TYPE_MAIN = 1
        const val TYPE_SUB = 2

        @JvmField
        val CREATOR: Parcelable.Creator<PoiInfo> = Creator()
    }
}
