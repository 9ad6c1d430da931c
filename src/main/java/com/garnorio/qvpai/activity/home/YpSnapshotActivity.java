/*
 * Displays one snapshot: a media pager, the author's name and avatar, a city and role line,
 * payment text and verification badges. The snapshot id comes from a VIEW intent's "id" query
 * parameter or from an "infoId" extra. init sizes the pager and calls loadDetail, which enqueues
 * one Retrofit request. On success, detail is stored and rendered by updateName and then
 * bindAttachments, which ends by calling bindDetails; a coin dialog follows when first_coin_get is
 * positive. On failure, the loading view offers a retry that repeats the request. Dialogs are
 * created lazily and reused, and they return early until detail is loaded.
 */
package com.garnorio.qvpai.activity.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.adapter.YueDetailPagerAdapter;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.databinding.ActivityYpSnapshotBinding;
import com.garnorio.qvpai.entity.AttachBean;
import com.garnorio.qvpai.entity.home.YuePaiDetailEntity;
import com.garnorio.qvpai.entity.login.CityEntity;

import app.dialog.CoinGetDialog;
import app.dialog.ShareDialog;
import app.dialog.VerifyDetailDialog;
import app.dialog.VerifyStatusDialog;

import retrofit2.Call;
import retrofit2.Response;

import network.ApiClient;

import api.CommentApi;

import app.util.AppUtils2;
import app.util.ImageLoader;
import app.util.LoginSession;
import app.util.MediaUtils;
import app.util.ScreenUtils;
import util.ShareChecker;

/**
 * 快照页
 */

public class YpSnapshotActivity extends BaseActivity<ActivityYpSnapshotBinding> implements View.OnClickListener {
    /**
     * Stays null when neither intent source supplies an id, and is sent to the request unchanged.
     */
    public String snapshotId;
    /**
     * Becomes true in bindAttachments when any attachment is a video.
     */
    public boolean hasVideo;
    /**
     * Passed to the pager through setIsUnlocked on each updateName call.
     */
    public boolean unlocked = true;
    public YueDetailPagerAdapter pagerAdapter;
    /**
     * Built on the first share with the detail available at that moment, then reused for later
     * shares.
     */
    public ShareDialog shareHelper;
    /**
     * Null until a successful response. Click handlers and dialog methods return early while it is
     * null; the rendering methods are called only after it is set.
     */
    public YuePaiDetailEntity detail;
    public VerifyDetailDialog depositDialog;
    public VerifyStatusDialog verifyDialog;
    public CoinGetDialog rewardDialog;

    /**
     * Ignores the call when AppUtils2 reports a rapid repeat click, so one tap cannot open two
     * copies.
     */
    public static void start(Context context, String infoId) {
        if (AppUtils2.isFastDoubleClick())
            return;
        Intent intent = new Intent(context, YpSnapshotActivity.class);
        intent.putExtra("infoId", infoId);
        context.startActivity(intent);
    }


