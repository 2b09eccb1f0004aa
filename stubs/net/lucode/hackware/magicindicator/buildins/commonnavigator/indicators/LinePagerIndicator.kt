// Stands in for MagicIndicator's LinePagerIndicator (com.github.hackware1993:MagicIndicator, not served
// here): a line along the bottom under the selected title, as wide as the title (MODE_MATCH_EDGE) or
// lineWidth wide and centred (MODE_EXACTLY).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData

class LinePagerIndicator(context: Context) : View(context), IPagerIndicator {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK }
    private val lineRect = RectF()
    private var positions: List<PositionData> = emptyList()
    private var selected = 0

    var mode = MODE_MATCH_EDGE
    var lineHeight = 3 * resources.displayMetrics.density
    var lineWidth = 0f
    var roundRadius = 0f

    /**
     * Only the first colour is used here and the line never changes colour, unlike MagicIndicator,
     * whose setColors gives a list of colours that the line blends through as pages scroll.
     */
    fun setColors(vararg colors: Int) {
        if (colors.isNotEmpty()) paint.color = colors[0]
        invalidate()
    }

    override fun onPageSelected(position: Int) {
        selected = position
        invalidate()
    }

    override fun onPositionDataProvide(dataList: List<PositionData>) {
        positions = dataList
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val data = positions.getOrNull(selected) ?: return
        val (left, right) = when (mode) {
            MODE_EXACTLY -> data.horizontalCenter() - lineWidth / 2 to data.horizontalCenter() + lineWidth / 2
            else -> data.left.toFloat() to data.right.toFloat()
        }
        lineRect.set(left, height - lineHeight, right, height.toFloat())
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint)
    }

    companion object {
        const val MODE_MATCH_EDGE = 0
        const val MODE_EXACTLY = 2
    }
}
