/*
 * Picks the hitch screen's start destination from the launching intent and passes the intent's
 * extras on as arguments.
 */
package com.lornetix.ui.activity

import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.lornetix.R
import com.lornetix.databinding.ActivityHitchBinding
import com.lornetix.viewmodel.HitchViewModel

class HitchActivity : BaseVBActivity<HitchViewModel, ActivityHitchBinding>() {

    private lateinit var navController: NavController

    override fun init() {
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController
        
        val orderId = intent.getIntExtra("orderId", -1)
        val navGraph = navController.navInflater.inflate(R.navigation.nav_graph_hitch)
        
        // -1 is the default for a missing orderId, so an id of exactly -1 also opens the create
        // screen.
        if (orderId != -1) {
            navGraph.setStartDestination(R.id.hitchOrderFragment)
        } else {
            navGraph.setStartDestination(R.id.hitchCreateFragment)
        }
        
        // The graph is set only after its start destination is chosen, and intent.extras become
        // that fragment's arguments.
        navController.setGraph(navGraph, intent.extras)
    }
}
