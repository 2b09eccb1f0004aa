package com.lornetix.ui.fragment.main

import androidx.core.view.isVisible
import com.lornetix.model.OrderInfo

/**
 * Observer that shows the reservation count badge.
 */
internal class ExpressDriverFragmentObserverData15Lambda1(private val `this$0`: ExpressDriverFragment) :
	Function1<List<OrderInfo>?, Unit> {
	override fun invoke(list: List<OrderInfo>?) {
		`this$0`.binding.tvReservationNum.isVisible = !list.isNullOrEmpty()
		// The badge text is the list size, for example "3" for three orders.
		`this$0`.binding.tvReservationNum.text = list?.size.toString()
	}
}
