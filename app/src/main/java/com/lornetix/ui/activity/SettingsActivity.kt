/*
 * Hosts the settings navigation graph and keeps the toolbar title matched to the shown fragment.
 * init sets up the toolbar and registers this activity as a destination listener, so each later
 * navigation calls updateTitle with that fragment's title.
 */
package com.lornetix.ui.activity

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.findNavController
import com.lornetix.R
import com.lornetix.databinding.ActivitySettingsBinding
import com.lornetix.manager.ToolbarManager
import com.lornetix.viewmodel.BaseViewModel

class SettingsActivity : BaseVBActivity<BaseViewModel, ActivitySettingsBinding>(), ToolbarManager,
    NavController.OnDestinationChangedListener {
    override val toolbar: Toolbar by lazy { binding.layoutToolbar.root }
    private val navController by lazy { findNavController(R.id.nav_host_fragment) }

    override fun init() {
        initToolbar(this, "设置")
        // NavController also calls the listener right away with the current destination, if there
        // is one.
        navController.addOnDestinationChangedListener(this)
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Any other destination leaves the previous title in place.
        when (destination.id) {
            R.id.settingsFragment -> {
                updateTitle("设置")
            }
            R.id.aboutFragment -> {
                updateTitle("关于我们")
            }
            R.id.helpFragment -> {
                updateTitle("权限设置")
            }
        }
    }
}
