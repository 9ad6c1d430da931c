/*
 * Feeds a RecyclerView with a list of opus entries followed by one footer row, binding each
 * entry's author, text, images, comment and like counts and location, and wiring the card's
 * buttons to comment, like, follow and detail actions. The entries live in opusList;
 * appendOpusList, replaceOpusList and clearOpusList change it and fire the matching notifications,
 * while the footer's look is driven by footerState through setFooterState. Like and follow clicks
 * update the card at once and then enqueue a request through ApiClient. Comment results arrive as
 * an UploadCommentEvent in refreshComment, which uses the position saved by showCommentDialog or
 * showOpusDialog to raise that entry's reply count, and a LikeEvent is matched by work id in
 * refreshLike.
 */
package com.garnorio.qvpai.activity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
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
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.entity.home.SiteBean;
import com.garnorio.qvpai.entity.my.OpusEntity;
import com.garnorio.qvpai.entity.topic.SelectTopicEntity;
import com.garnorio.qvpai.event.home.LikeEvent;
import com.garnorio.qvpai.event.publish.UploadCommentEvent;
import com.garnorio.qvpai.fragment.home.OpusFragment;
import com.garnorio.qvpai.utils.EmptyViewHolder;
import com.garnorio.qvpai.widget.ExpandMoreView;
import com.garnorio.qvpai.widget.NineGridImageView;
import com.garnorio.qvpai.widget.dialog.OpusDialog;

import app.dialog.BindMobileDialog;
import app.dialog.CommentInputDialog;
import app.dialog.LoadingProgressDialog;

import api.CommentApi;
import api.MemberApi;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import network.ApiClient;

import app.util.AppUtils2;
import app.util.DrawableUtils;
import app.util.Feedback;
import app.util.ImageLoader;
import app.util.LoginSession;
import app.util.ScreenUtils;
import app.util.ToastHelper;

public class SquareAdapter extends RecyclerView.Adapter {
    /**
     * Holds whichever follow or like request was enqueued last; each new call overwrites it.
     */
    public Call<BaseCallEntity> pendingCall;
    public Context context;
    public LayoutInflater inflater;
    public List<OpusEntity> opusList;
    public long userId;
    public int itemWidth;
    // Footer states: 1103 loading, 1104 load more, 1105 no more, 1106 retry, 1107 hidden
    public int footerState = 1103;
    public LoadingProgressDialog loadingDialog;
    public BaseQfDelegateAdapter.OnFooterClickListener footerListener;
    public OnTopicSelectedListener itemClickListener;
    /**
     * Adapter position of the entry whose inline comment dialog was opened last; -1 until
     * showCommentDialog runs, and refreshComment reads it to know which reply count to raise.
     */
    public int pendingPosition = -1;
    public CommentInputDialog commentDialog;
    public Drawable unlikedIcon;
    public Drawable likedIcon;
    public BindMobileDialog bindMobileDialog;
    public OpusDialog opusDialog;
    /**
     * Adapter position of the entry shown in the opus dialog; refreshComment uses it instead of
     * pendingPosition while that dialog is showing.
     */
    public int opusDialogPosition = -1;

    public SquareAdapter(Context context) {
        this.context = context;
        this.opusList = new ArrayList<>();
        this.inflater = LayoutInflater.from(this.context);
        // Half the screen width after removing 1dp, with integer division; e.g. a 1080px screen at
        // 3x density gives (1080 - 3) / 2 = 538px.
        this.itemWidth = (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(1.0F)) / 2;
        this.unlikedIcon = DrawableUtils.getDrawable(context, R.mipmap.icon_square_like_normal);
        this.likedIcon = DrawableUtils.getDrawable(context, R.mipmap.icon_square_like_select);
    }

