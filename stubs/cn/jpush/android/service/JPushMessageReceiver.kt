// Stands in for JPush's JPushMessageReceiver (cn.jiguang.sdk:jpush, not served here): a plain broadcast
// receiver base. No push service runs here, so it has no callbacks to dispatch.
package cn.jpush.android.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

abstract class JPushMessageReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {}
}
