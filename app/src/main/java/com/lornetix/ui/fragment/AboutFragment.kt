/*
 * Displays the about page through BaseFragment's reflective binding inflation and holds the
 * activity-scoped MainViewModel; initUI does no extra setup.
 */
package com.lornetix.ui.fragment

import androidx.fragment.app.activityViewModels

import com.lornetix.databinding.FragmentAboutBinding
import com.lornetix.viewmodel.MainViewModel

/**
 * 关于页面
 */
class AboutFragment : BaseFragment<FragmentAboutBinding>() {

    val viewModel by activityViewModels<MainViewModel>()

    override fun initUI() {

    }
}
