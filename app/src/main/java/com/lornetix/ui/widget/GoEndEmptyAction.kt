package com.lornetix.ui.widget

// Default no-op handler for the go-end group
object GoEndEmptyAction:() -> Unit {
    /**
     * Does nothing, used where the go-end group needs no action.
     */
    override fun invoke() {

    }
}
