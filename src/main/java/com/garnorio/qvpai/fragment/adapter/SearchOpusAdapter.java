/*
 * Feeds a RecyclerView with search-result works followed by one footer row driven by footerState.
 * Each work shows a cover sized to its aspect ratio, text, the author's avatar and a like icon.
 * Items take positions 0 to size - 1 and the footer always takes the last position, which is how
 * getItemViewType and onBindViewHolder tell the two apart. Covers get a fixed width share of the
 * screen and a height computed from the first attachment's width and height, kept within set
 * limits. Tapping a work opens OpusDetailActivity for its id, and the footer's retry text reports
 * STATE_RETRY to the listener set through setOnFooterClickListener.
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
import com.garnorio.qvpai.activity.home.OpusDetailActivity;
import com.garnorio.qvpai.activity.infoflow.BaseQfDelegateAdapter;
import com.garnorio.qvpai.entity.AttachBean;
import com.garnorio.qvpai.entity.my.OpusEntity;
import com.garnorio.qvpai.entity.topic.SelectTopicEntity;

import java.util.ArrayList;
import java.util.List;

import app.util.ImageLoader;
import app.util.ScreenUtils;

public class SearchOpusAdapter extends RecyclerView.Adapter {

    /*Footer states and view types*/
    public static final int STATE_LOADING = 1103;
    public static final int STATE_LOADMORE = 1104;
    public static final int STATE_NOMORE = 1105;
    public static final int STATE_RETRY = 1106;
    public static final int STATE_NOTHING = 1107;
    /**
     * FOOTER_TYPE and ITEM_TYPE only need to differ, so the RecyclerView never hands a footer
     * holder to a work row or the reverse.
     */
    public static final int FOOTER_TYPE = 1203;
    public static final int ITEM_TYPE = 1204;
    public Context context;
    public LayoutInflater inflater;
    public List<OpusEntity> items;
    /**
     * Starts as STATE_NOTHING, so the footer shows none of its views until setFooterState is
     * called.
     */
    public int footerState = STATE_NOTHING;
    /**
     * The cover width in pixels. onBindViewHolder divides it by the clamped aspect ratio to get
     * each cover's height.
     */
    public int itemWidth;
    public int screenWidth;


    public SearchOpusAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
        screenWidth = ScreenUtils.screenWidth();
        this.inflater = LayoutInflater.from(context);
        // Half the screen width minus ScreenUtils.dp(10.0F). For example, a screen width of 1080
        // with dp returning 30 gives 540 - 30 = 510.
        itemWidth = ScreenUtils.screenWidth() / 2 - ScreenUtils.dp(10.0F);
    }


    /**
     * Adds non-empty input to the end, then rebinds the whole list even when nothing was added.
     */
    public void appendItems(List<OpusEntity> data) {
        if (data != null && data.size() > 0) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Shows exactly one of progress bar, load-more text, no-more text and retry text, or none for
     * STATE_NOTHING. A footerState outside the five cases leaves the views as the holder last had
     * them. The cast needs a footer holder, which onBindViewHolder checks first.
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
                // footerClickListener is read at tap time, so a listener set after binding still
                // receives the call. While it is null, taps do nothing.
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
     * True only for STATE_LOADMORE; every other state gives false.
     */
    public boolean isFooterLoading() {
        return footerState == STATE_LOADMORE;
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, not a copy; edits made through it show only after a notify
     * call.
     */
    public List<OpusEntity> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the footer, which is present even when there are no items.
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
     * Refills the existing list object, so references from getItems stay valid. Null input leaves
     * only the footer, the same as an empty list.
     */
    public void setItems(List<OpusEntity> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }


    public void setFooterState(int state) {
        this.footerState = state;
        // The footer is always last, so only it is rebound.
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OpusViewHolder) {
            OpusViewHolder viewHolder = (OpusViewHolder) holder;
            final OpusEntity entity = this.items.get(position);
            // Only the first attachment sizes and fills the cover, and only when the list exists,
            // is non-empty and its first entry is non-null. Otherwise this call sets neither the
            // cover's height nor its image.
            if (entity.getAttachments() != null && entity.getAttachments().size() > 0 && entity.getAttachments().get(0) != null) {
                AttachBean imageEntity = entity.getAttachments().get(0);
                // Cover aspect ratio, clamped to [0.8, 1.5]
                float ratio = 1;
                // A zero width or height keeps the ratio at 1, which avoids dividing by zero and
                // makes the cover square.
                if (imageEntity.getHeight() != 0 && imageEntity.getWidth() != 0) {
                    ratio = imageEntity.getWidth() * 1f / imageEntity.getHeight();
                }
                // Example: 1000 by 500 gives 2.0, clamped to 1.5, so with itemWidth 510 the cover
                // is 340 tall. 400 by 1000 gives 0.4, raised to 0.8, so the cover is 637 tall.
                if (ratio > 1.5f) {
                    ratio = 1.5f;
                } else if (ratio < 0.8f) {
                    ratio = 0.8f;
                }
                // The cast requires the cover's parent in item_search_opus to be a LinearLayout;
                // any other parent type throws ClassCastException.
                LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) viewHolder.cover.getLayoutParams();
                // The cast to int drops the fraction, e.g. 510 / 0.8 = 637.5 becomes 637.
                layoutParam.height = (int) (itemWidth / ratio);
                viewHolder.cover.setLayoutParams(layoutParam);
                ImageLoader.loadImage(context, imageEntity.getThumbUrl(), viewHolder.cover);
            }

            // The "" + prefix turns the value into a String, so null content or username shows as
            // the word null.
            viewHolder.title.setText("" + entity.getContent());
            viewHolder.username.setText("" + entity.getUsername());
            viewHolder.likeCount.setText("" + entity.getLikes());
            ImageLoader.loadAvatar(context, entity.getAvatar(), viewHolder.avatar);
            // Only the value 1 counts as liked; any other value shows the hollow icon.
            if (entity.getIs_liked() == 1) {
                viewHolder.likeIcon.setImageResource(R.mipmap.icon_heart_red);
            } else {
                viewHolder.likeIcon.setImageResource(R.mipmap.icon_zan_white_hollow);
            }

            // The handler captures the entity, not the position, so the work it opens stays fixed
            // even if positions shift later.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OpusDetailActivity.start(context, entity.getWorkId());
                }
            });
        } else if (holder instanceof FooterViewHolder) {
            bindFooter(holder);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == FOOTER_TYPE) {
            return new FooterViewHolder(inflater.inflate(R.layout.item_footer, parent, false));
        } else {
            return new OpusViewHolder(inflater.inflate(R.layout.item_search_opus, parent, false));
        }
    }

    /**
     * An inner class holding the six child views of item_search_opus, looked up once when the
     * holder is created.
     */
    public class OpusViewHolder extends RecyclerView.ViewHolder {
        public ImageView cover;
        public ImageView avatar;
        public TextView title;
        public TextView username;
        public TextView likeCount;
        public ImageView likeIcon;

        public OpusViewHolder(View view) {
            super(view);
            cover = view.findViewById(R.id.simpleDraweeView);
            avatar = view.findViewById(R.id.smv_avatar);
            title = view.findViewById(R.id.tv_title);
            username = view.findViewById(R.id.tv_name);
            likeCount = view.findViewById(R.id.tv_like_num);
            likeIcon = view.findViewById(R.id.iv_like);
        }
    }


    /**
     * Inner class, so each holder keeps a reference to the adapter; bindFooter toggles four of its
     * five views.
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
     * footerClickListener is null until setOnFooterClickListener is called.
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
