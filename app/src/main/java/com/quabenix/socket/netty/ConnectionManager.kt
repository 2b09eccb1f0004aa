/*
 * Keeps one shared list of connection-status listeners and passes each status given to dispatch to
 * every listener registered at that moment.
 */
package com.quabenix.socket.netty

class ConnectionManager private constructor() {
    companion object {
        val instance: ConnectionManager = ConnectionManager()

        @JvmName("obtainInstance")
        fun getInstance(): ConnectionManager = instance
    }

    interface ConnectionListener {
        fun onConnectionStatusChange(status: Int)
    }

    private val mConnectionListeners = mutableListOf<ConnectionListener>()

    fun addListener(listener: ConnectionListener) {
        mConnectionListeners.add(listener)
    }

    fun removeListener(listener: ConnectionListener) {
        mConnectionListeners.remove(listener)
    }

    /**
     * Listeners are called in registration order on the caller's thread; one added twice is called
     * twice.
     */
    fun dispatch(status: Int) {
        mConnectionListeners.forEach { l ->
            l.onConnectionStatusChange(status)
        }
    }

}
