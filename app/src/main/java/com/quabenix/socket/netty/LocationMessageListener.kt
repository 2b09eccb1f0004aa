/*
 * Callback contract for receiving a location update as a Message.
 */
package com.quabenix.socket.netty

import com.quabenix.socket.Message

interface LocationMessageListener {
  fun onLocationReceived(msg: Message)
}
