// Stands in for the private com.lepin:common library's MMKV helper, the one member that
// com.quabenix.map.manager.LocationManager calls: a string stored in the default MMKV store.
package com.lepin.common.ext

import com.tencent.mmkv.MMKV

fun mmkvEncode(key: String, value: String?): Boolean = MMKV.defaultMMKV().encode(key, value)
