package com.lornetix.model

import com.google.gson.annotations.SerializedName

/**
 * Gson maps the response by the SerializedName keys, so renaming a property is safe but changing a
 * key string breaks parsing; any field absent from the JSON stays null.
 */
data class CarBrandModel(
    @SerializedName("reason") val reason: String?,
    @SerializedName("result") val result: Result?,
    @SerializedName("error_code") val errorCode: Int?
) {
    /**
     * Only the listed letters are read; a response key for a letter not declared here, such as "E"
     * or "I", is silently dropped by Gson.
     */
    data class Result(
        // Uppercase 'A'
        @SerializedName("A") val a: List<Info>?,
        // Uppercase 'B'
        @SerializedName("B") val b: List<Info>?,
        // Uppercase 'C'
        @SerializedName("C") val c: List<Info>?,
        // Uppercase 'D'
        @SerializedName("D") val d: List<Info>?,
        // Uppercase 'F'
        @SerializedName("F") val f: List<Info>?,
        // Uppercase 'G'
        @SerializedName("G") val g: List<Info>?,
        // Uppercase 'H'
        @SerializedName("H") val h: List<Info>?,
        // Uppercase 'J'
        @SerializedName("J") val j: List<Info>?,
        // Uppercase 'K'
        @SerializedName("K") val k: List<Info>?,
        // Uppercase 'L'
        @SerializedName("L") val l: List<Info>?,
        // Uppercase 'M'
        @SerializedName("M") val m: List<Info>?,
        // Uppercase 'N'
        @SerializedName("N") val n: List<Info>?,
        // Uppercase 'O'
        @SerializedName("O") val o: List<Info>?,
        // Uppercase 'P'
        @SerializedName("P") val p: List<Info>?,
        // Uppercase 'Q'
        @SerializedName("Q") val q: List<Info>?,
        // Uppercase 'R'
        @SerializedName("R") val r: List<Info>?,
        // Uppercase 'S'
        @SerializedName("S") val s: List<Info>?,
        // Uppercase 'T'
        @SerializedName("T") val t: List<Info>?,
        // Uppercase 'W'
        @SerializedName("W") val w: List<Info>?,
        // Uppercase 'X'
        @SerializedName("X") val x: List<Info>?,
        // Uppercase 'Y'
        @SerializedName("Y") val y: List<Info>?,
        // Uppercase 'Z'
        @SerializedName("Z") val z: List<Info>?
    ) {
        /**
         * Each entry keeps every field nullable because Gson bypasses Kotlin null checks and
         * leaves missing keys null.
         */
        data class Info(
            @SerializedName("id") val id: String?,
            @SerializedName("big_ppname") val bigPpname: String?,
            @SerializedName("pin") val pin: String?
        )
    }
}
