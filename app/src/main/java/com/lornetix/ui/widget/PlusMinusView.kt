package com.lornetix.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.lornetix.databinding.ViewPlusMinusBinding

/**
 * 数量加减控件，例如乘车人数；数量在 [min] 与 [max] 之间，默认 1 到 6。
 */
class PlusMinusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewPlusMinusBinding.inflate(LayoutInflater.from(context), this, true)

    private val min = 1
    private val max = 6
    private var num = min

    init {
        binding.btnMinus.setOnClickListener {
            if (num > min) setNum(num - 1)
        }
        binding.btnPlus.setOnClickListener {
            if (num < max) setNum(num + 1)
        }
        setNum(num)
    }

    private fun setNum(value: Int) {
        num = value
        binding.tvNum.text = value.toString()
        binding.btnMinus.isEnabled = value > min
        binding.btnPlus.isEnabled = value < max
    }

    fun getNum(): Int = num
}
