/*
 * Switches the message button to the red icon only when the flag is true, and false or null
 * restores the plain icon.
 */
package com.lornetix.ui.fragment.main

import com.lornetix.R

internal class ExpressDriverObserverData3(
    private val fragment: ExpressDriverFragment
) : (Boolean?) -> Unit {

    override fun invoke(data: Boolean?) {
        if (data == true) {
            fragment.binding.btnMessage.setImageResource(R.mipmap.ic_message_red)
        } else {
            fragment.binding.btnMessage.setImageResource(R.mipmap.ic_message)
        }
    }
}
