/*
 * Shows one published work fetched by its id. loadOpusDetail runs first, and its success callback
 * fills in the image column, the author row, the topic, game and location strip, and adds a
 * fragment for the author's uid into flContainer once. Taps on every registered control go through
 * one onClick switch to the like, collect, share, follow, vote and comment actions, and most of
 * them return early until opus has loaded. The liking and collecting flags keep one like or
 * collect flow in flight at a time. The comment count stays in step through EventBus events
 * handled on the main thread while the activity is registered between init and onDestroy.
 */
package com.garnorio.qvpai.activity.home;

import android.animation.Animator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.tag.GameActivity;
import com.garnorio.qvpai.activity.tag.TagDetailActivity;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.databinding.ActivityOpusDetailBinding;
import com.garnorio.qvpai.entity.home.CommentEntity;
import com.garnorio.qvpai.entity.home.OpusCommentEntity;
import com.garnorio.qvpai.entity.home.OpusDetailEntity;
import com.garnorio.qvpai.entity.home.SiteBean;
import com.garnorio.qvpai.entity.my.FavoritesEntity;
import com.garnorio.qvpai.entity.publish.OpusContentEntity;
import com.garnorio.qvpai.event.home.LikeEvent;
import com.garnorio.qvpai.event.publish.DeleteCommentEvent;
import com.garnorio.qvpai.event.publish.UploadCommentEvent;
import com.garnorio.qvpai.fragment.MyFragment;
import com.garnorio.qvpai.widget.CommentView;
import com.garnorio.qvpai.widget.dialog.OpusDialog;

import app.dialog.BindMobileDialog;
import app.dialog.CommentInputDialog;
import app.dialog.FavoritesPickerDialog;
import app.dialog.PublishLimitDialog;
import app.dialog.ShareDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import api.CommentApi;
import api.MemberApi;
import api.TopicApi;

import network.ApiClient;

import app.util.AppUtils2;
import app.util.Feedback;
import app.util.ImageLoader;
import app.util.LoginSession;
import app.util.ScreenUtils;
import app.util.ToastHelper;

/**
 * Binds activity_opus_detail and acts as the click listener for every control registered in
 * initListener, so new buttons need both a registration and a case in onClick.
 */
public class OpusDetailActivity extends BaseActivity<ActivityOpusDetailBinding> implements View.OnClickListener {

    /**
     * Id of the work to load, taken from the "infoId" extra or from the "data_id" query parameter
     * of a VIEW link; it stays 0 when neither is present or the parameter is not a number.
     */
    public int infoId;
    /**
     * A nonzero value makes the first successful load open the comment dialog with input focused;
     * it is then reset to 0.
     */
    public int commentId;

    public LayoutInflater inflater;
    /**
     * Null until the first successful detail response, which is why most click cases check it
     * before acting.
     */
    public OpusDetailEntity opus;
    public int screenWidth;
    public OpusDialog opusDialog;
    public CommentInputDialog commentDialog;
    public FavoritesPickerDialog favoritesDialog;
    public ShareDialog shareDialog;
    public BindMobileDialog bindMobileDialog;
    public PublishLimitDialog reportDialog;
    /**
     * Ensures loadRootFragment runs once, even when a later response arrives for the same screen.
     */
    public boolean favoritesLoaded;
    public int pendingCount;
    /**
     * True from the moment a like request starts until it answers; onClick ignores like taps while
     * it is set.
     */
    public boolean liking;
    /**
     * True while the favorites list or a collect request is pending, and while the favorites
     * picker is open, since its dismiss listener is what clears it.
     */
    public boolean collecting;
    public Call<BaseCallEntity<OpusDetailEntity>> opusRequest;
    public Call<BaseCallEntity<List<FavoritesEntity>>> favoritesRequest;
    /**
     * Shared by like, collect, follow and vote, so it only refers to the most recently started of
     * those requests.
     */
    public Call<BaseCallEntity> actionRequest;

    @Override
    public void beforeOnCreateSuper() {

    }

    /**
     * Opens the screen with no comment target, so the comment dialog is not opened automatically.
     */
    public static void start(Context context, int infoId) {
        startWithComment(context, infoId, 0);
    }

