package com.lornetix.ui.fragment.main

import com.lornetix.model.OrderInfoWrap

/**
 * Callback that carries the order wrap captured when it was created.
 */
internal class ExpressDriverFragmentObserverData17Lambda1Lambda1(
	private val `this$0`: ExpressDriverFragment,
	private val info: OrderInfoWrap?
) : Function1<Boolean, Unit> {
	override fun invoke(result: Boolean) {
		// orderStatusToJoin runs only on a true result, and it may receive a null order.
		if (result) `this$0`.orderStatusToJoin(info?.order)
	}
}
