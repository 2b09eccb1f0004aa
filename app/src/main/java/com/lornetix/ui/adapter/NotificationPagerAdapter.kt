/*
 * Feeds a fragment pager from a fixed list of title and fragment pairs. Each position returns the
 * pair's fragment as the page and its string as the tab title.
 */
package com.lornetix.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class NotificationPagerAdapter(
    supportFragmentManager: FragmentManager,
    private val pagers: List<Pair<String, Fragment>>
) : FragmentPagerAdapter(supportFragmentManager) {

    override fun getItem(position: Int): Fragment {
        return pagers[position].second
    }

    override fun getCount(): Int {
        return pagers.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return pagers[position].first
    }
}