    public static void startWithComment(Context context, int infoId, int commentId) {
        // A repeated fast tap returns without starting a second copy of the screen.
        if (AppUtils2.isFastDoubleClick()) {
            return;
        }

        Intent intent = new Intent(context, OpusDetailActivity.class);
        intent.putExtra("infoId", infoId);
        intent.putExtra("commentId", commentId);
        context.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_opus_detail;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Registration must come before any request so the UploadCommentEvent and
        // DeleteCommentEvent subscribers below receive events; onDestroy undoes it.
        EventBus.getDefault().register(this);
        if (getIntent() != null) {
            // Deep-link branch: a VIEW intent such as one ending in ?data_id=42 gives infoId 42,
            // while a non-numeric value is only logged and leaves infoId at 0.
            if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                Uri uri = getIntent().getData();
                if (uri != null) {
                    String infoIdString = uri.getQueryParameter("data_id");
                    if (!TextUtils.isEmpty(infoIdString)) {
                        try {
                            infoId = Integer.parseInt(infoIdString);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                Bundle bundle = getIntent().getExtras();
                if (bundle != null) {
                    // Both values default to 0 when the extra is absent, which means no
                    // auto-opened comment dialog.
                    infoId = getIntent().getIntExtra("infoId", 0);
                    commentId = getIntent().getIntExtra("commentId", 0);
                }
            }

        }
        inflater = LayoutInflater.from(mContext);
        screenWidth = ScreenUtils.getScreenWidth();
        loadOpusDetail();
        // The fragment container is sized to the full screen width in pixels rather than to its
        // layout's width.
        ViewGroup.LayoutParams layoutParams = binding.flContainer.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth();
        binding.flContainer.setLayoutParams(layoutParams);
        AppUtils2.enlargeDrawerEdge(this, binding.drawerLayout, 0.4f);
    }

    @Override
    public void initListener() {
        binding.flComment.setOnClickListener(this);
        binding.ivLike.setOnClickListener(this);
        binding.ivComment.setOnClickListener(this);
        binding.ivShare.setOnClickListener(this);
        binding.ivCollect.setOnClickListener(this);
        binding.tvLocation.setOnClickListener(this);
        binding.tvTopic.setOnClickListener(this);
        binding.ivTopicType.setOnClickListener(this);
        binding.simpleDraweeView.setOnClickListener(this);
        binding.tvName.setOnClickListener(this);
        binding.tvFollow.setOnClickListener(this);
        binding.rlGame.setOnClickListener(this);
        binding.flVote.setOnClickListener(this);
        binding.ivToolShare.setOnClickListener(this);

        // Created here so the dialog already exists when comment events arrive; showCommentInput
        // and showOpusDialog still create it lazily if it is missing.
        if(commentDialog == null){
            commentDialog = new CommentInputDialog(mContext);
        }

    }

    /**
     * Adds increase to the numeric count, hides tv when the result is 0 and shows it otherwise,
     * and returns the new value as a string. A null count counts as "0". For example "3" with -1
     * gives "2" and a visible view, while "1" with -1 gives "0" and a hidden view. A non-numeric
     * count is returned as it came, and the visibility is left alone.
     */
    public final String updateCollectCount(TextView tv, String count, int increase) {
        if (count == null) {
            count = "0";
        }

        try {
            long number = Long.parseLong(count) + increase;
            if (number == 0) {
                tv.setVisibility(View.GONE);
            } else {
                tv.setVisibility(View.VISIBLE);
            }
            count = "" + number;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return count;
    }

    public final void updateLikeIcon(boolean liked) {
        if (liked) {
            binding.ivLike.setImageResource(R.mipmap.icon_heart_red);
        } else {
            binding.ivLike.setImageResource(R.mipmap.icon_heart_white);
        }
    }

    /**
     * Closes drawers only when the right-hand one is open, so it does nothing otherwise.
     */
    public void closeDrawer() {
        if (binding.drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            binding.drawerLayout.closeDrawers();
        }
    }

    @Override
    public void onBackPressedSupport() {
        // Back first closes the open right-hand drawer, and only with it closed does it fall
        // through to the base behaviour.
        if (binding.drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            binding.drawerLayout.closeDrawers();
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // 作品详情
    public final void loadOpusDetail() {
        // The request is kept in opusRequest, and the retry listener below calls this method again
        // to rebuild it from scratch.
        opusRequest = ApiClient.create(CommentApi.class).getOpusDetail(infoId, 0, 1);
        opusRequest.enqueue(new MyCallback<BaseCallEntity<OpusDetailEntity>>() {
            @Override
            public void onFail(Throwable error) {
                // On failure the loading view switches to its failed state, and tapping it shows
                // loading again and retries the whole load; the overlay still fades out.
                if (mLoadingView != null) {
                    mLoadingView.showFailed();
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mLoadingView.showLoading();
                            loadOpusDetail();
                        }
                    });
                }
                hideLoading();
            }

            @Override
            public void onSuc(Response<BaseCallEntity<OpusDetailEntity>> response) {
                if (mLoadingView != null) {
                    mLoadingView.dismissLoadingView();
                }

                // When the body or its data is missing, nothing is bound and only the overlay is
                // hidden.
                if (response.body() != null && response.body().getData() != null) {
                    opus = response.body().getData();

                    // Status 2 shows the tvAudit label, and any other status hides it.
                    if(opus.getStatus()==2){
                        binding.tvAudit.setVisibility(View.VISIBLE);
                    }else {
                        binding.tvAudit.setVisibility(View.GONE);
                    }

                    // Views are bound only while the image column is still empty, so a response
                    // arriving after the screen is populated updates opus without rebuilding
                    // images, author row or topic strip.
                    if (binding.llImage.getChildCount() == 0) {
                        showContentImages(opus.getContent());
                        bindUserInfo();
                        bindTopicAndGame();
                        if (commentId != 0) {
                            // Cleared before opening so the comment dialog opens automatically
                            // only once.
                            commentId = 0;

                            showOpusDialog(true);
                        }
                        // The tool-bar share button is shown only when the work's uid matches the
                        // logged-in session's uid.
                        if (opus.getUid().equals(LoginSession.getInstance().getUid())) {
                            binding.ivToolShare.setVisibility(View.VISIBLE);
                        } else {
                            binding.ivToolShare.setVisibility(View.GONE);
                        }
                    }

                    if (!favoritesLoaded) {
                        favoritesLoaded = true;
                        loadRootFragment(R.id.flContainer,
                                MyFragment.newInstance(opus.getUid(), true));
                    }
                }

                // Runs after both the bound and the empty-body paths, so the overlay always fades
                // once a response arrives.
                hideLoading();
            }
        });
    }

    public final void hideLoading() {
        // Fades flLoad to alpha 0 over 500 ms and then sets it GONE in onAnimationEnd; a view at
        // alpha 0 still receives touches, while a GONE one does not.
        binding.flLoad.animate()
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        binding.flLoad.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                })
                .setDuration(500)
                .alpha(0)
                .start();
    }

