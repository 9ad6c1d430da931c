/*
 * Shows one yue-pai post and handles what can be done on it. init reads the post id from a VIEW
 * link or the start extras, sizes the pager and the drawer, and calls loadDetail. When the detail
 * arrives, showDetail fills the header, the pager and the text, passes the post to the comment
 * adapter, loads the publisher's other posts and the price plans, and puts the publisher's page
 * into the right drawer. Click handlers and EventBus comment events change replyCount and refresh
 * the comment section. Most actions need detail to be loaded, and sharing, chat and ordering also
 * need a login.
 */
package com.garnorio.qvpai.activity.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.adapter.YueDetailPagerAdapter;
import com.garnorio.qvpai.activity.infoflow.InfoFlowDelegateAdapter;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.databinding.ActivityYuePaiDetailBinding;
import com.garnorio.qvpai.entity.ListCallEntity;
import com.garnorio.qvpai.entity.home.YuePaiDetailEntity;
import com.garnorio.qvpai.entity.my.YuePaiEntity;
import com.garnorio.qvpai.entity.publish.PriceBean;
import com.garnorio.qvpai.event.publish.DeleteCommentEvent;
import com.garnorio.qvpai.event.publish.UploadCommentEvent;
import com.garnorio.qvpai.fragment.MyFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import api.CommentApi;
import api.MemberApi;
import api.OrderApi;
import app.dialog.BindMobileDialog;
import app.dialog.CoinGetDialog;
import app.dialog.CommentInputDialog;
import app.dialog.ShareDialog;
import app.dialog.VerifyStatusDialog;
import app.dialog2.BuyProductDialog;
import app.dialog2.SafeOrderDialog;
import app.util.AppUtils2;
import app.util.ImageLoader;
import app.util.LoginSession;
import app.util.ScreenUtils;
import app.util.ToastHelper;
import ixvotro.IxvoTroManager;
import listener.ReplyListener;
import network.ApiClient;
import retrofit2.Call;
import retrofit2.Response;

/**
 * 约拍详情：图片/视频、费用与承诺、评论（信息流模块）、他的其它约拍；底部私信与下单，右侧抽屉是发布者主页
 */
public class YuePaiDetailActivity extends BaseActivity<ActivityYuePaiDetailBinding> implements View.OnClickListener {

    /**
     * The id used to load the detail. On a VIEW link it stays null if the link has neither query
     * parameter.
     */
    public String infoId;
    /**
     * Hides the private-message and order bar. showDetail also sets it when the post's uid is the
     * logged-in uid.
     */
    public boolean isMine;
    /**
     * Null until the detail request succeeds; the click, comment and event handlers return early
     * while it is null.
     */
    public YuePaiDetailEntity detail;
    /**
     * Starts empty and is filled by loadPriceList. openChat and openBuy use whatever it holds when
     * they are called.
     */
    public ArrayList<PriceBean> priceList = new ArrayList<>();
    public YueDetailPagerAdapter pagerAdapter;
    public InfoFlowDelegateAdapter delegateAdapter;
    public VirtualLayoutManager layoutManager;
    public CommentInputDialog commentDialog;
    public BindMobileDialog bindMobileDialog;
    public ShareDialog shareDialog;
    public BuyProductDialog buyDialog;
    public SafeOrderDialog safeDialog;
    public VerifyStatusDialog verifyDialog;
    public CoinGetDialog rewardDialog;
    /**
     * Keeps the publisher's fragment from being added to the drawer more than once.
     */
    public boolean authorLoaded;
    /** 评论数：评论或删除后在本页增减 */
    public int replyCount;
    public Call<BaseCallEntity<YuePaiDetailEntity>> detailCall;

    public static void start(Context context, String infoId) {
        // A rapid second tap is dropped, so the activity is not started twice.
        if (AppUtils2.isFastDoubleClick()) {
            return;
        }
        // No task flag is added, so the context is expected to be an activity.
        Intent intent = new Intent(context, YuePaiDetailActivity.class);
        intent.putExtra("infoId", infoId);
        context.startActivity(intent);
    }

