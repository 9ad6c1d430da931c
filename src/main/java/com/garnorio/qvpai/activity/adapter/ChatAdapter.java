/*
 * Feeds a RecyclerView with chat messages followed by one footer row, so the item count is always
 * the message count plus one. setDataProvider adopts the list the provider returns and registers
 * this adapter with it. From then on, changes are announced through dispatchUpdate, whose type
 * code picks the RecyclerView notifications. Each message's type picks its holder through
 * MessageBaseHolder.HolderFactory, while the footer uses a fixed empty layout. dispatchUpdate
 * types 0, 3 and 5 scroll the stored RecyclerView, so the adapter must be attached before those
 * runnables execute.
 */
package com.garnorio.qvpai.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.im.modules.message.ChatMessage;
import com.garnorio.qvpai.im.modules.message.holder.MessageBaseHolder;
import com.garnorio.qvpai.im.modules.message.holder.MessageTextHolder;
import com.garnorio.qvpai.utils.EmptyViewHolder;

import java.util.ArrayList;
import java.util.List;

import app.dialog.CopyContentDialog;

import provider.ChatProvider;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_TEXT = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VOICE = 2;
    public static final int TYPE_VIDEO = 3;
    public static final int TYPE_FILE = 4;
    public static final int TYPE_LOCATION = 5;
    public static final int TYPE_CUSTOM = 6;

    private Context context;
    private String chatKey;
    private String chatTitle;
    private LayoutInflater inflater;
    /**
     * Replaced rather than filled when a provider is set; every position and count below comes
     * from whichever list this holds at call time.
     */
    private List<ChatMessage> messages = new ArrayList();
    private RecyclerView recyclerView;
    private boolean refreshing = true;
    private CopyContentDialog copyDialog;
    public static final int TYPE_EMPTY_NONE = -99;
    public String userIdentify;

    public ChatAdapter(Context context, String chatKey, String userIdentify) {
        this.context = context;
        this.chatKey = chatKey;
        this.userIdentify = userIdentify;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * The dialog is created on first use and then reused for later long-presses.
     */
    private void showCopyDialog(String content) {
        if (this.copyDialog == null) {
            this.copyDialog = new CopyContentDialog(this.context);
        }
        this.copyDialog.showContent(content);
    }

    public ChatMessage getMessage(int index) {
        // Returns null for -1, for an empty list and for any index at or past the end, which
        // includes the footer position.
        if (index == -1 || this.messages.size() == 0) {
            return null;
        }
        if (index < this.messages.size()) {
            return this.messages.get(index);
        }
        return null;
    }

    /**
     * Bounds are 1-based and inclusive, with 0 read as 1. For five messages, (2, 4) gives
     * subList(1, 4), the messages at indexes 1 to 3, and (0, 0) gives only the first. A negative
     * bound, start after end, or a bound above the size yields a new empty list; otherwise the
     * result is a subList view backed by the current list.
     */
    public List<ChatMessage> getMessagesRange(int start, int end) {
        if (start < 0 || end < 0) {
            return new ArrayList(0);
        }
        if (start == 0) {
            start = 1;
        }
        if (end == 0) {
            end = 1;
        }
        List<ChatMessage> list = this.messages;
        if (list == null || list.size() == 0 || start > end) {
            return new ArrayList(0);
        }
        if (start >= this.messages.size() + 1 || end >= this.messages.size() + 1) {
            return new ArrayList(0);
        }
        return this.messages.subList(start - 1, end);
    }

    /**
     * The lock covers only the posting; the notifications run later in the runnable, passed to
     * TaskRunner.postDelayed with 100. Type 0 refreshes everything. Type 3 announces position
     * items inserted at the end, then refreshes all. Type 4 changes one item. Type 5 removes one
     * item, then refreshes all. Any other type only clears refreshing.
     */
    public synchronized void dispatchUpdate(final int type, final int position) {
        task.TaskRunner.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                ChatAdapter.this.refreshing = false;
                int dispatchType = type;
                if (dispatchType == 0) {
                    ChatAdapter.this.notifyDataSetChanged();
                    // getItemCount() - 1 equals messages.size(), the footer, so this scrolls to
                    // the bottom.
                    ChatAdapter.this.recyclerView.scrollToPosition(ChatAdapter.this.getItemCount() - 1);
                } else if (dispatchType == 3) {
                    ChatAdapter chatAdapter = ChatAdapter.this;
                    chatAdapter.notifyItemRangeInserted(chatAdapter.messages.size(), position);
                    ChatAdapter.this.notifyDataSetChanged();
                    ChatAdapter.this.recyclerView.scrollToPosition(ChatAdapter.this.getItemCount() - 1);
                } else if (dispatchType == 4) {
                    ChatAdapter.this.notifyItemChanged(position);
                } else if (dispatchType == 1 || dispatchType == 2) {
                    // Example: position 3 announces rows 0, 1 and 2 as newly inserted; both
                    // branches below do the same.
                    if (position == 0) {
                        ChatAdapter.this.notifyItemChanged(0);
                    } else if (ChatAdapter.this.getItemCount() > position) {
                        ChatAdapter.this.notifyItemRangeInserted(0, position);
                    } else {
                        ChatAdapter.this.notifyItemRangeInserted(0, position);
                    }
                } else if (dispatchType == 5) {
                    ChatAdapter.this.notifyItemRemoved(position);
                    ChatAdapter.this.notifyDataSetChanged();
                    ChatAdapter.this.recyclerView.scrollToPosition(ChatAdapter.this.getItemCount() - 1);
                }
            }
        }, 100);
    }

    @Override
    public int getItemCount() {
        // The extra slot is the footer, so an empty conversation still has one item.
        return this.messages.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == this.messages.size()) {
            return 1203;
        }
        ChatMessage info = getMessage(position);
        if (info != null) {
            return info.getMsgType();
        }
        return super.getItemViewType(position);
    }

    public void setDataProvider(ChatProvider dataSource) {
        // A null source empties the current list in place; otherwise the provider's list replaces
        // it. Either way, type 0 then refreshes all rows and scrolls to the footer.
        if (dataSource == null) {
            this.messages.clear();
        } else {
            this.messages = dataSource.getDataSource();
            dataSource.setAdapter(this);
        }
        dispatchUpdate(0, getItemCount());
    }

    public void setSenderName(String name) {
        this.chatTitle = name;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so dispatchUpdate can scroll to the footer.
        this.recyclerView = recyclerView;
        recyclerView.setItemViewCacheSize(5);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The footer position fails this check and binds nothing.
        if (position < this.messages.size()) {
            final ChatMessage message = this.messages.get(position);
            MessageBaseHolder baseHolder = (MessageBaseHolder) holder;
            baseHolder.bindData(this.context, message, position);
            // The listener is set on every bind, so a recycled text holder copies the message
            // bound now, not an earlier one; returning false leaves the long press unconsumed.
            if (baseHolder instanceof MessageTextHolder) {
                ((MessageTextHolder) baseHolder).itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        ChatAdapter.this.showCopyDialog(message.getContent().toString());
                        return false;
                    }
                });
            }
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 1203 marks the trailing empty footer item
        if (viewType == 1203) {
            return new EmptyViewHolder(this.inflater.inflate(R.layout.item_info_flow_empty, parent, false));
        }
        // chatTitle is read at creation time, so holders made before setSenderName keep the
        // earlier value.
        return MessageBaseHolder.HolderFactory.createHolder(parent, this, viewType, this.chatTitle);
    }

}
