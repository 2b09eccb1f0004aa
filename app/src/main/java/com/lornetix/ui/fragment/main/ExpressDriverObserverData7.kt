/*
 * Resets the shared newRewardList, requests activeDriverFreeHomeList, then adds the reward items
 * and sets the award section's visibility.
 */
package com.lornetix.ui.fragment.main

import android.view.View
import com.lornetix.model.NewRewardList

internal class ExpressDriverObserverData7(
    private val fragment: ExpressDriverFragment
) : (List<NewRewardList>?) -> Unit {

    override fun invoke(data: List<NewRewardList>?) {
        // ExpressDriverObserverData8 appends to this same list without clearing it, so this clear
        // is the only reset for both sources.
        fragment.newRewardList.clear()
        fragment.viewModel.activeDriverFreeHomeList()
        data?.let {
            fragment.newRewardList.addAll(it)
        }
        // This only turns layoutAward on, and the check at the end hides it when both lists are
        // empty.
        if (fragment.binding.layoutAward.visibility == View.GONE) {
            fragment.binding.layoutAward.visibility =
                if (fragment.newRewardList.size > 0) View.VISIBLE else View.GONE
        }

        fragment.binding.llAward.visibility =
            if (fragment.newRewardList.size > 0) View.VISIBLE else View.GONE
        data?.let {
            fragment.awardAdapter?.setList(it)
        }
        if (fragment.newRewardList.size <= 0 && fragment.newInviteList.size <= 0) {
            fragment.binding.layoutAward.visibility = View.GONE
        }
    }
}
