/*
 * Handles a failed request: errCode 907 opens a certificate hint dialog whose positive button
 * leads to profile editing through ExpressDriverObserverData13Navi, and every other code shows a
 * short toast.
 */
package com.lornetix.ui.fragment.main

import android.widget.Toast
import com.lepin.common.network.AppException
import com.lornetix.ui.dialog.CertificateHintDialog

internal class ExpressDriverObserverData13Error(private val fragment: ExpressDriverFragment) :
	Function1<AppException, Unit> {
	override fun invoke(exception: AppException) {
		if (exception.errCode == 907) {
			CertificateHintDialog.newInstance(exception.errorMsg, "听单异常").onPositive(ExpressDriverObserverData13Navi(fragment)).show(fragment.childFragmentManager)
		} else {
			Toast.makeText(fragment.requireActivity(), exception.errorMsg, Toast.LENGTH_SHORT).show()
		}
	}
}
