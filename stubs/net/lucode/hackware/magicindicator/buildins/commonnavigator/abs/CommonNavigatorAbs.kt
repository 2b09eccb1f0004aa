// Stands in for MagicIndicator's CommonNavigator adapter and its title/indicator interfaces
// (com.github.hackware1993:MagicIndicator, not served here).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData

/** Supplies a CommonNavigator's titles (which must be Views) and its optional indicator. */
abstract class CommonNavigatorAdapter {
    /**
     * Holds one listener; the library's adapter registers several observers.
     */
    internal var onChanged: (() -> Unit)? = null

    abstract fun getCount(): Int

    abstract fun getTitleView(context: Context, index: Int): IPagerTitleView

    abstract fun getIndicator(context: Context): IPagerIndicator?

    /** Makes the navigator rebuild its titles. */
    fun notifyDataSetChanged() {
        onChanged?.invoke()
    }
}

/** A title (a View) that shows whether its page is the selected one. */
interface IPagerTitleView {
    fun onSelected(index: Int, totalCount: Int)

    fun onDeselected(index: Int, totalCount: Int)
}

/** A View drawn over the titles that marks the selected one. */
interface IPagerIndicator {
    fun onPageSelected(position: Int)

    /** Where each title sits in the navigator, in title order. */
    fun onPositionDataProvide(dataList: List<PositionData>)
}