    /**
     * Login comes first, then a bound mobile number: without login it hands off to the one-key
     * login check, and without a mobile number it opens the bind dialog instead. The input dialog
     * is created once and reused, retargeted at workId on every call.
     */
    public final void showCommentDialog(int workId, int position) {
        if (!LoginSession.getInstance().isLoggedIn()) {
            AppUtils2.checkNetworkForOneKeyLogin(context);
            return;
        }
        if (!TextUtils.isEmpty(LoginSession.getInstance().getMobile())) {
            if (commentDialog == null) {
                commentDialog = new CommentInputDialog(context);
            }
            // OpusFragment.TAG is the tag refreshComment later compares against, so only events
            // carrying it change a count here.
            commentDialog.setOpusReplyTarget(OpusFragment.TAG, workId, 0, "", 0, -1);
            commentDialog.show();
            pendingPosition = position;
        } else {
            showBindMobileDialog();
        }
    }

    /**
     * commentDialog may not exist yet (an event from another screen), so it is only touched when
     * showCommentDialog or showOpusDialog created it.
     */
    public void refreshComment(UploadCommentEvent event) {
        if (commentDialog != null) {
            commentDialog.dismissLoading();
        }
        // At most one position source applies: the opus dialog if it is still showing, otherwise
        // the inline comment dialog; -1 means no entry changes.
        int refreshIndex = -1;
        if (opusDialog != null && opusDialog.isShowing()) {
            if (event.isSuccess() && event.getTag().equals(OpusFragment.TAG)) {
                opusDialog.refreshData(event);
                refreshIndex = opusDialogPosition;
            } else {
                // A failure or another tag while the opus dialog is open only shows the event
                // message; the "" + prefix turns a null message into the text "null" instead of
                // throwing.
                ToastHelper.showToastIfLoggedIn("" + event.getMsg());
            }
        } else {
            if (commentDialog != null && event.isSuccess() && event.getTag().equals(OpusFragment.TAG)) {
                commentDialog.resetInput();
                refreshIndex = pendingPosition;
            }
        }

        // E.g. a successful reply on the entry at position 3 that had 5 replies makes it show 6,
        // and only row 3 is rebound.
        if (refreshIndex >= 0) {
            OpusEntity item = opusList.get(refreshIndex);
            item.setReplies(item.getReplies() + 1);
            notifyItemChanged(refreshIndex);
        }
    }

