// Stand-in for the Tencent IM SDK (V2 API): an in-memory message store in this process, no IM server. Own code, not the vendor's.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMConversationManager {
    private final V2TIMManager manager;

    V2TIMConversationManager(V2TIMManager manager) {
        this.manager = manager;
    }

    /** Conversations with at least one message, newest last message first, count from nextSeq. */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        if (manager.getLoginUser() == null) {
            V2TIMManager.runOnMain(() -> callback.onError(V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        List<V2TIMConversation> all = manager.conversationsByTime();
        int from = (int) Math.min(Math.max(nextSeq, 0), all.size());
        int to = Math.min(all.size(), from + Math.max(count, 0));
        V2TIMConversationResult result = new V2TIMConversationResult(new ArrayList<>(all.subList(from, to)), to, to >= all.size());
        V2TIMManager.runOnMain(() -> callback.onSuccess(result));
    }

    public void getTotalUnreadMessageCount(V2TIMValueCallback<Long> callback) {
        long total = 0;
        for (V2TIMConversation conversation : manager.conversationsByTime()) {
            total += conversation.getUnreadCount();
        }
        final long unread = total;
        V2TIMManager.runOnMain(() -> callback.onSuccess(unread));
    }
}
