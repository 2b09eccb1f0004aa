package com.quabenix.common.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * 通过LiveEventBus的"EventBus"通道分发的事件
 */
class EventBus {

    /**
     * 登录令牌状态
     * @param isInvalid 令牌是否已失效
     */
    class TokenEvent(val isInvalid: Boolean) : LiveEvent
}
