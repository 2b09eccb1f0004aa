// Stands in for MagicIndicator (com.github.hackware1993:MagicIndicator, not served here): a FrameLayout that
// holds one navigator view (e.g. a CommonNavigator) and passes the selected page on to it.
package net.lucode.hackware.magicindicator

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import net.lucode.hackware.magicindicator.abs.IPagerNavigator

class MagicIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var navigator: IPagerNavigator? = null
        set(value) {
            if (field === value) return
            field?.onDetachFromMagicIndicator()
            field = value
            removeAllViews()
            if (value is View) {
                addView(value, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
                value.onAttachToMagicIndicator()
            }
        }

    /** Marks [position] as the selected page. */
    fun onPageSelected(position: Int) {
        navigator?.onPageSelected(position)
    }
}
