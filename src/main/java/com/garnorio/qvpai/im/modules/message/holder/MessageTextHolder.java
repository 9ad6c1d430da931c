/*
 * Binds a plain text chat message into tvMsgBody, rendering emoji through TextViewUtil and
 * choosing a text colour by whether the current user sent it.
 */
package com.garnorio.qvpai.im.modules.message.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garnorio.qvpai.MyApplication;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.im.modules.message.ChatMessage;

import n8.TextViewUtil;

public class MessageTextHolder extends MessageEmptyHolder {

    private TextView textView;

    public MessageTextHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindViews() {
        textView = rootView.findViewById(R.id.tvMsgBody);
    }

    @Override
    public void bindContent(Context context, ChatMessage message, int position) {
        textView.setVisibility(View.VISIBLE);
        // With a null extra, the text is left as the previous bind set it.
        if (message.getExtra() != null) {
            TextViewUtil.setEmojiText(textView, message.getExtra().toString(), false);

        }
        // Own messages use color_212121 and others use color_222222, both read from the
        // application's resources.
        if (message.isSelf()) {
            textView.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color_212121));
        } else {
            textView.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color_222222));
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.message_adapter_content_text;
    }
}
