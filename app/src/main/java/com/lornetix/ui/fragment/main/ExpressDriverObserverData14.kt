package com.lornetix.ui.fragment.main

import com.lornetix.model.UserInfo

/**
 * Observer that refreshes the certificate status texts.
 */
internal class ExpressDriverObserverData14(private val fragment: ExpressDriverFragment) :
	Function1<UserInfo?, Unit> {
	/**
	 * Runs on every emission, so the texts show the latest user info, or the status-1 defaults
	 * when it is null.
	 */
	override fun invoke(userInfo: UserInfo?) {
		// The counter is reset first, so the seven statusText calls below start from zero.
		fragment.driverInfoNum = 0
		// A null userInfo or a null field is passed as status 1.
		fragment.statusText(userInfo?.cardStatus ?: 1, "cardStatus")
		fragment.statusText(userInfo?.licenseStatus ?: 1, "licenseStatus")
		fragment.statusText(userInfo?.drivingStatus ?: 1, "drivingStatus")
		fragment.statusText(userInfo?.qinsurStatus ?: 1, "qinsurStatus")
		fragment.statusText(userInfo?.sinsurStatus ?: 1, "sinsurStatus")
		fragment.statusText(userInfo?.licenseOnlineStatus ?: 1, "licenseOnlineStatus")
		fragment.statusText(userInfo?.onlineTransStatus ?: 1, "onlineTransStatus")
	}
}
