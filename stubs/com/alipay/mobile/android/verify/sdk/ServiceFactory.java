// Stand-in for the Alipay identity (face) verification SDK: no verification can be done here, so every request answers failed. Not the vendor's code.
package com.alipay.mobile.android.verify.sdk;

import com.alipay.mobile.android.verify.sdk.interfaces.IService;

public final class ServiceFactory {
    private static final IService SERVICE = new VerifyService();

    private ServiceFactory() {
    }

    public static IService build() {
        return SERVICE;
    }
}
