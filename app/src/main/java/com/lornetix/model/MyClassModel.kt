/*
 * Maps a class record from Gson keys, some of them snake_case, onto Kotlin fields; isDepart comes
 * from cstatus and can be reassigned.
 */
package com.lornetix.model

import com.google.gson.annotations.SerializedName

/**
 * Only nowNum, maxNum and isDepart are non-null; every other field is nullable.
 */
data class MyClassModel(
    @SerializedName("direction")
    val direction: Int?,
    @SerializedName("end_oname")
    val endOname: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("start_oname")
    val startOname: String?,
    @SerializedName("create_time")
    val time: String?,
    @SerializedName("nowNum")
    val nowNum: Int,
    @SerializedName("maxNum")
    val maxNum: Int,
    @SerializedName("cstatus")
    var isDepart: Int)
