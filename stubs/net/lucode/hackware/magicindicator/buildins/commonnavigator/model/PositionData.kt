// Stands in for MagicIndicator's PositionData (com.github.hackware1993:MagicIndicator, not served here):
// the bounds of one title within the navigator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model

class PositionData(val left: Int, val top: Int, val right: Int, val bottom: Int) {
    fun width(): Int = right - left

    fun horizontalCenter(): Int = left + width() / 2
}
