/*
 * Writes a message to Android logcat in pieces of at most 4000 characters. printDefault slices the
 * text and printSub sends each piece to the android.util.Log call that matches the numeric level.
 */
package com.garnorio.qvpai.utils.klog;

import android.util.Log;

/**
 * 基础的日志打印方法
 */

public class BaseLog {
    private static final int CHUNK_SIZE = 4000; // 单条日志按 4000 字符分段打印

    public static void printDefault(int type, String tag, String msg) {
        int index = 0;
        int length = msg.length();
        // Counts whole chunks. A 9000-character message gives 2, printed as 0–4000 and 4000–8000,
        // and the final substring prints the remaining 1000.
        int countOfSub = length / CHUNK_SIZE;

        if (countOfSub > 0) {
            for (int i = 0; i < countOfSub; i++) {
                String sub = msg.substring(index, index + CHUNK_SIZE);
                printSub(type, tag, sub);
                index += CHUNK_SIZE;
            }
            printSub(type, tag, msg.substring(index, length));
        } else {
            printSub(type, tag, msg);
        }
    }

    // 1: verbose, 2: debug, 3: info, 4: warn, 5: error, 6: assert
    private static void printSub(int type, String tag, String sub) {
        // Type values outside 1 to 6 match no case and log nothing.
        switch (type) {
            case 1:
                Log.v(tag, sub);
                break;
            case 3:
                Log.i(tag, sub);
                break;
            case 2:
                Log.d(tag, sub);
                break;
            case 4:
                Log.w(tag, sub);
                break;
            case 5:
                Log.e(tag, sub);
                break;
            case 6:
                Log.wtf(tag, sub);
                break;
            default:
                break;
        }
    }

}
