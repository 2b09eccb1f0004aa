/*
 * Callback contract for raw text frames and the connection status codes 0 to 3.
 */
package com.quabenix.socket.netty

interface SocketListener {

  companion object {
    /**
     * Reported from onFailure just before reconnect is attempted.
     */
    const val STATUS_CONNECT_ERROR = 0

    /**
     * 连接成功
     */
    const val STATUS_CONNECT_SUCCESS = 1

    /**
     * 连接关闭
     */
    const val STATUS_CONNECT_CLOSED = 2

    /**
     * 重联中
     */
    const val STATUS_CONNECT_RECONNECT = 3
  }

  /**
   * 接收到消息后的回调
   */
  fun onMessageResponse(message: String?)

  /**
   * 服务连接状态变更回调
   */
  fun onServiceStatusConnectChanged(statusCode: Int)

}
