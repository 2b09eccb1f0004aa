// Stands in for Anko's org.jetbrains.anko.sdk27.coroutines listeners (anko-sdk27-coroutines, not served
// here): each event starts the handler as a coroutine on the main thread. The default context is
// Dispatchers.Main.immediate, so a handler starts at once inside the event instead of one loop later.
package org.jetbrains.anko.sdk27.coroutines

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

@OptIn(DelicateCoroutinesApi::class)
private fun start(context: CoroutineContext, block: suspend CoroutineScope.() -> Unit) {
    GlobalScope.launch(context, CoroutineStart.DEFAULT, block)
}

fun View.onClick(
    context: CoroutineContext = Dispatchers.Main.immediate,
    handler: suspend CoroutineScope.(v: View?) -> Unit
) {
    setOnClickListener { v -> start(context) { handler(v) } }
}

fun CompoundButton.onCheckedChange(
    context: CoroutineContext = Dispatchers.Main.immediate,
    handler: suspend CoroutineScope.(buttonView: CompoundButton?, isChecked: Boolean) -> Unit
) {
    setOnCheckedChangeListener { buttonView, isChecked -> start(context) { handler(buttonView, isChecked) } }
}

fun View.onFocusChange(
    context: CoroutineContext = Dispatchers.Main.immediate,
    handler: suspend CoroutineScope.(v: View, hasFocus: Boolean) -> Unit
) {
    setOnFocusChangeListener { v, hasFocus -> start(context) { handler(v, hasFocus) } }
}

fun TextView.textChangedListener(
    context: CoroutineContext = Dispatchers.Main.immediate,
    init: AnkoTextWatcher.() -> Unit
) {
    val listener = AnkoTextWatcher(context)
    listener.init()
    addTextChangedListener(listener)
}

/** A TextWatcher whose after-change handler is set with [afterTextChanged]. */
class AnkoTextWatcher(private val context: CoroutineContext) : TextWatcher {
    private var afterHandler: (suspend CoroutineScope.(Editable?) -> Unit)? = null

    /**
     * Anko's watcher also takes handlers for beforeTextChanged and onTextChanged. This stub offers
     * no way to set them, so these two events do nothing.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val handler = afterHandler ?: return
        start(context) { handler(s) }
    }

    fun afterTextChanged(listener: suspend CoroutineScope.(Editable?) -> Unit) {
        afterHandler = listener
    }
}
