/*
 * A Gson-mapped trace record with a time, location, name and id; every property has a default, so
 * a JSON key that is missing leaves 0, an empty string or a fresh Location.
 */
package com.lornetix.model

import com.google.gson.annotations.SerializedName

/**
 * desc and props are typed Any?, so Gson fills them with whatever shape the JSON holds, such as a
 * map, list, number or string.
 */
data class TraceResult(
    @SerializedName("createtime")
    val createtime: Long = 0L,
    @SerializedName("desc")
    val `desc`: Any? = null,
    @SerializedName("locatetime")
    val locatetime: Long = 0L,
    @SerializedName("location")
    val location: Location = Location(),
    @SerializedName("name")
    val name: String = "",
    @SerializedName("props")
    val props: Any? = null,
    @SerializedName("tid")
    val tid: Int = 0
)
