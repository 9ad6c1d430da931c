/*
 * Shows a list of broadcast message entities in a RecyclerView, with one footer row after them
 * that reflects a paging load state. Callers fill the list through addItems or replaceItems and
 * move the footer through setLoadState. getItemViewType maps each entity's type number to a view
 * type, onCreateViewHolder picks a layout and holder class for it, and onBindViewHolder fills the
 * holder or, for the footer, hands off to updateFooter. Tapping a message routes its scheme
 * through IntentRouter, and tapping retry in the footer reports back to the registered footer
 * listener.
 */
package com.garnorio.qvpai.activity.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.infoflow.BaseQfDelegateAdapter;
import com.garnorio.qvpai.entity.message.BoardCastsEntity;

import java.util.ArrayList;
import java.util.List;

import app.util.ImageLoader;
import app.util.IntentRouter;

public class QpMessageAdapter extends RecyclerView.Adapter {
    /**
     * View types for entity types 2, 3 and 4; all three bind through ImageItemHolder but inflate
     * different layouts.
     */
    public static final int TYPE_TOPIC = 100;
    public static final int TYPE_OPUS = 101;
    public static final int TYPE_ARTICLE = 102;
    public Context context;
    public List<BoardCastsEntity> items;
    public LayoutInflater inflater;
    /**
     * Starts at 1107, so the footer row exists but shows nothing until setLoadState is called.
     */
    public int loadState = 1107;
    public OnItemClickListener itemClickListener;
    public BaseQfDelegateAdapter.OnFooterClickListener footerClickListener;

