package com.lornetix.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/***
 *   搭顺风车发布状态事件
 */

class HitchOrderPublishStateEvent(val isPublish: Boolean) : LiveEvent
