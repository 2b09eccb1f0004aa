// Stands in for MagicIndicator's CommonNavigator (com.github.hackware1993:MagicIndicator, not served here):
// a row of the adapter's title views with its indicator drawn over them. In adjust mode the titles share
// the width equally; otherwise they keep their own widths and the row scrolls sideways, keeping the
// selected title in view.
package net.lucode.hackware.magicindicator.buildins.commonnavigator

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import net.lucode.hackware.magicindicator.abs.IPagerNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData

class CommonNavigator(context: Context) : FrameLayout(context), IPagerNavigator {
    var isAdjustMode = false

    var adapter: CommonNavigatorAdapter? = null
        set(value) {
            if (field === value) return
            field?.onChanged = null
            field = value
            value?.onChanged = { notifyDataSetChanged() }
            // Built only once attached, like the library: isAdjustMode may still change until then.
            if (attached) init()
        }

    private var attached = false
    private var titleContainer: LinearLayout? = null
    private var indicator: IPagerIndicator? = null
    private var scrollView: HorizontalScrollView? = null
    private var currentIndex = 0
    private var positions: List<PositionData> = emptyList()

    override fun onAttachToMagicIndicator() {
        attached = true
        init()
    }

    override fun onDetachFromMagicIndicator() {
        attached = false
    }

    override fun notifyDataSetChanged() {
        if (attached) init()
    }

    private fun init() {
        removeAllViews()
        val adapter = adapter ?: return
        val content = FrameLayout(context)
        val titles = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        val count = adapter.getCount()
        for (i in 0 until count) {
            val title = adapter.getTitleView(context, i) as View
            // The library takes each title's weight from the adapter; this stub gives every title
            // weight 1.
            val lp = if (isAdjustMode) LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
            else LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
            titles.addView(title, lp)
        }
        content.addView(titles, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        indicator = adapter.getIndicator(context)
        (indicator as? View)?.let {
            // The indicator is added after the titles, so it is drawn over them; by default the
            // library puts it under the titles and brings it to the front only when told to.
            content.addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
        titleContainer = titles
        if (isAdjustMode) {
            scrollView = null
            addView(content, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        } else {
            scrollView = HorizontalScrollView(context).apply {
                isHorizontalScrollBarEnabled = false
                isFillViewport = true
                addView(content, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
            }
            addView(scrollView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
        currentIndex = if (count == 0) 0 else currentIndex.coerceIn(0, count - 1)
        if (count > 0) onPageSelected(currentIndex)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val titles = titleContainer ?: return
        positions = (0 until titles.childCount).map {
            val v = titles.getChildAt(it)
            // The library also fills each entry's content bounds from titles that can measure
            // their content; here only the view's own edges are passed.
            PositionData(v.left, v.top, v.right, v.bottom)
        }
        indicator?.onPositionDataProvide(positions)
        scrollToCurrent()
    }

    override fun onPageSelected(position: Int) {
        val titles = titleContainer ?: return
        val count = titles.childCount
        if (position !in 0 until count) return
        currentIndex = position
        for (i in 0 until count) {
            val title = titles.getChildAt(i) as IPagerTitleView
            if (i == position) title.onSelected(i, count) else title.onDeselected(i, count)
        }
        indicator?.onPageSelected(position)
        scrollToCurrent()
    }

    /** Scrolls so the selected title sits in the middle, as far as the row allows. */
    private fun scrollToCurrent() {
        val scroll = scrollView ?: return
        val data = positions.getOrNull(currentIndex) ?: return
        scroll.smoothScrollTo(data.horizontalCenter() - scroll.width / 2, 0)
    }
}
