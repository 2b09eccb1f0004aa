/*
 * Queries the service phone number for the current order id and passes it to
 * TripActivityInitObserver to dial.
 */
package com.lornetix.ui.activity

class TripActivityInitAction(private val activity: TripActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.queryServiceTel(activity.currentOrderId).observe(activity, TripActivityInitObserver(activity))
    }

}
