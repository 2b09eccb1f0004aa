// Stands in for SimpleRatingBar's ScaleRatingBar (com.github.ome450901:SimpleRatingBar, not served here):
// a row of five stars showing [rating] (filled stars, a part star for a fraction); touching or dragging
// across the row sets the rating in whole-star steps.
package com.willy.ratingbar

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.sin

open class ScaleRatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Fixed here, and the attrs passed in are ignored; the library reads the star count and step
     * size from its layout attributes and has setters for both.
     */
    private val numStars = 5
    private val stepSize = 1f
    private val density = resources.displayMetrics.density
    private val starSize = 24 * density
    private val starPadding = 4 * density

    private val emptyPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#DDDDDD") }
    private val filledPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FFB300") }
    private val starPath = Path()

    /** The stars shown, from 0 to 5; other values are clamped. */
    var rating: Float = 0f
        set(value) {
            field = value.coerceIn(0f, numStars.toFloat())
            invalidate()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = (numStars * starSize + (numStars + 1) * starPadding).toInt() + paddingLeft + paddingRight
        val h = (starSize + 2 * starPadding).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val top = paddingTop + starPadding
        for (i in 0 until numStars) {
            val left = paddingLeft + starPadding + i * (starSize + starPadding)
            buildStar(left, top)
            canvas.drawPath(starPath, emptyPaint)
            val fill = (rating - i).coerceIn(0f, 1f)
            if (fill > 0f) {
                canvas.save()
                canvas.clipRect(left, top, left + starSize * fill, top + starSize)
                canvas.drawPath(starPath, filledPaint)
                canvas.restore()
            }
        }
    }

    /** A five-pointed star inside the square at ([left], [top]) of side starSize. */
    private fun buildStar(left: Float, top: Float) {
        starPath.reset()
        val cx = left + starSize / 2
        val cy = top + starSize / 2
        val outer = starSize / 2
        val inner = outer * 0.4f
        for (k in 0 until 10) {
            val r = if (k % 2 == 0) outer else inner
            val angle = Math.toRadians(-90.0 + k * 36.0)
            val x = cx + (r * cos(angle)).toFloat()
            val y = cy + (r * sin(angle)).toFloat()
            if (k == 0) starPath.moveTo(x, y) else starPath.lineTo(x, y)
        }
        starPath.close()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                val x = event.x - paddingLeft - starPadding
                val starsCovered = x / (starSize + starPadding)
                // Rounded up to the next step: touching inside a star selects that star.
                rating = ceil(starsCovered / stepSize) * stepSize
                if (event.action == MotionEvent.ACTION_UP) performClick()
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    override fun performClick(): Boolean = super.performClick()
}
