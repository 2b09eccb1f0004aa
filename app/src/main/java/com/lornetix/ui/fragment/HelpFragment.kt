/*
 * Builds a help page with a row that opens the system settings page for this app. Below it, code
 * adds one row per entry in guides, in list order. Each row opens its brand's page in
 * BrowserActivity, with the brand as the title.
 */
package com.lornetix.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.lornetix.R
import com.lornetix.ui.activity.BrowserActivity
import com.quabenix.common.Constants
import org.jetbrains.anko.dip

/**
 * 权限设置：the app's own permission page plus the brand guides of WhitelistGuideActivity
 * (autostart, background running and battery whitelist), one row per brand.
 */
class HelpFragment : Fragment(R.layout.fragment_help) {

    /**
     * The same pages WhitelistGuideActivity opens, brand name first.
     */
    private val guides = listOf(
        "华为" to Constants.URL_ROOT_APP + "help/html/huawei_cn.html",
        "小米" to Constants.URL_ROOT_APP + "help/html/mi_cn.html",
        "VIVO" to Constants.URL_ROOT_APP + "help/html/vivo_cn.html",
        "OPPO" to Constants.URL_ROOT_APP + "help/html/oppo_cn.html",
        "三星" to Constants.URL_ROOT_APP + "help/html/Samsung_cn.html",
        "华硕" to Constants.URL_ROOT_APP + "help/html/asus_cn.html",
        "HTC" to Constants.URL_ROOT_APP + "help/html/htc_cn.html"
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tv_app_settings).setOnClickListener {
            // The package URI tells the settings app which app's details page to open.
            startActivity(
                Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", requireContext().packageName, null)
                )
            )
        }
        val list = view.findViewById<LinearLayout>(R.id.ll_brands)
        // The brand serves as both the row text and the browser title.
        guides.forEach { (brand, url) ->
            val row = TextView(requireContext()).apply {
                text = brand
                textSize = 16f
                gravity = Gravity.CENTER_VERTICAL
                // The 16dp horizontal padding is converted to pixels for this device; the row
                // height comes from the 52dp layout param below.
                setPadding(requireContext().dip(16), 0, requireContext().dip(16), 0)
                setTextColor(ContextCompat.getColor(requireContext(), R.color.ui_text_primary))
                setBackgroundColor(ContextCompat.getColor(requireContext(), android.R.color.white))
                setOnClickListener { BrowserActivity.open(requireContext(), url, brand) }
            }
            // bottomMargin is in raw pixels, which leaves a one-pixel gap between the white rows
            // whatever the screen density.
            list.addView(row, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, requireContext().dip(52)).apply {
                bottomMargin = 1
            })
        }
    }
}
