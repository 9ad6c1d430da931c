/*
 * Feeds a staggered-grid RecyclerView of OpusEntity entries with three row kinds plus one trailing
 * footer row. getItemViewType maps each entry's type to a title row, a full-width single content
 * row or a normal content row, and reserves the last position for the footer. onCreateViewHolder
 * inflates by that type, and onViewAttachedToWindow makes every row except normal content span all
 * columns. The list is replaced with setOpusList or clearOpusList and grown with appendOpusList,
 * while setFooterState redraws only the footer. Vote taps go through requestVote, whose success
 * updates the matching entry in place and redraws its row.
 */
package com.garnorio.qvpai.activity.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.home.OpusDetailActivity;
import com.garnorio.qvpai.activity.infoflow.BaseQfDelegateAdapter;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.entity.AttachBean;
import com.garnorio.qvpai.entity.my.OpusEntity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import api.TopicApi;

import network.ApiClient;

import app.util.AppUtils2;
import app.util.Feedback;
import app.util.ImageLoader;
import app.util.LoginSession;
import app.util.ScreenUtils;
import app.util.ToastHelper;

public class GameUserAdapter extends RecyclerView.Adapter {
    public Context context;
    public LayoutInflater inflater;
    public List<OpusEntity> opusList;
    /**
     * Width in pixels used to size normal-row images: screen width minus three 10dp gaps, halved.
     * On a 1080px screen at density 3 this is (1080 - 3 × 30) / 2 = 495.
     */
    public int itemWidth;
    /**
     * Drives vote display in onBindViewHolder. With 1 the vote button shows and the count is plain
     * grey; with 2 or more the count is bold.
     */
    public int tabType;
    /**
     * Sent with every vote request alongside the entry's workId.
     */
    public int groupId;
    public BaseQfDelegateAdapter.OnFooterClickListener   footerClickListener;//点击监听

    /**
     * Selects which footer child bindFooter shows. It starts at 1103, the progress-bar state, and
     * changes only through setFooterState.
     */
    public int footerState = 1103; //脚布的状态

    /**
     * Leaves tabType at 0, so until setOpusList or setTabType changes it the vote button stays
     * hidden and counts use the non-tab-1 form.
     */
    public GameUserAdapter(Context context,int groupId,boolean voteDisabled){
        this.context = context;
        this.voteDisabled = voteDisabled;
        this.groupId = groupId;
        opusList = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
        itemWidth =  (ScreenUtils.getScreenWidth() -  ScreenUtils.dp2px(10.0F) * 3 )/2;
    }

    public GameUserAdapter(Context context,int groupId,boolean voteDisabled,int tabType){
        this.context = context;
        this.voteDisabled = voteDisabled;
        this.groupId = groupId;
        this.tabType = tabType;
        opusList = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
        itemWidth =  (ScreenUtils.getScreenWidth() -  ScreenUtils.dp2px(10.0F) * 3 )/2;
    }

    /**
     * The footer uses 1203 and normal content uses 1204, so these two values keep all four view
     * types distinct.
     */
    public static final int TYPE_TITLE = 0x64;
    public static final int TYPE_SINGLE = 0x65;

    /**
     * Adds entries after the current last entry and notifies only that range. The range lands just
     * before the footer, because the footer always sits at opusList.size(). A null or empty list
     * changes nothing and sends no notification.
     */
    public void appendOpusList(List<OpusEntity> list){
        if (list != null && list.size() > 0) {
            int oldSize = opusList.size();
            this.opusList.addAll(list);
            notifyItemRangeInserted(oldSize,list.size());
        }
    }

    public boolean isLoadingMore() {
        // True only in state 1104, the state whose footer shows the load-more text.
        return footerState == 1104;
    }
    @Override
    public int getItemCount() {
        // One extra position for the footer, so an empty list still yields a single footer row.
        return opusList.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer check must come first, because the last position has no entry in opusList and
        // reading it would go out of range.
        if (position == (getItemCount()-1)) {
            return 1203;
        } else {
            // Entry type 999 becomes a title row and 998 a single row; every other type is a
            // normal content row.
            if (opusList.get(position).getType() == 999){
                return TYPE_TITLE;
            }else if (opusList.get(position).getType() == 998){
                return TYPE_SINGLE;
            }
            return 1204;
        }
    }
    /**
     * When true the vote button is hidden in every tab.
     */
    public boolean voteDisabled;
    /**
     * Shared by normal and single rows. voteButton comes from findViewById and can be null, which
     * onBindViewHolder checks before touching it.
     */
    public static class ContentViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView numberText,voteButton,voteCountText,contentText,likeText;

