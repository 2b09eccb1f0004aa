/*
 * Configures an activity's status bar through a builder: the setters only record a color,
 * drawable, drawer content id, action-bar and light-mode choice, and init applies them all in one
 * pass. init first lets the window draw under a transparent status bar, then fills that area with
 * a status-bar-tall color or drawable strip and pads the content so it starts below it. With a
 * DrawerLayout, the drawer's content view is wrapped in a vertical LinearLayout under the strip.
 * All setters must run before init, since it reads the fields once. The companion measures bar
 * heights and offers a standalone transparent-bars routine.
 */
package com.lornetix.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout

class StatusBarUtils constructor(private val mActivity: Activity) {
    /**
     * init treats -1 as "no color"; opaque white is 0xFFFFFFFF, which is -1 as an Int, so passing
     * white is handled the same way.
     */
    var color = -1
        private set
    var drawable: Drawable? = null
        private set
    var isDrawerLayout: Boolean = false
        private set
    var isActionBar: Boolean = false
        private set
    /**
     * Id of the view inside the DrawerLayout that gets wrapped under the strip; stays 0 until
     * setDrawerLayoutContentId is called.
     */
    private var mContentResourceIdInDrawer: Int = 0
    var isLightMode = false
        private set


    /**
     * Below Lollipop nothing happens here, so only the strip and padding steps of init apply on
     * those versions.
     */
    private fun fullScreen(activity: Activity) {
        val sp = Build.VERSION.SDK_INT
        val window = activity.window
        if (sp >= Build.VERSION_CODES.LOLLIPOP) {
            val decorView = window.decorView
            var option = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            //状态栏深色图标
            if (isLightMode) {
                // The light status bar flag exists only from API 23, so on API 21–22 light mode
                // leaves the icons unchanged.
                option = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    option or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                } else {
                    option
                }
            }
            // Translucent status must be cleared and system bar backgrounds enabled, or the window
            // keeps its own scrim and statusBarColor is ignored.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            decorView.systemUiVisibility = option
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT

        }
    }

    /**
     * Makes the first child of the content frame take the system window insets as padding; with
     * clipToPadding off, a DrawerLayout still draws into that padded top area.
     */
    private fun fitsSystemWindows(activity: Activity) {
        val parent = activity.findViewById<View>(android.R.id.content) as ViewGroup
        val childView = parent.getChildAt(0)
        // The child is null when no content view has been set yet, and the call then does nothing.
        if (childView != null) {
            childView.fitsSystemWindows = true
            if (childView is DrawerLayout) {
                childView.setClipToPadding(false)
            }
        }
    }


    /**
     * In the drawer case, builds a vertical LinearLayout with a colored status-bar-tall View on
     * top and moves the drawer's content view below it. Otherwise, it pads the content frame by
     * the bar height and colors the bar itself.
     */
    private fun addStatusViewWithColor(activity: Activity, color: Int) {
        if (isDrawerLayout) {
            val parent = activity.findViewById<View>(android.R.id.content) as ViewGroup
            val drawerLayout = parent.getChildAt(0)
            val mContext: Context = activity
            val linearLayout = LinearLayout(mContext)
            linearLayout.orientation = LinearLayout.VERTICAL
            val statusBarView = View(mContext)
            val statusBarParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity))
            statusBarView.setBackgroundColor(color)
            linearLayout.addView(statusBarView, statusBarParams)
            // The id must name a direct child of the DrawerLayout; it is re-added with its own
            // layout params so its size rules carry over.
            val rootView = activity.findViewById<View>(mContentResourceIdInDrawer)
            (drawerLayout as DrawerLayout).removeView(rootView)
            linearLayout.addView(rootView, rootView.layoutParams)
            // Index 0 keeps the wrapper behind the drawer panels, because a DrawerLayout draws
            // later children on top.
            drawerLayout.addView(linearLayout, 0)
        } else {
            mActivity.window.decorView.findViewById<View>(android.R.id.content).setPadding(0, getStatusBarHeight(mActivity), 0, 0)
            // From Lollipop the window paints the bar area itself; earlier versions need a real
            // View placed in the decor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                activity.window.statusBarColor = color
            } else {
                val decorView = mActivity.window.decorView as ViewGroup
                val statusBarView = View(activity)
                val statusBarParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity))
                statusBarView.setBackgroundColor(color)
                decorView.addView(statusBarView, statusBarParams)
            }
        }
    }

    /**
     * Unlike the color variant, this always adds a View to the decor outside the drawer case,
     * because the window's status bar color cannot hold a Drawable.
     */
    private fun addStatusViewWithDrawable(activity: Activity, drawable: Drawable) {
        val mContext: Context = activity
        val statusBarView = View(mContext)
        val statusBarParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity))
        statusBarView.background = drawable
        if (isDrawerLayout) {
            val parent = activity.findViewById<View>(android.R.id.content) as ViewGroup
            val drawerLayout = parent.getChildAt(0)
            val linearLayout = LinearLayout(mContext)
            linearLayout.orientation = LinearLayout.VERTICAL
            linearLayout.addView(statusBarView, statusBarParams)
            val rootView = activity.findViewById<View>(mContentResourceIdInDrawer)
            (drawerLayout as DrawerLayout).removeView(rootView)
            linearLayout.addView(rootView, rootView.layoutParams)
            drawerLayout.addView(linearLayout, 0)
        } else {
            val decorView = mActivity.window.decorView as ViewGroup
            decorView.addView(statusBarView, statusBarParams)
            mActivity.window.decorView.findViewById<View>(android.R.id.content).setPadding(0, getStatusBarHeight(mActivity), 0, 0)
        }
    }

    /**
     * Each setter stores one value and returns this so calls chain; nothing changes on screen
     * until init.
     */
    fun setColor(color: Int): StatusBarUtils {
        this.color = color
        return this
    }

    fun setDrawable(drawable: Drawable?): StatusBarUtils {
        this.drawable = drawable
        return this
    }

    fun setIsActionBar(actionBar: Boolean): StatusBarUtils {
        this.isActionBar = actionBar
        return this
    }

    /**
     * contentId is read only when drawerLayout is true.
     */
    fun setDrawerLayoutContentId(drawerLayout: Boolean, contentId: Int): StatusBarUtils {
        this.isDrawerLayout = drawerLayout
        this.mContentResourceIdInDrawer = contentId
        return this
    }

    fun statusBarLightMode(): StatusBarUtils {
        isLightMode = true
        return this
    }

    /**
     * Acts at once rather than in init. The cast needs an AppCompatActivity, and zero elevation
     * removes the action bar shadow.
     */
    @SuppressLint("RestrictedApi")
    fun clearActionBarShadow(): StatusBarUtils {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            (mActivity as AppCompatActivity).supportActionBar?.elevation = 0f
        }
        return this
    }

    /**
     * If both a color and a drawable are set, both strips are added, the drawable one second. The
     * action-bar step runs last and replaces any earlier top padding with status bar plus action
     * bar height, e.g. 72 + 168 = 240 px.
     */
    fun init() {
        fullScreen(mActivity)
        if (this.color != -1) {
            addStatusViewWithColor(mActivity, color)
        }
        this.drawable?.let {
            addStatusViewWithDrawable(mActivity, it)
        }
        if (this.isDrawerLayout) {
            fitsSystemWindows(mActivity)
        }
        if (this.isActionBar) {
            val content = mActivity.window.decorView.findViewById<View>(android.R.id.content) as ViewGroup
            content.setPadding(0, getStatusBarHeight(mActivity) + getActionBarHeight(mActivity), 0, 0)
        }
    }

    //设置状态栏黑色文字、图标，
    //实现状态栏图标和文字颜色的更改
    private fun FlymeSetStatusBarLightMode(window: Window?, dark: Boolean): Boolean {
        // Reads a flag constant and a flag field of the window params by reflection, sets or
        // clears that bit, and writes the params back so the window applies them. Any reflection
        // error is swallowed and the method returns false.
        var result = false
        if (window != null) {
            try {
                val lp = window.attributes
                val darkFlag = WindowManager.LayoutParams::class.java
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
                val meizuFlags = WindowManager.LayoutParams::class.java
                        .getDeclaredField("meizuFlags")
                darkFlag.isAccessible = true
                meizuFlags.isAccessible = true
                val bit = darkFlag.getInt(null)
                var value = meizuFlags.getInt(lp)
                value = if (dark) {
                    value or bit
                } else {
                    value and bit.inv()
                }
                meizuFlags.setInt(lp, value)
                window.attributes = lp
                result = true
            } catch (e: Exception) {
            }

        }
        return result
    }

    /**
     * @param activity     需要设置的activity
     * @param lightStatusBar 是否把状态栏字体及图标颜色设置为深色
     * @return boolean 成功执行返回true
     */
    private fun MIUISetStatusBarLightMode(activity: Activity, lightStatusBar: Boolean): Boolean {
        // First sets or clears an extra dark-mode window flag through a reflected
        // setExtraFlags(value, mask) call, returning false at once if that fails. On API 23 and
        // up, it then sets or clears the platform light flag as well.
        var result = false
        val window = activity.window
        if (window != null) {
            val clazz = window.javaClass
            try {
                var darkModeFlag: Int
                val layoutParams = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
                val field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
                darkModeFlag = field.getInt(layoutParams)
                val extraFlagField = clazz.getMethod("setExtraFlags", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                if (lightStatusBar) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag)
                } else {
                    // A value of 0 with the flag as mask clears just that bit and leaves other
                    // extra flags alone.
                    extraFlagField.invoke(window, 0, darkModeFlag)
                }
                result = true
            } catch (e: Exception) {
                return false
            }

            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (lightStatusBar) {
                        val window = activity.window
                        val decorView = window.decorView
                        if (decorView != null) {
                            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

                        }
                    } else {
                        val window = activity.window
                        val decorView = window.decorView
                        if (decorView != null) {
                            // Zero clears every system UI flag, including the layout-fullscreen
                            // flag set in fullScreen.
                            decorView.systemUiVisibility = 0
                        }
                    }
                }
                result = true
            } catch (e: Exception) {
            }

        }
        return result
    }

    companion object {
        /**
         * Entry point for the builder chain, e.g. with(activity).setColor(c).init().
         */
        fun with(activity: Activity): StatusBarUtils {
            return StatusBarUtils(activity)
        }

        /**
         * Looks up the framework's status_bar_height dimen by name; when it is missing the result
         * is 0, and strips and padding built from it collapse to nothing. Every call logs the
         * value at error level.
         */
        fun getStatusBarHeight(activity: Activity): Int {
            val resourceId = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
            var height = 0
            if (resourceId > 0) {
                height = activity.resources.getDimensionPixelSize(resourceId)
            }
            Log.e("getStatusBarHeight", "" + height)
            return height
        }


        /**
         * Resolves actionBarSize from the current theme and converts it to pixels, e.g. 56 dp at
         * density 3.0 gives 168 px; returns 0 if the theme lacks the attribute.
         */
        fun getActionBarHeight(context: Context): Int {
            val tv = TypedValue()
            if (context.theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                return TypedValue.complexToDimensionPixelSize(tv.data, context.resources.displayMetrics)
            }
            return 0
        }

        /**
         * Independent of the builder state: makes both the status and navigation bars see-through
         * and lets content lay out behind them. From Lollipop it uses transparent bar colors;
         * earlier versions can only use the translucent window flags.
         */
        fun setStatusTransparent(activity: Activity) {
            val window = activity.window
            val params: WindowManager.LayoutParams
            val attributes = window.attributes
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                params = attributes
                params.flags = params.flags or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
                window.attributes = params

                val decorView = window.decorView
                val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                decorView.systemUiVisibility = option
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) //添加Flag把状态栏设为可绘制模式
                window.statusBarColor = Color.TRANSPARENT //设置状态栏颜色
                window.navigationBarColor = Color.TRANSPARENT //设置导航栏颜色
            } else {
                params = attributes
                params.flags = params.flags or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                params.flags = params.flags or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
                window.attributes = params
            }
        }
    }


}
