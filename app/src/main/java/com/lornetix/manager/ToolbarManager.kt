/*
 * Adds toolbar handling to an activity: the implementer supplies the toolbar, and default methods
 * style it, set its title and text menu, and slide it with list scrolling. initToolbar must run
 * first, as it installs the toolbar as the support action bar and wires the up button. Slide state
 * lives only in the toolbar's translationY.
 */
package com.lornetix.manager

import android.graphics.Color
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.lornetix.R
import com.lornetix.util.StatusBarUtils
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.textColor
import org.jetbrains.anko.topPadding

interface ToolbarManager {
	
	val toolbar: Toolbar
	
	/**
	 * 工具栏初始化
	 */
	fun initToolbar(activity: AppCompatActivity,
					title: String = "", fitSystemWindows: Boolean = true, isTransparent: Boolean = false,
					isDark: Boolean = true, navigationClick: (() -> Unit)? = null) {
		activity.setSupportActionBar(toolbar)
		val upButton = toolbar.findViewById<ImageButton>(R.id.btn_up)
		
		upButton.onClick {
			// Without a navigationClick the up button acts as back.
			if (navigationClick == null) activity.onBackPressed() else navigationClick.invoke()
		}
		
		// 如果设置顶布局为状态栏样式
		if (fitSystemWindows) {
			// Padding by the status bar height keeps the toolbar's content below the status bar.
			toolbar.topPadding = StatusBarUtils.getStatusBarHeight(activity)
		}
		
		activity.supportActionBar?.setDisplayShowTitleEnabled(false)
		
		val tvTitle = toolbar.findViewById<TextView>(R.id.tv_title)
		
		tvTitle.text = title
		
		toolbar.backgroundColor = if (!isTransparent) toolbar
			.resources.getColor(R.color.colorPrimary) else Color.TRANSPARENT
		
		
		upButton.drawable.apply {
			if (isDark) {
				setTint(Color.BLACK)
				tvTitle.textColor = Color.BLACK
			} else {
				setTint(Color.WHITE)
				tvTitle.textColor = Color.WHITE
			}
		}
	}
	
	/**
	 * 更新工具栏标题
	 */
	fun updateTitle(title: String) {
		val view = toolbar.findViewById<TextView>(R.id.tv_title)
		view.text = title
	}
	
	/**
	 * 显示工具栏菜单
	 */
	fun showMenu(text: String, action: () -> Unit = {}) {
		val tvMenu = toolbar.findViewById<TextView>(R.id.tv_menu)
		// Text is set and the click wired only for non-empty text; empty text hides the view.
		tvMenu.visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
		if (text.isNotEmpty()) {
			tvMenu.text = text
			tvMenu.onClick {
				action.invoke()
			}
		}
	}
	
	/**
	 * 滚动到列表的过渡
	 * @param recyclerView RecyclerView参数
	 */
	fun attachToScroll(recyclerView: RecyclerView) {
		recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
			override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
				// A positive dy (content moving up) hides the toolbar; zero or negative dy shows
				// it.
				if (dy > 0) {
					toolbar.slideExit()
				} else {
					toolbar.slideEnter()
				}
			}
		})
	}
	
	/**
	 * 进场动画。
	 */
	fun View.slideEnter() {
		if (translationY < 0f) {
			animate().translationY(0f)
		}
	}
	
	/**
	 * 退场动画
	 */
	fun View.slideExit() {
		if (translationY == 0f) {
			// Starting only from rest keeps repeated scroll events from restarting the slide,
			// which moves it one full height up.
			animate().translationY(-height.toFloat())
		}
	}
}
