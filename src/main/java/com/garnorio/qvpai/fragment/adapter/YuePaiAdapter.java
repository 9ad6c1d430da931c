/*
 * Backs a RecyclerView of shooting-appointment posts that always ends with one footer row, whose
 * look is driven by footerState. Each post row holds a nested horizontal RecyclerView of
 * attachments that snaps page by page, with a circle indicator. The nested lists share the
 * RecycledViewPool given to the constructor. Binding builds a type prefix and a fee phrase from
 * the entity's type, payment and cost fields, plus the contact count, sex, Weibo and same-city
 * markers. Footer handling, the paging calls and the list mutators follow the same contract as the
 * user search adapter.
 */
package com.garnorio.qvpai.fragment.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.infoflow.BaseQfDelegateAdapter;
import com.garnorio.qvpai.entity.my.YuePaiEntity;
import com.garnorio.qvpai.entity.topic.SelectTopicEntity;
import com.garnorio.qvpai.widget.autoviewpager.RecyclerCircleIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * All fields are public, so outside code can change items or footerState directly; such changes
 * are not drawn until a notify call.
 */
public class YuePaiAdapter extends RecyclerView.Adapter {
    // Footer state: 1103 loading, 1104 load more, 1105 no more data, 1106 retry, 1107 hidden
    public int footerState = 1107;
    public LayoutInflater inflater;
    public Context context;
    public List<YuePaiEntity> items;
    public BaseQfDelegateAdapter.OnFooterClickListener footerListener;
    public SearchUserAdapter.SearchUserItemClickListener itemClickListener;
    /**
     * The pool is handed to every row's attachment list, so attachment views can be reused across
     * rows instead of each nested list keeping its own.
     */
    public RecyclerView.RecycledViewPool recycledPool;

    /**
     * The pool must be set here, before any holder is created, because YuePaiViewHolder reads
     * recycledPool in its constructor.
     */
    public YuePaiAdapter(Context context, RecyclerView.RecycledViewPool recycledViewPool) {
        this.context = context;
        items = new ArrayList<>();
        this.recycledPool = recycledViewPool;
        inflater = LayoutInflater.from(context);
    }


    /**
     * The last position is always the footer: with 2 posts the count is 3, and position 2 is the
     * footer.
     */
    @Override
    public int getItemViewType(int position) {
        // 1203: footer, 1204: normal item
        if (position == this.getItemCount() - 1) {
            return 1203;
        } else {
            return 1204;
        }
    }

    @Override
    public int getItemCount() {
        return items.size() + 1;
    }


