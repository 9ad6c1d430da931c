/*
 * Feeds a RecyclerView with search-result topics followed by one footer row driven by footerState.
 * Items take positions 0 to size - 1 and the footer always takes the last position, so
 * getItemViewType, onCreateViewHolder and onBindViewHolder choose between topic row and footer by
 * position. Each row's icons depend on the topic's type, and so does the screen a tap opens: type
 * 3 goes to GameActivity, and every other type goes to TagDetailActivity. setFooterState rebinds
 * only the footer, and its retry text reports STATE_RETRY to the listener set through
 * setOnFooterClickListener.
 */
package com.garnorio.qvpai.fragment.adapter;

import android.content.Context;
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
import com.garnorio.qvpai.activity.tag.GameActivity;
import com.garnorio.qvpai.activity.tag.TagDetailActivity;
import com.garnorio.qvpai.entity.topic.SelectTopicEntity;

import java.util.ArrayList;
import java.util.List;

public class SearchTopicAdapter extends RecyclerView.Adapter {

    /*Footer states and view types*/
    public static final int STATE_LOADING = 1103;
    public static final int STATE_LOADMORE = 1104;
    public static final int STATE_NOMORE = 1105;
    public static final int STATE_RETRY = 1106;
    public static final int STATE_NOTHING = 1107;
    /**
     * FOOTER_TYPE and ITEM_TYPE only need to differ, so footer and topic holders are never mixed
     * up.
     */
    public static final int FOOTER_TYPE = 1203;
    public static final int ITEM_TYPE = 1204;
    public Context context;
    public LayoutInflater inflater;
    public List<SelectTopicEntity> items;
    /**
     * Starts as STATE_NOTHING, so the footer shows none of its views until setFooterState is
     * called.
     */
    public int footerState = STATE_NOTHING;


