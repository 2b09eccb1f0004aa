package com.lornetix.ui.fragment.main

import android.widget.Toast
import com.lepin.common.network.AppException
import com.lornetix.ui.dialog.CertificateHintDialog

/**
 * Error handler for the listen-order request.
 */
internal class ExpressDriverFragmentObserverData13Lambda2(private val `this$0`: ExpressDriverFragment) :
	Function1<AppException, Unit> {
	override fun invoke(exception: AppException) {
		// Error code 907 opens a dialog that can lead to editing user info. Every other code only
		// shows a short toast.
		if (exception.errCode == 907) {
			CertificateHintDialog.newInstance(exception.errorMsg, "听单异常").onPositive(ExpressDriverFragmentObserverData13Lambda2Lambda1(`this$0`)).show(`this$0`.childFragmentManager)
		} else {
			Toast.makeText(`this$0`.requireActivity(), exception.errorMsg, Toast.LENGTH_SHORT).show()
		}
	}
}
