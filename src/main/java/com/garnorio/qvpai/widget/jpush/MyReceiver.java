/*
 * Handles JPush broadcasts by branching on the intent action. A registration broadcast sends the
 * new registration id to the backend through a Retrofit call. A received notification sets the
 * "hasPushNumber" preference flag. An opened notification opens the "link" from its extra JSON, or
 * MainActivity when there is no link. Every other action is only logged. All branches run inside
 * one try block, so any exception is printed and swallowed instead of crashing the receiver.
 */
package com.garnorio.qvpai.widget.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.garnorio.qvpai.MainActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.retrofit.RetrofitUtils;
import com.garnorio.qvpai.service.LoginService;
import app.util.ActivityHolder;
import app.util.IntentRouter;
import app.util.LogUtils;
import com.garnorio.qvpai.utils.PreferenceManager;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class MyReceiver extends BroadcastReceiver {

    /**
     * Holds only the latest pushDevice call; each registration broadcast replaces it, and this
     * class never reads it back.
     */
    private Call<BaseCallEntity> call;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            // printBundle runs before any branch, so a null extras bundle throws here and the
            // broadcast is dropped by the outer catch.
            LogUtils.infos("[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                LogUtils.infos("[MyReceiver] 接收Registration Id : " + regId);
                pushDevice(regId);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                LogUtils.infos("[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                LogUtils.infos("[MyReceiver] 接收到推送下来的通知");
                LogUtils.infos("[MyReceiver] 接收到推送下来的通知的ID: " + bundle.getInt("cn.jpush.android.NOTIFICATION_ID"));

                // This only ever sets the flag to true; this receiver never clears it.
                PreferenceManager.getInstance().putBoolean("hasPushNumber", true);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                LogUtils.infos("[MyReceiver] 用户点击打开了通知");

                // Stays empty when the extra is missing, is malformed JSON or has no "link" key,
                // and all of these cases open MainActivity below.
                String nextUrl = "";
                String extraJson =  bundle.getString("cn.jpush.android.EXTRA", "");
                if (!TextUtils.isEmpty(extraJson)) {
                    try {
                        JSONObject extra = new JSONObject(extraJson);
                        if (extra.has("link")) {
                            nextUrl = extra.getString("link");
                        }
                    } catch (JSONException e) {
                        // On a parse error nextUrl keeps its empty value, so the tap falls back to
                        // MainActivity instead of failing.
                        LogUtils.infos("Get message extra JSON error!");
                    }
                }

                if (!TextUtils.isEmpty(nextUrl)) {
                    // For example, the extra {"link":"x"} gives nextUrl "x", which is opened from
                    // the current foreground activity when one is tracked.
                    if (ActivityHolder.getCurrentActivity() != null) {
                        IntentRouter.openUrl(ActivityHolder.getCurrentActivity(), nextUrl, false);
                    } else {
                        // With no tracked activity only the receiver context is available, so the
                        // back-stack variant is used with true rather than false.
                        IntentRouter.openUrlWithBackStack(context, nextUrl, true);
                    }
                } else {
                    if (ActivityHolder.getCurrentActivity() != null) {
                        MainActivity.start(ActivityHolder.getCurrentActivity());
                    } else {
                        MainActivity.startNewTask(context);
                    }
                }

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                LogUtils.infos("[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the extra is absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                LogUtils.infos("[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                LogUtils.infos("[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // Known keys use typed getters so their primitive values print, other keys fall back
            // to bundle.get, and each entry starts on a new line.
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    /**
     * The call is enqueued and not awaited, and both callbacks are empty, so success or failure of
     * the upload has no effect on the app.
     */
    private void pushDevice(String deviceID) {
        call = RetrofitUtils.creatBaseApi(LoginService.class).pushDevice(deviceID);
        call.enqueue(new MyCallback<BaseCallEntity>() {
            @Override
            public void onSuc(Response<BaseCallEntity> response) {

            }

            @Override
            public void onFail(Throwable t) {

            }
        });
    }
}
