package com.lornetix.util

import com.google.gson.Gson
import com.lornetix.model.UserInfo
import com.tencent.mmkv.MMKV

/**
 * 应用缓存
 * Session and settings values kept in the MMKV store "app", the same store SocketClient and
 * NetworkService read the tokens from (keys `access_token`, `refresh_token`).
 */
object Caches {

    private const val KEY_ACCESS_TOKEN = "access_token"
    private const val KEY_REFRESH_TOKEN = "refresh_token"
    private const val KEY_LOGIN = "is_login"
    private const val KEY_SPEAK = "is_speak"
    private const val KEY_LISTEN_TYPE = "listen_type"
    private const val KEY_NAV_MODE = "nav_mode"
    private const val KEY_USER_INFO = "user_info"

    /**
     * Looked up on each use, so nothing touches MMKV before DriverApp has initialised it.
     */
    private val mmkv: MMKV
        get() = MMKV.mmkvWithID("app")

    /**
     * Gson is created on the first use of userInfo.
     */
    private val gson by lazy { Gson() }

    var accessToken: String?
        get() = mmkv.decodeString(KEY_ACCESS_TOKEN)
        set(value) {
            putOrRemove(KEY_ACCESS_TOKEN, value)
        }

    var refreshToken: String?
        get() = mmkv.decodeString(KEY_REFRESH_TOKEN)
        set(value) {
            putOrRemove(KEY_REFRESH_TOKEN, value)
        }

    /**
     * 是否已登录
     */
    var login: Boolean
        /**
         * The default setter name would clash with setLogin below, so the accessors are renamed.
         * The login property, isLogin, isLogin() and setLogin all read and write this one is_login
         * key.
         */
        @JvmName("getLoginFlag") get() = mmkv.decodeBool(KEY_LOGIN, false)
        @JvmName("putLoginFlag") set(value) {
            mmkv.encode(KEY_LOGIN, value)
        }

    var isLogin: Boolean
        @JvmName("getIsLogin") get() = login
        @JvmName("putIsLogin") set(value) {
            login = value
        }

    fun isLogin(): Boolean = login

    fun setLogin(login: Boolean) {
        this.login = login
    }

    /**
     * 是否语音播报，默认开启
     */
    var isSpeak: Boolean
        /**
         * The accessors are renamed so they do not clash with isSpeak() below. An unset value
         * reads as true.
         */
        @JvmName("getIsSpeak") get() = mmkv.decodeBool(KEY_SPEAK, true)
        @JvmName("putIsSpeak") set(value) {
            mmkv.encode(KEY_SPEAK, value)
        }

    fun isSpeak(): Boolean = isSpeak

    /**
     * 听单类型 0 实时单 1 预约单 10 全部，默认全部
     */
    var listenType: Int
        get() = mmkv.decodeInt(KEY_LISTEN_TYPE, 10)
        set(value) {
            mmkv.encode(KEY_LISTEN_TYPE, value)
        }

    /**
     * 导航方式，保存所选导航的名称，未选择时为null
     */
    var navMode: String?
        get() = mmkv.decodeString(KEY_NAV_MODE)
        set(value) {
            putOrRemove(KEY_NAV_MODE, value)
        }

    /**
     * 当前登录的用户信息，以JSON保存
     */
    var userInfo: UserInfo?
        get() = mmkv.decodeString(KEY_USER_INFO)?.let {
            // Stored JSON that no longer fits UserInfo reads as null instead of throwing.
            try {
                gson.fromJson(it, UserInfo::class.java)
            } catch (e: Exception) {
                null
            }
        }
        set(value) {
            putOrRemove(KEY_USER_INFO, value?.let { gson.toJson(it) })
        }

    /**
     * 清空所有缓存
     */
    fun cleanAll() {
        // Every key in the "app" store is cleared, so tokens, the login flag and settings all
        // return to their defaults.
        mmkv.clearAll()
    }

    /**
     * A null value removes the key, so the matching getter returns null again rather than an empty
     * string.
     */
    private fun putOrRemove(key: String, value: String?) {
        if (value == null) {
            mmkv.removeValueForKey(key)
        } else {
            mmkv.encode(key, value)
        }
    }
}
