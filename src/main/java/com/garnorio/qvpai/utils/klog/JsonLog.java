/*
 * Logs a string at debug level as a framed block with the header line first. JSON objects or
 * arrays are re-indented by four spaces; any other text, or text that fails to parse, is kept as
 * given.
 */
package com.garnorio.qvpai.utils.klog;

import android.util.Log;

import app.util.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * json格式化日志类 (debug 级别)
 */

public class JsonLog {
    /**
     * 初级格式化 json 字符串, 前面加入 头文件 ↓
     *
     * @param tag        tag
     * @param msg        原始消息
     * @param headString 目标头文件
     */
    public static void printJson(String tag, String msg, String headString) {
        String message;
        try {
            // Only the first character is checked, so leading whitespace sends valid JSON down the
            // plain-text path.
            if (msg.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(msg);
                message = jsonObject.toString(4);
            } else if (msg.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(msg);
                message = jsonArray.toString(4);
            } else {
                message = msg;
            }
        } catch (JSONException e) {
            message = msg;
        }
        LogUtils.printLine(tag, true);

        message = headString + LogUtils.LINE_SEPARATOR + message;
        // Splitting gives every line, header included, its own Log.d entry with the same prefix.
        String[] lines = message.split(LogUtils.LINE_SEPARATOR);
        for (String line : lines) {
            Log.d(tag, "\u2551 " + line);
        }
        LogUtils.printLine(tag, false);
    }
}
