/*
 * Hosts web pages in a WebView with a toolbar and a progress bar. The address and title arrive as
 * intent extras, normally set by open. init configures the view, routes non-web links to the
 * system, mirrors loading progress, and loads the address after resolve has made it absolute. The
 * WebView follows the activity's resume, pause and destroy calls, and the back key walks its
 * history first.
 */
package com.lornetix.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.view.KeyEvent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import com.lornetix.R
import com.lornetix.manager.ToolbarManager
import com.lornetix.viewmodel.BaseViewModel
import com.quabenix.common.Constants
import java.net.URL
import org.jetbrains.anko.intentFor

/**
 * 网页页面：消息中心、帮助中心、协议规则、费用明细等 H5 页面。
 * Relative addresses (e.g. links in the login terms) are resolved against Constants.URL_ROOT_APP.
 */
class BrowserActivity : BaseActivity<BaseViewModel>(), ToolbarManager {

    /**
     * The lazy lookups run on first use, which is in init, after the content view from
     * onCreateView is in place.
     */
    override val toolbar: Toolbar by lazy { findViewById<Toolbar>(R.id.layout_toolbar) }

    private val webView: WebView by lazy { findViewById<WebView>(R.id.web_view) }

    private val progressBar: ProgressBar by lazy { findViewById<ProgressBar>(R.id.progress_bar) }

    override fun onCreateView(): View = layoutInflater.inflate(R.layout.activity_browser, null)

    @SuppressLint("SetJavaScriptEnabled")
    override fun init() {
        // title is read once and used twice: for the toolbar now, and later in onReceivedTitle to
        // decide whether the page may set it.
        val title = intent.getStringExtra("title")
        initToolbar(this, title ?: "")
        // JavaScript and DOM storage are enabled because the hosted H5 pages are loaded as
        // ordinary web apps.
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val scheme = request.url.scheme
                // Web pages stay in this view; other schemes (tel:, weixin:, ...) go to the system.
                if (scheme == "http" || scheme == "https") return false
                // With no app for the scheme, startActivity throws ActivityNotFoundException. It
                // is caught and printed, and returning true still stops the WebView from trying
                // the address itself.
                try {
                    startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, request.url))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return true
            }

            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                progressBar.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView, url: String?) {
                progressBar.visibility = View.GONE
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // newProgress runs from 0 to 100, matching the ProgressBar's default maximum.
                progressBar.progress = newProgress
            }

            override fun onReceivedTitle(view: WebView, pageTitle: String?) {
                // A title given by the caller wins over the page's own.
                if (title.isNullOrEmpty() && !pageTitle.isNullOrEmpty()) updateTitle(pageTitle)
            }
        }
        // A missing url extra is passed to resolve as an empty string rather than null.
        webView.loadUrl(resolve(intent.getStringExtra("url") ?: ""))
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back steps through page history first; only with no earlier page does the key fall
        // through and close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // Forwards resume and pause so the page's timers and media pause and restart with the
        // activity.
        webView.onResume()
    }

    override fun onPause() {
        webView.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        // The WebView is destroyed before the activity finishes tearing down; it must not be used
        // after this call.
        webView.destroy()
        super.onDestroy()
    }

    companion object {

        fun open(context: Context, url: String, title: String? = null) {
            // A null title travels as a null string extra, so init gets null and lets the page's
            // own title show.
            context.startActivity(context.intentFor<BrowserActivity>("url" to url, "title" to title))
        }

        /**
         * "https://a.b/c" stays as it is; "agreement.html" or "/pages/x" is taken relative to the
         * app's web root.
         */
        fun resolve(url: String): String {
            // Matches a URI scheme: a letter, then letters, digits or + . -, then a colon. So
            // "tel:10086" and "mailto:a@b" are returned unchanged.
            if (Regex("^[a-zA-Z][a-zA-Z0-9+.-]*:").containsMatchIn(url)) return url
            return try {
                // Uses java.net.URL's relative-resolution rules. With a root ending in /app/,
                // "agreement.html" becomes …/app/agreement.html, while "/pages/x" replaces the
                // whole path after the host.
                URL(URL(Constants.URL_ROOT_APP), url).toString()
            } catch (e: Exception) {
                // If the root itself cannot be parsed as a URL, the two strings are simply joined.
                Constants.URL_ROOT_APP + url
            }
        }
    }
}
