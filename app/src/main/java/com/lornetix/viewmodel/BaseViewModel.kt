/*
 * Common base for application-aware view models; clearing only defers to the parent.
 */
package com.lornetix.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel

open class BaseViewModel(application: Application) : AndroidViewModel(application) {
    override fun onCleared() {
        super.onCleared()
    }
}
