// Stand-in for the Tencent IM SDK (V2 API): an in-memory message store in this process, no IM server. Own code, not the vendor's.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMConversationManager {
    private final V2TIMManager manager;
    private final List<V2TIMConversationListener> listeners = new CopyOnWriteArrayList<>();
    private long lastTotal = -1;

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
        final long unread = total();
        V2TIMManager.runOnMain(() -> callback.onSuccess(unread));
    }

    /** A listener added twice hears each change once. */
    public void addConversationListener(V2TIMConversationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    private long total() {
        long total = 0;
        for (V2TIMConversation conversation : manager.conversationsByTime()) {
            total += conversation.getUnreadCount();
        }
        return total;
    }

    /** Tells the listeners the total unread count when it changed, or always (after a login). */
    void totalChanged(boolean always) {
        synchronized (manager) {
            long total = total();
            if (always || total != lastTotal) {
                lastTotal = total;
                for (V2TIMConversationListener listener : listeners) {
                    V2TIMManager.runOnMain(() -> listener.onTotalUnreadMessageCountChanged(total));
                }
            }
        }
    }
}
