package com.lornetix.ui.widget

// Default no-op handler for view height changes
object ViewHeightChangedListener:(Int)->Unit {
    /**
     * Ignores the height; a placeholder for callers with nothing to react to.
     */
    override fun invoke(height: Int) {}
}
