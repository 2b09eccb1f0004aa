/*
 * Carries a return code and a list of out-of-city orders, parsed from JSON by Gson through the
 * SerializedName keys, and lets the whole list pass between Android components as a Parcelable.
 * The outer model writes its return code and then the typed list of Data entries. Each Data entry
 * writes its fifteen fields in a fixed order, and its Parcel constructor reads them back in that
 * same order. Nullable numbers go through writeValue and readValue, so a null survives the round
 * trip.
 */
package com.lornetix.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OutCityOrderModel(
    @SerializedName("returnCode")
    val returnCode: String?,
    @SerializedName("data")
    val `data`: ArrayList<Data>?
) : Parcelable {
    /**
     * Reads fields in the order writeToParcel wrote them; createTypedArrayList rebuilds each entry
     * through Data.CREATOR and yields null when a null list was written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createTypedArrayList(Data.CREATOR)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(returnCode)
        parcel.writeTypedList(data)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OutCityOrderModel> = object : Parcelable.Creator<OutCityOrderModel> {
            override fun createFromParcel(parcel: Parcel): OutCityOrderModel {
                return OutCityOrderModel(parcel)
            }

            override fun newArray(size: Int): Array<OutCityOrderModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Data(
        @SerializedName("pretime")
        val pretime: String?,
        @SerializedName("id")
        val id: String?,
        @SerializedName("userhead")
        val userhead: String?,
        @SerializedName("userphone")
        val userphone: String?,
        @SerializedName("passenger_num")
        val passengerNum: Int?,
        @SerializedName("end_location")
        val endLocation: String?,
        @SerializedName("end_point")
        val endPoint: String?,
        @SerializedName("start_point")
        val startPoint: String?,
        @SerializedName("status")
        val status: Int?,
        @SerializedName("start_location")
        val startLocation: String?,
        @SerializedName("user_id")
        val userId: String?,
        @SerializedName("order_price")
        val orderPrice: Float?,
        @SerializedName("nickname")
        val name: String?,
        @SerializedName("usersex")
        val sex: String?,
        @SerializedName("remark")
        val remark: String?
    ): Parcelable {
        /**
         * Reads the fields in the same sequence writeToParcel emits them; adding, removing or
         * reordering a property means changing both places together, otherwise values land in the
         * wrong fields.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Float::class.java.classLoader) as Float?,
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(pretime)
            parcel.writeString(id)
            parcel.writeString(userhead)
            parcel.writeString(userphone)
            // writeValue stores a type tag before the number, so a null passengerNum comes back as
            // null rather than 0.
            parcel.writeValue(passengerNum)
            parcel.writeString(endLocation)
            parcel.writeString(endPoint)
            parcel.writeString(startPoint)
            parcel.writeValue(status)
            parcel.writeString(startLocation)
            parcel.writeString(userId)
            parcel.writeValue(orderPrice)
            parcel.writeString(name)
            parcel.writeString(sex)
            parcel.writeString(remark)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Data> = object : Parcelable.Creator<Data> {
                override fun createFromParcel(parcel: Parcel): Data {
                    return Data(parcel)
                }

                override fun newArray(size: Int): Array<Data?> {
                    return arrayOfNulls(size)
                }
            }
        }

    }
}
