// Stand-in for the Tencent IM SDK (V2 API): an in-memory message store in this process, no IM server. Own code, not the vendor's.
package com.tencent.imsdk.v2;

/** Hears the conversations' changes: here only the total unread count, on the main thread. */
public abstract class V2TIMConversationListener {
    public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
    }
}
