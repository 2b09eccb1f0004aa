/*
 * Callback contract for notify messages delivered as plain strings.
 */
package com.quabenix.socket.netty

interface NotifyMessageListener {
    fun callback(msg: String)
}
