/*
 * A mutable holder of sound details tied to an order, with every field defaulted so it can be
 * built empty and filled in later.
 */
package com.lornetix.model

class TravelSoundParam(
        var getTime: String = "",
        var orderId: Int = -1,
        var soundCreateTime: String = "",
        var soundStopTime: String = "",
        var soundTime: String = "",
        var soundUrl: String = ""
)
