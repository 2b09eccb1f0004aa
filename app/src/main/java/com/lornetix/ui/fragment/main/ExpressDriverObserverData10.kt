/*
 * Pushes each emitted order list into the fragment's notification adapter, doing nothing while
 * that adapter is null.
 */
package com.lornetix.ui.fragment.main

import com.lornetix.model.ActivitiesOrder

internal class ExpressDriverObserverData10(private val fragment: ExpressDriverFragment) :
	Function1<List<ActivitiesOrder>?, Unit> {
	override fun invoke(list: List<ActivitiesOrder>?) {
		fragment.notificationAdapter?.setList(list)
	}
}
