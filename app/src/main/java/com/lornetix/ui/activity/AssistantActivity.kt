/*
 * Lets the user pick which order kinds to listen for (realtime, reservation or both), a navigation
 * mode, and whether voice output is on. init loads the current values from Caches into the views,
 * then wires the listeners. The voice switch takes effect and is stored at once. Listen type and
 * navigation mode are stored only when the save button's request emits a result, after which the
 * screen closes.
 */
package com.lornetix.ui.activity

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import com.lornetix.R
import com.lornetix.databinding.ActivityAssistantBinding
import com.lornetix.manager.ToolbarManager
import com.lornetix.ui.dialog.BottomAlertDialog
import com.lornetix.ui.dialog.NavigationSelector
import com.lornetix.util.Caches
import com.lornetix.viewmodel.AssistantViewModel
import com.quabenix.common.SpeechSynthesizer
import com.quabenix.common.toast
import org.jetbrains.anko.sdk27.coroutines.onCheckedChange
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * 模式设置
 */

class AssistantActivity : BaseVBActivity<AssistantViewModel, ActivityAssistantBinding>(), ToolbarManager {
    override val toolbar: Toolbar by lazy { binding.layoutToolbar.root }

    override fun init() {
        initToolbar(this, "模式设置", true)
        // Listen type encoding: 0 means realtime only, 1 reservation only, 10 both. Any other
        // value leaves both switches as the layout set them.
        when(Caches.listenType){
            0 -> {
                binding.switchRealtime.isChecked = true
                binding.switchReservation.isChecked = false
            }
            1 -> {
                binding.switchRealtime.isChecked = false
                binding.switchReservation.isChecked = true
            }
            10 -> {
                binding.switchRealtime.isChecked = true
                binding.switchReservation.isChecked = true
            }
        }
        val navMode = Caches.navMode
        // A null cached mode shows the built-in map label, so the blank check on save passes
        // without the user opening the selector.
        binding.tvNavMode.text = navMode ?: getString(R.string.built_in_map)
        binding.switchVoice.isChecked = Caches.isSpeak
        binding.switchVoice.onCheckedChange { _, isChecked ->
            when(isChecked){
                true -> {
                    SpeechSynthesizer.getInstance(this@AssistantActivity).isSpeak(true)
                    Caches.isSpeak = true
                }
                false -> {
                    SpeechSynthesizer.getInstance(this@AssistantActivity).isSpeak(false)
                    Caches.isSpeak = false
                }
            }
        }
        // The selector callback only changes the label. The title is saved later by reading the
        // label text back.
        binding.btnNavMode.onClick { NavigationSelector.newInstance {binding.tvNavMode.text = it.title}.show(supportFragmentManager,null) }
        binding.btnSave.onClick {
            val isRealtimeChecked = binding.switchRealtime.isChecked
            val isReservationChecked = binding.switchReservation.isChecked
            // Same encoding as when loading. For example, realtime on and reservation off gives 0.
            val listenType = when {
                isRealtimeChecked && isReservationChecked -> 10
                isRealtimeChecked && !isReservationChecked -> 0
                !isRealtimeChecked && isReservationChecked -> 1
                else -> {
                    val alert = BottomAlertDialog.Builder()
                            .setTitle("提示")
                            .setMessage("实时单和预约单必须选择一个才可保存设置。")
                            .setPositiveButton("我知道了") { }
                    alert.show(supportFragmentManager)
                    return@onClick
                }
            }
            val navMode = binding.tvNavMode.text.toString()
            if (navMode.isBlank()){
                toast("请选择导航模式")
                return@onClick
            }
            // Caches is written only inside the observer. If the returned LiveData never emits,
            // the cached settings stay as they were and the screen stays open.
            viewModel.saveListenType(listenType).observe(this@AssistantActivity, Observer {
                Caches.listenType = listenType
                Caches.navMode = navMode
                toast("保存成功")
                finish()
            })
        }
    }
}
