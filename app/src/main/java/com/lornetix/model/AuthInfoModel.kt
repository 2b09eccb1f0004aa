package com.lornetix.model

import com.google.gson.annotations.SerializedName

/**
 * 验证信息
 */
data class AuthInfoModel(
      @SerializedName("driverType") val driverType: Int? = null,
      @SerializedName("authtype") val authtype: Int = -1,
      @SerializedName("isBindLine") val isBindLine: Int? = null,
      @SerializedName("registerDate") val registerDate: String? = null,
      @SerializedName("authStaus") val authStatus: Int? = null,
      @SerializedName("engineNum") val engineNum: String? = null,
      @SerializedName("driverCardNum") val driverCardNum: String? = null,
      @SerializedName("reallyName") val reallyName: String? = null,
      @SerializedName("id") val id: Int? = null,
      @SerializedName("driverCard") val driverCard: String? = null,
      @SerializedName("carModel") val carModel: String? = null,
      @SerializedName("runCard") val runCard: String? = null,
      @SerializedName("firstLeadDate") val firstLeadDate: String? = null,
      @SerializedName("expiryStart") val expiryStart: String? = null,
      @SerializedName("carNum") val carNum: String? = null,
      @SerializedName("policy") val policy: String? = null,
      @SerializedName("warranty") val warranty: String? = null,
      @SerializedName("seable") val seable: String? = null,
      @SerializedName("carColor") val carColor: String? = null,
      @SerializedName("stronginsurancepolicy") val stronginsurancepolicy: String? = null,
      @SerializedName("startcity") val startCity: String? = null,
      @SerializedName("startarea") val startArea: String? = null,
      @SerializedName("endcity") val endCity: String? = null,
      @SerializedName("endarea") val endArea: String? = null
)
