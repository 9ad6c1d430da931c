// Stand-in for the Alipay identity (face) verification SDK: no verification can be done here, so every request answers failed. Not the vendor's code.
package com.alipay.mobile.android.verify.sdk.interfaces;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

public interface IService {
    String getBizCode(Context context);

    void startService(Activity activity, Map<String, Object> request, ICallback callback);
}
