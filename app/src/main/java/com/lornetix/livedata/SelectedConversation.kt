/*
 * Holds one app-wide observable Conversation that components can set or watch.
 */
package com.lornetix.livedata

import androidx.lifecycle.MutableLiveData
import cn.jpush.im.android.api.model.Conversation

object SelectedConversation : MutableLiveData<Conversation>()
