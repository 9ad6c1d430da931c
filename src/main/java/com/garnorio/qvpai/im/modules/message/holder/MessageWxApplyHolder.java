/*
 * Renders a custom chat message in which the other user asks to exchange a phone number or WeChat
 * id, and handles the reply to it. bindData parses the message's JSON payload. On the sender's own
 * copy it shows only a hint; for the receiver it shows ignore and agree buttons, or the settled
 * state, based on the status key. Ignoring or agreeing rewrites the status in that same payload,
 * copies it into both the IM message's custom element and the MessageInfo, and pushes it with the
 * IM SDK's modifyMessage. Agreeing also builds a reply payload holding the receiver's own contact
 * value and posts it as a SendMessageInfoEvent; a WeChat reply first needs the user's contact
 * record, fetched once per holder, and a dialog if that record has no WeChat id.
 */
package com.garnorio.qvpai.im.modules.message.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.qvpai.MyApplication;
import app.util.LogUtils;
import common.UserSession;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.entity.my.ContactQueryBean;
import com.garnorio.qvpai.event.chat.SendMessageInfoEvent;
import com.garnorio.qvpai.im.modules.message.MessageFactory;
import com.garnorio.qvpai.im.modules.message.MessageInfo;
import network.ApiClient;
import com.garnorio.qvpai.utils.ClickUtils;
import com.tencent.imsdk.v2.V2TIMCompleteCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.greenrobot.eventbus.EventBus;

import dialog.WxAccountDialog;

import retrofit2.Response;

import api.ContactApi;

/**
 * 微信申请
 */
public class MessageWxApplyHolder extends MessageEmptyHolder {

    private TextView hintView;
    private View contentLayout;
    private ImageView imageView;
    private TextView contentView;
    private TextView cancelView;
    private TextView changeView;
    private View lineView;

    /**
     * The user's own contact record from ContactApi; null until the first WeChat agree loads it,
     * then reused, and its WeChat id may be filled in from the dialog.
     */
    private ContactQueryBean contact;
    /**
     * The IM message of the request being agreed to, stored by the agree click so that markAgreed
     * can push its edited payload.
     */
    private V2TIMMessage message;

    public MessageWxApplyHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void findViews() {
        hintView = rootView.findViewById(R.id.tvHint);
        contentLayout = rootView.findViewById(R.id.llContent);
        imageView = rootView.findViewById(R.id.ivImage);
        contentView = rootView.findViewById(R.id.tvContent);
        cancelView = rootView.findViewById(R.id.tvCancel);
        changeView = rootView.findViewById(R.id.tvChange);
        lineView = rootView.findViewById(R.id.line);
    }

