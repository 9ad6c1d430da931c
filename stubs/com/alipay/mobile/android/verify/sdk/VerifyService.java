// Stand-in for the Alipay identity (face) verification SDK: no verification can be done here, so every request answers failed. Not the vendor's code.
package com.alipay.mobile.android.verify.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.alipay.mobile.android.verify.sdk.interfaces.IService;

import java.util.HashMap;
import java.util.Map;

class VerifyService implements IService {
    /** Verification failed. */
    static final String STATUS_FAILED = "4000";

    /** Names the verification flow the app asks for; there is only the in-app one here. */
    @Override
    public String getBizCode(Context context) {
        return "FACE_SDK";
    }

    @Override
    public void startService(Activity activity, Map<String, Object> request, ICallback callback) {
        final Map<String, String> response = new HashMap<>();
        response.put("resultStatus", STATUS_FAILED);
        new Handler(Looper.getMainLooper()).post(() -> callback.onResponse(response));
    }
}
