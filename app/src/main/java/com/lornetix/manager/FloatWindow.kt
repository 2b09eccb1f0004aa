/*
 * Shows a 48dp overlay button from a Service that can be dragged, and a tap without movement opens
 * DriveActivity in a new task. The constructor inflates the view and prepares its window
 * parameters but does not attach it. showFloatWindow adds it near the right edge, two thirds down,
 * and hideFloatWindow removes it. Touches go from onTouch to floatLayoutTouch, which keeps the
 * down, current and in-view coordinates across events to move the window and to tell a tap from a
 * drag.
 */
package com.lornetix.manager

import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import android.view.WindowManager
import android.widget.Toast
import com.lornetix.R
import com.lornetix.ui.activity.DriveActivity
import java.lang.reflect.Field

class FloatWindow(context: Service) : OnTouchListener {
    companion object {
        /**
         * Looks up the status bar height through reflection on the internal dimen class; if any
         * step throws, it returns 0.
         */
        private fun getSysBarHeight(context: Context): Int {
            val c: Class<*>
            val obj: Any
            val field: Field
            val x: Int
            var sbar = 0
            try {
                c = Class.forName("com.android.internal.R\$dimen")
                obj = c.newInstance()
                field = c.getField("status_bar_height")
                x = Integer.parseInt(field.get(obj).toString())
                sbar = context.resources.getDimensionPixelSize(x)
            } catch (e1: Exception) {
                e1.printStackTrace()
            }

            return sbar
        }
    }

    private val mContext: Context
    private var mWindowManager: WindowManager? = null
    private var mWindowParams: WindowManager.LayoutParams? = null
    private var mFloatLayout: View? = null

    /**
     * Time in ms of the last ACTION_DOWN, used by clicks to spot a second press.
     */
    private var firstClickTime: Long = 0 //双击事件

    init {
        this.mContext = context
        initFloatWindow()
    }

