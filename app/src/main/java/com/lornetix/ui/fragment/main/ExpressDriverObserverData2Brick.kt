/*
 * Calls the view model's brickMoving with a DriverParams built from 0, the lastLocation string
 * read by mmkvDecodeString and passed through toSwapLatLng, and the lastAddress string.
 */
package com.lornetix.ui.fragment.main

import com.lepin.common.ext.mmkvDecodeString
import com.lornetix.ext.toSwapLatLng
import com.lornetix.model.params.DriverParams

internal class ExpressDriverObserverData2Brick(
    private val fragment: ExpressDriverFragment
) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.brickMoving(
            DriverParams(
                0,
                latLon = mmkvDecodeString("lastLocation").toSwapLatLng(),
                currentLocation = mmkvDecodeString("lastAddress")
            )
        )
    }
}
