/*
 * Permission callback holding an order wrapper; on a grant it passes the wrapped order, possibly
 * null, to orderStatusToJoin.
 */
package com.lornetix.ui.fragment.main

import com.lornetix.model.OrderInfoWrap

internal class ExpressDriverObserverData17Permission(
	private val fragment: ExpressDriverFragment,
	private val info: OrderInfoWrap?
) : Function1<Boolean, Unit> {
	override fun invoke(result: Boolean) {
		if (result) fragment.orderStatusToJoin(info?.order)
	}
}