    /**
     * isMine：从自己的约拍列表打开，底部不显示私信与下单
     */
    public static void start4(Context context, String infoId, boolean isMine) {
        if (AppUtils2.isFastDoubleClick()) {
            return;
        }
        Intent intent = new Intent(context, YuePaiDetailActivity.class);
        intent.putExtra("infoId", infoId);
        intent.putExtra("isMine", isMine);
        context.startActivity(intent);
    }

    /**
     * Nothing needs to happen before the superclass onCreate.
     */
    @Override
    public void beforeOnCreateSuper() {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_yue_pai_detail;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so comment events arrive only while the
        // screen exists.
        EventBus.getDefault().register(this);
        setBaseBackToolbar(R.id.tool_bar_base, "");
        if (getIntent() != null) {
            // A VIEW link carries the id as data_id (or id); an in-app start as the infoId extra.
            if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                Uri uri = getIntent().getData();
                if (uri != null) {
                    // data_id is used first; id is tried only when data_id is missing or empty.
                    infoId = uri.getQueryParameter("data_id");
                    if (TextUtils.isEmpty(infoId)) {
                        infoId = uri.getQueryParameter("id");
                    }
                }
            } else {
                // isMine comes only from the extra; a link starts with false until showDetail
                // checks the uid.
                infoId = getIntent().getStringExtra("infoId");
                isMine = getIntent().getBooleanExtra("isMine", false);
            }
        }

        ViewGroup.LayoutParams lp = binding.viewPager.getLayoutParams();
        // Same image height as the snapshot page: width divided by 0.618.
        lp.height = (int) (ScreenUtils.getScreenWidth() / 0.618f);
        binding.viewPager.setLayoutParams(lp);
        pagerAdapter = new YueDetailPagerAdapter(mContext);
        binding.viewPager.setAdapter(pagerAdapter);

        layoutManager = new VirtualLayoutManager(mContext);
        binding.recyclerViewComment.setLayoutManager(layoutManager);
        // The delegate adapter gets the same layout manager that the RecyclerView uses.
        delegateAdapter = new InfoFlowDelegateAdapter(mContext, new RecyclerView.RecycledViewPool(), layoutManager);
        delegateAdapter.setOnItemSelectListener(new ReplyListener() {
            @Override
            public void onReply(int commentId, String nickname, int parentId, int position) {
                // A reply goes to the tapped comment.
                showCommentInput(commentId, nickname, 0, position);
            }
        });
        binding.recyclerViewComment.setAdapter(delegateAdapter);

        ViewGroup.LayoutParams containerParams = binding.flContainer.getLayoutParams();
        // The drawer's content panel is set to the full screen width.
        containerParams.width = ScreenUtils.getScreenWidth();
        binding.flContainer.setLayoutParams(containerParams);
        AppUtils2.enlargeDrawerEdge(this, binding.drawerLayout, 0.4f);

