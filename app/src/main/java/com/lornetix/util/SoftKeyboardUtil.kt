/*
 * Detects the soft keyboard opening and closing by comparing the visible window height of the
 * activity's content view on each global layout pass. A smaller height reports true (keyboard
 * shown). A larger height reports false (keyboard hidden).
 */
package com.lornetix.util

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout

class SoftKeyboardUtil private constructor(activity: Activity) {
    /**
     * Starts at 0, so the first layout pass, with a height such as 1920, is larger and reports
     * false once. A later drop to 1100 then reports true.
     */
    private var lastUsableHeight: Int = 0
    private var onSoftInputSwitchListener : ((Boolean) -> Unit) = {}
    private val mContentView: View

    init {
        val mActivityRootView = activity.findViewById<View>(android.R.id.content)
        // The content root must be a FrameLayout with at least one child. Otherwise the cast or
        // getChildAt fails.
        mContentView = (mActivityRootView as FrameLayout).getChildAt(0)

        //添加监听
        mContentView.viewTreeObserver.addOnGlobalLayoutListener {
            val useableHeight = computeUsableHeight()
            if (useableHeight != lastUsableHeight) {
                // 可见高度变大表示键盘收起，变小表示键盘弹出
                if (useableHeight > lastUsableHeight) {
                    onSoftInputSwitchListener(false)
                } else {
                    onSoftInputSwitchListener(true)
                }
                lastUsableHeight = useableHeight
            }
        }
    }

    private fun computeUsableHeight(): Int {
        //计算视图可见高度
        val r = Rect()
        mContentView.getWindowVisibleDisplayFrame(r)
        // The result is the visible frame height. For example, top 72 and bottom 1920 give 1848.
        return r.bottom - r.top
    }

    companion object {

        fun assistActivity(activity: Activity): SoftKeyboardUtil {
            return SoftKeyboardUtil(activity)
        }
    }

    /**
     * Replaces the previous listener. Until this is called, the default does nothing, so earlier
     * changes are not reported.
     */
    fun setOnSoftInputSwitchListener(listener: (Boolean) -> Unit) {
        this.onSoftInputSwitchListener = listener
    }
}
