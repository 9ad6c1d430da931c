// Stand-in for the Huawei HMS / AppGallery Connect SDK: no config and no push token. Not the vendor's code.
package com.huawei.hms.common;

public class ApiException extends Exception {
    public ApiException(String message) {
        super(message);
    }
}
