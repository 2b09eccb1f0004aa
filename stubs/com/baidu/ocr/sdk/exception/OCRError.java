// Stand-in for Baidu OCR's OCRError (the real SDK is not served here).
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {

    /** Codes of this stand-in. */
    public static class ErrorCode {
        /** Recognition needs Baidu's cloud service, which is not reachable from this build. */
        public static final int SERVICE_UNAVAILABLE = 283506;
    }

    private final int errorCode;

    public OCRError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
