package com.lornetix.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 气泡提示文字：圆角矩形加底部居中的小三角，内容留出三角的高度。
 */
class BubbleTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val arrowHeight = 6 * density
    private val radius = 6 * density
    private val bubblePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xCC000000.toInt() }
    private val path = Path()
    private val rect = RectF()

    init {
        setTextColor(0xFFFFFFFF.toInt())
        val pad = (8 * density).toInt()
        setPadding(pad, pad, pad, pad + arrowHeight.toInt())
    }

    override fun onDraw(canvas: Canvas) {
        rect.set(0f, 0f, width.toFloat(), height - arrowHeight)
        canvas.drawRoundRect(rect, radius, radius, bubblePaint)
        val cx = width / 2f
        path.reset()
        path.moveTo(cx - arrowHeight, rect.bottom)
        path.lineTo(cx, height.toFloat())
        path.lineTo(cx + arrowHeight, rect.bottom)
        path.close()
        canvas.drawPath(path, bubblePaint)
        super.onDraw(canvas)
    }
}
