/*
 * Keeps the shared toolbar in step with a navigation graph. init sets up the toolbar and registers
 * the activity as a destination listener. Each destination change then sets the title and menu.
 * Only the bank-card destination gets a menu action, and that action calls a stored lambda that
 * fragments replace through setOnMenuClickListener.
 */
package com.lornetix.ui.activity

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.findNavController
import com.lornetix.R
import com.lornetix.databinding.ActivityWalletBinding
import com.lornetix.manager.ToolbarManager
import com.lornetix.viewmodel.MainViewModel

/**
 * 钱包
 */
class WalletActivity : BaseVBActivity<MainViewModel, ActivityWalletBinding>(), ToolbarManager, NavController.OnDestinationChangedListener {

    override val toolbar: Toolbar by lazy { binding.layoutToolbar.root }

    private val navController by lazy { findNavController(R.id.nav_host_fragment) }

    /**
     * Defaults to a no-op, so the bank-card menu does nothing until an action is set; only the
     * latest action is kept.
     */
    private var onMenuClick: () -> Unit = {}

    override fun init() {
        initToolbar(activity = this, title = "钱包")
        navController.addOnDestinationChangedListener(this)
    }

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        // Destinations not listed here leave the previous title and menu as they were.
        when (destination.id) {
            R.id.walletFragment -> {
                updateTitle("钱包")
                showMenu("")
            }
            R.id.withdrawFragment -> {
                updateTitle("提现")
                showMenu("")
            }
            R.id.fundFragment -> {
                updateTitle("收入记录")
                showMenu("")
            }
            R.id.bankCardFragment -> {
                updateTitle("银行卡")
                showMenu("添加银行卡") {
                    // Reading the field at click time means an action set after this menu appears
                    // is still the one run.
                    onMenuClick.invoke()
                }
            }
        }
    }

    fun setOnMenuClickListener(action: () -> Unit) {
        onMenuClick = action
    }

    override fun onDestroy() {
        // Unregistering before super stops the NavController calling back into a destroyed
        // activity.
        navController.removeOnDestinationChangedListener(this)
        super.onDestroy()
    }
}
