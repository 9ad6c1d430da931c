/*
 * Lists account messages held in the conversation with id "system_message" in a pull-to-refresh
 * list that loads more at the bottom. `init` builds the adapter over the `messages` list and
 * points the `ConversationManager` at that conversation. `loadMessages` is the single entry for
 * all loads. A null anchor replaces the list (on resume and on pull-to-refresh), while the last
 * shown message as anchor appends the next batch (on load-more). Each row's custom element holds
 * JSON that `MessageAdapter` reads into a title, a linked content text and a time. The manager is
 * released in `onDestroy`.
 */
package com.garnorio.qvpai.activity.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.databinding.ActivitySystemMessageBinding;
import com.garnorio.qvpai.im.modules.chat.ChatInfo;
import com.garnorio.qvpai.im.modules.message.ChatMessage;
import com.garnorio.qvpai.utils.SpanUtils;
import com.garnorio.qvpai.utils.ToastUtil;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseViewHolder;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import callback.MessageCallback;

import conversation.ConversationManager;
import conversation.MessageResult;

import timeutil.DateUtil;

/**
 * 去拍账号消息列表
 */
public class SystemMessageActivity extends BaseActivity<ActivitySystemMessageBinding> {

    /**
     * The adapter is given this same list object, so the clear and addAll calls in `loadMessages`
     * change the displayed data directly, followed by `notifyDataSetChanged`.
     */
    private List<ChatMessage> messages = new ArrayList<>();
    private MessageAdapter adapter;
    private ConversationManager conversationManager;

    public static void start(Context mContext) {
        mContext.startActivity(new Intent(mContext, SystemMessageActivity.class));
    }

    @Override
    public void beforeOnCreateSuper() {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_system_message;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setBaseBackToolbar(R.id.tool_bar_base, "去拍账号消息");
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        adapter = new MessageAdapter(R.layout.item_system_message, messages);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        adapter.openLoadMore(20, true);
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // Type 1 and the id "system_message" select the conversation the manager loads from; this
        // must be set before the first `loadMessages` call in `onResume`.
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(1);
        chatInfo.setId("system_message");
        chatInfo.setChatName("去拍账号消息");
        conversationManager = ConversationManager.getInstance();
        conversationManager.setChatInfo(chatInfo);
    }

    @Override
    public void initListener() {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The last item in the list is passed as the anchor for the next batch; an empty
                // list passes null, which reloads from the start.
                loadMessages(!messages.isEmpty() ? messages.get(messages.size() - 1) : null);
            }
        });
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMessages(null);
            }
        });
    }

    @Override
    public void onDestroy() {
        conversationManager.destroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the start each time the screen comes to the foreground, replacing whatever
        // was listed.
        loadMessages(null);
    }

    public void loadMessages(final ChatMessage message) {
        conversationManager.loadMessages(message, new MessageCallback() {
            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtil.toast(errMsg);
                // The refresh spinner is stopped in both outcomes, so a failed pull does not leave
                // it spinning.
                if (binding.swipeRefreshLayout.isRefreshing())
                    binding.swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(Object data) {
                if (binding.swipeRefreshLayout.isRefreshing())
                    binding.swipeRefreshLayout.setRefreshing(false);
                if (data != null) {
                    MessageResult result = (MessageResult) data;
                    List<ChatMessage> chatMessageList = result.getMessages();
                    // Each batch is reversed in place before use, so it is shown in the opposite
                    // order to the one the manager returns. For example, a batch of A, B, C is
                    // listed as C, B, A.
                    Collections.reverse(chatMessageList);
                    // With a null anchor the list is cleared first, so a refresh replaces rather
                    // than duplicates; with an anchor the batch is appended after the existing
                    // rows.
                    if (message == null) {
                        messages.clear();
                        messages.addAll(chatMessageList);
                    } else {
                        messages.addAll(chatMessageList);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    public static class MessageAdapter extends BaseQuickAdapter<ChatMessage> {
        public MessageAdapter(int layoutResId, List<ChatMessage> data) {
            super(layoutResId, data);
        }

        @Override
        public void convert(BaseViewHolder helper, ChatMessage item) {
            // Assumes every message carries a custom element whose data is a JSON object.
            V2TIMMessage v2TIMMessage = item.getTimMessage();
            V2TIMCustomElem customElem = v2TIMMessage.getCustomElem();
            JSONObject jsonObject = JSON.parseObject(new String(customElem.getData()));
            String title = "";
            String content = "";
            String link = "";
            // Missing keys leave each field at "". The content is also forced to "" if the key
            // holds null, because `content.contains` below needs a non-null string.
            String mtc = "";
            if (jsonObject.containsKey("title"))
                title = jsonObject.getString("title");
            if (jsonObject.containsKey("content"))
                content = jsonObject.getString("content");
            if (content == null)
                content = "";
            if (jsonObject.containsKey("link"))
                link = jsonObject.getString("link");
            if (jsonObject.containsKey("mtc"))
                mtc = jsonObject.getString("mtc");
            helper.setText(R.id.tv_title, title);
            TextView tvContent = helper.getView(R.id.tv_content);
            CharSequence contentSpan;
            // `mtc` becomes the link label only when it is non-empty and appears in the content.
            // For example, an empty `mtc`, or "abc" with content lacking "abc", falls back to the
            // fixed label "点击了解发布规范细则→", with `link` as the target either way.
            if (TextUtils.isEmpty(mtc) || !content.contains(mtc)) {
                contentSpan = SpanUtils.buildLinkSpan(mContext, content, tvContent, "点击了解发布规范细则→", link);
            } else {
                contentSpan = SpanUtils.buildLinkSpan(mContext, content, tvContent, mtc, link);
            }
            tvContent.setText(contentSpan);
            // The time comes from the message itself, not from the JSON payload.
            helper.setText(R.id.tv_time, DateUtil.formatTime(item.getMsgTime()));
        }
    }
}
