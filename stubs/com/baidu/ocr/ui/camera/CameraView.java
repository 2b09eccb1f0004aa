// Stand-in for Baidu OCR's CameraView (the real SDK is not served here): only its error codes
// are used by the app.
package com.baidu.ocr.ui.camera;

public final class CameraView {

    /** The native quality-control library could not be loaded. */
    public static final int NATIVE_SOLOAD_FAIL = 10;
    /** The native library refused the license. */
    public static final int NATIVE_AUTH_FAIL = 11;
    /** The native library failed to start. */
    public static final int NATIVE_INIT_FAIL = 12;

    private CameraView() {
    }
}
