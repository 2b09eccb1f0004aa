/*
 * Shows a guide screen whose rows each open a help page in BrowserActivity. Every row handler
 * appends its own fixed HTML path to Constants.URL_ROOT_APP and passes a row-specific label. All
 * handlers are attached once in init, after the toolbar is set up.
 */
package com.lornetix.ui.activity

import androidx.appcompat.widget.Toolbar
import com.lornetix.databinding.ActivityWhitelistGuideBinding
import com.lornetix.manager.ToolbarManager
import com.lornetix.viewmodel.MainViewModel
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * 白名单指南
 */
class WhitelistGuideActivity : BaseVBActivity<MainViewModel, ActivityWhitelistGuideBinding>(), ToolbarManager {

    override val toolbar: Toolbar by lazy { binding.layoutToolbar.root }

    override fun init() {
        initToolbar(activity = this, title = "用户指引")

        // Anko's coroutine onClick runs the block with a CoroutineScope as receiver, so the
        // activity must be named as this@WhitelistGuideActivity.
        binding.tvHuawei.onClick {
            // The URL is built by plain concatenation, so URL_ROOT_APP must end with a slash for
            // the path to land under it.
            BrowserActivity.open(this@WhitelistGuideActivity, com.quabenix.common.Constants.URL_ROOT_APP + "help/html/huawei_cn.html", "华为")
        }

        binding.tvXiaomi.onClick {
            BrowserActivity.open(this@WhitelistGuideActivity, com.quabenix.common.Constants.URL_ROOT_APP + "help/html/mi_cn.html", "小米")
        }

        // The path is sent exactly as written, including its capital letter, unlike the lowercase
        // paths of the other rows.
        binding.tvSanxing.onClick {
            BrowserActivity.open(this@WhitelistGuideActivity, com.quabenix.common.Constants.URL_ROOT_APP + "help/html/Samsung_cn.html", "三星")
        }

        binding.tvHuashuo.onClick {
            BrowserActivity.open(this@WhitelistGuideActivity, com.quabenix.common.Constants.URL_ROOT_APP + "help/html/asus_cn.html", "华硕")
        }

        binding.tvHtc.onClick {
            BrowserActivity.open(this@WhitelistGuideActivity, com.quabenix.common.Constants.URL_ROOT_APP + "help/html/htc_cn.html", "HTC")
        }

        binding.tvVivo.onClick {
            BrowserActivity.open(this@WhitelistGuideActivity, com.quabenix.common.Constants.URL_ROOT_APP + "help/html/vivo_cn.html", "VIVO")
        }

        binding.tvOppo.onClick {
            BrowserActivity.open(this@WhitelistGuideActivity, com.quabenix.common.Constants.URL_ROOT_APP + "help/html/oppo_cn.html", "OPPO")
        }
    }

}