    @Override
    public void init(Bundle savedInstanceState) {
        setBaseBackToolbar(R.id.tool_bar_base, "");
        ImmersionBar.setTitleBar(this, binding.toolBarBase);
        if (getIntent() != null) {
            // A VIEW intent takes precedence; an "infoId" extra is read only when the action is
            // not VIEW.
            if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                Uri uri = getIntent().getData();
                if (uri != null) {
                    snapshotId = uri.getQueryParameter("id");

                }
            } else if (getIntent().getExtras() != null) {
                snapshotId = getIntent().getStringExtra("infoId");
            }
        }
        ViewGroup.LayoutParams lp = binding.viewPager.getLayoutParams();
        // Gives the pager a portrait height of width divided by 0.618. A 1080 px screen gives 1080
        // / 0.618 = 1747.57, which truncates to 1747 px.
        lp.height = (int) (ScreenUtils.getScreenWidth() / 0.618f);
        binding.viewPager.setLayoutParams(lp);
        pagerAdapter = new YueDetailPagerAdapter(mContext);
        binding.viewPager.setAdapter(pagerAdapter);
        loadDetail();
    }

    @Override
    public void initListener() {
        binding.ivAvatar.setOnClickListener(this);
        binding.llVerify.setOnClickListener(this);
        binding.ivVerify.setOnClickListener(this);
        binding.ivToolShare.setOnClickListener(this);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Leaving for any page other than the first asks the adapter to pause its current
                // video; selecting page 0 pauses nothing.
                if (position != 0) {
                    pagerAdapter.pauseCurrentVideo();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Ignores rapid repeat taps so a dialog or share sheet opens only once.
        if (AppUtils2.isFastDoubleClick())
            return;
        switch (v.getId()) {
            case R.id.llVerify:
            case R.id.ivVerify:
                showVerifyDialog();
                break;
            case R.id.ivShare:
            case R.id.ivToolShare:
                // Without a restored login session, this starts the one-key login network check
                // and stops before sharing.
                if (!LoginSession.getInstance().restoreLoginState()) {
                    AppUtils2.checkNetworkForOneKeyLogin(mContext);
                    return;
                }
                if (!ShareChecker.canShare()) return;
                if (detail == null)
                    return;
                // The dialog is created only once, so later shares reuse the detail captured on
                // the first tap.
                if (shareHelper == null) {
                    shareHelper = new ShareDialog(mContext, detail);
                }
                shareHelper.showAtIndex(0);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Videos are paused and the pending detail request is cancelled before the base teardown
        // runs.
        pagerAdapter.pauseAllVideos();
        if (detailCall != null) detailCall.cancel();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses only the pager's current video when the activity leaves the foreground.
        pauseAttachments();
    }

    /**
     * Sets the pager's unlock state, then shows the name. Names longer than six characters are
     * cut, so "ABCDEFGH" becomes "ABCDEF...". A null or empty name leaves the previous text in
     * place.
     */
    public final void updateName() {
        binding.viewPager.setIsUnlocked(unlocked);
        if (!TextUtils.isEmpty(detail.getUsername())) {
            if (detail.getUsername().length() > 6) {
                binding.tvName.setText(detail.getUsername().substring(0, 6) + "...");
            } else {
                binding.tvName.setText(detail.getUsername());
            }
        }
    }

    /**
     * 加载详情
     */
    public Call<BaseCallEntity<YuePaiDetailEntity>> detailCall;

    /**
     * Each call replaces detailCall, so onDestroy cancels only the most recent request.
     */
    public final void loadDetail() {

        CommentApi api = ApiClient.create(CommentApi.class);
        detailCall = api.getSnapshotDetail(snapshotId);
        detailCall.enqueue(new MyCallback<BaseCallEntity<YuePaiDetailEntity>>() {
            @Override
            public void onFail(Throwable error) {
                if (mLoadingView != null) {
                    mLoadingView.showFailed();
                    // The retry listener shows the loading state again and calls loadDetail
                    // recursively, so it can be retried any number of times.
                    mLoadingView.setOnFailedClickListener((v) -> {
                        mLoadingView.showLoading();
                        loadDetail();
                    });
                }
            }

            @Override
            public void onSuc(Response<BaseCallEntity<YuePaiDetailEntity>> response) {
                if (mLoadingView != null) {
                    // The loading view is dismissed for every response. A body with a false status
                    // or null data leaves detail and the page unchanged.
                    mLoadingView.dismissLoadingView();
                }
                if (response.body() != null && response.body().isStatus() && response.body().getData() != null) {
                    detail = response.body().getData();
                    // updateName runs first; bindAttachments then fills the pager and finishes
                    // with bindDetails, so all views are bound in one pass.
                    updateName();
                    bindAttachments();
                    if (detail.getFirst_coin_get() > 0) {
                        showReward(detail.getFirst_coin_get());
                    }
                }
            }
        });
    }

    public final void bindDetails() {

        // The view count is shown only from 20 upward: 19 gives an empty label, and 20 gives
        // "20人围观".
        if (detail.getViews() >= 20) {
            binding.tvLook.setText(detail.getViews() + "人围观");
        } else {
            binding.tvLook.setText("");
        }

        if (detail.isMembership()) {
            binding.tvName.setTextColor(mContext.getResources().getColor(R.color.color_fedfb4));
            binding.ivVip.setVisibility(View.VISIBLE);
        } else {
            binding.tvName.setTextColor(mContext.getResources().getColor(R.color.color_d7d7d7));
            binding.ivVip.setVisibility(View.GONE);
        }

        // Promise texts are joined with single spaces, so ["a", "b"] becomes "a b". A null or
        // empty list hides the label.
        if (detail.getPromise() != null && detail.getPromise().size() > 0) {
            binding.tvPromises.setVisibility(View.VISIBLE);
            StringBuilder promiseDesc = new StringBuilder();
            for (int i = 0; i < detail.getPromise().size(); i++) {
                if (i > 0) {
                    promiseDesc.append(" ");
                }
                promiseDesc.append(detail.getPromise().get(i));
            }
            binding.tvPromises.setText(promiseDesc.toString());
        } else {
            binding.tvPromises.setVisibility(View.GONE);
        }

        // Builds the subtitle from city names joined by spaces, then a period, then the role.
        // Cities A and B with type 2 give "A B.摄影师". Any type other than 1 or 2 falls to the
        // makeup role.
        StringBuilder subTitle = new StringBuilder();
        if (detail.getCities() != null && detail.getCities().size() > 0) {
            for (int i = 0; i < detail.getCities().size(); ++i) {
                if (i > 0) {
                    subTitle.append(" ");
                }
                subTitle.append(detail.getCities().get(i).getName());
            }
            // The period is added only when the city names produced some text, so empty names give
            // just the role.
            if (!subTitle.toString().isEmpty())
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

        // The avatar border colour comes from the sex value and is drawn 3 units wide.
        int borderColor = AppUtils2.getRoleColor(detail.getSex());
        ImageLoader.loadBorderedAvatar(mContext, detail.getAvatar(), binding.ivAvatar, borderColor, 3);
        // Payment type 2 shows a range built from the minimum and maximum, such as 100 and 300
        // giving "100-300"; any other type uses the single cost string.
        String payMoney = detail.getPayment_type() == 2 ?
                (detail.getCost_min() + "-" + detail.getCost_max()) :
                detail.getCost();
        // Payment values 4 and 1 show a fixed label sized 19 dip across all four characters.
        // Values 2 and 3 size the first five characters (label plus "¥") at 12 dip and leave the
        // amount at the view's size. Any other value leaves the previous text.
        if (detail.getPayment() == 4) {
            SpannableString spStr = new SpannableString("费用协商");
            spStr.setSpan(new AbsoluteSizeSpan(19, true), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            binding.tvPayment.setText(spStr);
        } else if (detail.getPayment() == 1) {
            SpannableString spStr = new SpannableString("互免约拍");
            spStr.setSpan(new AbsoluteSizeSpan(19, true), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            binding.tvPayment.setText(spStr);
        } else if (detail.getPayment() == 2) {
            SpannableString spStr = new SpannableString("约拍收费¥ " + payMoney);
            spStr.setSpan(new AbsoluteSizeSpan(12, true), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            binding.tvPayment.setText(spStr);
        } else if (detail.getPayment() == 3) {
            SpannableString spStr = new SpannableString("愿意付费¥ " + payMoney);
            spStr.setSpan(new AbsoluteSizeSpan(12, true), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            binding.tvPayment.setText(spStr);
        }

        binding.tvContent.setText(detail.getContent());

        // When the author is both identified and has deposit status 1, a single badge image
        // replaces the two-part indicator. Otherwise each part shows its own filled or empty
        // background.
        if (detail.isIdentified() && detail.getDepositStatus() == 1) {
            binding.llVerify.setVisibility(View.GONE);
            binding.ivVerify.setVisibility(View.VISIBLE);
            ImageLoader.loadObjectImage(mContext, R.drawable.verify_loading, binding.ivVerify);
        } else {
            binding.ivVerify.setImageDrawable(null);
            binding.ivVerify.setVisibility(View.GONE);
            binding.llVerify.setVisibility(View.VISIBLE);
            if (detail.isIdentified()) {
                binding.vName.setBackgroundResource(R.drawable.round_verify_name);
            } else {
                binding.vName.setBackgroundResource(R.drawable.round_verify_none);
            }
            if (detail.getDepositStatus() == 1) {
                binding.vDeposit.setBackgroundResource(R.drawable.round_verify_deposit);
            } else {
                binding.vDeposit.setBackgroundResource(R.drawable.round_verify_none);
            }
        }
    }

    /**
     * Iterates the attachment list directly, so the response must include a non-null list. A
     * single attachment hides the dot indicator; more than one attaches it to the pager.
     */
    public final void bindAttachments() {
        for (AttachBean a : detail.getAttachments()) {
            if (MediaUtils.isVideo(a)) {
                hasVideo = true;
                break;
            }
        }
        pagerAdapter.replaceAttachments(detail.getAttachments());
        if (detail.getAttachments().size() > 1) {
            binding.circleIndicator.setViewPager(binding.viewPager);
        } else {
            binding.circleIndicator.setVisibility(View.GONE);
        }
        // Resets the pager to the first page before the text fields are bound.
        binding.viewPager.setCurrentItem(0);
        bindDetails();
    }

    public final void pauseAttachments() {
        pagerAdapter.pauseCurrentVideo();
    }

    /**
     * The dialog is built and shown only on the first call; later calls do nothing because the
     * field is already set.
     */
    public final void showReward(int coin) {
        if (rewardDialog == null) {
            rewardDialog = new CoinGetDialog(mContext);
            rewardDialog.showCoins(String.valueOf(coin));
        }
    }

    public final void showDepositDialog() {
        if (detail == null)
            return;
        if (depositDialog == null) {
            depositDialog = new VerifyDetailDialog(mContext);
        }
        int state = 0;
        // Picks the dialog state from the two checks. Both missing gives 1009, only the deposit
        // missing gives 1007, only identity missing gives 1008, and both present leaves 0.
        if (detail.getDepositStatus() != 1 && !detail.isIdentified()) {
            state = 1009;
        } else if (detail.getDepositStatus() != 1) {
            state = 1007;
        } else if (!detail.isIdentified()) {
            state = 1008;
        }
        depositDialog.showState(state);
    }

    public final void showVerifyDialog() {
        if (detail == null)
            return;
        if (verifyDialog == null) {
            verifyDialog = new VerifyStatusDialog(mContext);
        }
        // Passes the avatar and the two verification flags; the deposit flag is true only for
        // status 1.
        verifyDialog.renderVerifyState(detail.getAvatar(), detail.isIdentified(), detail.getDepositStatus() == 1);
    }

    @Override
    public void beforeOnCreateSuper() {
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_yp_snapshot;
    }

}
