/*
 * Collects a code typed across six input fields and reports the joined text to a single callback.
 * Each field's text watcher moves focus to the next field once that field gets non-blank text,
 * then runs checkCompleted. checkCompleted hides the keyboard and calls the listener only when all
 * six fields are non-blank. Key listeners on fields two to six turn a delete press in an empty
 * field into clearing and focusing the field before it.
 */
package com.lornetix.ui.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.lornetix.R
import com.lornetix.util.SoftKeyBoardUtils
import kotlinx.android.synthetic.main.view_verification_code_input.view.*

class VerificationCodeInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // Starts as a no-op, so a code completed before setOnCodeCompletedListener is called is
    // dropped.
    private var listener: (String) -> Unit = {}

    init {
        // Inflating with attachToRoot true makes this view the parent of the six fields; initView
        // must run after this, because the et_code_* references look the fields up among these
        // children.
        LayoutInflater.from(context).inflate(R.layout.view_verification_code_input, this, true)
        initView()
    }

    private fun initView() {
        et_code_1.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Only non-blank text advances: a space or an emptied field leaves focus where it
                // is and skips the completion check.
                if (s.isNotBlank()) {
                    et_code_1.clearFocus()
                    et_code_2.requestFocus()
                    // Because the check runs after every non-blank edit, retyping any field while
                    // all six are filled calls the listener again.
                    checkCompleted()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        et_code_2.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (s.isNotBlank()) {
                    et_code_2.clearFocus()
                    et_code_3.requestFocus()
                    checkCompleted()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        et_code_3.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (s.isNotBlank()) {
                    et_code_3.requestFocus()
                    et_code_4.requestFocus()
                    checkCompleted()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        et_code_4.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (s.isNotBlank()) {
                    et_code_4.requestFocus()
                    et_code_5.requestFocus()
                    checkCompleted()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        et_code_5.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (s.isNotBlank()) {
                    et_code_5.requestFocus()
                    et_code_6.requestFocus()
                    checkCompleted()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // The last field has no successor, so a non-blank edit here only runs the completion
        // check.
        et_code_6.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (s.isNotBlank()) {
                    checkCompleted()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // Backspace on an empty field clears the previous field and moves focus back to it
        et_code_1.setOnKeyListener(object : OnKeyListener {
            override fun onKey(v: View, keyCode: Int, event: KeyEvent?): Boolean {
                // The first field has no earlier field to step back to, so its keys only go to
                // this view's own onKeyDown.
                return super@VerificationCodeInputView.onKeyDown(keyCode, event)
            }
        })
        et_code_2.setOnKeyListener(object : OnKeyListener{
            override fun onKey(v: View, keyCode: Int, event: KeyEvent?): Boolean {
                // Only a delete key-down in a field whose text is blank is consumed here; anything
                // else falls through to this view's onKeyDown, whose result decides whether the
                // EditText still handles the key.
                if(event!=null&&event.keyCode==KeyEvent.KEYCODE_DEL&&event.action==KeyEvent.ACTION_DOWN&&((v as EditText).text.isNullOrBlank())){
                    // Clearing the previous field fires its watcher with blank text, which neither
                    // moves focus nor checks completion, so the requestFocus below is what moves
                    // the cursor back. For example, with fields one to three filled and field four
                    // empty, a delete in field four clears field three and focuses it.
                    et_code_1.setText("")
                    et_code_1.requestFocus()
                    return true
                }
                return super@VerificationCodeInputView.onKeyDown(keyCode, event)
            }
        })
        et_code_3.setOnKeyListener(object : OnKeyListener{
            override fun onKey(v: View, keyCode: Int, event: KeyEvent?): Boolean {
                if(event!=null&&event.keyCode==KeyEvent.KEYCODE_DEL&&event.action==KeyEvent.ACTION_DOWN&&((v as EditText).text.isNullOrBlank())){
                    et_code_2.setText("")
                    et_code_2.requestFocus()
                    return true
                }
                return super@VerificationCodeInputView.onKeyDown(keyCode, event)
            }
        })
        et_code_4.setOnKeyListener(object : OnKeyListener{
            override fun onKey(v: View, keyCode: Int, event: KeyEvent?): Boolean {
                if(event!=null&&event.keyCode==KeyEvent.KEYCODE_DEL&&event.action==KeyEvent.ACTION_DOWN&&((v as EditText).text.isNullOrBlank())){
                    et_code_3.setText("")
                    et_code_3.requestFocus()
                    return true
                }
                return super@VerificationCodeInputView.onKeyDown(keyCode, event)
            }
        })
        et_code_5.setOnKeyListener(object : OnKeyListener{
            override fun onKey(v: View, keyCode: Int, event: KeyEvent?): Boolean {
                if(event!=null&&event.keyCode==KeyEvent.KEYCODE_DEL&&event.action==KeyEvent.ACTION_DOWN&&((v as EditText).text.isNullOrBlank())){
                    et_code_4.setText("")
                    et_code_4.requestFocus()
                    return true
                }
                return super@VerificationCodeInputView.onKeyDown(keyCode, event)
            }
        })
        et_code_6.setOnKeyListener(object : OnKeyListener{
            override fun onKey(v: View, keyCode: Int, event: KeyEvent?): Boolean {
                if(event!=null&&event.keyCode==KeyEvent.KEYCODE_DEL&&event.action==KeyEvent.ACTION_DOWN&&((v as EditText).text.isNullOrBlank())){
                    et_code_5.setText("")
                    et_code_5.requestFocus()
                    return true
                }
                return super@VerificationCodeInputView.onKeyDown(keyCode, event)
            }
        })
    }

    // Reads the fields in order and returns at the first blank one, so the callback runs only when
    // every field holds non-blank text. The code is the fields' texts joined with no separator:
    // fields holding 4, 8, 1, 5, 9, 2 give "481592". The keyboard is hidden before the callback,
    // using the first field's window token.
    private fun checkCompleted() {
        val code1 = et_code_1.text
        if (code1.isNullOrBlank())
            return
        val code2 = et_code_2.text
        if (code2.isNullOrBlank())
            return
        val code3 = et_code_3.text
        if (code3.isNullOrBlank())
            return
        val code4 = et_code_4.text
        if (code4.isNullOrBlank())
            return
        val code5 = et_code_5.text
        if (code5.isNullOrBlank())
            return
        val code6 = et_code_6.text
        if (code6.isNullOrBlank())
            return
        SoftKeyBoardUtils.hideSoftKeyBoard(et_code_1.windowToken, context)
        listener("$code1$code2$code3$code4$code5$code6")
    }

    // Each setText("") fires its watcher with blank text, so the reset causes no forward focus
    // jumps and no completion callback; focus ends on the first field.
    fun clearCode() {
        et_code_1.setText("")
        et_code_2.setText("")
        et_code_3.setText("")
        et_code_4.setText("")
        et_code_5.setText("")
        et_code_6.setText("")
        et_code_1.requestFocus()
    }

    // Text is left unchanged, and unlike clearCode no field is refocused afterwards.
    fun clearAllFocus() {
        et_code_1.clearFocus()
        et_code_2.clearFocus()
        et_code_3.clearFocus()
        et_code_4.clearFocus()
        et_code_5.clearFocus()
        et_code_6.clearFocus()
    }

    // Only one callback is kept; a new one replaces the old and receives the joined code each time
    // the fields become complete.
    fun setOnCodeCompletedListener(listener: (String) -> Unit) {
        this.listener = listener
    }
}
