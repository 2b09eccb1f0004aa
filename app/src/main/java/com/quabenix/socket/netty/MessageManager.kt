/*
 * Keeps three public, separate listener lists for order, notify and location messages behind one
 * shared instance. Only adding and removing are shown here; nothing in this class invokes the
 * listeners.
 */
package com.quabenix.socket.netty

class MessageManager private constructor() {

  val orderListeners = mutableListOf<OrderMessageListener>()
  val notifyListeners = mutableListOf<NotifyMessageListener>()
  val locationListeners = mutableListOf<LocationMessageListener>()

  fun addOrderListener(l: OrderMessageListener) { orderListeners.add(l) }
  fun addNotifyListener(l: NotifyMessageListener) { notifyListeners.add(l) }
  fun addLocationListener(l: LocationMessageListener) { locationListeners.add(l) }

  fun removeOrderListener(l: OrderMessageListener) { orderListeners.remove(l) }
  fun removeNotifyListener(l: NotifyMessageListener) { notifyListeners.remove(l) }
  fun removeLocationListener(l: LocationMessageListener) { locationListeners.remove(l) }

  companion object {
    /**
     * This is a var, so it can be reassigned, and getInstance returns whatever object it holds at
     * that time.
     */
    var instance = MessageManager()

    @JvmName("obtainInstance")
    fun getInstance(): MessageManager = instance
  }
}
