// Stands in for MagicIndicator's IPagerNavigator (com.github.hackware1993:MagicIndicator, not served here):
// what a MagicIndicator shows and forwards page selection to.
package net.lucode.hackware.magicindicator.abs

interface IPagerNavigator {
    fun onPageSelected(position: Int)

    fun onAttachToMagicIndicator()

    fun onDetachFromMagicIndicator()

    /** Rebuilds the navigator from its adapter. */
    fun notifyDataSetChanged()
}
