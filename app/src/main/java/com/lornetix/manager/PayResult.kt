/*
 * Holds one shared, lazily created pair of payment success and failure callbacks.
 */
package com.lornetix.manager

class PayResult {
    var onSuccess: (() -> Unit)?= null
    var onFailure: (() -> Unit)?=null

    companion object {
        val instance: PayResult by lazy { PayResult() }
    }
}