    /**
     * Rebuilds the image column from scratch. Each image gets the full screen width and a height
     * of screenWidth divided by the attachment's width/height ratio. For example, with screenWidth
     * 1080, a 1000x2000 attachment has ratio 0.5 and height 2160, so a plain ImageView is used. A
     * 1000x4000 attachment has ratio 0.25 and height 4320, which is over 3500, so it gets a
     * SubsamplingScaleImageView with zoom disabled.
     */
    public final void showContentImages(List<OpusContentEntity> contents) {
        binding.llImage.removeAllViews();
        for (int i = 0; i < contents.size(); i++) {
            // Index into contents, copied for the click listener; it is not the child index in
            // llImage, because description views are interleaved.
            int position = i;
            OpusContentEntity content = contents.get(i);
            float ratio = content.getAttachment().getWidth() * 1.0f / content.getAttachment().getHeight();
            String url = content.getAttachment().getPath() + "";

            View imageView = null;
            int height = (int) (screenWidth / ratio);
            LinearLayout.LayoutParams layoutParams
                    = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            if (height <= 3500) {
                ImageView subsImageView = new ImageView(mContext);
                imageView = subsImageView;

                imageView.setLayoutParams(layoutParams);
                ImageLoader.loadImage(mContext, url, subsImageView);
            } else {
                SubsamplingScaleImageView subsImageView = new SubsamplingScaleImageView(mContext);
                imageView = subsImageView;
                subsImageView.setZoomEnabled(false);
                ImageLoader.loadScaleImage(mContext, url, subsImageView);
            }

            binding.llImage.addView(imageView);

            // A description, when present, is added as a text view directly below its image.
            if (!TextUtils.isEmpty(content.getDesc())) {
                TextView textView = createDescriptionView(content.getDesc());
                binding.llImage.addView(textView);
            }
            // A debounced tap opens OpusPreviewActivity on the whole work, starting at this
            // image's index.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (AppUtils2.isFastDoubleClick()) {
                        return;
                    }
                    OpusPreviewActivity.startWithOpus(mContext, opus, position);
                }
            });
        }
    }

    /**
     * Builds an unattached wrap-content text view with 10 dp margins on every side and 14 sp text;
     * the caller adds it to the column.
     */
    public final TextView createDescriptionView(String description) {
        int padding = ScreenUtils.dp2px(10);
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(padding, padding, padding, padding);

        TextView textView = new TextView(mContext);
        textView.setText(description);
        textView.setTextSize(14.0f);
        textView.setTextColor(getResources().getColor(R.color.color_dddddd));
        textView.setLayoutParams(layoutParams);

        return textView;
    }

    public final void bindUserInfo() {
        ImageLoader.loadAvatar(mContext, opus.getAvatar(), binding.simpleDraweeView);

        binding.tvName.setText("" + opus.getUsername());
        // The follow button is hidden when the user already follows the author or is the author.
        if (opus.getIs_followed() == 1 || opus.getUid().equals(LoginSession.getInstance().getUid())) {
            binding.tvFollow.setVisibility(View.GONE);
        } else {
            binding.tvFollow.setVisibility(View.VISIBLE);
        }

        // Sets the heart icon from is_liked, where 1 means liked.
        updateLikeIcon(opus.getIs_liked() == 1 ? true : false);
        // The like count is written only when it is non-empty and not "0"; otherwise the layout's
        // existing text remains.
        if (!TextUtils.isEmpty(opus.getLikes()) && !opus.getLikes().equals("0")) {
            binding.tvLike.setText(opus.getLikes());
        }
        // The comment count is likewise written only when it is positive.
        if (opus.getReplies_count() > 0) {
            binding.tvCommentNum.setText("" + opus.getReplies_count());
        }

        binding.ivCollect.setImageResource(opus.getIs_colected() == 1 ? R.mipmap.icon_star_yellow : R.mipmap.icon_star_white);
        // Passing 0 only normalises the count and sets visibility, so a null collect count becomes
        // "0" and hides tvCollect.
        binding.tvCollect.setText("" + updateCollectCount(binding.tvCollect, opus.getCollects(), 0));

        binding.tvVisit.setText(opus.getCreated_at());
    }

    /**
     * Only the first tag and the first site are used. The game card starts hidden and is shown
     * only for a tag of type 3 whose status is "1". The location starts hidden and is shown for a
     * non-null first site.
     */
    public final void bindTopicAndGame() {
        binding.rlGame.setVisibility(View.GONE);
        if (opus.getTag_info() != null && opus.getTag_info().size() > 0) {
            OpusDetailEntity.TagInfoBean opusTagInfo = opus.getTag_info().get(0);

            binding.tvTopic.setVisibility(View.VISIBLE);
            binding.tvTopic.setText("" + opusTagInfo.getTitle());
            if (opusTagInfo.getType() == 3 && opusTagInfo.getStatus().equals("1")) {
                binding.ivTopicType.setVisibility(View.VISIBLE);

                //是比赛样式
                binding.rlGame.setVisibility(View.VISIBLE);
                binding.tvGameName.setText("" + opusTagInfo.getTitle());
                // Shows the work's matchSort prefixed with "#".
                binding.tvNo.setText("#" + opus.getMatchSort());
                // %S is the upper-case string conversion; it leaves a plain number such as 12
                // unchanged.
                binding.tvVotes.setText(String.format("已获%S票", opus.getVotes()));

                // getIsVote is the number of votes the user has already given this work, and 0
                // shows the vote prompt instead.
                if (opus.getIsVote() > 0) {
                    //是否投过票
                    binding.tvVote.setText(String.format("已投%S票", opus.getIsVote()));
                } else {
                    binding.tvVote.setText("点击投票");
                }

            } else {
                binding.ivTopicType.setVisibility(View.GONE);
            }
        } else {
            binding.tvTopic.setVisibility(View.GONE);
        }

        binding.tvLocation.setVisibility(View.GONE);
        if (opus.getSite() != null && opus.getSite().size() > 0) {
            SiteBean opusSite = opus.getSite().get(0);
            if (opusSite != null) {
                binding.tvLocation.setVisibility(View.VISIBLE);
                String locationString = opusSite.getAddress_brief();
                // Falls back to the full address when the brief one is empty.
                if (TextUtils.isEmpty(opusSite.getAddress_brief())) {
                    locationString = opusSite.getAddress();
                }
                // A positive distance is appended with "km", so an address with distance 3 reads
                // "address 3km"; zero or less shows the address alone.
                if (opusSite.getDistance() > 0) {
                    binding.tvLocation.setText(locationString + " " + opusSite.getDistance() + "km");
                } else {
                    binding.tvLocation.setText(locationString);
                }
                // Copied for the listener, which replaces the one set in initListener and opens
                // the site's tag page with this same text as its title.
                String finalLocationString = locationString;
                binding.tvLocation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TagDetailActivity.start(mContext, opusSite.getTag_id(), finalLocationString);
                    }
                });
            }
        }

        // The whole location and topic strip is hidden only when the location, topic text and
        // topic-type icon are all hidden.
        if (binding.tvLocation.getVisibility() == View.GONE && binding.tvTopic.getVisibility() == View.GONE&&binding.ivTopicType.getVisibility() == View.GONE) {
            binding.svLocation.setVisibility(View.GONE);
        } else {
            binding.svLocation.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a CommentView for one comment at the given index, bound to this work's id and author
     * uid.
     */
    public final View createCommentView(OpusCommentEntity comment, int index) {
        CommentView view = new CommentView(mContext);
        view.bindOpusComment(opus.getWorkid(), opus.getUid(), comment, index, false, true, 0);
        view.setOnCommentViewListener(new CommentView.OnCommentActionListener() {

            @Override
            public void onDeleteComment(CommentEntity reply, int pos) {

            }

            @Override
            public void onDeleteOpusComment(OpusCommentEntity reply, int parentPosition) {
                // When the deleted reply is not the top-level reply at parentPosition, the first
                // child reply with the same replyid is removed; otherwise the top-level entry
                // itself is removed. Only opus's lists change here.
                if (opus.getReplies().get(parentPosition).getReplyid() != reply.getReplyid()) {
                    for (int i = 0; i < opus.getReplies().get(parentPosition).getChildreplies().size(); i++) {
                        if (opus.getReplies().get(parentPosition).getChildreplies().get(i).getReplyid() == reply.getReplyid()) {
                            opus.getReplies().get(parentPosition).getChildreplies().remove(i);
                            break;
                        }
                    }
                } else {
                    opus.getReplies().remove(parentPosition);
                }
            }

            @Override
            public void onReply(int workId, String uid, int parentPosition) {
                // Uses the comment and index captured from the enclosing call rather than the
                // callback's arguments.
                showCommentInput(comment.getReplyid(), comment.getUsername(), parentPosition, index);
            }

        });

        return view;
    }

    /**
     * Debounced. A logged-out user is sent to the login flow, and a logged-in user with no mobile
     * number gets the bind-mobile dialog. Only otherwise is the input dialog pointed at the reply
     * target and shown. The fl_comment button passes replyId 0, an empty username, 0 and -1.
     */
    public final void showCommentInput(int replyId, String username, int parentPosition, int position) {
        if (AppUtils2.isFastDoubleClick()) {
            return;
        }
        if (!LoginSession.getInstance().isLogin()) {
            AppUtils2.checkNetworkForOneKeyLogin(mContext);
        } else {
            if (!TextUtils.isEmpty(LoginSession.getInstance().getMobile())) {
                if (commentDialog == null) {
                    commentDialog = new CommentInputDialog(mContext);
                }
                commentDialog.setOpusReplyTarget("", infoId,
                        replyId, username, parentPosition, position);
                commentDialog.show();
            } else {
                showBindMobileDialog();
            }
        }
    }

    /**
     * Lazily creates both dialogs and hands the comment dialog to OpusDialog, so replies typed
     * there use the same input dialog and its loading state.
     */
    public final void showOpusDialog(boolean focusInput) {
        if (opusDialog == null) {
            opusDialog = new OpusDialog(mContext);
        }
        if (commentDialog == null) {
            commentDialog = new CommentInputDialog(mContext);
        }
        opusDialog.showOpusDetail(opus, focusInput,commentDialog);
    }

    public final void showFavoritesDialog(List<FavoritesEntity> itemList) {
        // A null list becomes empty, so the picker still opens.
        if (itemList == null) {
            itemList = new ArrayList<>();
        }

        if (favoritesDialog == null) {
            favoritesDialog = new FavoritesPickerDialog(mContext);
        }



        favoritesDialog.showItems(itemList);

        // The confirm button needs a selected folder; it closes the picker and collects into that
        // folder's collect_id and title, and with no selection it only shows a toast.
        favoritesDialog.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (favoritesDialog.getSelected() != null) {
                    favoritesDialog.dismiss();
                    collectOpus(favoritesDialog.getSelected().getCollect_id(), favoritesDialog.getSelected().getTitle());
                } else {
                    ToastHelper.showToastIfLoggedIn("请选择收藏夹");
                }
            }
        });

        favoritesDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Clears the collect flag whenever the picker closes, whether or not a folder was
                // confirmed.
                collecting = false;
            }
        });
    }



    /**
     * Parses likes, adds increase, writes the result back into opus and shows it, or shows blank
     * text when the result is 0 or less. For example "5" with +1 stores and shows "6", and "1"
     * with -1 stores "0" and shows nothing. A non-numeric value changes neither opus nor the view.
     */
    public final void updateLikeCount(String likes, int increase) {
        try {
            long num = Long.parseLong(likes);
            num += increase;
            opus.setLikes(String.valueOf(num));
            if (num > 0) {
                binding.tvLike.setText(String.valueOf(num));
            } else {
                binding.tvLike.setText("");
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public final void showBindMobileDialog() {
        if (bindMobileDialog == null) {
            bindMobileDialog = new BindMobileDialog(mContext);
        }
        bindMobileDialog.show();
    }

    public final void loadFavorites() {
        // Set before the request, so a second collect tap cannot start another fetch while this
        // one is pending.
        collecting = true;
        favoritesRequest = ApiClient.create(CommentApi.class).getFavorites();
        favoritesRequest.enqueue(new MyCallback<BaseCallEntity<List<FavoritesEntity>>>() {
            @Override
            public void onFail(Throwable error) {
                collecting = false;
            }

            @Override
            public void onSuc(Response<BaseCallEntity<List<FavoritesEntity>>> response) {
                if (response.body() != null) {
                    showFavoritesDialog(response.body().getData());
                }
            }
        });
    }

    public final void collectOpus(String id, String title) {

        collecting = true;
        // The same call is used to collect and to uncollect; the outcome is read from the work's
        // current is_colected flag when the response succeeds.
        actionRequest = ApiClient.create(CommentApi.class).collectOpus(opus.getWorkid(), id, title);

        actionRequest.enqueue(new MyCallback<BaseCallEntity>() {
            @Override
            public void onFail(Throwable error) {
                collecting = false;
            }

            @Override
            public void onSuc(Response<BaseCallEntity> response) {
                if (response.body() != null) {
                    if (response.body().isStatus()) {
                        // Stores the folder id so that a later tap on a collected work can pass it
                        // back through getCollectId.
                        opus.setCollectId(id);
                        if (opus.getIs_colected() == 1) {
                            opus.setIs_colected(0);
                            // Uncollecting lowers the count by one, for example from "4" to "3",
                            // and may hide the count view when it reaches 0.
                            String collects = updateCollectCount(binding.tvCollect, opus.getCollects(), -1);
                            opus.setCollects(collects);
                            binding.ivCollect.setImageResource(R.mipmap.icon_star_white);
                        } else {
                            opus.setIs_colected(1);
                            String collects = updateCollectCount(binding.tvCollect, opus.getCollects(), 1);
                            opus.setCollects(collects);
                            binding.ivCollect.setImageResource(R.mipmap.icon_star_yellow);
                        }
                        binding.tvCollect.setText("" + opus.getCollects());
                    } else {
                        ToastHelper.showToastIfLoggedIn("" + response.body().getMsg());
                    }
                }
                // Cleared after any response, including a refused one or an empty body.
                collecting = false;
            }
        });
    }

    /**
     * Optimistic like: the state, count and icon flip before the request. A network failure or a
     * refused status flips them back, so for example a white heart with "4" shows red "5" and
     * returns to white "4". Success posts a LikeEvent carrying the new state and count.
     */
    public final void toggleLike() {
        liking = true;
        flipLike();

        actionRequest = ApiClient.create(CommentApi.class).likeOpus(opus.getWorkid());

        actionRequest.enqueue(new MyCallback<BaseCallEntity>() {
            @Override
            public void onFail(Throwable error) {
                flipLike();
                liking = false;
            }

            @Override
            public void onSuc(Response<BaseCallEntity> response) {
                if (response.body() != null) {
                    if (response.body().isStatus()) {
                        EventBus.getDefault().post(new LikeEvent(opus.getWorkid(), opus.getIs_liked(), opus.getLikes()));
                    } else {
                        flipLike();
                        ToastHelper.showToastIfLoggedIn("" + response.body().getMsg());
                    }
                }
                liking = false;
            }
        });
    }

    /** Flips the like state, count and icon on screen; a failed request flips them back. */
    private void flipLike() {
        if (opus.getIs_liked() == 1) {
            opus.setIs_liked(0);
            updateLikeCount(opus.getLikes(), -1);
        } else {
            opus.setIs_liked(1);
            updateLikeCount(opus.getLikes(), 1);
        }
        updateLikeIcon(opus.getIs_liked() == 1 ? true : false);
    }

    public final void showShareDialog(int position) {
        // The dialog is created once with the work as loaded at that time and reused after that,
        // opening at the given index.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(mContext, opus);
        }
        shareDialog.showAtIndex(position);
    }

    public final void followAuthor() {
        // Vibrates before the request. On success the follow button is hidden; a network failure
        // is ignored.
        Feedback.vibrate();
        actionRequest = ApiClient.create(MemberApi.class).follow(opus.getUid());
        actionRequest.enqueue(new MyCallback<BaseCallEntity>() {
            @Override
            public void onFail(Throwable error) {

            }

            @Override
            public void onSuc(Response<BaseCallEntity> response) {
                if (response.body() != null) {
                    if (response.body().isStatus()) {
                        binding.tvFollow.setVisibility(View.GONE);
                        ToastHelper.showToastIfLoggedIn("关注成功");
                    } else {
                        ToastHelper.showToastIfLoggedIn("" + response.body().getMsg());
                    }
                }
            }
        });
    }


    @Subscribe(threadMode =  ThreadMode.MAIN )
    public void onMessageEvent(UploadCommentEvent event) {
        // Runs before the null and id checks, so the dialog's loading state ends for every upload
        // event, including those for other works.
        commentDialog.dismissLoading();
        if (event == null) return;
        if (event.getOpusId() != infoId) {
            return;
        }
        // On success the count rises by one, an open OpusDialog refreshes from the event, and the
        // input is cleared and closed.
        if (event.isSuccess()) {
            opus.setReplies_count(opus.getReplies_count() + 1);
            if (opusDialog != null && opusDialog.isShowing()) {
                opusDialog.refreshData(event);
            } 
            if (commentDialog != null) {
                commentDialog.resetInput();
                if(commentDialog.isShowing()){
                    commentDialog.dismiss();
                }   
            } 
            binding.tvCommentNum.setText("" + opus.getReplies_count());
        } else {
            ToastHelper.showToastIfLoggedIn("" + event.getMsg());
        }
    }

    @Subscribe(threadMode =  ThreadMode.MAIN )
    public void onMessageEvent(DeleteCommentEvent event) {
        // Only events of type 2 for this work's id are handled.
        if (event.getType() != 2 || event.getOpusId() != infoId) {
            return;
        }
        // Lowers the count by one and shows blank text once it reaches 0.
        opus.setReplies_count(opus.getReplies_count() - 1);
        if (opus.getReplies_count() > 0) {
            binding.tvCommentNum.setText("" + opus.getReplies_count());
        } else {
            binding.tvCommentNum.setText("");
        }
    }

    @Override
    public void onClick(View view) {
        // One switch over view ids; a registered view with no case, such as tvLocation before a
        // location is bound, does nothing here.
        switch (view.getId()) {
            case R.id.fl_comment:
                if (opus == null) {
                    return;
                }

                // Opens the input for a comment on the work itself, using the same target values
                // every time.
                showCommentInput(0, "", 0, -1);
                break;
            case R.id.ivComment:
                if (opus == null) {
                    return;
                }
                if (AppUtils2.isFastDoubleClick()) {
                    return;
                }
                if (!LoginSession.getInstance().isLogin()) {
                    AppUtils2.checkNetworkForOneKeyLogin(mContext);
                } else {
                    showOpusDialog(true);
                }
                break;
            case R.id.ivLike:
                if (opus == null) {
                    return;
                }
                if (AppUtils2.isFastDoubleClick()) {
                    return;
                }
                if (!LoginSession.getInstance().isLogin()) {
                    AppUtils2.checkNetworkForOneKeyLogin(mContext);
                } else {
                    // Ignores taps while a like request is pending; otherwise vibrates, starts the
                    // like and refreshes user info through AppUtils2.
                    if (!liking) {
                        Feedback.vibrate();
                        toggleLike();
                        AppUtils2.loadUserInfo();
                    }
                }
                break;
            case R.id.ivShare:
            // Both share buttons open the same dialog at index 0.
            case R.id.ivToolShare:
                if (opus == null) {
                    return;
                }
                if (AppUtils2.isFastDoubleClick()) {
                    return;
                }
                if (!LoginSession.getInstance().isLogin()) {
                    AppUtils2.checkNetworkForOneKeyLogin(mContext);
                } else {
                    showShareDialog(0);
                }
                break;
            case R.id.iv_collect:
                if (opus == null) {
                    return;
                }
                if (AppUtils2.isFastDoubleClick()) {
                    return;
                }
                if (!LoginSession.getInstance().isLogin()) {
                    AppUtils2.checkNetworkForOneKeyLogin(mContext);
                } else {
                    // For an uncollected work, the first tap fetches folders, unless a fetch is
                    // already pending, and later taps reopen the existing picker without
                    // refetching. For a collected work, the tap uncollects using the stored
                    // collectId and an empty title.
                    if (opus.getIs_colected() == 0) {
                        if (favoritesDialog == null) {
                            if (!collecting) loadFavorites();
                        } else {
                            favoritesDialog.show();
                        }
                    } else {
                        collectOpus(opus.getCollectId(), "");
                    }
                }
                break;
            case R.id.tvTopic:
            case R.id.ivTopicType:
                if (opus != null) {
                    if (opus.getTag_info() != null && opus.getTag_info().size() > 0) {
                        OpusDetailEntity.TagInfoBean opusTagInfo = opus.getTag_info().get(0);
                        // Tags of type 3 open GameActivity and any other type opens
                        // TagDetailActivity, both with the first tag's id.
                        if(opusTagInfo.getType()==3){
                            GameActivity.start(mContext, opusTagInfo.getTag_id());
                        }else {
                            TagDetailActivity.start(mContext, opusTagInfo.getTag_id(), opusTagInfo.getTitle());
                        }
                    }
                }
                break;
            case R.id.rlGame:
                GameActivity.start(mContext, opus.getTopicId());
                break;
            case R.id.flVote:
                if (LoginSession.getInstance().isLogin()) {
                    // A user who has already given 5 votes to this work gets a toast and no
                    // request.
                    if(opus.getIsVote()>=5){
                        ToastHelper.showToastIfLoggedIn("票数已经用光啦");
                        return;
                    } 
                    voteOpus(opus.getWorkid());
                } else {
                    AppUtils2.checkNetworkForOneKeyLogin(mContext);
                }
                break;
            case R.id.simpleDraweeView:
            case R.id.tvName:
                if (opus == null) {
                    return;
                }

                // The avatar and the name both open the right-hand drawer.
                binding.drawerLayout.openDrawer(Gravity.RIGHT);

                break;
            case R.id.tvFollow:
                if (opus == null) {
                    return;
                }

                if (AppUtils2.isFastDoubleClick()) {
                    return;
                }
                if (!LoginSession.getInstance().isLogin()) {
                    AppUtils2.checkNetworkForOneKeyLogin(mContext);
                } else {
                    followAuthor();
                }
                break;
        }
    }


    public final void voteOpus(int workId) {
        Feedback.vibrate();
        // The vote is sent for this work together with the work's topic id.
        actionRequest = ApiClient.create(TopicApi.class).vote(workId, opus.getTopicId());
        actionRequest.enqueue(new MyCallback<BaseCallEntity>() {
            @Override
            public void onFail(Throwable error) {
                ToastHelper.showToastIfLoggedIn("" + error.getMessage());
            }

            @Override
            public void onSuc(Response<BaseCallEntity> response) {
                if (response.body() != null) {
                    if (response.body().isStatus()) {
                        ToastHelper.showToastIfLoggedIn("投票成功，最多可投5票");
                        // Both the user's own vote count and the work's total rise by one and are
                        // redrawn; for example 2 and 10 become 3 and 11.
                        int isVote = opus.getIsVote();
                        opus.setIsVote(isVote + 1);

                        int votes = opus.getVotes();
                        opus.setVotes(votes + 1);

                        binding.tvVotes.setText(String.format("已获%S票", opus.getVotes()));
                        binding.tvVote.setText(String.format("已投%S票", opus.getIsVote()));
                    } else {
                        ToastHelper.showToastIfLoggedIn("" + response.body().getMsg());
                    }
                }
            }
        });
    }
}
