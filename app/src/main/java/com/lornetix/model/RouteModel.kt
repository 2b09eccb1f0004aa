/*
 * Holds one route record that Gson parses from JSON and that Android components can pass to each
 * other as a Parcelable. writeToParcel writes the fields in a fixed order, and CREATOR rebuilds an
 * instance through the Parcel constructor, which must read them back in that same order.
 */
package com.lornetix.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Two Kotlin names differ from their JSON keys: routeId is read from order_route_id, and lineId is
 * read from route_id.
 */
data class RouteModel(
    @SerializedName("end_location") var endLocation: String? = null,
    @SerializedName("end_point") var endPoint: String? = null,
    @SerializedName("go_time") var goTime: String? = null,
    @SerializedName("order_route_id") var routeId: String? = null,
    @SerializedName("price") var price: String? = null,
    @SerializedName("remaining_seat_num") var remainingSeatNum: Int = 0,
    @SerializedName("route_id") var lineId: String? = null,
    @SerializedName("seat_num") var seatNum: String? = null,
    @SerializedName("start_location") var startLocation: String? = null,
    @SerializedName("start_point") var startPoint: String? = null,
    @SerializedName("start_address") var startAddress: String? = null,
    @SerializedName("end_address") var endAddress: String? = null,
) : Parcelable {
    /**
     * The Parcel is read by position, so every read must match writeToParcel in order and type;
     * the sixth value is an Int. A change on one side only would shift every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(endLocation)
        parcel.writeString(endPoint)
        parcel.writeString(goTime)
        parcel.writeString(routeId)
        parcel.writeString(price)
        parcel.writeInt(remainingSeatNum)
        parcel.writeString(lineId)
        parcel.writeString(seatNum)
        parcel.writeString(startLocation)
        parcel.writeString(startPoint)
        parcel.writeString(startAddress)
        parcel.writeString(endAddress)
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RouteModel> = object : Parcelable.Creator<RouteModel> {
            override fun createFromParcel(parcel: Parcel): RouteModel {
                return RouteModel(parcel)
            }

            override fun newArray(size: Int): Array<RouteModel?> {
                return arrayOfNulls(size)
            }
        }
    }

}
