/*
 * Feeds a RecyclerView with topic recommendation cards followed by one footer row whose look
 * depends on footerState. The list always has items.size() + 1 positions. Items fill 0 to size - 1
 * and the footer takes the last position, so getItemViewType, onCreateViewHolder and
 * onBindViewHolder all choose between card and footer by that position. Callers load pages through
 * setItems and appendItems and report paging progress through setFooterState, which rebinds only
 * the footer. Tapping a card opens TagDetailActivity for that topic, and tapping the footer's
 * retry text calls the listener from setOnFooterClickListener with STATE_RETRY.
 */
package com.garnorio.qvpai.fragment.adapter;

import android.annotation.SuppressLint;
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
import com.garnorio.qvpai.activity.tag.TagDetailActivity;
import com.garnorio.qvpai.entity.topic.TopicSquareRecommendEntity;

import java.util.ArrayList;
import java.util.List;

import app.util.ImageLoader;

public class OpusTopicAdapter extends RecyclerView.Adapter {

    /*Footer states and view types*/
    public static final int STATE_LOADING = 1103;
    public static final int STATE_LOADMORE = 1104;
    public static final int STATE_NOMORE = 1105;
    public static final int STATE_RETRY = 1106;
    public static final int STATE_NOTHING = 1107;
    /**
     * FOOTER_TYPE and ITEM_TYPE only need to differ from each other, so the RecyclerView never
     * hands a footer holder to a card position or the reverse.
     */
    public static final int FOOTER_TYPE = 1203;
    public static final int ITEM_TYPE = 1204;
    public Context context;
    public LayoutInflater inflater;
    public List<TopicSquareRecommendEntity> items;
    /**
     * Starts as STATE_LOADING, so before any setFooterState call the footer shows only its
     * progress bar, even over an empty list.
     */
    public int footerState = STATE_LOADING;
    /**
     * Read when the retry text is clicked, not when it is bound, so it may be set or replaced
     * after binding; while it is null, retry taps do nothing.
     */
    public BaseQfDelegateAdapter.OnFooterClickListener footerClickListener;


    public OpusTopicAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
    }


    /**
     * Appends after the current items and announces only the inserted range. With 3 items and 2
     * new ones, positions 3 and 4 are reported as inserted and the footer moves from 3 to 5. Null
     * or empty input changes nothing and sends no notification.
     */
    public void appendItems(List<TopicSquareRecommendEntity> data) {
        if (data != null && data.size() > 0) {
            int start = items.size();
            items.addAll(data);
            notifyItemRangeInserted(start, data.size());
        }
    }

    /**
     * Shows exactly one of progress bar, load-more text, no-more text and retry text, or none of
     * them for STATE_NOTHING. A footerState that matches no case leaves all four visibilities as
     * the holder last had them. The cast needs a footer holder, which onBindViewHolder ensures by
     * checking the type first.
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
                // The handler always reports the constant STATE_RETRY, whatever footerState holds
                // when the tap happens.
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
     * True only for STATE_LOADMORE; every other state, including STATE_LOADING, gives false.
     */
    public boolean isFooterLoading() {
        return footerState == STATE_LOADMORE;
    }

    /**
     * The footer remains afterwards, alone at position 0.
     */
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made through it reach the screen only
     * after a notify call.
     */
    public List<TopicSquareRecommendEntity> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the footer, so an empty list still has one row.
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
     * Refills the same list object that getItems hands out instead of replacing it. Null or empty
     * input leaves only the footer.
     */
    public void setItems(List<TopicSquareRecommendEntity> items) {
        this.items.clear();
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }


    public void setFooterState(int state) {
        this.footerState = state;
        // The footer is always the last position, so only it is rebound and the cards are left
        // alone.
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            final TopicSquareRecommendEntity entity = this.items.get(position);
            ImageLoader.loadAvatar(context, entity.getAvatar(), viewHolder.avatar);
            ImageLoader.loadImage(context, entity.getBanner(), viewHolder.banner);
            // The "" + prefix turns the value into a String, so a null name shows as the word
            // null.
            viewHolder.title.setText("" + entity.getName());
            // Creator name, a fixed label, two spaces and the participation count are joined into
            // one line.
            viewHolder.name.setText(entity.getCreatedName() + "创建  " + entity.getParticipate());
            viewHolder.content.setText("" + entity.getLocation());
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TagDetailActivity.start(context, entity.getTopicId(), entity.getName());
                }
            });
        } else if (holder instanceof FooterViewHolder) {
            bindFooter(holder);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any viewType other than FOOTER_TYPE gets a topic card.
        if (viewType == FOOTER_TYPE) {
            return new FooterViewHolder(inflater.inflate(R.layout.item_footer, parent, false));
        } else {
            return new ItemViewHolder(inflater.inflate(R.layout.item_info_opus_topic, parent, false));

        }
    }

    /**
     * Static, so it holds no reference to the adapter. It looks up the card's five child views
     * once, and binding reuses them.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public TextView title;
        public TextView name;
        public ImageView banner;
        public TextView content;

        public ItemViewHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.ivAvatar);
            title = view.findViewById(R.id.tvTitle);
            name = view.findViewById(R.id.tvName);
            banner = view.findViewById(R.id.ivImage);
            content = view.findViewById(R.id.tvContent);
        }
    }


    /**
     * An inner class, so each holder keeps a reference to its adapter. All five views come from
     * item_footer, and bindFooter uses four of them.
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


    public void setOnFooterClickListener(BaseQfDelegateAdapter.OnFooterClickListener listener) {
        this.footerClickListener = listener;
    }
}
