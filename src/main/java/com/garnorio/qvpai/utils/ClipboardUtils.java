/*
 * Copies text to the clipboard as plain clip data through the application context, so callers need
 * no Context of their own.
 */
package com.garnorio.qvpai.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.garnorio.qvpai.MyApplication;

/**
 * Copies text to the system clipboard.
 */
public class ClipboardUtils {

    public static void copy(String text) {
        ClipboardManager clipboard = (ClipboardManager) MyApplication.getAppContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
