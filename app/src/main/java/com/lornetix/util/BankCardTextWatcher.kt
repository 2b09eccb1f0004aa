package com.lornetix.util

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.EditText

/**
 * 银行卡号输入格式化：每4位数字插入一个空格，例如 6222 0212 3456 7890 123
 * Only digits are kept; the cursor stays after the same number of digits as before formatting.
 */
class BankCardTextWatcher private constructor(private val editText: EditText) : TextWatcher {

    /**
     * This flag is set while the watcher rewrites the text. s.replace fires afterTextChanged
     * again, and that nested call must return at once.
     */
    private var isFormatting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        if (isFormatting || s == null) return
        val selection = editText.selectionEnd.coerceIn(0, s.length)
        // Digits in front of the cursor decide where the cursor goes after formatting.
        val digitsBeforeCursor = s.subSequence(0, selection).count { it.isDigit() }
        val digits = s.filter { it.isDigit() }.take(MAX_DIGITS)
        val formatted = digits.chunked(4).joinToString(" ")
        // Text that is already formatted returns here, so the cursor stays where the user put it.
        if (formatted == s.toString()) return

        isFormatting = true
        s.replace(0, s.length, formatted)
        isFormatting = false

        var cursor = digitsBeforeCursor.coerceAtMost(digits.length)
        // Each completed group of four in front of the cursor adds one space.
        cursor += if (cursor > 0) (cursor - 1) / 4 else 0
        editText.setSelection(cursor.coerceIn(0, editText.text.length))
    }

    companion object {
        // 银行卡号最长19位
        private const val MAX_DIGITS = 19

        fun bind(editText: EditText): BankCardTextWatcher {
            // 19 digits plus 4 spaces
            editText.filters = arrayOf(InputFilter.LengthFilter(MAX_DIGITS + MAX_DIGITS / 4))
            return BankCardTextWatcher(editText).also { editText.addTextChangedListener(it) }
        }
    }
}
