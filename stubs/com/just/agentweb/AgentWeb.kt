// Stand-in for AgentWeb (com.just.agentweb, not served here): a WebView with a thin progress bar,
// put into a parent view, with the library's builder chain, JS-object holder, lifecycle and back key.
package com.just.agentweb

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar

class AgentWeb private constructor(
    activity: Activity,
    parent: ViewGroup,
    layoutParams: ViewGroup.LayoutParams,
    useIndicator: Boolean
) {

    val webCreator: WebCreator
    val jsInterfaceHolder: JsInterfaceHolder
    val webLifeCycle: WebLifeCycle

    init {
        val webView = WebView(activity)
        @SuppressLint("SetJavaScriptEnabled")
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // Links open inside this view instead of an outside browser.
        webView.webViewClient = WebViewClient()
        val frame = FrameLayout(activity)
        frame.addView(webView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        var indicator: ProgressBar? = null
        if (useIndicator) {
            indicator = ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal).apply {
                max = 100
                progressTintList = android.content.res.ColorStateList.valueOf(Color.parseColor("#1AAD19"))
                visibility = View.GONE
            }
            val height = (3 * activity.resources.displayMetrics.density).toInt()
            frame.addView(indicator, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP))
        }
        val bar = indicator
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                bar?.apply {
                    progress = newProgress
                    visibility = if (newProgress in 0..99) View.VISIBLE else View.GONE
                }
            }
        }
        parent.addView(frame, layoutParams)
        webCreator = WebCreator(webView, frame)
        jsInterfaceHolder = JsInterfaceHolder(webView)
        webLifeCycle = WebLifeCycle(webView)
    }

    /** Back key goes back in the page history while there is one; true when consumed. */
    fun handleKeyEvent(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) return back()
        return false
    }

    fun back(): Boolean {
        val webView = webCreator.getWebView()
        if (webView.canGoBack()) {
            webView.goBack()
            return true
        }
        return false
    }

    companion object {
        @JvmStatic
        fun with(activity: Activity): AgentBuilder = AgentBuilder(activity)
    }

    class AgentBuilder internal constructor(private val activity: Activity) {
        fun setAgentWebParent(parent: ViewGroup, layoutParams: ViewGroup.LayoutParams): IndicatorBuilder =
            IndicatorBuilder(activity, parent, layoutParams)
    }

    class IndicatorBuilder internal constructor(
        private val activity: Activity,
        private val parent: ViewGroup,
        private val layoutParams: ViewGroup.LayoutParams
    ) {
        fun useDefaultIndicator(): CommonBuilder = CommonBuilder(activity, parent, layoutParams, true)

        fun closeIndicator(): CommonBuilder = CommonBuilder(activity, parent, layoutParams, false)
    }

    class CommonBuilder internal constructor(
        private val activity: Activity,
        private val parent: ViewGroup,
        private val layoutParams: ViewGroup.LayoutParams,
        private val useIndicator: Boolean
    ) {
        fun createAgentWeb(): PreAgentWeb = PreAgentWeb(AgentWeb(activity, parent, layoutParams, useIndicator))
    }

    class PreAgentWeb internal constructor(private val agentWeb: AgentWeb) {
        private var ready = false

        fun ready(): PreAgentWeb = apply { ready = true }

        fun go(url: String?): AgentWeb {
            if (!ready) ready()
            if (!url.isNullOrEmpty()) agentWeb.webCreator.getWebView().loadUrl(url)
            return agentWeb
        }
    }
}

class WebCreator internal constructor(private val webView: WebView, private val webParentLayout: FrameLayout) {
    fun getWebView(): WebView = webView

    fun getWebParentLayout(): FrameLayout = webParentLayout
}

class JsInterfaceHolder internal constructor(private val webView: WebView) {
    /** Makes obj's @JavascriptInterface methods callable from the page as window.name. */
    @SuppressLint("JavascriptInterface", "AddJavascriptInterface")
    fun addJavaObject(name: String, obj: Any): JsInterfaceHolder = apply {
        // The library first checks that obj has at least one @JavascriptInterface method and
        // throws when it has none; this stub hands any object straight to the WebView.
        webView.addJavascriptInterface(obj, name)
    }
}

class WebLifeCycle internal constructor(private val webView: WebView) {
    fun onPause() {
        webView.onPause()
        webView.pauseTimers()
    }

    fun onResume() {
        webView.onResume()
        webView.resumeTimers()
    }

    fun onDestroy() {
        webView.stopLoading()
        (webView.parent as? ViewGroup)?.removeView(webView)
        webView.removeAllViews()
        webView.destroy()
    }
}
