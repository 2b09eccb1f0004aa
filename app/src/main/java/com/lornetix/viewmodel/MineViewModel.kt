/*
 * Exposes one lazily created UserData instance, returned unchanged on every getUserInfo call.
 */
package com.lornetix.viewmodel

import androidx.lifecycle.ViewModel
import com.lornetix.viewmodel.data.UserData

class MineViewModel : ViewModel() {


    private val userData by lazy {
        UserData()
    }

    fun getUserInfo(): UserData {
        return userData
    }
}