    @Override
    public void bindData(Context context, MessageInfo msg, int position) {
        LogUtils.log("getDataExtra = " + msg.getDataExtra());
        LogUtils.log("getExtra = " + msg.getExtra());

        // Without a payload there is nothing to parse, so the views are left untouched.
        if (TextUtils.isEmpty(msg.getDataExtra())) return;
        JSONObject j = JSON.parseObject(msg.getDataExtra());

        // e2 picks the kind ("1" phone, anything else WeChat), e3 holds the requester's value that
        // is echoed back on agreement, and e4 is the status.
        String e1 = j.getString("title");
        String e2 = j.getString("content");
        String type = j.getString("e2"); // 1手机号 2微信号
        String content = j.getString("e3");
        String status = j.getString("e4"); // 1已忽略 0未处理 2同意申请

        // The sender's own copy of the request only needs a hint, so the answer area is hidden.
        if (msg.isSelf()) {
            if ("1".equals(type)) {
                hintView.setText("已请求交换手机号");
            } else {
                hintView.setText("已请求交换微信号");
            }

            contentLayout.setVisibility(View.GONE);
        } else {
            hintView.setText("");
            contentLayout.setVisibility(View.VISIBLE);
            if ("1".equals(type)) {
                imageView.setImageResource(R.mipmap.icon_chat_phone);
                contentView.setText("我想交换手机号，您是否同意");
            } else {
                imageView.setImageResource(R.mipmap.icon_wx);
                contentView.setText("我想交换微信号，您是否同意");
            }

            // Status "0" shows both buttons and the divider; "1" leaves only the ignored label;
            // any other value, including a missing key, is shown as agreed.
            if ("0".equals(status)) {
                cancelView.setText("忽略");
                changeView.setText("同意");
                cancelView.setVisibility(View.VISIBLE);
                lineView.setVisibility(View.VISIBLE);
                changeView.setVisibility(View.VISIBLE);
            } else if ("1".equals(status)) {
                cancelView.setText("已忽略");
                cancelView.setVisibility(View.VISIBLE);
                changeView.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
            } else {
                changeView.setText("已同意");
                changeView.setVisibility(View.VISIBLE);
                cancelView.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
            }

            // 关闭申请未处理
            cancelView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Only a pending request can be ignored; settled rows keep their labels and do
                    // nothing on click.
                    if (!"0".equals(status)) return;
                    j.put("e4", "1");
                    cancelView.setText("已忽略");

                    // The edited JSON is written into both the IM message's custom element bytes
                    // and the MessageInfo, so what modifyMessage pushes and what a later bindData
                    // parses both carry e4 "1".
                    V2TIMMessage timMessage = msg.getTimMessage();
                    timMessage.getCustomElem().setData(j.toString().getBytes());
                    msg.setDataExtra(j.toString());
                    // The views switch to the ignored layout when the call completes, whatever
                    // code it returns.
                    V2TIMManager.getMessageManager().modifyMessage(timMessage, new V2TIMCompleteCallback<V2TIMMessage>() {
                        @Override
                        public void onComplete(int code, String desc, V2TIMMessage v2TIMMessage) {
                            cancelView.setVisibility(View.VISIBLE);
                            changeView.setVisibility(View.GONE);
                            lineView.setVisibility(View.GONE);
                        }
                    });
                }
            });

            // 同意申请
            changeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!"0".equals(status)) return;
                    if (ClickUtils.isFastClick()) return;
                    j.put("e4", "2");

                    // Kept in a field because markAgreed, which may be reached only after a
                    // network call and a dialog, pushes this message.
                    message = msg.getTimMessage();
                    message.getCustomElem().setData(j.toString().getBytes());
                    msg.setDataExtra(j.toString());

                    // Example: a payload with e2 "2" and e3 "X" ends in a WeChat reply whose e4 is
                    // "X"; any other e2 sends a phone reply built the same way.
                    if ("2".equals(type)) {
                        loadContactThenRequest(content);
                    } else {
                        dispatchPhoneInfo(content);
                    }
                }
            });
        }
    }

    /**
     * This relies on `message` having been set by the agree click. It pushes the already-modified
     * payload, then switches the views to the agreed state when that succeeds.
     */
    public void markAgreed() {
        // Runs asynchronously; the dispatch methods post the reply right after calling this,
        // without waiting for the result.
        V2TIMManager.getMessageManager().modifyMessage(message, new V2TIMCompleteCallback<V2TIMMessage>() {
            @Override
            public void onComplete(int code, String desc, V2TIMMessage v2TIMMessage) {
                if (code != 0) return;
                // Removing the listener stops further agree clicks on this row, because the status
                // captured at bind time still reads "0".
                changeView.setOnClickListener(null);
                changeView.setText("已同意");
                changeView.setVisibility(View.VISIBLE);
                cancelView.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_adapter_wx_phone_apply;
    }

    /**
     * The phone path needs no lookup, so the status push and the reply are started at once.
     */
    private void dispatchPhoneInfo(String content) {
        markAgreed();
        sendPhoneInfo(content);
    }

    // 发送手机号信息
    private void sendPhoneInfo(String content) {
        // Example reply for a request whose e3 was "X": e1 "chat_wx_phone", e2 "1", e3 the session
        // user id, e4 "X".
        String userId = UserSession.getInstance().getUserId();
        JSONObject j = new JSONObject();
        j.put("title", "你有一条交换信息，点击查看");
        j.put("content", "");
        j.put("e1", "chat_wx_phone");
        j.put("e2", "1"); // 1手机号 2微信号
        j.put("e3", userId);
        j.put("e4", content);

        MessageInfo info = MessageFactory.createMessage(j.toString(), "你有一条交换信息，点击查看");
        SendMessageInfoEvent event = new SendMessageInfoEvent(info);
        // Sending is left to the subscribers of SendMessageInfoEvent; this holder only posts it.
        EventBus.getDefault().post(event);
    }

    // 如果联系方式里有微信号就不需要dialog了
    public void requestWxAccount(String account) {
        // contact must already be set here; loadContactThenRequest calls this only after assigning
        // it.
        String wx_account = contact.getWx_account();
        if (wx_account == null || wx_account.isEmpty()) {
            WxAccountDialog dia = new WxAccountDialog(rootView.getContext());
            // The id typed in the dialog is stored on the cached contact, so later agrees in this
            // holder skip the dialog.
            dia.setOnItemClickListener(new WxAccountDialog.OnItemClickListener() {
                @Override
                public void onItemClick(String accountEdit) {
                    contact.setWx_account(accountEdit);
                    dispatchWxInfo(account);
                }
            });
            dia.show();
        } else {
            dispatchWxInfo(account);
        }
    }

    /**
     * Entry point of the WeChat agree path: contact lookup, then requestWxAccount, then
     * dispatchWxInfo.
     */
    public void loadContactThenRequest(String account) {
        // The contact is fetched once per holder and reused afterwards. When the body or its data
        // is null, or on failure, nothing further runs.
        if (contact == null) {
            ContactApi contactApi = ApiClient.create(ContactApi.class);
            contactApi.getContact().enqueue(new MyCallback<BaseCallEntity<ContactQueryBean>>() {
                @Override
                public void onSuc(Response<BaseCallEntity<ContactQueryBean>> response) {
                    if (response.body() != null && response.body().getData() != null) {
                        contact = response.body().getData();
                        requestWxAccount(account);
                    }
                }

                @Override
                public void onFail(Throwable t) {
                }
            });
        } else {
            requestWxAccount(account);
        }
    }

    // 发送微信号信息
    private void sendWxInfo(String account) {
        // Mirrors sendPhoneInfo, with e2 "2" and e3 taken from the contact's WeChat id, which
        // requestWxAccount either checked or filled in from the dialog.
        JSONObject j = new JSONObject();
        j.put("title", "你有一条交换信息，点击查看");
        j.put("content", "");
        j.put("e1", "chat_wx_phone");
        j.put("e2", "2"); // 1手机号 2微信号
        j.put("e3", contact.getWx_account());
        j.put("e4", account);

        MessageInfo info = MessageFactory.createMessage(j.toString(), "你有一条交换信息，点击查看");
        SendMessageInfoEvent event = new SendMessageInfoEvent(info);
        EventBus.getDefault().post(event);
    }

    /**
     * Same order as dispatchPhoneInfo: start the status push, then post the reply without waiting
     * for it.
     */
    private void dispatchWxInfo(String content) {
        markAgreed();
        sendWxInfo(content);
    }
}