    public QpMessageAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Appends to the end of the current list; a null argument appends nothing but still triggers a
     * full refresh.
     */
    public void addItems(List<BoardCastsEntity> items) {
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    // Footer states: 1103 progress, 1104 load more, 1105 no more, 1106 retry, 1107 hidden
    public final void updateFooter(RecyclerView.ViewHolder viewHolder) {
        // The cast holds because onBindViewHolder only calls this for MessageFooterHolder
        // instances.
        MessageFooterHolder holder = (MessageFooterHolder) viewHolder;
        // Each case sets all four views, because a recycled footer holder keeps whatever
        // visibility its previous state left; a value outside the five listed states changes
        // nothing.
        switch (loadState) {
            case 1107:
                holder.progressBar.setVisibility(View.GONE);
                holder.loadMoreView.setVisibility(View.GONE);
                holder.noMoreView.setVisibility(View.GONE);
                holder.retryView.setVisibility(View.GONE);
                break;
            case 1103:
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.loadMoreView.setVisibility(View.GONE);
                holder.noMoreView.setVisibility(View.GONE);
                holder.retryView.setVisibility(View.GONE);
                break;
            case 1104:
                holder.progressBar.setVisibility(View.GONE);
                holder.loadMoreView.setVisibility(View.VISIBLE);
                holder.noMoreView.setVisibility(View.GONE);
                holder.retryView.setVisibility(View.GONE);
                break;
            case 1105:
                holder.progressBar.setVisibility(View.GONE);
                holder.loadMoreView.setVisibility(View.GONE);
                holder.noMoreView.setVisibility(View.VISIBLE);
                holder.retryView.setVisibility(View.GONE);
                break;
            case 1106:
                holder.progressBar.setVisibility(View.GONE);
                holder.loadMoreView.setVisibility(View.GONE);
                holder.noMoreView.setVisibility(View.GONE);
                holder.retryView.setVisibility(View.VISIBLE);
                // Attached on every bind in this state, and footerClickListener is read at click
                // time, so a listener set later is still used; with no listener the tap does
                // nothing.
                holder.retryView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (footerClickListener != null) {
                            footerClickListener.onFooterClick(1106);
                        }
                    }
                });
                break;
        }
    }

    public boolean isLoadingMore() {
        // True only in state 1104; every other state, including progress 1103, returns false.
        return loadState == 1104;
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer, so an empty list still has a count of 1 with the footer at
        // position 0.
        return items.size() + 1;
    }

    // The last row is always the footer (1203); plain messages use 1204
    @Override
    public int getItemViewType(int position) {
        // Checked before items.get, since the footer position equals items.size() and would be out
        // of range for the list.
        if (position == (getItemCount() - 1)) {
            return 1203;
        }
        // Example: an entity of type 3 yields TYPE_OPUS (101); types other than 2, 3 and 4 fall
        // through to 1204.
        if (items.get(position).getType() == 2) {
            return TYPE_TOPIC;
        } else {
            if (items.get(position).getType() == 3) {
                return TYPE_OPUS;
            } else {
                if (items.get(position).getType() == 4) {
                    return TYPE_ARTICLE;
                } else {
                    return 1204;
                }
            }
        }
    }

    public List<BoardCastsEntity> getItems() {
        // Returns the adapter's own list, not a copy; changes made through it are not followed by
        // any notify call.
        return items;
    }

    public void replaceItems(List<BoardCastsEntity> items) {
        // Passing null leaves the list empty, so only the footer remains on screen.
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setLoadState(int loadState) {
        this.loadState = loadState;
        // Only the last row, the footer, is rebound, so message rows are not redrawn when the load
        // state changes.
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on holder class rather than view type: 1204 and any unlisted type reach
        // TextItemHolder, and the three typed views reach ImageItemHolder.
        if (holder instanceof TextItemHolder) {
            TextItemHolder itemHolder = (TextItemHolder) holder;
            // Concatenating with an empty string turns each value into text before setText; the
            // content is parsed as HTML so its markup is rendered.
            itemHolder.titleView.setText(items.get(position).getTitle() + "");
            itemHolder.contentView.setText(Html.fromHtml(items.get(position).getContent() + ""));
            itemHolder.timeView.setText(items.get(position).getCreatedAt() + "");
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On tap, the entity's scheme is passed to IntentRouter.openUrl with false as
                    // the third argument.
                    IntentRouter.openUrl(context, getItems().get(position).getScheme(), false);
                }
            });
        } else {
            if (holder instanceof ImageItemHolder) {
                ImageItemHolder itemHolder = (ImageItemHolder) holder;
                itemHolder.titleView.setText(items.get(position).getTitle() + "");
                itemHolder.contentView.setText(Html.fromHtml(items.get(position).getContent() + ""));
                itemHolder.timeView.setText(items.get(position).getCreatedAt() + "");
                // Image rows also load the entity's logo with rounded corners sized by the dp8
                // dimension resource.
                ImageLoader.loadRoundedCorners(context,items.get(position).getLogo(),itemHolder.imageView,R.dimen.dp8);
                itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentRouter.openUrl(context, getItems().get(position).getScheme(), false);
                    }
                });
            } else if (holder instanceof MessageFooterHolder) {
                updateFooter(holder);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The three typed views share ImageItemHolder but each inflates its own layout, so every
        // one of those layouts must contain the ids ImageItemHolder looks up; 1204 and any other
        // value fall to the plain text layout.
        switch (viewType) {
            case 1203:
                return new MessageFooterHolder(inflater.inflate(R.layout.item_footer, parent, false));
            case TYPE_TOPIC:
                return new ImageItemHolder(inflater.inflate(R.layout.item_qp_message_topic, parent, false));
            case TYPE_OPUS:
                return new ImageItemHolder(inflater.inflate(R.layout.item_qp_message_opus, parent, false));
            case TYPE_ARTICLE:
                return new ImageItemHolder(inflater.inflate(R.layout.item_qp_message_article, parent, false));
            default:
                return new TextItemHolder(inflater.inflate(R.layout.item_qp_message_normal, parent, false));
        }
    }

    /**
     * This listener receives 1106 when the footer's retry view is tapped.
     */
    public void setOnFooterClickListener(BaseQfDelegateAdapter.OnFooterClickListener listener) {
        this.footerClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(BoardCastsEntity model);
    }

    public class ImageItemHolder extends RecyclerView.ViewHolder {
        public TextView titleView, contentView, timeView;
        public ImageView imageView;

        /**
         * A layout lacking one of these ids leaves the matching field null.
         */
        public ImageItemHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            contentView = itemView.findViewById(R.id.tv_content);
            timeView = itemView.findViewById(R.id.tv_time);
            imageView = itemView.findViewById(R.id.simpleDraweeView);
        }
    }

    public class TextItemHolder extends RecyclerView.ViewHolder {
        public TextView titleView, contentView, timeView;

        public TextItemHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            contentView = itemView.findViewById(R.id.tv_content);
            timeView = itemView.findViewById(R.id.tv_time);
        }
    }

    public class MessageFooterHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public TextView noMoreView;
        public TextView retryView;
        public TextView loadMoreView;
        public LinearLayout container;

        public MessageFooterHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.pro_footer);
            noMoreView = itemView.findViewById(R.id.tv_footer_nomore);
            retryView = itemView.findViewById(R.id.tv_footer_again);
            loadMoreView = itemView.findViewById(R.id.tv_footer_loadmore);
            container = itemView.findViewById(R.id.ll_footer);
        }
    }
}
