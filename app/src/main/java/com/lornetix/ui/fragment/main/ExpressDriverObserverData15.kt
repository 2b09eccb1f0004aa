/*
 * Shows the reservation count badge only for a non-empty order list, with the list size as its
 * text.
 */
package com.lornetix.ui.fragment.main

import androidx.core.view.isVisible
import com.lornetix.model.OrderInfo

internal class ExpressDriverObserverData15(private val fragment: ExpressDriverFragment) :
	Function1<List<OrderInfo>?, Unit> {
	override fun invoke(list: List<OrderInfo>?) {
		fragment.binding.tvReservationNum.isVisible = !list.isNullOrEmpty()
		fragment.binding.tvReservationNum.text = list?.size.toString()
	}
}
