/*
 * Appends items to newRewardList without clearing it, fills freeCommissionAdapter, and sets award
 * visibility by the same rules as ExpressDriverObserverData7.
 */
package com.lornetix.ui.fragment.main

import android.view.View
import com.lornetix.model.NewRewardList

internal class ExpressDriverObserverData8(
    private val fragment: ExpressDriverFragment
) : (List<NewRewardList>?) -> Unit {

    override fun invoke(data: List<NewRewardList>?) {
        data?.let {
            fragment.newRewardList.addAll(it)
        }
        if (fragment.binding.layoutAward.visibility == View.GONE) {
            fragment.binding.layoutAward.visibility =
                if (fragment.newRewardList.size > 0) View.VISIBLE else View.GONE
        }
        fragment.binding.llAward.visibility =
            if (fragment.newRewardList.size > 0) View.VISIBLE else View.GONE
        data?.let {
            fragment.freeCommissionAdapter?.setList(it)
        }
        // The invite list counts too, so layoutAward stays visible while either list has entries,
        // even when this data is null.
        if (fragment.newRewardList.size <= 0 && fragment.newInviteList.size <= 0) {
            fragment.binding.layoutAward.visibility = View.GONE
        }
    }
}
