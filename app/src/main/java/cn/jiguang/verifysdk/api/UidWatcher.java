/*
 * Tells a caller whether JCoreInterface has a nonzero uid after init, answering with 8000 and
 * "init success", 8004 and "init failed"/"init fail", or 8005 and "init timeout". watch registers
 * a JVerifyUidReceiver for the cn.jiguang.verify.intent.UID action, with the app's package name as
 * category, then calls JCoreInterface.init. If init fails or the uid is already nonzero, it
 * answers at once and unregisters. Otherwise it posts a timeout on the main looper and leaves the
 * receiver registered. onResult, the RequestCallback<Long> handed to the receiver, cancels that
 * timeout, answers from the uid it gets and unregisters.
 */
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.jiguang.api.JCoreInterface;
import cn.jiguang.verifysdk.api.receiver.JVerifyUidReceiver;
import cn.jiguang.verifysdk.e.i;

public class UidWatcher implements RequestCallback<Long> {
    private static final String TAG = "UidWatcher";

    /**
     * Delay in milliseconds, so the timeout message is handled 10 seconds after it is posted.
     */
    private static final int TIMEOUT = 10000;
    private static final int MSG_TIMEOUT = 0;

    private Context context;
    private RequestCallback<String> callbackToUser;

    private TimeoutHandler handler;

    JVerifyUidReceiver receiver;

    @Override
    public void onResult(int code, Long data) {
        i.b(TAG, "[onReceive] broadcast received ");
        // Removing the pending message keeps the timeout handler from also answering after this
        // result.
        handler.removeMessages(MSG_TIMEOUT);

        // A nonzero uid gives 8000; a null or 0 uid gives 8004. Both branches skip the answer when
        // callbackToUser is null.
        if (null != data && 0 != data && null != callbackToUser) {
            callbackToUser.onResult(8000, "init success");
        } else if (null == data || 0 == data) {
            if (null != callbackToUser) {
                callbackToUser.onResult(8004, "init failed");
            }
        }
        i.b(TAG, "[onReceive] uid = " + JCoreInterface.getUid());

        if (receiver != null) {
            receiver.unRegisterUidCallback(context);
        }
    }


    void watch(Context context, RequestCallback<String> callback) {
        // A null callback returns before anything is registered, so no receiver is left behind.
        if (null == callback) {
            return;
        }

        if (context == null) {
            i.h(TAG, "init failed. context is null");
            callback.onResult(8004, "init fail");
            return;
        }
        this.context = context;
        this.callbackToUser = callback;

        receiver = new JVerifyUidReceiver(this);
        IntentFilter intentFilter = new IntentFilter("cn.jiguang.verify.intent.UID");
        // The category limits matches to intents carrying this app's package name.
        intentFilter.addCategory(context.getPackageName());
        context.registerReceiver(receiver, intentFilter);

        boolean isReady = JCoreInterface.init(context, true);
        if (isReady && 0 != JCoreInterface.getUid()) {
            callback.onResult(8000, "init success");
        } else if (isReady && 0 == JCoreInterface.getUid()) {
            i.b(TAG, "[watch] uid is 0. begin to watch.");

            // The handler's callback is a UidTimeoutCallback wrapping this watcher, the user
            // callback and the context, not the user callback itself.
            handler = new TimeoutHandler(Looper.getMainLooper(), new UidTimeoutCallback(this, callback, context));

            handler.sendEmptyMessageDelayed(MSG_TIMEOUT, TIMEOUT);
            // Returning here skips the unregister below, so the receiver stays registered while
            // waiting.
            return;

        } else {
            callback.onResult(8004, "init fail");
        }

        // Reached only after the immediate 8000 or 8004 answer.
        receiver.unRegisterUidCallback(context);
    }

    private static class TimeoutHandler extends Handler {
        private RequestCallback<String> callback;

        private TimeoutHandler(Looper looper, RequestCallback<String> callback) {
            super(looper);
            this.callback = callback;
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // A uid that turned nonzero before the timeout fired still yields 8000; only a uid
            // still 0 yields 8005.
            if (0 != JCoreInterface.getUid()) {
                callback.onResult(8000, "init success");
            } else {
                switch (message.what) {
                    case MSG_TIMEOUT:
                        callback.onResult(8005, "init timeout");
                        break;
                }
            }
        }
    }
}
