package com.garnorio.qvpai.im.modules.conversation;

import androidx.recyclerview.widget.RecyclerView;

import provider.ConversationClickListener;

/**
 * The conversation list's adapter: it takes its rows from the conversation provider and gives
 * the conversation at a position.
 */
public abstract class IConversationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public abstract void setItemClickListener(ConversationClickListener listener);

    public abstract ConversationInfo getConversationInfo(int position);
}
