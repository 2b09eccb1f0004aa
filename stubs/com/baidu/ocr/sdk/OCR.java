// Stand-in for Baidu OCR's OCR client (the real SDK is not served here). Recognition is a Baidu
// cloud service that this build cannot reach, so every request answers onError saying so and the
// app's forms carry on with manual entry.
package com.baidu.ocr.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

public class OCR {

    private static OCR instance;

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) instance = new OCR();
        return instance;
    }

    /** Asks the cloud for an access token; it is unreachable, so the listener gets onError. */
    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        listener.onError(unavailable());
    }

    /** The license the cloud hands out with a token; none was obtained, so null. */
    public String getLicense() {
        return null;
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        listener.onError(unavailable());
    }

    public void recognizeBankCard(BankCardParams params, OnResultListener<BankCardResult> listener) {
        listener.onError(unavailable());
    }

    public void release() {
    }

    private static OCRError unavailable() {
        return new OCRError(OCRError.ErrorCode.SERVICE_UNAVAILABLE,
                "OCR recognition is unavailable: the Baidu cloud service cannot be reached");
    }
}
