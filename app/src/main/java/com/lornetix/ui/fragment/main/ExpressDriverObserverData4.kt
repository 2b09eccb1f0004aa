/*
 * Fills today's summary of order count, fee and online duration, enlarging the leading part of the
 * fee and duration text.
 */
package com.lornetix.ui.fragment.main

import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import com.lornetix.ext.formatMoney
import com.lornetix.ext.formatTime
import com.lornetix.model.TodayInfo

internal class ExpressDriverObserverData4(
    private val fragment: ExpressDriverFragment
) : (TodayInfo?) -> Unit {

    override fun invoke(it: TodayInfo?) {
        var text = formatMoney(it?.fee)
        fragment.binding.tvCount.text = it?.orderCount
        var ssb = SpannableString(text)
        // Enlarges all but the final three characters by 1.4x, while the duration below keeps its
        // final two at normal size.
        ssb.setSpan(RelativeSizeSpan(1.4f), 0, text.length - 3, 0)
        fragment.binding.tvStatement.text = ssb
        // seconds -> hours, with the remaining minutes as a fraction of an hour
        var timeAll = (it?.time ?: 0L) / 60 / 60 + ((it?.time ?: 0L) / 60 % 60).toFloat() / 60

        // For example, 5400 seconds gives 1 + 30/60 = 1.5 hours, and leftover seconds are lost to
        // integer division.
        var time = formatTime(timeAll.toString())
        text = time
        ssb = SpannableString(text)
        ssb.setSpan(RelativeSizeSpan(1.4f), 0, text.length - 2, 0)
        fragment.binding.tvDuration.text = ssb
    }
}