    /**
     * The holder is cast to the footer type, so only the last row's holder may be passed; any
     * other holder throws ClassCastException. State 1107 hides all four views and each other known
     * state shows one of them. Unknown values leave the views unchanged.
     */
    public final void updateFooter(RecyclerView.ViewHolder holder) {
        int state = footerState;
        YuePaiFooterViewHolder footerViewHolder = (YuePaiFooterViewHolder) holder;
        switch (state) {
            case 1107:
                footerViewHolder.progressBar.setVisibility(View.GONE);
                footerViewHolder.loadMoreText.setVisibility(View.GONE);
                footerViewHolder.noMoreText.setVisibility(View.GONE);
                footerViewHolder.retryText.setVisibility(View.GONE);
                break;
            case 1103:
                footerViewHolder.progressBar.setVisibility(View.VISIBLE);
                footerViewHolder.loadMoreText.setVisibility(View.GONE);
                footerViewHolder.noMoreText.setVisibility(View.GONE);
                footerViewHolder.retryText.setVisibility(View.GONE);
                break;
            case 1105:
                footerViewHolder.progressBar.setVisibility(View.GONE);
                footerViewHolder.loadMoreText.setVisibility(View.GONE);
                footerViewHolder.noMoreText.setVisibility(View.VISIBLE);
                footerViewHolder.retryText.setVisibility(View.GONE);
                break;
            case 1104:
                footerViewHolder.progressBar.setVisibility(View.GONE);
                footerViewHolder.loadMoreText.setVisibility(View.VISIBLE);
                footerViewHolder.noMoreText.setVisibility(View.GONE);
                footerViewHolder.retryText.setVisibility(View.GONE);
                break;
            case 1106:
                footerViewHolder.progressBar.setVisibility(View.GONE);
                footerViewHolder.loadMoreText.setVisibility(View.GONE);
                footerViewHolder.noMoreText.setVisibility(View.GONE);
                footerViewHolder.retryText.setVisibility(View.VISIBLE);
                footerViewHolder.retryText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read when the click happens, so one set after binding
                        // still receives code 1106.
                        if (footerListener != null) {
                            footerListener.onFooterClick(1106);
                        }
                    }
                });
                break;
        }
    }

    public boolean isLoadingMore() {
        // True only for state 1104.
        return footerState == 1104;
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public List<YuePaiEntity> getItems() {
        // Returns the live list rather than a copy; edits through it need a notify call to be
        // drawn.
        return items;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof YuePaiViewHolder) {
            YuePaiViewHolder yuepaiHolder = (YuePaiViewHolder) holder;
            final YuePaiEntity entity = items.get(position);
            // A new attachment adapter is built on every bind from the post's attachments and
            // publish id, and the indicator is pointed at the nested list.
            if (entity.getAttachments() != null && entity.getAttachments().size() > 0) {
                AttachAdapter attachAdapter = new AttachAdapter(context, items.get(position).getAttachments(), entity.getPublishId());
                yuepaiHolder.attachmentList.setAdapter(attachAdapter);
                yuepaiHolder.pageIndicator.setViewPager(yuepaiHolder.attachmentList);
            } else {
                // With no attachments the nested list is emptied and the indicator hidden, so a
                // recycled row does not show the previous post's pictures.
                yuepaiHolder.attachmentList.setAdapter(null);
                yuepaiHolder.pageIndicator.setVisibility(View.GONE);
            }
            // Concatenating with an empty string shows a null field as the text "null".
            yuepaiHolder.nameText.setText("" + entity.getUsername());
            yuepaiHolder.cityText.setText("" + entity.getCity());
            yuepaiHolder.contentText.setText("" + entity.getContent());
            String typePrefix = "";
            // Types 1, 2 and 3 each get a prefix; any other type leaves it empty, so the fee text
            // starts straight with the payment phrase.
            switch (entity.getType()) {
                case 1:
                    typePrefix = "约模特.";
                    break;
                case 2:
                    typePrefix = "约摄影师.";
                    break;
                case 3:
                    typePrefix = "约化妆师.";
                    break;
            }
            String cost = "";
            // Payment type 2 shows a range, e.g. a min of 100 and a max of 300 give "100-300"; any
            // other type uses the single cost value.
            if (entity.getPayment_type() == 2) {
                cost = entity.getCost_min() + "-" + entity.getCost_max();
            } else {
                cost = entity.getCost();
            }
            // For example, type 1 with payment 2 and the range above gives "约模特.需要收费100-300".
            // Payment 4 leaves the cost out, and any value other than 2, 3 or 4 falls to the
            // default phrase, also without a cost.
            switch (entity.getPayment()) {
                case 2:
                    yuepaiHolder.feeText.setText(typePrefix + "需要收费" + cost);
                    break;
                case 3:
                    yuepaiHolder.feeText.setText(typePrefix + "愿意付费" + cost);
                    break;
                case 4:
                    yuepaiHolder.feeText.setText(typePrefix + "费用协商");
                    break;
                default:
                    yuepaiHolder.feeText.setText(typePrefix + "互免");
            }
            // Null, empty or "0" clears the text so a recycled row shows nothing; "5" gives
            // "5人沟通过".
            if (TextUtils.isEmpty(entity.getBooks()) || entity.getBooks().equals("0")) {
                yuepaiHolder.personCountText.setText("");
            } else {
                yuepaiHolder.personCountText.setText(entity.getBooks() + "人沟通过");
            }
            // Only the value 1 picks the men icon; every other value, 0 included, gets the woman
            // icon.
            if (entity.getSex() == 1) {
                yuepaiHolder.sexIcon.setImageResource(R.mipmap.icon_my_men);
            } else {
                yuepaiHolder.sexIcon.setImageResource(R.mipmap.icon_my_woman);
            }
            // A missing Weibo object or an empty nickname selects item5, and any non-empty
            // nickname selects item4.
            if (entity.getWeibo() == null || TextUtils.isEmpty(entity.getWeibo().getNickname())) {
                yuepaiHolder.weiboIcon.setImageResource(R.mipmap.icon_my_item5);
            } else {
                yuepaiHolder.weiboIcon.setImageResource(R.mipmap.icon_my_item4);
            }
            if (entity.isSameCity()) {
                yuepaiHolder.cityIcon.setVisibility(View.VISIBLE);
            } else {
                yuepaiHolder.cityIcon.setVisibility(View.GONE);
            }

        } else if (holder instanceof YuePaiFooterViewHolder) {
            updateFooter(holder);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 1203 gets the footer layout and anything else gets a post row, matching
        // getItemViewType.
        if (viewType == 1203) {
            return new YuePaiFooterViewHolder(inflater.inflate(R.layout.item_footer, parent, false));
        }
        return new YuePaiViewHolder(inflater.inflate(R.layout.item_my_yue_pai, parent, false));
    }


    /**
     * Rebinds only the last row, which runs updateFooter with the new state.
     */
    public void setFooterState(int footerState) {
        this.footerState = footerState;
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * A null argument empties the list. The list object itself is kept, so references from
     * getItems stay valid.
     */
    public void replaceItems(List<YuePaiEntity> newItems) {
        this.items.clear();
        if (newItems != null)
            this.items.addAll(newItems);
        notifyDataSetChanged();
    }

    public void setOnFooterClickListener(BaseQfDelegateAdapter.OnFooterClickListener footerListener) {
        this.footerListener = footerListener;
    }

    public void setOnItemClickListener(SearchUserAdapter.SearchUserItemClickListener itemListener) {
        this.itemClickListener = itemListener;
    }

    /**
     * The parameter shadows the field, so this.items is the adapter's list. Nothing is added for a
     * null or empty page, but the adapter is still fully refreshed.
     */
    public void addItems(List<YuePaiEntity> items) {
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public class YuePaiViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView attachmentList;
        public RecyclerCircleIndicator pageIndicator;
        public TextView nameText, cityText, contentText, feeText, personCountText;
        public ImageView sexIcon, weiboIcon;
        public View cityIcon;

        public YuePaiViewHolder(View itemView) {
            super(itemView);
            attachmentList = itemView.findViewById(R.id.recyclerView);
            pageIndicator = itemView.findViewById(R.id.circleIndicator);
            nameText = itemView.findViewById(R.id.tv_name);
            cityText = itemView.findViewById(R.id.tv_city);
            contentText = itemView.findViewById(R.id.tv_content);
            feeText = itemView.findViewById(R.id.tv_fee);
            personCountText = itemView.findViewById(R.id.tv_person);
            sexIcon = itemView.findViewById(R.id.iv_sex);
            weiboIcon = itemView.findViewById(R.id.iv_sina);
            cityIcon = itemView.findViewById(R.id.iv_city);
            // Each nested list scrolls horizontally, and the PagerSnapHelper makes a fling stop on
            // one item at a time. This is set up once per holder, not on every bind.
            LinearLayoutManager layoutManager =
                    new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            attachmentList.setLayoutManager(layoutManager);
            // Uses the outer adapter's shared pool; this needs the inner class to be non-static.
            attachmentList.setRecycledViewPool(recycledPool);
            SnapHelper snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(attachmentList);
        }

    }

    public class YuePaiFooterViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public TextView loadMoreText;
        public TextView noMoreText;
        public TextView retryText;
        public LinearLayout footerLayout;

        public YuePaiFooterViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.pro_footer);
            noMoreText = itemView.findViewById(R.id.tv_footer_nomore);
            retryText = itemView.findViewById(R.id.tv_footer_again);
            loadMoreText = itemView.findViewById(R.id.tv_footer_loadmore);
            footerLayout = itemView.findViewById(R.id.ll_footer);
        }
    }

    public interface YuePaiFooterClickListener {
        void onSelect(SelectTopicEntity entity);
    }
}
