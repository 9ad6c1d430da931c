/*
 * Renders the reply message that carries an exchanged phone number or WeChat id, and offers
 * actions on it. bindData parses the JSON payload and picks the value to show: e4 on the user's
 * own copy, e3 on a received one. It then uses the e2 kind to label the buttons and attach
 * listeners. A phone value can be dialed, texted or copied; a WeChat id can be copied, or copied
 * and then opened in WeChat if the app is installed.
 */
package com.garnorio.qvpai.im.modules.message.holder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.qvpai.MyApplication;
import app.util.LogUtils;
import app.util.AppInstallUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.im.modules.message.MessageInfo;
import com.garnorio.qvpai.utils.ClipboardUtils;
import com.garnorio.qvpai.utils.ToastUtil;

public class MessageWxPhoneHolder extends MessageEmptyHolder {

    private TextView hintView;
    private View contentLayout;
    private ImageView imageView;
    private TextView contentView;
    private TextView callView;
    private TextView copyView;
    private TextView msgView;
    private View lineView;
    private ImageView wxImageView;
    private View extraView;

    public MessageWxPhoneHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void findViews() {
        hintView = rootView.findViewById(R.id.tvHint);
        contentLayout = rootView.findViewById(R.id.llContent);
        imageView = rootView.findViewById(R.id.ivImage);
        contentView = rootView.findViewById(R.id.tvContent);
        callView = rootView.findViewById(R.id.tvCall);
        msgView = rootView.findViewById(R.id.tvMsg);
        lineView = rootView.findViewById(R.id.line);
        copyView = rootView.findViewById(R.id.tvCopy);
    }

    @Override
    public void bindData(Context context, MessageInfo msg, int position) {
        LogUtils.log("getDataExtra = " + msg.getDataExtra());
        LogUtils.log("getExtra = " + msg.getExtra());

        // A recycled row may still hold a previous message's text and listeners, so an empty
        // payload clears them before returning.
        if (TextUtils.isEmpty(msg.getDataExtra())) {
            contentView.setText("");
            callView.setOnClickListener(null);
            msgView.setOnClickListener(null);
            copyView.setOnClickListener(null);
            return;
        }
        JSONObject j = JSON.parseObject(msg.getDataExtra());

        String e1 = j.getString("title");
        String e2 = j.getString("content");
        String type = j.getString("e2"); // 1手机号 2微信号
        String e3 = j.getString("e3");
        String e4 = j.getString("e4");
        // Example: a reply built with e3 "A" and e4 "B" shows "B" to its sender and "A" to the
        // receiver.
        String content = msg.isSelf() ? e4 : e3;

        // Only "1" is a phone; any other e2, including a missing one, takes the WeChat branch.
        if ("1".equals(type)) {
            imageView.setImageResource(R.mipmap.icon_chat_phone);
            contentView.setText("我手机号：" + content);
            callView.setText("拨打");
            msgView.setText("发短信");
            copyView.setText("复制");
            // The WeChat branch hides the copy button and the divider, so they are made visible
            // again here for a reused row.
            copyView.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
            callView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Activities are started from the application context; if it is unavailable,
                    // the click does nothing.
                    if (MyApplication.getContext() == null) return;
                    Uri data = Uri.parse("tel:" + content);
                    // ACTION_DIAL opens the dialer with the number filled in rather than placing
                    // the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, data);
                    MyApplication.getContext().startActivity(intent);
                }
            });
            msgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MyApplication.getContext() == null) return;
                    Uri data = Uri.parse("smsto:" + content);
                    // ACTION_SENDTO with an smsto: URI opens a messaging app addressed to the
                    // value.
                    Intent intent = new Intent(Intent.ACTION_SENDTO, data);
                    MyApplication.getContext().startActivity(intent);
                }
            });
            copyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardUtils.copy(content);
                    ToastUtil.toast("复制成功");
                }
            });
        } else {
            imageView.setImageResource(R.mipmap.icon_wx);
            contentView.setText("我微信号：" + content);
            // callView and msgView are reused with WeChat labels: the first only copies, and the
            // second copies and then opens WeChat.
            callView.setText("仅复制");
            msgView.setText("复制并打开微信");
            copyView.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
            callView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardUtils.copy(content);
                    ToastUtil.toast("复制成功");
                }
            });
            msgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The copy runs before the context check, so the id reaches the clipboard even
                    // when WeChat cannot be launched.
                    ClipboardUtils.copy(content);
                    if (MyApplication.getContext() == null) return;
                    if (AppInstallUtils.isWeChatInstalled(msgView.getContext())) {
                        Intent intent = MyApplication.getContext().getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                        MyApplication.getContext().startActivity(intent);
                    } else {
                        ToastUtil.toast("请安装微信");
                    }
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_adapter_wx_phone;
    }
}
