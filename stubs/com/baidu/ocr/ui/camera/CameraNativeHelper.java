// Stand-in for Baidu OCR's CameraNativeHelper (the real SDK is not served here). The real one
// loads an Android-only native library that checks card images; none exists here.
package com.baidu.ocr.ui.camera;

import android.content.Context;

public final class CameraNativeHelper {

    public interface CameraNativeInitCallback {
        void onError(int errorCode, Throwable e);
    }

    private CameraNativeHelper() {
    }

    /** There is no native library to load, so the callback hears NATIVE_SOLOAD_FAIL. */
    public static void init(Context context, String license, CameraNativeInitCallback callback) {
        if (callback != null) {
            callback.onError(CameraView.NATIVE_SOLOAD_FAIL,
                    new UnsatisfiedLinkError("the OCR camera's native library is not available here"));
        }
    }

    public static void release() {
    }
}
