// Stands in for ChipsLayoutManager (com.beloo.widget:ChipsLayoutManager, not served here): a
// RecyclerView.LayoutManager that flows items left to right in rows, starting a new row when the next
// item no longer fits, and scrolls vertically. It lays out every item (chip lists are short).
package com.beloo.widget.chipslayoutmanager

import android.content.Context
import android.graphics.Rect
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max
import kotlin.math.min

class ChipsLayoutManager private constructor() : RecyclerView.LayoutManager() {
    private var scrollOffset = 0
    private var contentHeight = 0

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun isAutoMeasureEnabled(): Boolean = true

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        if (itemCount == 0) {
            scrollOffset = 0
            contentHeight = 0
            return
        }
        val left = paddingLeft
        val right = width - paddingRight
        var x = left
        var y = paddingTop
        var rowHeight = 0
        val frames = ArrayList<Rect>(itemCount)
        val views = ArrayList<android.view.View>(itemCount)
        for (position in 0 until itemCount) {
            val view = recycler.getViewForPosition(position)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            val lp = view.layoutParams as RecyclerView.LayoutParams
            val w = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin
            val h = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin
            // A row is closed when the item would cross the right edge, unless the row is still empty.
            if (x + w > right && x > left) {
                x = left
                y += rowHeight
                rowHeight = 0
            }
            frames.add(Rect(x, y, x + w, y + h))
            views.add(view)
            x += w
            rowHeight = max(rowHeight, h)
        }
        contentHeight = y + rowHeight + paddingBottom
        scrollOffset = min(scrollOffset, maxScroll())
        views.forEachIndexed { i, view ->
            val f = frames[i]
            layoutDecoratedWithMargins(view, f.left, f.top - scrollOffset, f.right, f.bottom - scrollOffset)
        }
    }

    private fun maxScroll(): Int = max(0, contentHeight - height)

    override fun canScrollVertically(): Boolean = true

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val target = (scrollOffset + dy).coerceIn(0, maxScroll())
        val consumed = target - scrollOffset
        scrollOffset = target
        offsetChildrenVertical(-consumed)
        return consumed
    }

    override fun computeVerticalScrollOffset(state: RecyclerView.State): Int = scrollOffset

    override fun computeVerticalScrollRange(state: RecyclerView.State): Int = contentHeight

    override fun computeVerticalScrollExtent(state: RecyclerView.State): Int = height

    class Builder internal constructor() {
        fun build(): ChipsLayoutManager = ChipsLayoutManager()
    }

    companion object {
        /** The context is not needed by this layout manager; the library's signature takes one. */
        @Suppress("UNUSED_PARAMETER")
        @JvmStatic
        fun newBuilder(context: Context?): Builder = Builder()
    }
}
