package com.lornetix.ui.fragment.main

import com.lornetix.model.UserInfo

/**
 * Observer that refreshes the certificate status texts.
 */
internal class ExpressDriverFragmentObserverData14Lambda1(private val `this$0`: ExpressDriverFragment) :
	Function1<UserInfo?, Unit> {
	override fun invoke(userInfo: UserInfo?) {
		// The counter is reset first, so the seven statusText calls below start from zero.
		`this$0`.driverInfoNum = 0
		// A null userInfo or a null field is passed as status 1.
		`this$0`.statusText(userInfo?.cardStatus ?: 1, "cardStatus")
		`this$0`.statusText(userInfo?.licenseStatus ?: 1, "licenseStatus")
		`this$0`.statusText(userInfo?.drivingStatus ?: 1, "drivingStatus")
		`this$0`.statusText(userInfo?.qinsurStatus ?: 1, "qinsurStatus")
		`this$0`.statusText(userInfo?.sinsurStatus ?: 1, "sinsurStatus")
		`this$0`.statusText(userInfo?.licenseOnlineStatus ?: 1, "licenseOnlineStatus")
		`this$0`.statusText(userInfo?.onlineTransStatus ?: 1, "onlineTransStatus")
	}
}
