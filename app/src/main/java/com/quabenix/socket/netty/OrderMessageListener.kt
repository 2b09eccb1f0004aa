/*
 * Callback contract for order messages; the Message may be null.
 */
package com.quabenix.socket.netty

import com.quabenix.socket.Message

interface OrderMessageListener {
  fun onMessageReceived(msg: Message?)
}
