/*
 * Subclasses the JPush message receiver without overriding anything, so all behaviour is
 * inherited.
 */
package com.lornetix.receiver

import cn.jpush.android.service.JPushMessageReceiver

class MyReceiver : JPushMessageReceiver()