        public ContentViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.ivImage);
            numberText = itemView.findViewById(R.id.tvNo);
            contentText = itemView.findViewById(R.id.tvContent);
            voteButton = itemView.findViewById(R.id.tvVote);
            voteCountText = itemView.findViewById(R.id.tvVotes);
            likeText = itemView.findViewById(R.id.tvZan);
        }
    }

    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView nameText;
        public SimpleViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.ivImage);
            nameText = itemView.findViewById(R.id.tvName);
        }
    }

    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView nameText;
        public TitleViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.ivImage);
            nameText = itemView.findViewById(R.id.tvName);
        }
    }
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public TextView noMoreText;
        public TextView retryText;
        public TextView loadMoreText;
        public LinearLayout footerLayout;
        public FooterViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.pro_footer);
            noMoreText = itemView.findViewById(R.id.tv_footer_nomore);
            retryText = itemView.findViewById(R.id.tv_footer_again);
            loadMoreText = itemView.findViewById(R.id.tv_footer_loadmore);
            footerLayout = itemView.findViewById(R.id.ll_footer);
        }
    }

    /**
     * Empties the entries and redraws everything; the footer row remains because getItemCount
     * never drops below one.
     */
    public void clearOpusList(){
        opusList.clear();
        notifyDataSetChanged();
    }

    /**
     * Marks footer, title and single rows as full-span so they stretch across every staggered
     * column; normal rows keep one column. The cast assumes staggered params, which is why the
     * caller checks isStaggeredItem first.
     */
    public void applyFullSpan(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == 1203 || type == TYPE_TITLE || type == TYPE_SINGLE) {
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            params.setFullSpan(true);
        }
    }

    /**
     * Rows laid out by any other layout manager fail this check and are left alone.
     */
    public final boolean isStaggeredItem(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams itemLayoutParams = holder.itemView.getLayoutParams();
        return itemLayoutParams != null && itemLayoutParams instanceof StaggeredGridLayoutManager.LayoutParams;
    }

    /**
     * Replaces the entries and the tab together, then redraws all rows so each bound row picks up
     * the new tab styling. A null or empty list leaves only the footer.
     */
    public void setOpusList(int tabType,List<OpusEntity> opusList){
        this.tabType = tabType;
        this.opusList.clear();
        if (opusList != null && opusList.size() > 0){
            this.opusList.addAll(opusList);
        }
        notifyDataSetChanged();
    }

    /**
     * 设置脚布的状态
     *
     * @param state
     */
    public void setFooterState(int state) {
        footerState = state;
        // The footer is always the last position, so only that row is rebound.
        notifyItemChanged(getItemCount()-1);
    }
    public void setTabType(int tabType){
        this.tabType = tabType;
        // A full redraw is needed because tabType affects every content row's vote button and
        // count text.
        notifyDataSetChanged();
    }

    /**
     * Holds the latest vote request; each new vote overwrites it.
     */
    public Call<BaseCallEntity> call;
    /**
     * Vibrates, then sends one vote for workId in groupId. On success it raises both the entry's
     * own vote count and its total votes by one and rebinds that row. A false status shows the
     * server message and a failure shows the error message, each through showToastIfLoggedIn.
     */
    public final void requestVote(final int workId,final int position) {
        Feedback.vibrate();
        call = ApiClient.create(TopicApi.class).voteOpus(workId, groupId);
        call.enqueue(new MyCallback<BaseCallEntity>() {
            @Override
            public void onFail(Throwable error) {

                ToastHelper.showToastIfLoggedIn("" + error.getMessage());
            }

            @Override
            public void onSuc(Response<BaseCallEntity> response) {
                if (response.body() != null && response.body().isStatus()) {
                    ToastHelper.showToastIfLoggedIn("投票成功，最多可投5票");
                    for (int i = 0; i < opusList.size(); i++) {
                        OpusEntity voted = opusList.get(i);
                        // Searching by workId finds the right row even if the list changed while
                        // the request was pending; the first match wins.
                        if (voted.getWorkId() == workId) {
                            voted.setIsVote(voted.getIsVote() + 1);
                            voted.setVotes(voted.getVotes() + 1);
                            notifyItemChanged(i);
                            break;
                        }
                    }

                }else if (response.body() != null) {
                    ToastHelper.showToastIfLoggedIn("" + response.body().getMsg());
                }
            }
        });

    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof  ContentViewHolder){
            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            final OpusEntity opus = opusList.get(position);
            AttachBean attachBean;
            // The ratio is width over height of the first attachment, defaulting to 1 and clamped
            // to [0.8, 1.5]. A 600×1200 image gives 0.5, raised to 0.8, so with itemWidth 495 the
            // image is (int)(495 / 0.8) = 618 px tall. A 2000×1000 image gives 2.0, cut to 1.5,
            // for a height of 330.
            float ratio = 1.0f;
            float maxRatio = 1.5f;
            float minRatio = 0.8f;
            if (opus.getAttachments() != null && opus.getAttachments().size() > 0 && opus.getAttachments().get(0)!= null) {
                attachBean = opus.getAttachments().get(0);
                // A zero width or height keeps the ratio at 1 and avoids dividing by zero.
                if (attachBean.getHeight() != 0 && attachBean.getWidth() != 0){
                    ratio = 1.0f * attachBean.getWidth() / attachBean.getHeight();
                }
                if (ratio > maxRatio){
                    ratio = maxRatio;
                }else if (ratio < minRatio){
                    ratio = minRatio;
                }

            }else {
                // With no usable first attachment a fresh AttachBean is used, so the code below
                // never handles a null bean.
                attachBean = new AttachBean();
            }
            // Single rows keep their layout's own image height. Only normal rows are resized to
            // the clamped ratio, which lets the staggered columns differ in height.
            if (opus.getType() == 998){
                ImageLoader.loadImage(context,
                        attachBean.getThumbUrl(),
                        contentViewHolder.image);
            }else {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) contentViewHolder.image.getLayoutParams();
                lp.height = (int) (itemWidth / ratio);
                contentViewHolder.image.setLayoutParams(lp);
                ImageLoader.loadImage(context,
                        attachBean.getThumbUrl(),
                        contentViewHolder.image);
            }
            contentViewHolder.numberText.setText("#"+opus.getMatchSort());
            if (!TextUtils.isEmpty(opus.getContent())){
                contentViewHolder.contentText.setVisibility(View.VISIBLE);
                contentViewHolder.contentText.setText(opus.getContent());
            }else {
                contentViewHolder.contentText.setVisibility(View.GONE);
            }

            // Zero votes clears the text, so a recycled row does not keep an old count. Tab 1
            // shows the bare count with 票, and other tabs prefix it with 已获.
            if (opus.getVotes() > 0){
                if (tabType == 1){
                    contentViewHolder.voteCountText.setText(opus.getVotes()+"票");
                }else {
                    contentViewHolder.voteCountText.setText("已获"+opus.getVotes()+"票");
                }

            }else {
                contentViewHolder.voteCountText.setText("");
            }

            contentViewHolder.likeText.setText(opus.getLikes()+"赞");
            if (contentViewHolder.voteButton != null){
                // The button shows only in tab 1 with voting enabled. Its style and text depend on
                // whether isVote is above 0, and when it is, the text includes that count.
                if (!voteDisabled && tabType == 1){
                    contentViewHolder.voteButton.setVisibility(View.VISIBLE);
                    if (opus.getIsVote() > 0){
                        contentViewHolder.voteButton.setBackgroundResource(R.drawable.corner_ffd11010_18);
                        contentViewHolder.voteButton.setText("已投"+opus.getIsVote()+"票");
                        contentViewHolder.voteButton.setTextColor(context.getResources().getColor(R.color.color_ffd100));
                    }else {
                        contentViewHolder.voteButton.setBackgroundResource(R.drawable.corner_ffd100_18);
                        contentViewHolder.voteButton.setText("投票");
                        contentViewHolder.voteButton.setTextColor(context.getResources().getColor(R.color.color_212121));
                    }
                }else {
                    contentViewHolder.voteButton.setVisibility(View.GONE);
                }
                // The listener is set even when the button is hidden. A tap stops at five votes on
                // this entry before login is checked. A user who is not logged in is sent to
                // checkNetworkForOneKeyLogin instead of voting.
                contentViewHolder.voteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // requestVote increments this same OpusEntity object, so the limit also
                        // counts votes made since the list was loaded.
                        if (opus.getIsVote() >= 5){
                            ToastHelper.showToastIfLoggedIn("票数已经用光啦");
                            return;
                        }
                        if (!LoginSession.getInstance().restoreLoginState()){
                            AppUtils2.checkNetworkForOneKeyLogin(context);
                            return;
                        }
                        requestVote(opus.getWorkId(),position);
                    }
                });
            }


            if (tabType == 1){
                contentViewHolder.voteCountText.setTextColor(context.getResources().getColor(R.color.color_999999));
            }else {
                contentViewHolder.voteCountText.setTextColor(context.getResources().getColor(R.color.color_ffd100));
            }

            // Colour and weight are set in both branches because rows are recycled across tab
            // changes.
            if (tabType >= 2){
                contentViewHolder.voteCountText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }else {
                contentViewHolder.voteCountText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }


            contentViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OpusDetailActivity.start(context,opus.getWorkId());
                }
            });
        }else if (holder instanceof TitleViewHolder){
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            OpusEntity opusEntity = opusList.get(position);
            titleViewHolder.nameText.setText(""+opusEntity.getTitle());
            // replies selects the level icon and name colour: 0, 1 and 2 map to level 1, 2 and 3.
            // Any other value sets neither, so a recycled title row keeps its previous icon and
            // colour.
            if (opusEntity.getReplies() == 0){
                titleViewHolder.image.setImageResource(R.mipmap.icon_game_level1);
                titleViewHolder.nameText.setTextColor(context.getResources().getColor(R.color.color_ffd100));
            }else if (opusEntity.getReplies() == 1){
                titleViewHolder.image.setImageResource(R.mipmap.icon_game_level2);
                titleViewHolder.nameText.setTextColor(context.getResources().getColor(R.color.white));

            }else if (opusEntity.getReplies() == 2){
                titleViewHolder.image.setImageResource(R.mipmap.icon_game_level3);
                titleViewHolder.nameText.setTextColor(context.getResources().getColor(R.color.color_cd9f7f));
            }

        }else if (holder instanceof FooterViewHolder){
            bindFooter(holder);
        }
    }

    /**
     * Shows one footer child per state: 1103 the progress bar, 1104 the load-more text, 1105 the
     * no-more text, 1106 the retry text, and 1107 none. Any other state leaves the views as they
     * were last bound.
     */
    public final void bindFooter(RecyclerView.ViewHolder holder) {
        final FooterViewHolder footerHolder = (FooterViewHolder) holder;
        switch (footerState) {
            case 1103:
                footerHolder.progressBar.setVisibility(View.VISIBLE);
                footerHolder.loadMoreText.setVisibility(View.GONE);
                footerHolder.noMoreText.setVisibility(View.GONE);
                footerHolder.retryText.setVisibility(View.GONE);
                break;
            case 1104:
                footerHolder.progressBar.setVisibility(View.GONE);
                footerHolder.loadMoreText.setVisibility(View.VISIBLE);
                footerHolder.noMoreText.setVisibility(View.GONE);
                footerHolder.retryText.setVisibility(View.GONE);
                break;
            case 1106:
                footerHolder.loadMoreText.setVisibility(View.GONE);
                footerHolder.progressBar.setVisibility(View.GONE);
                footerHolder.noMoreText.setVisibility(View.GONE);
                footerHolder.retryText.setVisibility(View.VISIBLE);
                // A retry tap reports 1106 to the registered listener; with no listener set the
                // tap does nothing.
                footerHolder.retryText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (footerClickListener != null) {
                            footerClickListener.onFooterClick(1106);
                        }
                    }
                });
                break;
            case 1107:
                footerHolder.progressBar.setVisibility(View.GONE);
                footerHolder.loadMoreText.setVisibility(View.GONE);
                footerHolder.noMoreText.setVisibility(View.GONE);
                footerHolder.retryText.setVisibility(View.GONE);
                break;
            case 1105:
                footerHolder.progressBar.setVisibility(View.GONE);
                footerHolder.loadMoreText.setVisibility(View.GONE);
                footerHolder.noMoreText.setVisibility(View.VISIBLE);
                footerHolder.retryText.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType){
            case TYPE_TITLE:
                viewHolder = new TitleViewHolder(inflater.inflate(R.layout.item_game_title,parent, false));
                break;
            case TYPE_SINGLE:
                viewHolder = new ContentViewHolder(inflater.inflate(R.layout.item_game_detail_one,parent, false));
                break;
            case 1203:
                viewHolder = new FooterViewHolder(inflater.inflate(R.layout.item_footer,parent, false));
                break;
            // Normal content rows, view type 1204.
            default:
                viewHolder = new     ContentViewHolder(inflater.inflate(R.layout.item_game_detail,parent, false));

                break;

        }
        return viewHolder;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (isStaggeredItem(holder)) {
            // The span is applied on attach, when the layout params exist, using the holder's
            // current layout position to recompute its view type.
            applyFullSpan(holder, holder.getLayoutPosition());
        }
    }

    /**
     * 加载更多 列表脚布点击加载更多
     *
     * @param listener
     */
    public void setOnFooterClickListener(BaseQfDelegateAdapter.OnFooterClickListener listener) {
        // Receives retry taps from the footer in state 1106.
        this.footerClickListener = listener;
    }
}