    /**
     * Copies like state and count from an event raised elsewhere onto the first entry whose work
     * id matches, then stops; an event for a work not in this list changes nothing.
     */
    public void refreshLike(@NonNull LikeEvent event) {
        for (int i = 0; i < opusList.size(); ++i) {
            if (opusList.get(i).getWorkId() == event.getWorkid()) {
                opusList.get(i).setIs_liked(event.isLiked());
                opusList.get(i).setLikes(event.getLikes());
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Vibrates and sends the follow request for the entry's author; a toast appears only when a
     * body comes back, and a network failure shows nothing.
     */
    public final void followUser(OpusEntity item) {
        Feedback.vibrate();
        pendingCall = ApiClient.create(MemberApi.class).follow(item.getUid());
        pendingCall.enqueue(new MyCallback<BaseCallEntity>() {
            @Override
            public void onSuc(Response<BaseCallEntity> response) {
                if ((response.body() != null)) {
                    if (response.body().isStatus()) {
                        ToastHelper.showToastIfLoggedIn("关注成功");
                    } else {
                        ToastHelper.showToastIfLoggedIn("" + response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFail(Throwable t) {
            }
        });
    }

    public void setOnFooterClickListener(BaseQfDelegateAdapter.OnFooterClickListener listener) {
        this.footerListener = listener;
    }

    public void setOnItemClickListener(OnTopicSelectedListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * The click handler has already flipped the local like state and count before this runs; a
     * response with false status only shows the server's message.
     */
    public final void likeOpus(int workId, int position) {
        pendingCall = ApiClient.create(CommentApi.class).like(workId);
        pendingCall.enqueue(new MyCallback<BaseCallEntity>() {
            @Override
            public void onSuc(Response<BaseCallEntity> response) {
                if (response.body() != null) {
                    if (!response.body().isStatus()) {
                        ToastHelper.showToastIfLoggedIn("" + response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFail(Throwable t) {
            }
        });
    }

    /**
     * Stamps each new entry with the current time, which formatTimeAgo later shows as its age,
     * then inserts after the existing entries so the footer stays last. E.g. 10 entries plus 5 new
     * ones insert positions 10 to 14 and the footer moves to 15. Null or empty input changes
     * nothing.
     */
    public void appendOpusList(List<OpusEntity> dataList) {
        if (dataList != null && dataList.size() > 0) {
            int oldItemCount = opusList.size();
            for (OpusEntity item : dataList) {
                item.setRefreshTime(System.currentTimeMillis());
            }
            opusList.addAll(dataList);
            notifyItemRangeInserted(oldItemCount, dataList.size());
        }
    }

    /**
     * Clears first so a null or empty list leaves only the footer, then redraws everything because
     * every position may have changed.
     */
    public void replaceOpusList(List<OpusEntity> dataList) {
        opusList.clear();
        if (dataList != null && dataList.size() > 0) {
            for (OpusEntity item : dataList) {
                item.setRefreshTime(System.currentTimeMillis());
            }
            opusList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    public void clearOpusList() {
        opusList.clear();
        notifyDataSetChanged();
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    // View types: 1202 empty, 1203 footer, 1204 opus item
    @Override
    public int getItemViewType(int position) {
        // The last position is the footer even with no entries, since getItemCount adds one; every
        // other position is an opus card.
        if (position == (getItemCount() - 1)) {
            return 1203;
        }
        return 1204;
    }

    @Override
    public int getItemCount() {
        return opusList.size() + 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (holder instanceof OpusViewHolder) {
            OpusViewHolder itemHolder = (OpusViewHolder) holder;
            OpusEntity item = opusList.get(position);
            ImageLoader.loadAvatar(context, item.getAvatar(), itemHolder.avatarView);
            itemHolder.nameText.setText(item.getUsername());
            // The age comes from the time the entry was loaded into the adapter, set in
            // appendOpusList or replaceOpusList.
            itemHolder.timeText.setText(String.format("%s前推荐", formatTimeAgo(item.getRefreshTime())));
            if (!TextUtils.isEmpty(item.getContent())) {
                itemHolder.contentView.setVisibility(View.VISIBLE);
                itemHolder.contentView.setText(item.getContent());
            } else {
                itemHolder.contentView.setVisibility(View.GONE);
            }
            itemHolder.imageGrid.setData(item.getAttachments());
            // Zero replies show the "评论" label instead of a number.
            if (item.getReplies() == 0) {
                itemHolder.commentText.setText("评论");
            } else {
                itemHolder.commentText.setText(String.valueOf(item.getReplies()));
            }
            // Likes is held as a string, so zero is detected by comparing with "0" and the "点赞"
            // label is shown instead.
            if (item.getLikes().equals("0")) {
                itemHolder.likeText.setText("点赞");
            } else {
                itemHolder.likeText.setText(String.valueOf(item.getLikes()));
            }

            // Location is hidden first so a recycled row never keeps another entry's text; the
            // first site wins over the city name, and an empty brief address falls back to the
            // full address. E.g. brief "", address "X" and distance 3 show "X 3km".
            itemHolder.locationText.setVisibility(View.GONE);
            if (item.getSite() != null && item.getSite().size() > 0) {
                SiteBean site = item.getSite().get(0);
                if (site != null) {
                    itemHolder.locationText.setVisibility(View.VISIBLE);
                    String address = site.getAddress_brief();
                    if (TextUtils.isEmpty(site.getAddress_brief())) {
                        address = site.getAddress();
                    }
                    if (site.getDistance() > 0) {
                        itemHolder.locationText.setText(address + " " + site.getDistance() + "km");
                    } else {
                        itemHolder.locationText.setText(address);
                    }
                }
            } else if (!TextUtils.isEmpty(item.getCityName())) {
                itemHolder.locationText.setVisibility(View.VISIBLE);
                itemHolder.locationText.setText(item.getCityName());
            }
            // Only is_liked equal to 1 counts as liked.
            if (item.getIs_liked() == 1) {
                itemHolder.likeText.setCompoundDrawables(likedIcon, null, null, null);
            } else {
                itemHolder.likeText.setCompoundDrawables(unlikedIcon, null, null, null);
            }

            itemHolder.sendText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showCommentDialog(item.getWorkId(), position);
                }
            });
            itemHolder.commentText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Fast repeated taps are dropped before the login check, so one burst of taps
                    // opens the dialog once.
                    if (AppUtils2.isFastDoubleClick()) {
                        return;
                    }
                    if (!LoginSession.getInstance().isLoggedIn()) {
                        AppUtils2.checkNetworkForOneKeyLogin(context);
                        return;
                    }
                    showOpusDialog(item, position);
                }
            });

            itemHolder.likeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The card changes before the request is sent: state, count and icon flip
                    // together. E.g. unliked with "7" becomes liked with "8"; liked with "1"
                    // becomes unliked with "0", which shows the "点赞" label.
                    if (item.getIs_liked() == 1) {
                        item.setIs_liked(0);
                        updateLikeCount(item, -1);
                    } else {
                        item.setIs_liked(1);
                        updateLikeCount(item, 1);
                    }
                    if (item.getIs_liked() == 1) {
                        itemHolder.likeText.setCompoundDrawables(likedIcon, null, null, null);
                    } else {
                        itemHolder.likeText.setCompoundDrawables(unlikedIcon, null, null, null);
                    }

                    if (item.getLikes().equals("0")) {
                        itemHolder.likeText.setText("点赞");
                    } else {
                        itemHolder.likeText.setText(String.valueOf(item.getLikes()));
                    }
                    likeOpus(item.getWorkId(), position);
                }
            });
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OpusDetailActivity.start(context, item.getWorkId());
                }
            });
            itemHolder.followText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!LoginSession.getInstance().isLoggedIn()) {
                        AppUtils2.checkNetworkForOneKeyLogin(context);
                        return;
                    }
                    followUser(item);
                    // The follow button is hidden as soon as the request is queued, whatever the
                    // server answers later.
                    itemHolder.followText.setVisibility(View.GONE);
                }
            });
        } else if (holder instanceof FooterViewHolder) {
            updateFooter(holder);
        }
    }

    /**
     * Creates both dialogs on first use and hands the shared comment input dialog to the opus
     * dialog; the stored position lets refreshComment update the count while the opus dialog is
     * showing.
     */
    public final void showOpusDialog(OpusEntity entity, int position) {
        if (opusDialog == null) {
            opusDialog = new OpusDialog(context);
        }
        if (commentDialog == null) {
            commentDialog = new CommentInputDialog(context);
        }
        opusDialog.showOpus(entity, commentDialog);
        opusDialogPosition = position;
    }

    /**
     * Parses the count, adds delta and stores it back as text, e.g. "12" with -1 becomes "11"; a
     * count that is not a number stays unchanged and only the stack trace is printed.
     */
    public final void updateLikeCount(OpusEntity opus, int delta) {
        try {
            long likes = Long.parseLong(opus.getLikes());
            opus.setLikes((likes + delta) + "");
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 1203 builds the footer, 1202 an empty placeholder, and anything else an opus
        // card.
        RecyclerView.ViewHolder holder = null;
        if (viewType == 1202) {
            holder = new EmptyViewHolder(inflater.inflate(R.layout.item_empty_toolbar, parent, false));
        } else if (viewType == 1203) {
            holder = new FooterViewHolder(inflater.inflate(R.layout.item_footer, parent, false));
        } else {
            holder = new OpusViewHolder(inflater.inflate(R.layout.item_info_opus_square, parent, false));
        }
        return holder;
    }

    /**
     * Each state shows exactly one of the progress bar, load-more text, no-more text or retry
     * text, and 1107 hides all four; a state outside these leaves the views as they were.
     */
    public final void updateFooter(RecyclerView.ViewHolder holder) {
        FooterViewHolder footerHolder = (FooterViewHolder) holder;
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
            case 1105:
                footerHolder.loadMoreText.setVisibility(View.GONE);
                footerHolder.progressBar.setVisibility(View.GONE);
                footerHolder.noMoreText.setVisibility(View.VISIBLE);
                footerHolder.retryText.setVisibility(View.GONE);
                break;
            case 1106:
                footerHolder.loadMoreText.setVisibility(View.GONE);
                footerHolder.progressBar.setVisibility(View.GONE);
                footerHolder.noMoreText.setVisibility(View.GONE);
                footerHolder.retryText.setVisibility(View.VISIBLE);
                // Only the retry state wires a click, reporting 1106 to the footer listener when
                // one is set.
                footerHolder.retryText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (footerListener != null) {
                            footerListener.onFooterClick(1106);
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
        }
    }

    public List<OpusEntity> getOpusList() {
        return opusList;
    }

    /**
     * Checks for 1104 (load more), not 1103 (loading).
     */
    public boolean isFooterLoading() {
        return footerState == 1104;
    }

    public void setFooterState(int state) {
        // Rebinds only the footer row, which is always the last position.
        footerState = state;
        notifyItemChanged(getItemCount() - 1);
    }

    public final String formatTimeAgo(long refreshTime) {
        // Elapsed milliseconds become whole seconds, at least 1, then integer division picks the
        // unit: 45 s gives "45秒", 3600 s gives "60分钟", 3601 s gives "1小时", 90000 s gives "1天".
        long time = (System.currentTimeMillis() - refreshTime) / 1000;
        if (time < 1) {
            time = 1;
        }
        if (time <= 60) {
            return time + "秒";
        } else if (time > 60 && time <= (60 * 60)) {
            return time / 60 + "分钟";
        } else if (time > (60 * 60) && time <= (60 * 60 * 24)) {
            return time / 60 / 60 + "小时";
        } else if (time > (60 * 60 * 24) && time <= (60 * 60 * 60 * 24)) {
            return time / 60 / 60 / 24 + "天";
        } else {
            return "1秒";
        }
    }

    /**
     * Creates the bind-mobile dialog once and reuses it on later calls.
     */
    public final void showBindMobileDialog() {
        if (bindMobileDialog == null) {
            bindMobileDialog = new BindMobileDialog(context);
        }
        bindMobileDialog.show();
    }

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingProgressDialog(context);
        }
        loadingDialog.show();
    }

    /**
     * Dismisses the loading dialog if it is showing and clears the comment dialog's loading state;
     * commentDialog must exist already, i.e. showCommentDialog or showOpusDialog has run.
     */
    public void dismissDialogs() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        commentDialog.dismissLoading();
    }

    /**
     * Looks up every card view once so binding does not repeat findViewById.
     */
    public static class OpusViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarView;
        public TextView nameText;
        public ExpandMoreView contentView;
        public TextView sendText;
        public NineGridImageView imageGrid;
        public TextView commentText;
        public TextView likeText;
        public TextView locationText;
        public TextView followText;
        public TextView timeText;

        public OpusViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.ivAvatar);
            nameText = itemView.findViewById(R.id.tvName);
            contentView = itemView.findViewById(R.id.tvContent);
            sendText = itemView.findViewById(R.id.tvSend);
            imageGrid = itemView.findViewById(R.id.imageView);
            commentText = itemView.findViewById(R.id.tvComment);
            likeText = itemView.findViewById(R.id.tvLike);
            locationText = itemView.findViewById(R.id.tvLocation);
            followText = itemView.findViewById(R.id.tvFollow);
            timeText = itemView.findViewById(R.id.tvTime);
        }
    }

    /**
     * Holds the four footer views that updateFooter toggles, plus the enclosing layout.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout footerLayout;
        public ProgressBar progressBar;
        public TextView loadMoreText;
        public TextView retryText;
        public TextView noMoreText;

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
     * Callback type stored by setOnItemClickListener.
     */
    public interface OnTopicSelectedListener {
        void onTopicSelected(SelectTopicEntity topic);
    }
}
