/*
 * Holds withdrawal rate and amount limits that Gson maps from the JSON keys named in each
 * SerializedName. It also travels between Android components as a Parcelable: writeToParcel writes
 * eight ints in a fixed order, and the Parcel constructor reads them back in that same order.
 */
package com.lornetix.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class WithdrawRateModel(
        @SerializedName("id")
        val id: Int,
        @SerializedName("checkTimeLong")
        val checkTimeLong: Int,
        @SerializedName("drawRate")
        val drawRate: Int,
        @SerializedName("drawType")
        val drawType: Int,
        @SerializedName("maxDrawMoney")
        val maxDrawMoney: Int,
        @SerializedName("maxHandMoney")
        val maxHandMoney: Int,
        @SerializedName("minDrawMoney")
        val minDrawMoney: Int,
        @SerializedName("minHandMoney")
        val minHandMoney: Int
) : Parcelable {
    /**
     * Reads the ints by position, matching writeToParcel's order. Adding or reordering a field
     * means changing both places, or values land in the wrong properties.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(checkTimeLong)
        parcel.writeInt(drawRate)
        parcel.writeInt(drawType)
        parcel.writeInt(maxDrawMoney)
        parcel.writeInt(maxHandMoney)
        parcel.writeInt(minDrawMoney)
        parcel.writeInt(minHandMoney)
    }

    /**
     * Zero declares that the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion by the name CREATOR when it rebuilds instances or arrays from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<WithdrawRateModel> {
        override fun createFromParcel(parcel: Parcel): WithdrawRateModel {
            return WithdrawRateModel(parcel)
        }

        override fun newArray(size: Int): Array<WithdrawRateModel?> {
            return arrayOfNulls(size)
        }
    }
}
