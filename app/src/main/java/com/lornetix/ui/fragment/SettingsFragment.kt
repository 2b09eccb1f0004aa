/*
 * Builds the settings screen by wiring each row to an action. initUI fills the cache size and
 * version text once at setup. Clearing the cache and logging out each ask for confirmation in a
 * BottomAlertDialog before doing anything. Logout wipes both preference stores and Caches,
 * finishes tracked activities, stops both services and the JMessage session, then opens
 * LoginActivity.
 */
package com.lornetix.ui.fragment

import android.content.Intent
import androidx.navigation.fragment.findNavController
import cn.jpush.im.android.api.JMessageClient
import com.lornetix.R
import com.lornetix.databinding.FragmentSettingsBinding
import com.lornetix.manager.ActivityStack
import com.lornetix.service.OrderService
import com.lornetix.service.RecordService
import com.lornetix.ui.activity.LoginActivity
import com.lornetix.ui.activity.SecurityActivity
import com.lornetix.ui.dialog.BottomAlertDialog
import com.lornetix.util.CacheUtil
import com.lornetix.util.Caches
import com.lornetix.util.config
import com.lornetix.util.driveConfig
import com.quabenix.common.toast
import com.tencent.bugly.beta.Beta
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.stopService
import org.jetbrains.anko.sdk27.coroutines.onClick

class SettingsFragment : BaseFragment<FragmentSettingsBinding>() {

    override fun initUI() {
        binding.rlAbout.onClick { findNavController().navigate(R.id.action_settingsFragment_to_aboutFragment) }
        binding.rlPermission.onClick {
            findNavController().navigate(R.id.action_settingsFragment_to_helpFragment)
        }
        // The cache size is shown at setup and refreshed again only after a successful clear.
        setCacheSize()
        loadUpgradeInfo()
        binding.rlClearCache.onClick {
            BottomAlertDialog.Builder().setTitle("清理缓存").setMessage("是否清空缓存?").setPositiveButton("确定") {
                // If clearAllCache returns false, no toast appears and the displayed size stays as
                // it was.
                if (CacheUtil.clearAllCache(requireContext())) {
                    toast("清除缓存成功")
                    setCacheSize()
                }
            }.show(childFragmentManager)
        }
        binding.btnLogout.onClick {
            BottomAlertDialog.Builder().setTitle("退出登录").setMessage("是否退出当前登录账号?").setPositiveButton("确定") {
                // Both preference stores are cleared with apply(), which writes asynchronously, so
                // the rest of logout does not wait on disk.
                config.edit().clear().apply()
                driveConfig.edit().clear().apply()
                Caches.cleanAll()
                ActivityStack.getInstance().finishAllActivity()
                stopService<OrderService>()
                stopService<RecordService>()
                JMessageClient.logout()
                Caches.isLogin = false
                val intent = this@SettingsFragment.intentFor<LoginActivity>()
                // If a LoginActivity is already in the task, CLEAR_TOP removes the activities
                // above it instead of adding another copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
            }.show(childFragmentManager)
        }
        binding.rlVersionUpdate.onClick { Beta.checkUpgrade() }
        binding.rlSafe.onClick { requireActivity().startActivity<SecurityActivity>() }
    }

    /**
     * Writes the computed size string, or a fallback message if reading it throws.
     */
    fun setCacheSize() {
        binding.tvCacheSize.text = try {
            CacheUtil.getTotalCacheSize(requireContext())
        } catch (e: Exception) {
            "获取缓存信息失败"
        }
    }

    private fun loadUpgradeInfo() {
        // A null upgrade info is taken to mean no update exists, so the installed versionName is
        // shown after a "V" prefix.
        if (Beta.getUpgradeInfo() == null) {
            binding.tvVersion.text = String.format("当前为最新版本 V%s", requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName)
        } else {
            binding.tvVersion.text = "有新版本可用,点击更新"
        }
    }

}
