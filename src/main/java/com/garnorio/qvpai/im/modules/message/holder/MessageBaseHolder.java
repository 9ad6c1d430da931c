/*
 * Builds the chat row's views in code and picks the holder subclass for each view type.
 * HolderFactory.createHolder builds the same view tree for every type, wraps it in the subclass
 * matching the type code and attaches the chat adapter. Each subclass then fills that row in
 * bindData, finding its parts by the ids set in buildItemView.
 */
package com.garnorio.qvpai.im.modules.message.holder;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.adapter.ChatAdapter;
import com.garnorio.qvpai.im.modules.message.ChatMessage;

/**
 * A row of the chat: the time line, the avatars on either side and the message bubble in the
 * middle, which each message kind fills with its own content.
 */
public abstract class MessageBaseHolder extends RecyclerView.ViewHolder {

    public ChatAdapter chatAdapter;
    /**
     * Shadows RecyclerView.ViewHolder's own itemView field; this field and rootView both hold the
     * same view that the super constructor gets.
     */
    public View itemView;
    public View rootView;

    public MessageBaseHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        this.rootView = itemView;
    }

    /**
     * Fills the shared row layout for one message; the parts can be found by the R.id values set
     * in buildItemView.
     */
    public abstract void bindData(Context context, ChatMessage message, int position);

    /** Makes the holder for a message type. */
    public static class HolderFactory {

        public static RecyclerView.ViewHolder createHolder(ViewGroup parent, ChatAdapter adapter, int viewType,
                                                           String chatTitle) {
            View view = buildItemView(parent.getContext());
            MessageBaseHolder holder;
            // Types are ChatMessage codes. Image, video and face also accept their code plus one,
            // and all six go to the image holder, so viewType 65 gives MessageImageHolder. Any
            // code not listed, such as 0, 48, 128, 131 or 256, gets the text holder.
            switch (viewType) {
                case ChatMessage.MSG_TYPE_IMAGE:
                case ChatMessage.MSG_TYPE_IMAGE + 1:
                case ChatMessage.MSG_TYPE_VIDEO:
                case ChatMessage.MSG_TYPE_VIDEO + 1:
                case ChatMessage.MSG_TYPE_FACE:
                case ChatMessage.MSG_TYPE_FACE + 1:
                    holder = new MessageImageHolder(view);
                    break;
                case ChatMessage.MSG_TYPE_LOCATION:
                    holder = new MessageLocationHolder(view);
                    break;
                case ChatMessage.MSG_TYPE_INVITE:
                    holder = new MessageInviteHolder(view);
                    break;
                case ChatMessage.MSG_TYPE_ORDER:
                    holder = new MessageOrderHolder(view);
                    break;
                default:
                    // Text, voice notes, notices, tips and other custom messages show their text.
                    holder = new MessageTextHolder(view);
                    break;
            }
            // Set after construction, so no holder constructor can use chatAdapter yet.
            holder.chatAdapter = adapter;
            return holder;
        }

        /**
         * The row layout: time line on top; left avatar, the content column and right avatar
         * below. The content column holds the sender name, the bubble with its sending, failed,
         * read and unheard marks, and a slot for a card under the bubble.
         */
        private static View buildItemView(Context context) {
            float density = context.getResources().getDisplayMetrics().density;
            // 40 dp avatars and 8 dp gaps in pixels; at density 3.0 that is 120 px and 24 px.
            int avatar = (int) (40 * density);
            int gap = (int) (8 * density);

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(gap, gap, gap, gap);
            // RecyclerView.LayoutParams because this root is the item view that goes into the
            // RecyclerView: full width, with its height taken from the content.
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            TextView time = new TextView(context);
            // Each part gets an R.id so that bind code can look it up with findViewById.
            time.setId(R.id.systemMessage);
            time.setGravity(Gravity.CENTER);
            time.setTextColor(Color.parseColor("#999999"));
            time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            root.addView(time, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            ImageView left = new ImageView(context);
            left.setId(R.id.leftAvatar);
            row.addView(left, new LinearLayout.LayoutParams(avatar, avatar));

            LinearLayout column = new LinearLayout(context);
            column.setId(R.id.llMsgContent);
            column.setOrientation(LinearLayout.VERTICAL);
            column.setPadding(gap, 0, gap, 0);
            // Width 0 with weight 1 makes the content column take all the space left between the
            // two 40 dp avatar slots, which keeps both avatars at the row's edges.
            row.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

            TextView name = new TextView(context);
            name.setId(R.id.tvUserName);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            name.setTextColor(Color.parseColor("#999999"));
            column.addView(name, wrap());

            LinearLayout bubbleRow = new LinearLayout(context);
            bubbleRow.setOrientation(LinearLayout.HORIZONTAL);
            bubbleRow.setGravity(Gravity.CENTER_VERTICAL);
            column.addView(bubbleRow, wrap());

            // Left to right, the bubble row holds the sending spinner, error mark, read label,
            // bubble content and unheard dot, all added visible.
            ProgressBar sending = new ProgressBar(context);
            sending.setId(R.id.sending);
            bubbleRow.addView(sending, new LinearLayout.LayoutParams((int) (16 * density), (int) (16 * density)));
            ImageView sendError = new ImageView(context);
            sendError.setId(R.id.sendError);
            sendError.setImageResource(android.R.drawable.stat_notify_error);
            bubbleRow.addView(sendError, wrap());
            TextView read = new TextView(context);
            read.setId(R.id.is_read_tv);
            read.setText("已读");
            read.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            bubbleRow.addView(read, wrap());
            FrameLayout content = new FrameLayout(context);
            content.setId(R.id.messageContent);
            content.setPadding(gap, gap, gap, gap);
            bubbleRow.addView(content, wrap());
            View unheard = new View(context);
            unheard.setId(R.id.audioUnread);
            unheard.setBackgroundColor(Color.RED);
            // A red square, 8 dp on each side.
            bubbleRow.addView(unheard, new LinearLayout.LayoutParams(gap, gap));

            // The card slot sits under the bubble inside the content column, so a card lines up
            // with the bubble and stays between the avatars.
            FrameLayout custom = new FrameLayout(context);
            custom.setId(R.id.flCustom);
            column.addView(custom, wrap());

            ImageView right = new ImageView(context);
            right.setId(R.id.rightAvatar);
            row.addView(right, new LinearLayout.LayoutParams(avatar, avatar));
            return root;
        }

        /**
         * A new params object for each child, because each added view keeps the params object it
         * is given.
         */
        private static LinearLayout.LayoutParams wrap() {
            return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
