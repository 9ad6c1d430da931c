/*
 * Shows an invitation: a text bubble as in plain text rows, plus a card built from the message's
 * JSON content. During construction, the base class inflates the text layout, after which
 * bindViews finds the body view. It then inflates the invite layout, after which
 * onCustomLayoutInflated finds the card views. On bind, bindContent sets the body text and bubble,
 * then bindExtra picks the card background by side and fills the card lines from JSON keys "e3"
 * through "e7" and "content".
 */
package com.garnorio.qvpai.im.modules.message.holder;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garnorio.qvpai.MyApplication;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.im.modules.message.ChatMessage;

import java.math.BigDecimal;

import n8.TextViewUtil;

public class MessageInviteHolder extends MessageEmptyHolder {

    private TextView bodyView;

    private TextView inviteMessageView, cityView, costView, timeView, makeupView;
    private ImageView backgroundView;

    public MessageInviteHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onCustomLayoutInflated() {
        inviteMessageView = itemView.findViewById(R.id.tvInviteMessage);
        cityView = itemView.findViewById(R.id.tvCity);
        costView = itemView.findViewById(R.id.tvCost);
        timeView = itemView.findViewById(R.id.tvTime);
        makeupView = itemView.findViewById(R.id.tvMakeup);
        backgroundView = itemView.findViewById(R.id.ivBack);
    }

    @Override
    public void bindViews() {
        bodyView = itemView.findViewById(R.id.tvMsgBody);
    }

    @Override
    public void bindExtra(Context context, ChatMessage message, int position) {
        if (message.isSelf()) {
            // The card background is mirrored by side: your own invitations get the right-hand
            // version and others get the left-hand one.
            backgroundView.setImageResource(R.mipmap.bg_invite_right);
        } else {
            backgroundView.setImageResource(R.mipmap.bg_invite_left);
        }
        // When the JSON content is empty, the card texts are not touched.
        if (!TextUtils.isEmpty(message.getJsonContent())) {
            JSONObject ext = JSON.parseObject(message.getJsonContent());
            ext.getString("title");
            String city = ext.getString("e3");
            String cost = ext.getString("e4");
            String time = ext.getString("e5");
            String makeup = ext.getString("e6");
            String role = ext.getString("e7");
            String contentStr = ext.getString("content");

            // The role prefix color defaults to #ed354b, used for 模特 and for any unlisted role.
            // 摄影师 gets #ffd110 and 化妆师 gets #7149ff.
            String roleColorStr = "#ed354b";
            if (!"模特".equals(role)) {
                if ("摄影师".equals(role)) {
                    roleColorStr = "#ffd110";
                } else if ("化妆师".equals(role)) {
                    roleColorStr = "#7149ff";
                }
            }
            // Only a budget that parses as a number gets the "元" unit. For example, "500" shows as
            // "500元", while non-numeric text is shown as it is, without the unit.
            boolean canFormat = false;
            try {
                new BigDecimal(cost);
                canFormat = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The role prefix is colored by role and each value is wrapped in a white font tag.
            // The HTML is built by string concatenation.
            inviteMessageView.setText(Html.fromHtml("<font color='" + roleColorStr + "'>我是" + role + "：</font>" + contentStr));
            cityView.setText(Html.fromHtml("城市：<font color='#ffffff'>" + city + "</font>"));
            if (canFormat) {
                costView.setText(Html.fromHtml("预算：<font color='#ffffff'>" + cost + "元</font>"));
            } else {
                costView.setText(Html.fromHtml("预算：<font color='#ffffff'>" + cost + "</font>"));
            }
            timeView.setText(Html.fromHtml("期望时间：<font color='#ffffff'>" + time + "</font>"));
            makeupView.setText(Html.fromHtml("妆造：<font color='#ffffff'>" + makeup + "</font>"));
        }
    }

    @Override
    public int getCustomLayoutId() {
        return R.layout.message_adapter_content_invite;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.message_adapter_content_text;
    }

    /**
     * 不同类型的消息绑定不同的内容数据
     */
    @Override
    public void bindContent(Context context, ChatMessage message, int position) {
        // Runs after the base chrome, so the bubble set here for each side replaces the base
        // choice. The body text is left unchanged when the body is null.
        bodyView.setVisibility(View.VISIBLE);
        if (message.getBody() != null) {
            TextViewUtil.setEmojiText(bodyView, message.getBody().toString(), false);
        }
        if (message.isSelf()) {
            bodyView.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.color_212121));
            contentLayout.setBackgroundResource(R.drawable.corner_ffd100_18);
        } else {
            bodyView.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.color_222222));
            contentLayout.setBackgroundResource(R.drawable.corner_eee_18);
        }
    }
}