    public SearchTopicAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
    }


    /**
     * Non-empty input is added to the end, but the whole list is rebound in every case, even when
     * data is null.
     */
    public void appendItems(List<SelectTopicEntity> data) {
        if (data != null && data.size() > 0) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Shows exactly one of progress bar, load-more text, no-more text and retry text, or none for
     * STATE_NOTHING. A value outside the five cases leaves the views as they were. The cast relies
     * on onBindViewHolder passing only footer holders.
     */
    public final void bindFooter(RecyclerView.ViewHolder holder) {
        FooterViewHolder footerHolder = (FooterViewHolder) holder;
        switch (footerState) {
            case STATE_LOADING:
                footerHolder.progressBar.setVisibility(View.VISIBLE);
                footerHolder.loadMoreText.setVisibility(View.GONE);
                footerHolder.noMoreText.setVisibility(View.GONE);
                footerHolder.retryText.setVisibility(View.GONE);
                break;
            case STATE_LOADMORE:
                footerHolder.progressBar.setVisibility(View.GONE);
                footerHolder.loadMoreText.setVisibility(View.VISIBLE);
                footerHolder.noMoreText.setVisibility(View.GONE);
                footerHolder.retryText.setVisibility(View.GONE);
                break;
            case STATE_NOTHING:
                footerHolder.progressBar.setVisibility(View.GONE);
                footerHolder.loadMoreText.setVisibility(View.GONE);
                footerHolder.noMoreText.setVisibility(View.GONE);
                footerHolder.retryText.setVisibility(View.GONE);
                break;
            case STATE_NOMORE:
                footerHolder.loadMoreText.setVisibility(View.GONE);
                footerHolder.progressBar.setVisibility(View.GONE);
                footerHolder.noMoreText.setVisibility(View.VISIBLE);
                footerHolder.retryText.setVisibility(View.GONE);
                break;
            case STATE_RETRY:
                footerHolder.loadMoreText.setVisibility(View.GONE);
                footerHolder.progressBar.setVisibility(View.GONE);
                footerHolder.noMoreText.setVisibility(View.GONE);
                footerHolder.retryText.setVisibility(View.VISIBLE);
                // footerClickListener is looked up at tap time, so it may be set after binding;
                // while it is null, taps are ignored.
                footerHolder.retryText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (footerClickListener != null) {
                            footerClickListener.onFooterClick(STATE_RETRY);
                        }
                    }
                });
                break;
        }
    }


    /**
     * True only for STATE_LOADMORE; STATE_LOADING and every other state give false.
     */
    public boolean isFooterLoading() {
        return footerState == STATE_LOADMORE;
    }

    /**
     * The footer stays afterwards, alone at position 0.
     */
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the backing list itself; changes made through it need a notify call before they
     * show.
     */
    public List<SelectTopicEntity> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        // Items plus one footer, so an empty list still has one row.
        return (items.size() + 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1) {
            return FOOTER_TYPE;
        } else {
            return ITEM_TYPE;
        }
    }

    /**
     * Refills the same list object that getItems returns. Null input is treated like an empty
     * list.
     */
    public void setItems(List<SelectTopicEntity> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }


    public void setFooterState(int state) {
        this.footerState = state;
        // The footer is always the last position, so only it is rebound.
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TopicViewHolder) {
            TopicViewHolder viewHolder = (TopicViewHolder) holder;
            // position indexes items directly because the footer sits after every item.
            final SelectTopicEntity entity = this.items.get(position);
            // Only types 5 and 2 show the icons. For any other type, both icons are hidden.
            if (entity.getType() == 5) {
                viewHolder.icon.setVisibility(View.VISIBLE);
                viewHolder.typeIcon.setVisibility(View.VISIBLE);
                // typeIcon is made visible but given no image here, so it shows whatever image the
                // layout sets.
                viewHolder.icon.setImageResource(R.mipmap.icon_tag_item1);
            } else if (entity.getType() == 2) {
                viewHolder.icon.setVisibility(View.VISIBLE);
                viewHolder.typeIcon.setVisibility(View.GONE);
                viewHolder.icon.setImageResource(R.mipmap.icon_location_red);
            } else {
                viewHolder.icon.setVisibility(View.GONE);
                viewHolder.typeIcon.setVisibility(View.GONE);
            }
            viewHolder.title.setText("" + entity.getName());
            // The view count and participation count are joined into one line, each followed by a
            // fixed label.
            viewHolder.viewCount.setText(entity.getViews() + "浏览 " + entity.getParticipate() + "参与");

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 3 opens GameActivity with tag_id only. Every other type, 2 and 5
                    // included, opens TagDetailActivity with tag_id and name. Type 3 rows fall
                    // into the last branch above, so they show neither icon.
                    if (entity.getType() == 3) {
                        GameActivity.start(context, entity.getTag_id());
                    } else {
                        TagDetailActivity.start(context, entity.getTag_id(), entity.getName());
                    }
                }
            });
        } else if (holder instanceof FooterViewHolder) {
            bindFooter(holder);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any viewType other than FOOTER_TYPE gets a topic row.
        if (viewType == FOOTER_TYPE) {
            return new FooterViewHolder(inflater.inflate(R.layout.item_footer, parent, false));
        } else {
            return new TopicViewHolder(inflater.inflate(R.layout.item_search_topic, parent, false));
        }
    }


    /**
     * Holds the four child views of item_search_topic, looked up once. Being an inner class, it
     * keeps a reference to the adapter.
     */
    public class TopicViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;
        public TextView viewCount;
        public ImageView typeIcon;

        public TopicViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_item);
            title = view.findViewById(R.id.tv_title);
            viewCount = view.findViewById(R.id.tv_view);
            typeIcon = view.findViewById(R.id.iv_icon1);
        }
    }


    /**
     * Inner class built from item_footer; bindFooter uses four of its five views.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout footerLayout;
        public ProgressBar progressBar;
        public TextView loadMoreText;
        public TextView noMoreText;
        public TextView retryText;

        public FooterViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.pro_footer);
            noMoreText = view.findViewById(R.id.tv_footer_nomore);
            retryText = view.findViewById(R.id.tv_footer_again);
            loadMoreText = view.findViewById(R.id.tv_footer_loadmore);
            footerLayout = view.findViewById(R.id.ll_footer);
        }
    }

    /**
     * Callback receiving a SelectTopicEntity. setOnItemClickListener stores it in
     * itemClickListener.
     */
    public interface OnTopicSelectedListener {
        void onTopicSelected(SelectTopicEntity entity);
    }


    /**
     * footerClickListener stays null until setOnFooterClickListener is called.
     */
    public BaseQfDelegateAdapter.OnFooterClickListener footerClickListener;
    public OnTopicSelectedListener itemClickListener;


    public void setOnFooterClickListener(BaseQfDelegateAdapter.OnFooterClickListener listener) {
        this.footerClickListener = listener;
    }

    public void setOnItemClickListener(OnTopicSelectedListener listener) {
        this.itemClickListener = listener;
    }

}
