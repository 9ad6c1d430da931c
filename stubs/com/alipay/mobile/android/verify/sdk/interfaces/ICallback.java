// Stand-in for the Alipay identity (face) verification SDK: no verification can be done here, so every request answers failed. Not the vendor's code.
package com.alipay.mobile.android.verify.sdk.interfaces;

import java.util.Map;

public interface ICallback {
    void onResponse(Map<String, String> response);
}
