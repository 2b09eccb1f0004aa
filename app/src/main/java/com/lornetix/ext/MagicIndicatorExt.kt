/*
 * Builds a text-tab navigator for a MagicIndicator from a list of titles. It installs a
 * CommonNavigator whose adapter makes one SimplePagerTitleView per title and a fixed-width line
 * indicator. Selection is driven by hand: a tap or the initial setup calls onPageSelected on the
 * indicator and then the caller's callback, so the highlight and the caller stay in step.
 */
package com.lornetix.ext

import android.content.Context
import android.util.TypedValue
import androidx.core.content.ContextCompat
import com.lornetix.R
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * 创建文字标签导航
 * Tapping a title selects it and reports its index; the first title starts selected and is
 * reported at once, so the first page shows without a tap.
 * @param titles 标签文字
 * @param adjustMode true 标签平分宽度，false 按文字宽度排列并可横向滚动
 * @param onSelected 选中回调，参数为标签位置
 */
fun MagicIndicator.createNavigator(titles: List<String>, adjustMode: Boolean, onSelected: (Int) -> Unit) {
    // Both colours are resolved once and captured by every title view and by the indicator.
    val selectedColor = ContextCompat.getColor(context, R.color.colorPrimary)
    val normalColor = ContextCompat.getColor(context, R.color.textSecondary)
    // Assigning navigator replaces any navigator set earlier on this indicator.
    navigator = CommonNavigator(context).apply {
        isAdjustMode = adjustMode
        adapter = object : CommonNavigatorAdapter() {
            // The count comes from titles.size, so getTitleView only receives indexes 0 until
            // titles.size.
            override fun getCount(): Int = titles.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView =
                SimplePagerTitleView(context).apply {
                    text = titles[index]
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    this.normalColor = normalColor
                    this.selectedColor = selectedColor
                    setOnClickListener {
                        // Moves the highlight first, so the title and indicator already show the
                        // tap when onSelected runs.
                        this@createNavigator.onPageSelected(index)
                        onSelected(index)
                    }
                }

            override fun getIndicator(context: Context): IPagerIndicator =
                LinePagerIndicator(context).apply {
                    mode = LinePagerIndicator.MODE_EXACTLY
                    // 20 dp converted to pixels; at a density of 3.0 the line is 60 px wide.
                    lineWidth = 20 * context.resources.displayMetrics.density
                    // Half the line height as the corner radius gives fully rounded ends.
                    roundRadius = lineHeight / 2
                    setColors(selectedColor)
                }
        }
    }
    // With an empty list nothing is selected and onSelected never runs, since index 0 would not
    // exist.
    if (titles.isNotEmpty()) {
        onPageSelected(0)
        onSelected(0)
    }
}