        // Called last, so every view and adapter used by showDetail already exists.
        loadDetail();
    }

    @Override
    public void initListener() {
        binding.ivAvatar.setOnClickListener(this);
        binding.tvName.setOnClickListener(this);
        binding.llVerify.setOnClickListener(this);
        binding.ivVerify.setOnClickListener(this);
        binding.ivToolShare.setOnClickListener(this);
        binding.tvComment.setOnClickListener(this);
        binding.tvSafe.setOnClickListener(this);
        binding.tvChat.setOnClickListener(this);
        binding.tvOrder.setOnClickListener(this);
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Leaving the first page pauses the playing video.
                if (position != 0) {
                    pagerAdapter.pauseCurrentVideo();
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // The pager adapter must exist by now, because init runs before the activity can pause.
        pagerAdapter.pauseCurrentVideo();
    }

    @Override
    public void onDestroy() {
        // Videos are stopped before the superclass tears the activity down.
        pagerAdapter.pauseAllVideos();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressedSupport() {
        // Back closes an open publisher drawer first; only a second press leaves the screen.
        if (binding.drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            binding.drawerLayout.closeDrawers();
        } else {
            super.onBackPressedSupport();
        }
    }

    // 约拍详情
    public final void loadDetail() {
        // The call is kept in detailCall, and each retry replaces it.
        detailCall = ApiClient.create(CommentApi.class).getYuePaiDetail(infoId, 0, 0);
        detailCall.enqueue(new MyCallback<BaseCallEntity<YuePaiDetailEntity>>() {
            @Override
            public void onFail(Throwable error) {
                if (mLoadingView != null) {
                    // A failure shows the failed state, and tapping it shows loading again and
                    // repeats loadDetail.
                    mLoadingView.showFailed();
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mLoadingView.showLoading();
                            loadDetail();
                        }
                    });
                }
                // The overlay is faded out on failure as well, so the failed view is not covered.
                hideLoading();
            }

            @Override
            public void onSuc(Response<BaseCallEntity<YuePaiDetailEntity>> response) {
                if (mLoadingView != null) {
                    mLoadingView.dismissLoadingView();
                }
                // The body must be present, report success and hold data. Otherwise the screen
                // stays unfilled and detail stays null, but the overlay still fades.
                if (response.body() != null && response.body().isStatus() && response.body().getData() != null) {
                    detail = response.body().getData();
                    showDetail();
                }
                hideLoading();
            }
        });
    }

    public final void showDetail() {
        // A post of the logged-in user is treated as mine even when it was opened with start.
        if (detail.getUid() != null && detail.getUid().equals(LoginSession.getInstance().getUid())) {
            isMine = true;
        }
        // The audit label shows only for status 2.
        binding.tvAudit.setVisibility(detail.getStatus() == 2 ? View.VISIBLE : View.GONE);
        binding.flBottom.setVisibility(isMine ? View.GONE : View.VISIBLE);
        bindName();
        bindAttachments();
        bindDetails();
        // Taken from the server once per load. After that, comment events change it locally.
        replyCount = detail.getReplies();
        updateCommentCount();

        // Comments, then the publisher's other yue-pai.
        delegateAdapter.showYuePaiDetail(detail);
        loadHisPublishes();
        loadPriceList();

        // The publisher's page goes into the drawer once.
        if (!authorLoaded) {
            authorLoaded = true;
            loadRootFragment(R.id.flContainer, MyFragment.newInstance(detail.getUid(), true));
        }
        // The coin dialog opens only when the server reports a positive first-view reward.
        if (detail.getFirst_coin_get() > 0) {
            showReward(detail.getFirst_coin_get());
        }
    }

    /**
     * Names longer than 6 characters are cut, for example "abcdefgh" becomes "abcdef...".
     */
    public final void bindName() {
        if (!TextUtils.isEmpty(detail.getUsername())) {
            if (detail.getUsername().length() > 6) {
                binding.tvName.setText(detail.getUsername().substring(0, 6) + "...");
            } else {
                binding.tvName.setText(detail.getUsername());
            }
        }
        // Members get the gold name colour and the VIP icon; everyone else gets grey with the icon
        // hidden.
        if (detail.isMembership()) {
            binding.tvName.setTextColor(getResources().getColor(R.color.color_fedfb4));
            binding.ivVip.setVisibility(View.VISIBLE);
        } else {
            binding.tvName.setTextColor(getResources().getColor(R.color.color_d7d7d7));
            binding.ivVip.setVisibility(View.GONE);
        }
        // The avatar border colour comes from AppUtils2.getRoleColor for the poster's sex.
        ImageLoader.loadBorderedAvatar(mContext, detail.getAvatar(), binding.ivAvatar, AppUtils2.getRoleColor(detail.getSex()), 3);
    }

    public final void bindAttachments() {
        if (detail.getAttachments() == null) {
            return;
        }
        pagerAdapter.replaceAttachments(detail.getAttachments());
        // The dot indicator is attached and shown only when there are two or more attachments.
        if (detail.getAttachments().size() > 1) {
            binding.circleIndicator.setViewPager(binding.viewPager);
            binding.circleIndicator.setVisibility(View.VISIBLE);
        } else {
            binding.circleIndicator.setVisibility(View.GONE);
        }
        // The pager goes back to the first page after its attachments are replaced.
        binding.viewPager.setCurrentItem(0);
    }

    public final void bindDetails() {
        // The view count is shown only from 20 views up.
        if (detail.getViews() >= 20) {
            binding.tvLook.setText(detail.getViews() + "人围观");
        } else {
            binding.tvLook.setText("");
        }

        if (detail.getPromise() != null && detail.getPromise().size() > 0) {
            binding.tvPromises.setVisibility(View.VISIBLE);
            binding.tvPromises.setText(TextUtils.join(" ", detail.getPromise()));
        } else {
            binding.tvPromises.setVisibility(View.GONE);
        }

        StringBuilder subTitle = new StringBuilder();
        // City names are joined with spaces and end with a dot, and the role is added after:
        // cities A and B with type 1 give "A B.模特".
        if (detail.getCities() != null && detail.getCities().size() > 0) {
            for (int i = 0; i < detail.getCities().size(); ++i) {
                if (i > 0) {
                    subTitle.append(" ");
                }
                subTitle.append(detail.getCities().get(i).getName());
            }
            subTitle.append(".");
        }
        if (detail.getType() == 1) {
            subTitle.append("模特");
            binding.tvLocation.setTextColor(getResources().getColor(R.color.color_model));
        } else if (detail.getType() == 2) {
            subTitle.append("摄影师");
            binding.tvLocation.setTextColor(getResources().getColor(R.color.color_camera));
        } else {
            subTitle.append("化妆师");
            binding.tvLocation.setTextColor(getResources().getColor(R.color.color_makeup));
        }
        binding.tvLocation.setText(subTitle.toString());

        // When payment_type is 2 the amount is a range, for example cost_min 100 and cost_max 300
        // give "100-300"; otherwise cost is used as it is.
        String payMoney = detail.getPayment_type() == 2 ?
                (detail.getCost_min() + "-" + detail.getCost_max()) : detail.getCost();
        if (detail.getPayment() == 4) {
            SpannableString spStr = new SpannableString("费用协商");
            // Size 19dp is applied to all 4 characters.
            spStr.setSpan(new AbsoluteSizeSpan(19, true), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            binding.tvPayment.setText(spStr);
        } else if (detail.getPayment() == 1) {
            SpannableString spStr = new SpannableString("互免约拍");
            spStr.setSpan(new AbsoluteSizeSpan(19, true), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            binding.tvPayment.setText(spStr);
        } else if (detail.getPayment() == 2) {
            SpannableString spStr = new SpannableString("约拍收费¥ " + payMoney);
            // Only the first 5 characters, the label and "¥", are set to 12dp; the amount after
            // them keeps the view's own size. A payment value outside 1 to 4 leaves the text
            // unchanged.
            spStr.setSpan(new AbsoluteSizeSpan(12, true), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            binding.tvPayment.setText(spStr);
        } else if (detail.getPayment() == 3) {
            SpannableString spStr = new SpannableString("愿意付费¥ " + payMoney);
            spStr.setSpan(new AbsoluteSizeSpan(12, true), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            binding.tvPayment.setText(spStr);
        }

        binding.tvContent.setText(detail.getContent());

        // When both checks pass, only the animated badge is shown. Otherwise the two dots show
        // each check separately, and the image is cleared so the badge does not keep loading.
        if (detail.isIdentified() && detail.getDepositStatus() == 1) {
            binding.llVerify.setVisibility(View.GONE);
            binding.ivVerify.setVisibility(View.VISIBLE);
            ImageLoader.loadObjectImage(mContext, R.drawable.verify_loading, binding.ivVerify);
        } else {
            binding.ivVerify.setImageDrawable(null);
            binding.ivVerify.setVisibility(View.GONE);
            binding.llVerify.setVisibility(View.VISIBLE);
            binding.vName.setBackgroundResource(detail.isIdentified() ? R.drawable.round_verify_name : R.drawable.round_verify_none);
            binding.vDeposit.setBackgroundResource(detail.getDepositStatus() == 1 ? R.drawable.round_verify_deposit : R.drawable.round_verify_none);
        }
    }

    public final void updateCommentCount() {
        binding.tvComment.setText("评论 " + replyCount);
    }

    public final void hideLoading() {
        // flLoad fades over 500ms and becomes GONE only when the animation ends.
        binding.flLoad.animate()
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        binding.flLoad.setVisibility(View.GONE);
                    }
                })
                .setDuration(500)
                .alpha(0)
                .start();
    }

    /**
     * 发布者的其它约拍（不含本条）
     */
    public final void loadHisPublishes() {
        ApiClient.create(MemberApi.class).getPublishes(detail.getUid(), 0)
                .enqueue(new MyCallback<BaseCallEntity<ListCallEntity<List<YuePaiEntity>>>>() {
                    @Override
                    public void onSuc(Response<BaseCallEntity<ListCallEntity<List<YuePaiEntity>>>> response) {
                        if (response.body() == null || response.body().getData() == null
                                || response.body().getData().getList() == null) {
                            return;
                        }
                        List<YuePaiEntity> others = new ArrayList<>();
                        for (YuePaiEntity entity : response.body().getData().getList()) {
                            // Null entries and the post being viewed are left out, going by
                            // publishId.
                            if (entity != null && !TextUtils.equals(entity.getPublishId(), detail.getPublishId())) {
                                others.add(entity);
                            }
                        }
                        // The "his posts" section is added only when at least one other post
                        // remains.
                        if (others.size() > 0) {
                            delegateAdapter.addYpHisAdapter();
                            delegateAdapter.addYuePaiList(others);
                        }
                    }

                    @Override
                    public void onFail(Throwable t) {

                    }
                });
    }

    /**
     * 价格套餐：下单和私信时带上
     */
    public final void loadPriceList() {
        ApiClient.create(OrderApi.class).getYueSpecs(detail.getPublishId())
                .enqueue(new MyCallback<BaseCallEntity<ArrayList<PriceBean>>>() {
                    @Override
                    public void onSuc(Response<BaseCallEntity<ArrayList<PriceBean>>> response) {
                        if (response.body() != null && response.body().getData() != null) {
                            // The list is replaced only on a successful body. A failure leaves it
                            // as it was, which is empty if nothing loaded before.
                            priceList.clear();
                            priceList.addAll(response.body().getData());
                        }
                    }

                    @Override
                    public void onFail(Throwable t) {

                    }
                });
    }

    /**
     * A logged-out user is sent to one-key login. A logged-in user without a mobile number gets
     * the bind dialog instead of the input.
     */
    public final void showCommentInput(int replyId, String username, int commentId, int position) {
        // Ignored before the detail has loaded and on a rapid second tap.
        if (detail == null || AppUtils2.isFastDoubleClick()) {
            return;
        }
        if (!LoginSession.getInstance().isLogin()) {
            AppUtils2.checkNetworkForOneKeyLogin(mContext);
        } else if (!TextUtils.isEmpty(LoginSession.getInstance().getMobile())) {
            // One input dialog is reused for the whole screen, and its reply target is set again
            // before each show.
            if (commentDialog == null) {
                commentDialog = new CommentInputDialog(mContext);
            }
            commentDialog.setYuePaiReplyTarget(detail.getPublishId(), replyId, username, commentId, position);
            commentDialog.show();
        } else {
            if (bindMobileDialog == null) {
                bindMobileDialog = new BindMobileDialog(mContext);
            }
            bindMobileDialog.show();
        }
    }

    public final void openChat() {
        // The price plans loaded so far are passed along, and the list may still be empty.
        IxvoTroManager.getInstance().openChatWithDetail(mContext, detail.getUid(), detail.getUsername(),
                detail.getAvatar(), true, detail, priceList);
    }

    public final void openBuy() {
        // The detail and prices are bound only when the dialog is first created; later calls only
        // show the existing dialog.
        if (buyDialog == null) {
            buyDialog = new BuyProductDialog(mContext, detail.getPublishId());
            if (priceList.size() > 0) {
                buyDialog.bindDetail(detail, priceList);
            } else {
                // If no prices have arrived yet, the dialog starts with an empty list and asks for
                // the prices itself.
                buyDialog.bindDetail(detail, new ArrayList<PriceBean>());
                buyDialog.loadPriceList();
            }
        }
        buyDialog.show();
    }

    /**
     * Only the first call creates and shows the dialog.
     */
    public final void showReward(int coin) {
        // Later calls do nothing, so the reward shows at most once for each activity instance.
        if (rewardDialog == null) {
            rewardDialog = new CoinGetDialog(mContext);
            rewardDialog.showCoins(String.valueOf(coin));
        }
    }

    @Override
    public void onClick(View v) {
        // Every click is ignored until the detail has loaded.
        if (detail == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.ivAvatar || id == R.id.tvName) {
            binding.drawerLayout.openDrawer(Gravity.RIGHT);
        } else if (id == R.id.llVerify || id == R.id.ivVerify) {
            if (verifyDialog == null) {
                verifyDialog = new VerifyStatusDialog(mContext);
            }
            verifyDialog.renderVerifyState(detail.getAvatar(), detail.isIdentified(), detail.getDepositStatus() == 1);
        } else if (id == R.id.tvSafe) {
            if (safeDialog == null) {
                safeDialog = new SafeOrderDialog(mContext);
            }
            safeDialog.show();
        } else if (id == R.id.tvComment) {
            // Top-level comment: no reply target, with position -1.
            showCommentInput(0, "", 0, -1);
        } else {
            // Sharing, chat and ordering need a login.
            if (AppUtils2.isFastDoubleClick()) {
                return;
            }
            if (!LoginSession.getInstance().isLogin()) {
                AppUtils2.checkNetworkForOneKeyLogin(mContext);
                return;
            }
            if (id == R.id.ivToolShare) {
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(mContext, detail);
                }
                // The share dialog is made once with this detail and opened at index 0.
                shareDialog.showAtIndex(0);
            } else if (id == R.id.tvChat) {
                openChat();
            } else if (id == R.id.tvOrder) {
                openBuy();
            }
        }
    }

    /**
     * 评论结果：本约拍的评论成功后刷新评论模块和评论数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UploadCommentEvent event) {
        // The input's loading state is cleared first, so it stops even for events this screen then
        // ignores.
        if (commentDialog != null) {
            commentDialog.dismissLoading();
        }
        if (event == null || detail == null) {
            return;
        }
        if (!event.isSuccess()) {
            // The message is concatenated with an empty string to make it a String before it is
            // shown.
            ToastHelper.showToastIfLoggedIn("" + event.getMsg());
            return;
        }
        // Successful comments on other posts are ignored, so only this post's count changes.
        if (!TextUtils.equals(event.getId(), detail.getPublishId())) {
            return;
        }
        replyCount++;
        updateCommentCount();
        delegateAdapter.refreshYpComments();
        if (commentDialog != null) {
            // After a successful comment the input is cleared and the dialog is closed if it is
            // still open.
            commentDialog.resetInput();
            if (commentDialog.isShowing()) {
                commentDialog.dismiss();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeleteCommentEvent event) {
        // Type 1 is a yue-pai comment.
        if (detail == null || event.getType() != 1 || !TextUtils.equals(event.getId(), detail.getPublishId())) {
            return;
        }
        // The count never goes below 0, for example 0 stays at 0 after a delete.
        replyCount = Math.max(replyCount - 1, 0);
        updateCommentCount();
        delegateAdapter.refreshYpComments();
    }
}