    // 创建一个窗口置顶按钮
    private fun initFloatWindow() {
        val inflater = LayoutInflater.from(mContext)
        if (inflater != null) {
            mFloatLayout = inflater.inflate(R.layout.float_button, null)
            mFloatLayout!!.setOnTouchListener(this)
            mWindowParams = WindowManager.LayoutParams()
            mWindowManager = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            //8.0新特性
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From Android 8.0, non-system overlays must use TYPE_APPLICATION_OVERLAY; older
                // versions use TYPE_PHONE.
                mWindowParams!!.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                mWindowParams!!.type = WindowManager.LayoutParams.TYPE_PHONE
            }
            // RGBA_8888 keeps transparent pixels of the button see-through; the START|TOP gravity
            // set below makes x and y offsets from the top-left, which the drag and show code rely
            // on.
            mWindowParams!!.format = PixelFormat.RGBA_8888
            //设置窗口行为
            // FLAG_NOT_FOCUSABLE leaves key input to the window underneath.
            mWindowParams!!.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            //浮窗位置（范围为显示屏值+尺寸值）
            mWindowParams!!.gravity = Gravity.START or Gravity.TOP
            //大小
            mWindowParams!!.width = (48 * mContext.resources.displayMetrics.density).toInt()
            // 48dp square, the float button's size in float_button.xml (inflated without a parent,
            // so the window sets it).
            mWindowParams!!.height = mWindowParams!!.width
            Log.d("FLOAT", "initFloatWindow finish")
        }
    }

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        // floatLayoutTouch always returns true, so every touch is consumed here and the view's own
        // click handling never runs.
        return floatLayoutTouch(motionEvent)
    }

    /**
     * Finger position inside the view at ACTION_DOWN, subtracted while dragging so the grabbed
     * point stays under the finger.
     */
    private var mInViewX: Float = 0f //点击View的相对坐标
    private var mInViewY: Float = 0f
    private var mInScreenX: Float = 0f //按住时移动的坐标
    private var mInScreenY: Float = 0f
    /**
     * Kept from ACTION_DOWN and compared at ACTION_UP with the latest position to tell a tap from
     * a drag.
     */
    private var mDownInScreenX: Float = 0f //Down时的坐标
    private var mDownInScreenY: Float = 0f


    private fun floatLayoutTouch(motionEvent: MotionEvent): Boolean {
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                Log.d("FLOAT", "ACTION_DOWN")
                // Only logs a second press within 500 ms; it does not change how the touch is
                // handled.
                clicks(500)
                mInViewX = motionEvent.x
                mInViewY = motionEvent.y
                mDownInScreenX = motionEvent.rawX
                // rawY is measured from the screen top; the status bar height is subtracted to
                // match the y offset used for the window.
                mDownInScreenY = motionEvent.rawY - getSysBarHeight(mContext)
                mInScreenX = motionEvent.rawX
                mInScreenY = motionEvent.rawY - getSysBarHeight(mContext)
            }

            MotionEvent.ACTION_UP ->{
                Log.d("FLOAT", "ACTION_UP")
                // Exact float comparison: any ACTION_MOVE updates mInScreenX/Y, so moving from
                // (100, 300) to (101, 300) counts as a drag and opens nothing.
                if(mDownInScreenX == mInScreenX && mDownInScreenY == mInScreenY){
                    // 打开应用程序
                    val intent = Intent(mContext, DriveActivity::class.java)
                    intent.addCategory(Intent.CATEGORY_LAUNCHER)
                    intent.action = Intent.ACTION_MAIN
                    // NEW_TASK is needed to start an activity from a Service context; with MAIN
                    // and LAUNCHER this behaves like a launcher tap.
                    intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK
                            or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                    mContext.startActivity(intent)
                }
            }

            MotionEvent.ACTION_MOVE -> {
                Log.d("FLOAT", "ACTION_MOVE")
                mInScreenX = motionEvent.rawX
                mInScreenY = motionEvent.rawY - getSysBarHeight(mContext)
                //更新浮动窗口位置参数
                mWindowParams!!.x = (mInScreenX - mInViewX).toInt()
                mWindowParams!!.y = (mInScreenY - mInViewY).toInt()
                mWindowManager!!.updateViewLayout(mFloatLayout, mWindowParams)
            }

        }

        return true
    }

    // 显示浮动窗口
    fun showFloatWindow() {
        // A null parent means the view is not attached, so it is never added twice, which the
        // window manager rejects.
        if (mFloatLayout!!.parent == null) {
            val dm = DisplayMetrics()
            mWindowManager!!.defaultDisplay.getMetrics(dm)
            mWindowParams!!.x = dm.widthPixels
            // On a 1080x1920 screen with a 63px status bar: x = 1080 and y = 1920 / 3 * 2 - 63 =
            // 1217.
            mWindowParams!!.y = dm.heightPixels / 3 * 2 - getSysBarHeight(mContext)
            mWindowManager!!.addView(mFloatLayout, mWindowParams)
        }
    }

    // 隐藏浮动窗口
    fun hideFloatWindow() {
        // Only removes the view when it is attached, so calling this twice does nothing.
        if (mFloatLayout!!.parent != null) {
            mWindowManager!!.removeView(mFloatLayout)
        }
    }

    // 设置窗口透明度
    fun setFloatLayoutAlpha(alpha: Boolean) {
        // true makes the button half transparent, false makes it opaque.
        mFloatLayout!!.alpha = if (alpha) 0.5f else 1f
    }

    //检测双击事件
    private fun clicks(intervalTime: Int) {
        // Logs when this press comes within intervalTime ms of the previous one, e.g. presses at
        // 1000 and 1400 ms give 400 < 500.
        if (firstClickTime > 0 && System.currentTimeMillis() - firstClickTime < intervalTime) {
            Log.d("TEST", "双击事件")
            firstClickTime = 0
        }
        firstClickTime = System.currentTimeMillis()
    }

    fun displayToast(str: String) {
        val toast = Toast.makeText(mContext, str, Toast.LENGTH_LONG)
        // Shown near the top of the screen, 220px down.
        toast.setGravity(Gravity.TOP, 0, 220)
        toast.show()
    }
}
