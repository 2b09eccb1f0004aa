package com.lornetix.ui.widget

// Default no-op handler for the navigation button
object NaviButtonEmptyAction:()->Unit {
    /**
     * Does nothing, so callers can pass it when no navigation action is wanted.
     */
    override fun invoke() {

    }
}
