package com.lornetix.util

import android.content.Context
import android.os.IBinder
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

object SoftKeyBoardUtils {
    /**
     * 点击空白区域隐藏键盘，必须重写dispatchTouchEvent(MotionEvent ev)
     * dispatchTouchEvent(MotionEvent ev)  if (ev.action = MotionEvent.ACTION_DOWN) { View v = getCurrentFocus()}
     * @param view 当前获取焦点的控件
     */
    fun isShouldHideSoftKeyBoard(view: View?, event: MotionEvent): Boolean {
        // A null or non-EditText focus never hides the keyboard.
        if (view != null && view is EditText) {
            val l = intArrayOf(0, 0)
            // Coordinates are window-relative, matching MotionEvent x and y when the event comes
            // from the activity window.
            view.getLocationInWindow(l)
            val left = l[0]
            val top = l[1]
            val bottom = top + view.height
            val right = left + view.width
            //点击区域在当前视图内则返回false，不隐藏键盘
            return !(event.x > left && event.x < right && event.y > top && event.y < bottom)
        }
        //当前焦点不是输入框则返回false
        return false
    }

    /**
     * 显示键盘
     * @param view
     * @param context
     */
    fun showSoftKeyBoard(view: View?, context: Context) {
        if (view != null) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // SHOW_FORCED keeps the keyboard open until it is hidden explicitly.
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED)
        }
    }

    /**
     * 隐藏键盘
     * @param windowToken
     */
    fun hideSoftKeyBoard(windowToken: IBinder?, context: Context) {
        if (windowToken != null) {
            val manager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Flags 0 also hides a keyboard opened with SHOW_FORCED by showSoftKeyBoard.
            manager.hideSoftInputFromWindow(windowToken, 0)
        }
    }
}
