/*
 * Creates one shared instance lazily and builds transaction ids from an optional type plus the
 * current time in milliseconds.
 */
package com.garnorio.qvpai.utils;

import android.content.Context;

public class ThirdLoginUtils {
    private static ThirdLoginUtils instance;

    public static ThirdLoginUtils getInstance() {
        if (null == instance){
            instance = new ThirdLoginUtils();
        }
        return instance;
    }
    /**
     * 构造一个用于标识的事务ID
     **/
    private String buildTransaction(final String type) {
        // A null type yields just the millisecond count. Otherwise the type is prefixed, e.g.
        // share followed by the digits.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type
                + System.currentTimeMillis();
    }

    public void registApp(Context context) {

    }

    public void share(final String title, final String webPath, final String trainingNo) {
    }
}
