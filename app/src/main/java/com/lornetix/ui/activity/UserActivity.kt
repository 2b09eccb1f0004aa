/*
 * Shows and edits the user's profile: nickname, gender and birthday. Each row opens a dialog whose
 * callback sends a one-field UserParam to saveUserInfo, and the row's text changes only when the
 * returned LiveData emits. initData runs once at the end of init to fill the labels and seed the
 * birthday the picker starts from.
 */
package com.lornetix.ui.activity

import androidx.lifecycle.Observer
import com.lornetix.R
import com.lornetix.databinding.ActivityUserBinding
import com.lornetix.manager.ToolbarManager
import com.lornetix.model.UserParam
import com.lornetix.ui.dialog.GenderSelector
import com.lornetix.ui.dialog.NicknameEditor
import com.lornetix.ui.dialog.TimePickerDialog
import com.lornetix.viewmodel.UserViewModel
import java.util.Calendar
import java.util.Date
import org.jetbrains.anko.sdk27.coroutines.onClick

class UserActivity : BaseVBActivity<UserViewModel, ActivityUserBinding>(), ToolbarManager {
    override val toolbar by lazy {
        binding.layoutToolbar.root
    }
    /**
     * Last loaded or saved birthday; while null, the picker opens at today minus 20 years.
     */
    var birthday: Calendar? = null

    override fun init() {
        initToolbar(this, "个人资料")
        binding.rlNickname.onClick {
            NicknameEditor.newInstance { nickname ->
                val param = UserParam(nickname)
                // The label updates only after the save's LiveData emits. The dialog callback does
                // not update it.
                viewModel.saveUserInfo(param).observe(this@UserActivity, Observer {
                    binding.tvNickname.text = nickname
                })
            }.show(supportFragmentManager, null)
        }
        binding.rlGender.onClick {
            GenderSelector.newInstance { genderBean ->
                val param = UserParam(sex = genderBean.code)
                viewModel.saveUserInfo(param).observe(this@UserActivity, Observer {
                    binding.tvGender.text = genderBean.title
                    // Code 1 picks the female avatar; any other code picks the male one.
                    binding.ivAvatar.setImageResource(if (genderBean.code == 1) R.drawable.ic_avatar_female
                    else R.drawable.ic_avatar_male)
                })
            }.show(supportFragmentManager, null)
        }
        binding.rlAge.onClick {
            TimePickerDialog.Builder()
                .setTitle("选择生日")
                .setSelectedDate(birthday ?: Calendar.getInstance().apply {
                    add(Calendar.YEAR, -20)
                })
                .setEndDate(Calendar.getInstance())
                .setType(TimePickerDialog.TYPE_DATE)
                .setPositiveButton("确定") { date ->
                    val param = UserParam(birthday = date.timeInMillis)
                    viewModel.saveUserInfo(param).observe(this@UserActivity, Observer {
                        // Replaced only after the save emits, so the next picker reopens at the
                        // old date until then.
                        birthday = date
                        // %tF prints the date as year-month-day, e.g. 1999-05-03.
                        binding.tvAge.text = "%tF".format(birthday!!.time)
                    })
                }.show(supportFragmentManager)
        }
        initData()
    }

    private fun initData() {
        viewModel.queryMyInfo().observe(this, Observer {
            binding.tvNickname.text = it?.nickName
            // Null profile or any sex other than 1 or 2 leaves the label empty.
            binding.tvGender.text = when(it?.sex) {
                1 -> "女"
                2 -> "男"
                else -> ""
            }
            // Missing sex counts as 2, so the male avatar shows.
            binding.ivAvatar.setImageResource(if ((it?.sex ?: 2) == 1) R.drawable.ic_avatar_female
            else R.drawable.ic_avatar_male)
            // birthday is epoch milliseconds, the same unit saved from date.timeInMillis.
            if (it?.birthday != null) {
                birthday = Calendar.getInstance()
                birthday!!.time = Date(it.birthday!!)
                binding.tvAge.text = "%tF".format(birthday!!.time)
            }
        })
    }
}
