/*
 * Carries one bank card record, read from JSON through Gson key names and passed between Android
 * components as a Parcelable. The secondary constructor and writeToParcel must handle the ten
 * fields in the same order and with the same types, so a new field has to go into both at the same
 * position.
 */
package com.lornetix.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MyBankCardModel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("bankCreateMess")
    val bankCreateMess: String,
    @SerializedName("bankId")
    val bankId: Int,
    @SerializedName("bankName")
    val bankName: String,
    @SerializedName("bankNo")
    val bankNo: String,
    @SerializedName("createTime")
    val createTime: String,
    @SerializedName("driverId")
    val driverId: Int,
    @SerializedName("isShow")
    val isShow: Int,
    @SerializedName("phone")
    val phone: String,
    @SerializedName("color")

    val color: String)
    : Parcelable {
        /**
         * Reads the fields back in the order writeToParcel wrote them; each string is asserted
         * non-null, so a null string in the parcel throws here.
         */
        constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
      parcel.readString()!!,
       ) {
    }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(bankCreateMess)
        parcel.writeInt(bankId)
        parcel.writeString(bankName)
        parcel.writeString(bankNo)
        parcel.writeString(createTime)
        parcel.writeInt(driverId)
        parcel.writeInt(isShow)
        parcel.writeString(phone)
        parcel.writeString(color)

    }

        /**
         * Returns zero because no field holds a file descriptor.
         */
        override fun describeContents(): Int {
        return 0
    }

        /**
         * Android reads this CREATOR to rebuild cards from parcels; newArray returns an array of
         * nulls for the caller to fill.
         */
        companion object CREATOR : Parcelable.Creator<MyBankCardModel> {
        override fun createFromParcel(parcel: Parcel): MyBankCardModel {
            return MyBankCardModel(parcel)
        }

        override fun newArray(size: Int): Array<MyBankCardModel?> {
            return arrayOfNulls(size)
        }
    }

}
