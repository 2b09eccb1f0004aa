package com.lornetix.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.lornetix.R
import com.lornetix.databinding.ButtonStateBinding

/**
 * 订单操作按钮：按下后禁用并转圈，等服务器应答后再恢复。
 * The label (tv_update_order) and the spinner sit on top of btn_action, whose background follows
 * the enabled and pressed state of this view; clicks are taken by this view itself.
 */
class StateButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ButtonStateBinding.inflate(LayoutInflater.from(context), this)

    init {
        isClickable = true
        minimumHeight = (48 * resources.displayMetrics.density).toInt()
        // The action area fills the button and draws its state; label and spinner sit centred on it.
        binding.btnAction.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        if (binding.btnAction.background == null) {
            binding.btnAction.setBackgroundResource(R.drawable.ui_bg_state_button)
        }
        binding.btnAction.isClickable = false
        binding.btnAction.isDuplicateParentStateEnabled = true
        binding.tvUpdateOrder.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        binding.tvUpdateOrder.setTextColor(Color.WHITE)
        binding.tvUpdateOrder.textSize = 16f
        val spinnerSize = (24 * resources.displayMetrics.density).toInt()
        binding.progressBar.layoutParams = LayoutParams(spinnerSize, spinnerSize, Gravity.CENTER_VERTICAL or Gravity.START).apply {
            marginStart = spinnerSize / 2
        }
        binding.progressBar.visibility = View.GONE
    }

    /**
     * Text of the button, for example "开始行程".
     */
    var text: CharSequence
        get() = binding.tvUpdateOrder.text
        set(value) {
            binding.tvUpdateOrder.text = value
        }

    /**
     * A disabled button shows the spinner only while [loading], so "disabled and waiting for the
     * server" and "disabled for good" (e.g. waiting for the passenger to pay) look different.
     */
    fun updateState(enabled: Boolean, loading: Boolean) {
        isEnabled = enabled
        binding.btnAction.isEnabled = enabled
        binding.tvUpdateOrder.isEnabled = enabled
        binding.progressBar.visibility = if (!enabled && loading) View.VISIBLE else View.GONE
    }
}
