package com.quabenix.socket.constant

/**
 * 长连接网关地址
 * Set by system properties "lornetix.gate" / "lornetix.testGate" (comma-separated ws:// URLs) or
 * by the local backend stand-in when it starts; the default is a gate on this machine.
 * Read when SocketClient first connects.
 */
object NetworkConfig {

    /**
     * Used when the system property is absent.
     */
    private const val DEFAULT_GATE = "ws://127.0.0.1:8480/gate"

    /**
     * true 使用测试网关
     */
    @JvmStatic
    var DEV: Boolean = System.getProperty("lornetix.gateDev")?.toBoolean() ?: false

    @JvmStatic
    var GATE_LIST: Array<String> = gates("lornetix.gate")

    @JvmStatic
    var TEST_GATE_LIST: Array<String> = gates("lornetix.testGate")

    private fun gates(property: String): Array<String> =
        (System.getProperty(property) ?: DEFAULT_GATE).split(',').map { it.trim() }.filter { it.isNotEmpty() }.toTypedArray()
}
