/*
 * Hands the notification list from a lazily created MessageRepository to the UI as LiveData,
 * without transforming it.
 */
package com.lornetix.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.lornetix.model.NotificationModel
import com.lornetix.repository.MessageRepository

class MessageViewModel : ViewModel() {


    private val messageRepository by lazy {
        MessageRepository()
    }

    fun queryMessage(): LiveData<List<NotificationModel>> {
        return messageRepository.getMessage()
    }
}
