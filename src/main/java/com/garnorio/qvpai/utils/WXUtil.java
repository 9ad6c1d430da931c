/*
 * Wraps the WeChat open SDK for sending requests: a lazily created singleton holds one static
 * IWXAPI, and each share or launch method builds a request object and hands it to that API.
 * getInstance registers the app before publishing the instance, so methods reached through it find
 * wxAPI already set. Mini-program shares go to a chat session with a cover thumbnail taken from a
 * file or a drawable, while web page shares take their scene from the caller and use a 100 by 100
 * thumbnail.
 */
package com.garnorio.qvpai.utils;

import app.util.LogUtils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.garnorio.qvpai.MyApplication;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;

public class WXUtil {


    /**
     * volatile, so the unsynchronized first read in getInstance sees a fully registered object.
     */
    public static volatile WXUtil instance;
    private static IWXAPI wxAPI;


    public static WXUtil getInstance(){
        if (instance == null) {
            synchronized (WXUtil.class){
                if (instance == null) {
                    // The instance is registered before it is assigned, so no thread can get an
                    // instance whose API is still unset.
                    WXUtil created = new WXUtil();
                    created.registApp(MyApplication.getContext());
                    instance = created;
                }
            }
        }
        return instance;
    }


    /**
     * Runs when the shared instance is created, before any send, because the other methods use
     * wxAPI without a null check. The API
     * object is created once, from the first context passed, but registerApp is repeated on every
     * call.
     */
    public void registApp(Context context ){
        if (wxAPI == null){
            wxAPI = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", false);
        }
        wxAPI.registerApp("YOUR_WX_APP_ID");
    }


    public IWXAPI getWxAPI(){
        return wxAPI;
    }


    /**
     * Opens the release build of the mini program at path; the return value of sendReq is not
     * checked.
     */
    public void jumpToMini(String path){
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
        req.path = path;            //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        wxAPI.sendReq(req);
    }


    public void shareMiniProgram(String path,String title,String filePath, SHARE_MEDIA platform){

        // Without a cover file nothing is sent; only an error is logged.
        if (TextUtils.isEmpty( filePath )) {
            LogUtils.errors( "no filePath!!!!!!" );
            return;
        }
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://www.qq.com"; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
        miniProgramObj.path = path;            //小程序页面路径；对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;                    // 小程序消息title
        msg.description = "约拍";               // 小程序消息desc
        // The cover is the file's raw bytes with no rescaling, so the file itself has to meet the
        // size limit noted beside it.
        msg.thumbData = BitmapUtils.readFile( new File( filePath ))   ;// 小程序消息封面图片，小于128k

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("miniProgram");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;  // 目前支持会话
        wxAPI.sendReq(req);
    }

    /**
     * The same mini-program card, with a drawable as its cover image.
     */
    public void shareMiniProgram(String path, String title, int coverRes) {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://www.qq.com";
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";
        miniProgramObj.path = path;
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;
        msg.description = "约拍";
        // If the resource cannot be decoded, the card is sent without a thumbnail.
        Bitmap cover = BitmapFactory.decodeResource(MyApplication.getContext().getResources(), coverRes);
        if (cover != null) {
            msg.thumbData = BitmapUtils.bmpToByteArray(cover, true);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("miniProgram");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        wxAPI.sendReq(req);
    }

    private String buildTransaction(final String type) {
        // Appends the current time in milliseconds to tag each request, e.g. type "webpage" at
        // time 12345 gives "webpage12345"; a null type gives just the digits.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    public void shareUrlToWx(String urlAddress, String title, String des, String picUrl, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = urlAddress;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = des;
        // A missing or unreadable picture leaves the message without a thumbnail.
        Bitmap bitmap = BitmapUtils.getBitmapThumbFromSDCard(picUrl);
        if (bitmap != null) {
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
            // createScaledBitmap can return the same bitmap when it is already 100 by 100, so the
            // source is recycled only when a new one was made.
            if (thumbBmp != bitmap) {
                bitmap.recycle();
            }
            msg.thumbData = BitmapUtils.bmpToByteArray(thumbBmp, true);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // scene comes from the caller, e.g. the session or timeline constant of
        // SendMessageToWX.Req.
        req.scene = scene;
        wxAPI.sendReq(req);
    }

}
