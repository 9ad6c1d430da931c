package com.garnorio.qvpai.utils;

import android.text.TextUtils;

/**
 * Text for a one-key-login SDK result code: the message the SDK sent, or the code when it sent
 * none.
 */
public class OxSdkCode {

    public static String msgByCode(String code, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            return msg;
        }
        return "错误码 " + code;
    }
}
