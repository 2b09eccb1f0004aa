package com.lornetix.ui.fragment.main

import com.lornetix.model.ActivitiesOrder

/**
 * Observer that pushes each study list into the driver-study adapter. Nothing happens while the
 * adapter is null.
 */
internal class ExpressDriverFragmentObserverData11Lambda1(private val `this$0`: ExpressDriverFragment) :
	Function1<List<ActivitiesOrder>?, Unit> {
	override fun invoke(list: List<ActivitiesOrder>?) {
		`this$0`.driverStudyAdapter?.setList(list)
	}
}
