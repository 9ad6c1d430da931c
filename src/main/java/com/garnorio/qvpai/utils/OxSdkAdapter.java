/*
 * Initializes the one-key login SDK and routes its asynchronous results. init builds a JSON
 * payload with the app credentials, attaches a MyActionHandler as the request extra and registers
 * MyNotifier. Each result goes to onActionResult, which posts it on the default EventBus and, when
 * the request carried a Handler, forwards it to that handler as a message. The handler passes it
 * to performOxResult, which checks only init_sdk results: any code other than "00000" shows a
 * toast.
 */
package com.garnorio.qvpai.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garnorio.qvpai.entity.ActionResult;

import org.greenrobot.eventbus.EventBus;
import org.ox.base.OxNotifier;
import org.ox.base.OxRequestParam;
import org.ox.base.OxRequestResult;
import org.ox.face.OxClientEntry;

/**
 * sdk 调用
 *  OxNotifier:
 *  作用：监听信息回调结果,然后在自己创建的handler中手动处理结果
 */
public class OxSdkAdapter {

    private final static String TAG = "DemoOxSdkAdapter";

    /**
     * The message what value that MyActionHandler checks; other handlers must use the same value
     * to receive results.
     */
    public static final int OX_ACTION_MSG_TAG = 33; // 异步消息标识

    public static String INDEX_HOST = "https://my.wlwx.com:6016";

    public static String MASTER_SECRET = "YOUR_MASTER_SECRET";

    public static String APP_ID = "YOUR_APP_ID";
    public static String APP_SECRET = "YOUR_APP_SECRET";

    /**
     * SDK 返回结果的事件监听者：通过 EventBus 发布结果，并转发给请求中携带的 Handler
     */
    private static class MyNotifier implements OxNotifier {

        @Override
        public void onActionResult(OxRequestResult res) {
            Log.e("onActionResult",res.getStrData());
            try {
                // Every result goes to EventBus subscribers first, whether or not a Handler was
                // attached.
                EventBus.getDefault().post(res);
                if (res.getParam().getExtra() != null) {
                    // The extra is assumed to be a Handler; any other type throws
                    // ClassCastException, which the catch below swallows.
                    Handler handler = (Handler) res.getParam().getExtra();
                    if (handler != null) {
                        Message msg = new Message();
                        msg.what = OX_ACTION_MSG_TAG;
                        msg.obj = res;
                        handler.sendMessage(msg);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 初始化sdk
     */
    public static int init(Context activity) {

        OxClientEntry.setDebugMode(false);
        OxClientEntry.setDefaultTimeout(4000);
        JSONObject json = new JSONObject();
        json.put("app_id", APP_ID);
        json.put("app_secret", APP_SECRET);
        OxRequestParam param = new OxRequestParam();
        param.setActionType("init_sdk");
        param.setStrData(json.toString());
        // 传入接收回调结果的 Handler
        param.setExtra(new MyActionHandler());
        // Returns the SDK's init status, while the outcome of the init request itself arrives
        // later through MyNotifier.
        return OxClientEntry.init(activity, param, new MyNotifier());

    }

    /**
     * 配合MyNotifier 使用，处理回调结果
     */
    private static class MyActionHandler extends Handler {

        public MyActionHandler() {
            // The no-argument Handler binds to the calling thread's Looper, so init must run on a
            // thread that has one, such as the main thread.
            super();
        }
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == OX_ACTION_MSG_TAG){
                OxRequestResult res = (OxRequestResult) msg.obj;
                if (res != null){
                    performOxResult(res);
                }
            }
        }
    }

    private static void performOxResult(OxRequestResult result) {
        String actionType = result.getActionType();
        // The same JSON is parsed twice: into ActionResult for code and msg, and into a JSONObject
        // for raw field access.
        ActionResult actionResult = JSON.parseObject(result.getStrData(), ActionResult.class);
        JSONObject jsonObject =JSONObject.parseObject(result.getStrData());
        String code = jsonObject.getString("code");
        switch (actionType){
            case "init_sdk":
                if (!"00000".equals(code)){
                    // Passes both the result code and the SDK's own msg to OxSdkCode to build the
                    // toast text.
                    String  errorMsg = OxSdkCode.msgByCode(actionResult.getCode(), jsonObject.getString("msg"));
                    ToastUtil.toast("code:"+actionResult.getCode()+","+errorMsg);
                }
                break;
            default:
                // Other action types are only logged, without any user-facing handling.
                Log.e("MainTableActivity", "default :" + actionResult.getMsg());
                break;
        }
    }



}
