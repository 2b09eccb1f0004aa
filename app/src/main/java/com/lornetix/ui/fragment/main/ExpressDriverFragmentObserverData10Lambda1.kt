package com.lornetix.ui.fragment.main

import com.lornetix.model.ActivitiesOrder

/**
 * Observer that pushes each activities-order list into the notification adapter. Nothing happens
 * while the adapter is null.
 */
internal class ExpressDriverFragmentObserverData10Lambda1(private val `this$0`: ExpressDriverFragment) :
	Function1<List<ActivitiesOrder>?, Unit> {
	override fun invoke(list: List<ActivitiesOrder>?) {
		`this$0`.notificationAdapter?.setList(list)
	}
}
