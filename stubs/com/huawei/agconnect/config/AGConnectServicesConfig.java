// Stand-in for the Huawei HMS / AppGallery Connect SDK: no config and no push token. Not the vendor's code.
package com.huawei.agconnect.config;

import android.content.Context;

public class AGConnectServicesConfig {
    private AGConnectServicesConfig() {
    }

    public static AGConnectServicesConfig fromContext(Context context) {
        return new AGConnectServicesConfig();
    }

    /** No agconnect-services.json here: every key is absent. */
    public String getString(String path) {
        return null;
    }
}
