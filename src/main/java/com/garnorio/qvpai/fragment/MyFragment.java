/*
 * Shows a user's profile page, either the signed-in user's own page as a main tab (empty uid) or
 * another user's page pushed by an activity (fromActivity true). init reads the arguments, starts
 * the profile, sign and membership requests, and attaches a three-page ViewPager of works,
 * bookings and reviews. ProfileCallback stores the result in the shared profile field and
 * renderProfile fills the header from it; click handlers then read that field and usually compare
 * its uid with the session uid to choose between own-page and other-user actions. EventBus
 * subscribers re-run these fetches after login, publishing, uploads, follows and membership
 * changes. A non-null pagerAdapter marks that init has finished, and several handlers check it
 * before touching the pager.
 */
package com.garnorio.qvpai.fragment;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.gyf.immersionbar.ImmersionBar;
import com.garnorio.qvpai.MainActivity;
import com.garnorio.qvpai.MyApplication;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.home.OpusDetailActivity;
import com.garnorio.qvpai.activity.login.UserInfoActivity;
import com.garnorio.qvpai.activity.my.ApplyPhotographerActivity;
import com.garnorio.qvpai.activity.my.ApplySuccessActivity;
import com.garnorio.qvpai.activity.my.DepositActivity;
import com.garnorio.qvpai.activity.my.DepositResultActivity;
import com.garnorio.qvpai.activity.my.DepositSuccessActivity;
import com.garnorio.qvpai.activity.my.InviteFriendActivity;
import com.garnorio.qvpai.activity.my.MyFollowActivity;
import com.garnorio.qvpai.activity.order.OrderListActivity;
import com.garnorio.qvpai.activity.vip.BalanceActivity;
import com.garnorio.qvpai.activity.webview.WebviewActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.BaseFragment;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.databinding.FragmentMyBinding;
import com.garnorio.qvpai.entity.AttachBean;
import com.garnorio.qvpai.entity.gold.MembershipInfoBean;
import com.garnorio.qvpai.entity.gold.SignAssignEntity;
import com.garnorio.qvpai.entity.gold.SignListEntity;
import com.garnorio.qvpai.entity.my.MyBannerEntity;
import com.garnorio.qvpai.entity.my.UserProfileEntity;
import com.garnorio.qvpai.event.LoginEvent;
import com.garnorio.qvpai.event.home.CompleteTaskEvent;
import com.garnorio.qvpai.event.home.FollowEvent;
import com.garnorio.qvpai.event.pay.LockContactEvent;
import com.garnorio.qvpai.event.pay.MemberShipEvent;
import com.garnorio.qvpai.event.publish.PublishOpusEvent;
import com.garnorio.qvpai.event.publish.PublishQuPaiEvent;
import com.garnorio.qvpai.event.publish.RefreshMyTopEvent;
import com.garnorio.qvpai.event.publish.UploadAvatarEvent;
import com.garnorio.qvpai.event.publish.UploadBannerEvent;
import com.garnorio.qvpai.fragment.my.MyCommentFragment;
import com.garnorio.qvpai.fragment.my.MyOpusFragment;
import com.garnorio.qvpai.fragment.my.MyYpFragment;
import com.garnorio.qvpai.photo.PhotoSeeAndSaveActivity;
import com.garnorio.qvpai.service.UploadService;
import com.garnorio.qvpai.widget.dialog.SignDialog;
import com.garnorio.qvpai.widget.dialog.order.RealNamePhoneDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.dialog.ShareDialog;
import app.dialog.VerifyStatusDialog;
import app.dialog.MyMoreDialog;
import app.dialog.PhotoPickDialog;
import app.dialog.UserActionDialog;
import app.dialog.VipDialog;
import app.dialog.PublishLimitDialog;
import app.dialog.SingleMessageDialog;

import app.dialog2.EnablePaymentDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

import org.greenrobot.eventbus.ThreadMode;

import api.MembershipApi;
import api.AccountApi;
import api.MemberApi;

import network.ApiClient;

import app.util.AppInstallUtils;
import app.util.PermissionUtils;
import app.util.ChatHelper;
import app.util.Feedback;
import app.util.ToastHelper;
import app.util.ImageLoader;
import app.util.LoginSession;
import app.util.AppUtils2;
import app.util.LogUtils;

import ixvotro.IxvoTroManager;
import ixvotro.PayDialog;

/**
 * One click listener serves every header view, and onClick dispatches on the view id; all network
 * replies update the binding directly from their callbacks.
 */
public class MyFragment extends BaseFragment<FragmentMyBinding> implements  View.OnClickListener {

    /**
     * Page name passed to MobclickAgent; onResume and onPause use it only in tab mode
     * (fromActivity false).
     */
    private final String title = "我的";

    /**
     * Null until the first successful profile response, so most click cases check it before use;
     * ProfileCallback replaces it on every reload.
     */
    private UserProfileEntity profile;//个人资料

    /**
     * Empty for the own-profile tab; onResume and the VIP and level clicks also treat a uid equal
     * to the session uid as the own page.
     */
    private String uid;
    /**
     * Read in init from the "formActivity" argument key, the same key newInstance writes.
     */
    private boolean fromActivity;
    /**
     * Last result of fetchSignStatus; showSignReward reads it and signIn does not reload it.
     */
    private SignListEntity signList;


    /**
     * Pager position of the selected tab: 0 works, 1 bookings, 2 reviews, matching
     * ProfileTabAdapter.getItem.
     */
    private int tabIndex = 0;


    private UserActionDialog confirmDialog;
    private PublishLimitDialog pushPermissionDialog;
    /**
     * A MyMoreDialog created on demand and shared by fetchMembership, which feeds it membership
     * data, and the more button, which shows it.
     */
    private MyMoreDialog vipDialog;
    private UMShareAPI shareApi;

    /**
     * Set by renderProfile when the profile carries a Weibo nickname; the Weibo row clicks read
     * it.
     */
    private boolean weiboBound;
    /**
     * Copied from the profile's identified flag in renderProfile; the verify click offers
     * real-name checking only while it is false.
     */
    private boolean identified;
    /**
     * True only until init finishes; onResume skips its profile and membership refresh while it is
     * still true.
     */
    private boolean initialLoad = true;
    /**
     * Written by fetchFollowState from the server and forced true by a LockContactEvent for this
     * uid.
     */
    private boolean contactLocked = true;

    /**
     * Each call is kept in a field as it is issued; checkCall is shared by fetchFollowState and
     * fetchTodaySign, so the later request replaces the reference.
     */
    private Call<BaseCallEntity> followCall;
    private Call<BaseCallEntity<MembershipInfoBean>> membershipCall;
    private Call<BaseCallEntity<UserProfileEntity>> profileCall;
    private Call<BaseCallEntity> commonCall;
    private Call<BaseCallEntity<SignListEntity>> signListCall;
    private Call<BaseCallEntity<Boolean>> checkCall;

    private EnablePaymentDialog publishDialog;
    private SingleMessageDialog hintDialog;
    private RealNamePhoneDialog realNameDialog;
    private VerifyStatusDialog verifyDialog;
    private ShareDialog shareDialog;
    /**
     * Created at the end of init's setup; event handlers and onResume treat null as "not
     * initialised yet".
     */
    private ProfileTabAdapter pagerAdapter;


    /**
     * Factory for the own-profile tab, with no fromActivity flag stored.
     */
    public static MyFragment newInstance() {

        Bundle args = new Bundle();
        // An empty uid marks the own-profile tab; fromActivity then defaults to false in init.
        args.putString("uid", "");
        MyFragment fragment = new MyFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Factory for a page opened from an activity; with fromActivity true, init shows a back arrow,
     * loads the profile at once and starts on the bookings tab.
     */
    public static MyFragment newInstance(String uid, boolean fromActivity) {

        Bundle args = new Bundle();
        args.putString("uid", uid);
        args.putBoolean("formActivity", fromActivity);
        MyFragment fragment = new MyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Colours the selected tab label white and the other two grey; any tabIndex other than 0 or 1
     * is treated as the reviews tab.
     */
    private void updateTabColors() {
        if (tabIndex == 0) {
            binding.tvYp.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            binding.tvComment.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            binding.tvOpus.setTextColor(mContext.getResources().getColor(R.color.white));
        } else if (tabIndex == 1) {
            binding.tvYp.setTextColor(mContext.getResources().getColor(R.color.white));
            binding.tvOpus.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            binding.tvComment.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        } else {
            binding.tvComment.setTextColor(mContext.getResources().getColor(R.color.white));
            binding.tvOpus.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            binding.tvYp.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        }
    }

    /**
     * Fades the loading overlay clLoad to alpha 0 over 500 ms; ProfileCallback calls this after
     * both success and failure.
     */
    private void hideLoadAnimation() {
        float alpha = 0.0f;

        binding.clLoad.animate()
                .setListener(new Animator.AnimatorListener() {

                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // Setting GONE after the fade matters because a transparent but visible
                        // overlay would still take touches and layout space.
                        binding.clLoad.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                })
                .setDuration(500)
                .alpha(alpha)
                .start();
    }

    /**
     * Asks for the contact state of cid and stores the returned Boolean in contactLocked; a
     * failure or missing body leaves the field unchanged.
     */
    private void fetchFollowState(int cid) {
        checkCall = ApiClient.create(MembershipApi.class).getContactState(cid);
        checkCall.enqueue(new MyCallback<BaseCallEntity<Boolean>>() {

            @Override
            public void onFail(Throwable e) {
            }

            @Override
            public void onSuc(Response<BaseCallEntity<Boolean>> response) {
                if (null != response.body()) {
                    contactLocked = response.body().getData();
                }
            }
        });
    }

    /**
     * Full reload; reloadPager true makes ProfileCallback skip refreshAll, while refreshYp still
     * runs.
     */
    private void loadProfile() {
        fetchUserProfile(true, false);
    }

    /**
     * The flags travel in ProfileCallback so a retry after a failure repeats the same request with
     * the same follow-up steps.
     */
    private void fetchUserProfile(final boolean reloadPager, final boolean shouldSaveAvatar) {
        profileCall = ApiClient.create(MemberApi.class).getUserProfile(uid);
        profileCall.enqueue(new ProfileCallback(reloadPager, shouldSaveAvatar));
    }

    /**
     * Runs only while a login session can be restored, and requests membership for uid, which is
     * empty on the own tab.
     */
    private void fetchMembership() {
        if (!LoginSession.getInstance().restoreLoginState()) return;
        String cid = uid;
        membershipCall = ApiClient.create(MembershipApi.class).getMembershipInfo(cid);
        membershipCall.enqueue(new MyCallback<BaseCallEntity<MembershipInfoBean>>() {

            @Override
            public void onFail(Throwable e) {
            }

            @Override
            public void onSuc(Response<BaseCallEntity<MembershipInfoBean>> response) {
                if (null == response.body()) return;
                if (null == response.body().getData()) return;
                // The body, its data and its status flag must all be present and true; otherwise
                // the badges keep their previous state.
                if (!response.body().isStatus()) return;
                MembershipInfoBean info = response.body().getData();
                // The membership info is also stored app-wide in MyApplication, not only shown
                // here.
                MyApplication.setMembershipInfo(info);

                if (info.is_membership()) {
                    binding.ivVip.setVisibility(View.VISIBLE);
                    binding.ivOpenVip.setVisibility(View.GONE);
                } else {
                    binding.ivVip.setVisibility(View.GONE);
                    // The open-VIP button is offered only on the own-profile tab; on another
                    // user's page this branch leaves it as it was.
                    if (TextUtils.isEmpty(uid)) {
                        binding.ivOpenVip.setVisibility(View.VISIBLE);
                    }
                }

                // Created here if needed so the more dialog already holds membership data the
                // first time the more button opens it.
                if (vipDialog == null) vipDialog = new MyMoreDialog(mContext);
                vipDialog.showMembership(info);
            }
        });
    }

    /**
     * Shows the signed label when isAssign is 1 and the sign button otherwise; a failure or empty
     * data leaves both views unchanged.
     */
    private void fetchSignStatus() {
        signListCall = ApiClient.create(MembershipApi.class).getSignList();
        signListCall.enqueue(new MyCallback<BaseCallEntity<SignListEntity>>() {

            @Override
            public void onFail(Throwable e) {
            }

            @Override
            public void onSuc(Response<BaseCallEntity<SignListEntity>> response) {
                if (null != response.body() && null != response.body().getData()) {
                    signList = response.body().getData();
                    if (signList.getIsAssign() == 1) {
                        binding.tvSigned.setVisibility(View.VISIBLE);
                        binding.ivSign.setVisibility(View.GONE);
                    } else {
                        binding.tvSigned.setVisibility(View.GONE);
                        binding.ivSign.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // This runs right after the sign-list request is queued, not after its reply, so both
        // requests are in flight at once.
        fetchTodaySign();
    }

    /**
     * The Boolean from checkTaskDot controls the small ivSigned dot and is mirrored to the host
     * activity's unread dot.
     */
    private void fetchTodaySign() {
        checkCall = ApiClient.create(MemberApi.class).checkTaskDot();
        checkCall.enqueue(new MyCallback<BaseCallEntity<Boolean>>() {

            @Override
            public void onFail(Throwable e) {
            }

            @Override
            public void onSuc(Response<BaseCallEntity<Boolean>> response) {
                if (null != response.body()) {
                    if (response.body().getData()) {
                        binding.ivSigned.setVisibility(View.VISIBLE);
                    } else {
                        binding.ivSigned.setVisibility(View.GONE);
                    }
                    // Only MainActivity has that dot; on any other host only the local dot
                    // changes.
                    if (getActivity() instanceof MainActivity) {
                        ((MainActivity) getActivity()).setUnreadDotVisible(response.body().getData());
                    }
                }
            }
        });
    }

    /**
     * Fills the header from a profile; it returns early when the fragment is detached because
     * mContext and the binding are needed below. It reads both the argument and the profile field,
     * so callers must set the field to the same object first.
     */
    private void renderProfile(UserProfileEntity userProfileEntity) {
        if (!isAdded()) return;
        // A missing banner or empty URL loads an empty string, so the bg_my placeholder is shown.
        if (userProfileEntity.getBanner() != null && !TextUtils.isEmpty(userProfileEntity.getBanner().getUrl())) {
            ImageLoader.loadImageSized(mContext, userProfileEntity.getBanner().getUrl(), binding.simpleDraweeView, R.mipmap.bg_my, R.mipmap.bg_my);
        } else {
            ImageLoader.loadImageSized(mContext, "", binding.simpleDraweeView, R.mipmap.bg_my, R.mipmap.bg_my);
        }

        // The avatar border colour comes from the profile's sex value, with a border width of 3.
        ImageLoader.loadBorderedAvatar(mContext, profile.getAvatar(), binding.smvAvatar, AppUtils2.getRoleColor(profile.getSex()), 3);

        if (!TextUtils.isEmpty(userProfileEntity.getNickname())) {
            binding.tvName.setText(userProfileEntity.getNickname());
        } else {
            binding.tvName.setText("");
        }
        binding.tvNum.setText(userProfileEntity.getCustomId());
        if (!TextUtils.isEmpty(userProfileEntity.getSign())) {
            binding.moreView.setText(userProfileEntity.getSign());
        } else {
            binding.moreView.setText("这个人很懒的什么都没有写");
        }

        // Numbers are turned into strings first because TextView.setText(int) would treat an int
        // as a string resource id.
        binding.tvItem1.setText(userProfileEntity.getLikesAndCollects() + "");
        binding.tvItem2.setText(userProfileEntity.getFollows() + "");
        binding.tvItem3.setText(userProfileEntity.getFans() + "");
        binding.tvItem4.setText(userProfileEntity.getNumOfWorkViews() + "");
        // tvLevel shows the value of getGender, and the level hint on the llGender click later
        // reads this text back.
        binding.tvLevel.setText(userProfileEntity.getGender() + "");
        if (userProfileEntity.isIdentified()) {
            identified = true;
        } else {
            identified = false;
        }
        // All three links (platform, weibo, nickname) must be present for the account to count as
        // bound; openWeibo relies on this to dereference them.
        if (userProfileEntity.getPlatform() != null && userProfileEntity.getPlatform().getWeibo() != null && !TextUtils.isEmpty(userProfileEntity.getPlatform().getWeibo().getNickname())) {
            weiboBound = true;
        } else {
            weiboBound = false;
        }
        if (userProfileEntity.isIdentified()) {
            binding.vName.setBackgroundResource(R.drawable.round_verify_name);
        } else {
            binding.vName.setBackgroundResource(R.drawable.round_verify_none);
        }

        // Only deposit status 1 gets the deposit badge; every other status shows the neutral
        // background.
        if (userProfileEntity.getDepositStatus() == 1) {
            binding.vDeposit.setBackgroundResource(R.drawable.round_verify_deposit);
        } else {
            binding.vDeposit.setBackgroundResource(R.drawable.round_verify_none);
        }

        // The edit button appears only on the user's own profile; other profiles get follow and
        // chat, with chat visible only while followed.
        if (userProfileEntity.getUid().equals(LoginSession.getInstance().getUid())) {
            binding.ivFollow.setVisibility(View.GONE);
            binding.ivChat.setVisibility(View.GONE);
            binding.ivEdit.setVisibility(View.VISIBLE);
        } else {
            binding.ivEdit.setVisibility(View.GONE);
            binding.ivFollow.setVisibility(View.VISIBLE);
            binding.ivChat.setVisibility(View.VISIBLE);
            if (userProfileEntity.isFollow()) {
                binding.ivFollow.setText("取关");
                binding.ivFollow.setBackgroundResource(R.drawable.corner_white20_8);
                binding.ivChat.setVisibility(View.VISIBLE);
            } else {
                binding.ivFollow.setText("关注");
                binding.ivFollow.setBackgroundResource(R.drawable.corner_ff2e4750_8);
                binding.ivChat.setVisibility(View.GONE);
            }
        }

        // Counts are appended only when positive, for example 5 works gives "作品 5" and 0 gives the
        // bare label.
        if (profile.getNumOfWork() > 0) {
            binding.tvOpus.setText("作品 " + profile.getNumOfWork());
        } else {
            binding.tvOpus.setText("作品");
        }
        if (profile.getNumOfPublish() > 0) {
            binding.tvYp.setText("约拍 " + profile.getNumOfPublish());
        } else {
            binding.tvYp.setText("约拍");
        }
        if (profile.getNumOfTransRate() > 0) {
            binding.tvComment.setText("评价 " + profile.getNumOfTransRate());
        } else {
            binding.tvComment.setText("评价");
        }
        // The photographer entry is hidden after every render, whatever the profile holds.
        binding.tvPhotographer.setVisibility(View.GONE);

    }

    /**
     * Opens the user's Weibo web page by pid inside WebviewActivity; an empty pid does nothing.
     */
    private void openWeibo() {
        if (AppUtils2.isFastDoubleClick()) return;
        if (!TextUtils.isEmpty(profile.getPlatform().getWeibo().getPid())) {
            WebviewActivity.start(mContext, "https://weibo.com/u/" + profile.getPlatform().getWeibo().getPid());
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_my;
    }

    /**
     * Registers this fragment as the listener for each clickable header view; onClick tells them
     * apart by id.
     */
    @Override
    public void initListener() {
        binding.smvAvatar.setOnClickListener(this);
        binding.ivFollow.setOnClickListener(this);
        binding.ivChat.setOnClickListener(this);
        binding.ivOpenVip.setOnClickListener(this);
        binding.tvVerify.setOnClickListener(this);
        binding.tvSina.setOnClickListener(this);
        binding.tvPhotographer.setOnClickListener(this);
        binding.tvDeposit.setOnClickListener(this);
        binding.ivXinrui.setOnClickListener(this);
        binding.llSinaed.setOnClickListener(this);
        binding.tvNum.setOnClickListener(this);
        binding.llZan.setOnClickListener(this);
        binding.llFollow.setOnClickListener(this);
        binding.llFan.setOnClickListener(this);
        binding.viewBanner.setOnClickListener(this);
        binding.ivMore.setOnClickListener(this);
        binding.ivDot.setOnClickListener(this);
        binding.ivSign.setOnClickListener(this);
        binding.tvSigned.setOnClickListener(this);
        binding.tvOpus.setOnClickListener(this);
        binding.tvYp.setOnClickListener(this);
        binding.llVerify.setOnClickListener(this);
        binding.ivVip.setOnClickListener(this);
        binding.llGender.setOnClickListener(this);
        binding.ivInvite.setOnClickListener(this);
        binding.tvComment.setOnClickListener(this);
        binding.tvOrder.setOnClickListener(this);
    }

    /**
     * The server has a single follow endpoint, and only a true status flips the local follow flag.
     * The button then shows the new state and a FollowEvent is posted.
     */
    private void toggleFollow() {
        Feedback.vibrate();
        followCall = ApiClient.create(MemberApi.class).follow(profile.getUid());
        followCall.enqueue(new MyCallback<BaseCallEntity>() {

            @Override
            public void onFail(Throwable e) {
            }

            @Override
            public void onSuc(Response<BaseCallEntity> response) {
                if (null != response.body()) {
                    if (response.body().isStatus()) {
                        if (profile.isFollow()) {
                            profile.setFollow(false);
                        } else {
                            profile.setFollow(true);
                        }

                        if (profile.isFollow()) {
                            binding.ivFollow.setText("取关");
                            binding.ivFollow.setBackgroundResource(R.drawable.corner_white20_8);
                            binding.ivChat.setVisibility(View.VISIBLE);
                        } else {
                            binding.ivFollow.setText("关注");
                            binding.ivFollow.setBackgroundResource(R.drawable.corner_ff2e4750_8);
                            binding.ivChat.setVisibility(View.GONE);
                        }

                        // This fragment is also subscribed, so its own FollowEvent handler repeats
                        // the same button update.
                        EventBus.getDefault().post(new FollowEvent(profile.getUid(), profile.isFollow()));

                    } else {
                        ToastHelper.showToastIfLoggedIn("" + response.body().getMsg());
                    }
                }
            }
        });
    }

    /**
     * Sends the nickname in three fields together with platform, pid and gender; only platform 3
     * changes the UI, turning the Weibo row into the bound state showing pid. Every successful
     * bind also updates the session's third-party data.
     */
    private void bindThirdParty(final int platform, final String nickname, final String pid, final int gender) {
        commonCall = ApiClient.create(AccountApi.class).bindThirdParty(nickname, nickname, nickname, platform, pid, gender);
        commonCall.enqueue(new MyCallback<BaseCallEntity>() {

            @Override
            public void onFail(Throwable e) {
            }

            @Override
            public void onSuc(Response<BaseCallEntity> response) {
                if (null != response.body()) {
                    if (response.body().isStatus()) {
                        if (platform == 1) {
                        } else if (platform == 2) {
                        } else if (platform == 3) {
                            binding.llSinaed.setVisibility(View.VISIBLE);
                            binding.tvSina.setVisibility(View.GONE);
                            binding.tvSinaed.setText(pid);
                        }
                        LoginSession.getInstance().updateThirdPartyNickname(platform, pid, nickname);
                    } else {
                        // Error codes 1004 and 10051 produce no toast; any other failure shows the
                        // server message.
                        if (response.body().getCode() != 1004 && response.body().getCode() != 10051) {
                            ToastHelper.showToastIfLoggedIn("绑定失败：" + response.body().getMsg());
                        }
                    }
                }
            }
        });
    }

    /**
     * Created on first use and reused; showFor receives this fragment, and the chosen photo is
     * handled in onActivityResult.
     */
    private PhotoPickDialog photoPickDialog;

    private void showBannerPicker() {
        if (photoPickDialog == null) {
            photoPickDialog = new PhotoPickDialog(mContext);
        }
        photoPickDialog.showFor(this);
    }

    /**
     * Does nothing when notifications are already enabled; otherwise it asks the user to open the
     * app settings.
     */
    private void showPushPermission() {
        if (!PermissionUtils.isNotificationEnabled(mContext)) {
            if (pushPermissionDialog == null)
                pushPermissionDialog = new PublishLimitDialog(mContext);
            pushPermissionDialog.showConfirm("提示", "没有开启推送权限，点击去开启", "确定", "取消");
            // Listeners are set again on every call, replacing the ones from the previous call on
            // the reused dialog.
            pushPermissionDialog.getOkView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The app-details settings screen for this package, where notifications can be
                    // switched on; NEW_TASK is added to the intent.
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));

                    startActivity(intent);
                }
            });
            pushPermissionDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pushPermissionDialog.dismiss();
                }
            });
        }
    }

    /**
     * One SingleMessageDialog is reused for every hint, replacing the previous message.
     */
    private void showHint(String msg) {
        if (hintDialog == null) {
            hintDialog = new SingleMessageDialog(mContext);
        }
        hintDialog.showContent(msg, "知道了");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 200 with RESULT_OK is the banner-photo result; the picked paths are read
        // from MyApplication rather than from the Intent.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            ArrayList<String> result = MyApplication.getSelectedPhotos();
            String newPath = result.get(0);
            if (!TextUtils.isEmpty(newPath)) {
                if (newPath.startsWith("file")) {
                    newPath = newPath.replaceFirst("file://", "");
                }
                uploadBanner(newPath);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated taps are dropped before any case runs.
        if (AppUtils2.isFastDoubleClick()) return;
        switch (v.getId()) {
            // The own avatar opens the profile editor; another user's avatar opens the photo
            // viewer with a one-item list at index 0.
            case R.id.smv_avatar: {
                if (profile != null) {
                    if (profile.getUid().equals(LoginSession.getInstance().getUid())) {
                        UserInfoActivity.start(mContext, profile);
                    } else {
                        if (!TextUtils.isEmpty(profile.getAvatar())) {
                            List<AttachBean> urls = new ArrayList<>();
                            AttachBean attachBean = new AttachBean();
                            attachBean.setUrl(profile.getAvatar());
                            urls.add(attachBean);
                            PhotoSeeAndSaveActivity.launch(mContext, urls, 0);
                        }
                    }
                }
                break;
            }

            // Following needs a restorable login; without one, the one-key login flow starts
            // instead.
            case R.id.iv_follow:
                if (LoginSession.getInstance().restoreLoginState()) {
                    if (profile != null) {
                        MobclickAgent.onEvent(mContext, "qupai_event_otherHome_focus_click_1", "点击他人主页的关注按钮");
                        toggleFollow();
                    }
                } else {
                    AppUtils2.checkNetworkForOneKeyLogin(mContext);
                }
                break;

            // The analytics event below is logged whether or not the user is logged in.
            case R.id.iv_chat:
                if (LoginSession.getInstance().restoreLoginState()) {
                    if (profile != null) {
                        IxvoTroManager.getInstance().openChat(mContext,  profile.getUid(), binding.tvName.getText().toString(), profile.getAvatar(), false);
                    }
                } else {
                    AppUtils2.checkNetworkForOneKeyLogin(mContext);
                }
                MobclickAgent.onEvent(mContext, "qupai_event_otherHome_privteChat_click_1", "点击他人主页的私信按钮");
                break;

            // Each tab case acts only when the tab changes: it recolours the labels and moves the
            // pager to the same index.
            case R.id.tv_opus:
                if (tabIndex != 0) {
                    tabIndex = 0;
                    updateTabColors();
                    binding.viewPager.setCurrentItem(tabIndex);
                }
                break;

            case R.id.tv_yp:
                if (tabIndex != 1) {
                    tabIndex = 1;
                    updateTabColors();
                    binding.viewPager.setCurrentItem(tabIndex);
                }
                break;

            case R.id.tvComment:
                if (tabIndex != 2) {
                    tabIndex = 2;
                    updateTabColors();
                    binding.viewPager.setCurrentItem(tabIndex);
                }
                break;

            // Another user's non-empty uid gets a hint; an empty uid or the own uid opens the
            // balance screen.
            case R.id.ivVip:
                if (!uid.equals(LoginSession.getInstance().getUid()) && !TextUtils.isEmpty(uid)) {
                    showHint("Ta已开通去拍会员");
                } else {
                    BalanceActivity.launch(mContext);
                }
                break;

            // A new VipDialog is made on each tap; after payment, membership is fetched again so
            // the badges update.
            case R.id.ivOpenVip: {
                VipDialog vipDialog = new VipDialog(mContext);
                vipDialog.show();
                vipDialog.setPayListener(new PayDialog.PayClickListener() {
                    @Override
                    public void onClick() {
                        fetchMembership();
                    }
                });
                break;
            }

            // Only the owner can act here; deposit statuses 1, 3 and 4 open the result screen and
            // any other status opens the deposit flow.
            case R.id.tvDeposit:
                if (profile != null && profile.getUid().equals(LoginSession.getInstance().getUid())) {
                    int depositStatus = profile.getDepositStatus();
                    if (depositStatus != 1 && depositStatus != 3 && depositStatus != 4) {
                        DepositActivity.start(mContext);
                    } else {
                        DepositResultActivity.start(mContext);
                    }
                }
                break;

            // Real-name checking is offered only on the own profile and only while identified is
            // false.
            case R.id.tvVerify:
                if (profile != null) {
                    if (profile.getUid().equals(LoginSession.getInstance().getUid())) {
                        if (!identified) {
                            showRealNameDialog();
                        }
                    }
                }
                MobclickAgent.onEvent(mContext, "quasi_event_home_real_click_1", "点击主页实名按钮");
                break;

            // showVerifyDialog does nothing until a profile has loaded.
            case R.id.llVerify:
                showVerifyDialog();
                MobclickAgent.onEvent(mContext, "quasi_event_home_real_click_1", "点击主页实名按钮");
                break;

            // The owner sees the deposit result screen; other users see the deposit success page.
            case R.id.llDeposit:
                if (profile != null) {
                    if (profile.getUid().equals(LoginSession.getInstance().getUid())) {
                        DepositResultActivity.start(mContext);
                    } else {
                        DepositSuccessActivity.start(mContext);
                    }
                }
                break;

            case R.id.ivXinrui:
                ApplySuccessActivity.start(mContext);
                break;

            case R.id.tvNum:
                if (profile != null) {
                    AppUtils2.copyToClipboard(profile.getCustomId());
                    ToastHelper.showToastIfLoggedIn("去拍号复制成功");
                }

                break;

            // Only the owner can change the banner, through the photo picker.
            case R.id.view_banner:
                if (profile != null) {
                    if (profile.getUid().equals(LoginSession.getInstance().getUid())) {
                        showBannerPicker();
                    }
                }
                break;

            // On another user's page this shows their level from tvLevel's text; on the own page
            // it opens the sign-in dialog.
            case R.id.llGender:
            case R.id.tvSigned: {
                if (!uid.equals(LoginSession.getInstance().getUid()) && !TextUtils.isEmpty(uid)) {
                    showHint(String.format("Ta的等级：%s级", binding.tvLevel.getText().toString()));
                } else {
                    showSignDialog();
                }
                break;
            }

            // The sign request is queued and the dialog opens at once; when the request succeeds,
            // signIn reloads the dialog's list if it is still showing.
            case R.id.ivSign: {
                signIn();
                showSignDialog();
                break;
            }

            case R.id.llSinaed:
                if (profile != null) {
                    if (weiboBound) {
                        openWeibo();
                    }
                }
                break;

            // Binding is offered only on the own profile while Weibo is unbound; without the Weibo
            // app, onClick returns right after the toast.
            case R.id.tvSina:
                if (profile != null) {
                    if (weiboBound) {

                    } else {
                        if (profile.getUid().equals(LoginSession.getInstance().getUid())) {
                            if (!weiboBound) {
                                if (!AppInstallUtils.isWeiboInstalled(mContext)) {
                                    ToastHelper.showToastIfLoggedIn("请先安装微博");
                                    return;
                                }
                                authWeibo(SHARE_MEDIA.SINA);
                            }
                        }
                    }
                }
                break;

            // The follow, fan and like lists open only on the own profile.
            case R.id.ll_follow:
                if (profile != null) {
                    if (profile.getUid().equals(LoginSession.getInstance().getUid())) {
                        MyFollowActivity.launch(mContext);
                    }
                }
                break;

            case R.id.ll_fan:
                if (profile != null) {
                    if (profile.getUid().equals(LoginSession.getInstance().getUid())) {
                        ChatHelper.ChatRouterImpl.openFansList(mContext);
                    }
                }
                break;

            case R.id.ll_zan:
                if (profile != null) {
                    if (profile.getUid().equals(LoginSession.getInstance().getUid())) {
                        ChatHelper.ChatRouterImpl.openLikeList(mContext);
                    }
                }
                break;

            // On an activity-hosted page this button acts as back: it closes the drawer inside
            // OpusDetailActivity or finishes any other activity. In tab mode it opens the more
            // dialog.
            case R.id.iv_more:
                if (fromActivity) {
                    Activity activity = getActivity();
                    if (activity != null) {
                        if (activity instanceof OpusDetailActivity) {
                            ((OpusDetailActivity) activity).closeDrawer();
                        } else {
                            activity.finish();
                        }
                    }
                } else {
                    if (vipDialog == null) vipDialog = new MyMoreDialog(mContext);
                    vipDialog.show();
                }
                break;

            case R.id.ivDot:
                // shareDialog exists only after a profile has loaded once.
                if (shareDialog != null) {
                    shareDialog.show();
                }
                break;

            case R.id.ivInvite: {
                Intent invite = new Intent(mContext, InviteFriendActivity.class);
                mContext.startActivity(invite);
            }
            break;

            // The review status comes from the first title; status 2 shows an "under review"
            // toast, and anything else, including no titles (-1), opens the application.
            case R.id.tvPhotographer:
                int status = -1;
                if (null != profile.getTitles() && profile.getTitles().size() > 0) {
                    status = profile.getTitles().get(0).getStatus();
                }
                if (status == 2) {
                    ToastHelper.showToastIfLoggedIn("正在审核中");
                } else {
                    ApplyPhotographerActivity.start(mContext);
                }

                break;

            case R.id.tvOrder:
                Intent order = new Intent(mContext, OrderListActivity.class);
                mContext.startActivity(order);
                break;
        }
    }

    @Override
    public void onCreateView() {
        super.onCreateView();
        // Pads the toolbar for the immersive status bar.
        ImmersionBar.setTitleBar(this, binding.toolbar);
        // The check stops a second registration when the view is created again for the same
        // instance; unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // uid stays null when there are no arguments; the factories always supply them.
        if (getArguments() != null) {
            uid = getArguments().getString("uid");
            fromActivity = getArguments().getBoolean("formActivity", false);
        }

        // The own tab shows invite and orders and hides the name row; init changes these rows
        // again for activity-hosted pages.
        if (TextUtils.isEmpty(uid)) {
            binding.ivInvite.setVisibility(View.VISIBLE);
            binding.llName.setVisibility(View.GONE);
            binding.llOrder.setVisibility(View.VISIBLE);
        }

        binding.ivDot.setVisibility(View.GONE);

        // Activity-hosted pages load at once behind the loading view, show a back arrow, show the
        // share dot only for other users, and start on the bookings tab.
        if (fromActivity) {
            if (mLoadingView != null) {
                mLoadingView.showLoading();
            }
            loadProfile();
            binding.ivMore.setImageResource(R.mipmap.icon_left_arrow_round);

            if (!uid.equals(LoginSession.getInstance().getUid())) {
                binding.ivDot.setVisibility(View.VISIBLE);
            }

            tabIndex = 1;
        } else {
            // In tab mode the profile loads only when logged in; sign status is fetched only while
            // neither sign view is visible yet.
            if (LoginSession.getInstance().restoreLoginState()) {
                loadProfile();
            }
            if (binding.ivSign.getVisibility() == View.GONE && binding.tvSigned.getVisibility() == View.GONE) {
                fetchSignStatus();
            }
        }

        pagerAdapter = new ProfileTabAdapter(getChildFragmentManager(), uid);
        binding.viewPager.setAdapter(pagerAdapter);
        // With three pages, a limit of 2 keeps every page instantiated from any position, so the
        // adapter's cached fragments stay live for refreshAll.
        binding.viewPager.setOffscreenPageLimit(2);

        shareApi = UMShareAPI.get(MyApplication.getAppContext());
        if (fromActivity) {
            MobclickAgent.onEvent(mContext, "qupai_event_otherHome_1", "进入任意他人主页");
            if (!uid.equals(LoginSession.getInstance().getUid())) {
                binding.llName.setVisibility(View.VISIBLE);
                binding.llOrder.setVisibility(View.GONE);
            } else {
                binding.llName.setVisibility(View.GONE);
                binding.llOrder.setVisibility(View.VISIBLE);
            }
        }

        // Position 0 is the pager's default item, so only other tabs need explicit selection and
        // recolouring.
        if (tabIndex != 0) {
            updateTabColors();
            binding.viewPager.setCurrentItem(tabIndex);
        }
        if (TextUtils.isEmpty(uid)) {
            fetchMembership();
        }
        // Cleared last so onResume can tell the first set-up apart from later returns to the page.
        initialLoad = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Closes the progress dialog that uploadBanner opened; on success the banner shows the local
     * file at once instead of waiting for a profile reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final UploadBannerEvent uploadBannerEvent) {
        closeProgressDialog();
        if (null != uploadBannerEvent && uploadBannerEvent.isSuccess()) {
            ToastHelper.showToastIfLoggedIn("提交成功");
            ImageLoader.loadImage(mContext, uploadBannerEvent.getFilePath(), binding.simpleDraweeView);
        } else {
            ToastHelper.showToastIfLoggedIn("" + uploadBannerEvent.getMsg());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page timing is tracked only for the tab, matching the onPageStart call in onResume.
        if (!fromActivity) {
            MobclickAgent.onPageEnd(title);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Before init has built the adapter nothing is refreshed. In tab mode a resume reloads the
        // profile with reloadPager false, so the child pages refresh too, and reloads sign status
        // when uid is the session uid, "0" or empty.
        if (pagerAdapter != null) {
            if (!fromActivity) {
                if (LoginSession.getInstance().restoreLoginState()) {
                    if (!initialLoad) {
                        fetchUserProfile(false, false);
                    }
                }
                if (LoginSession.getInstance().restoreLoginState()) {
                    if (LoginSession.getInstance().getUid().equals(uid) || uid.equals("0") || uid.equals("")) {
                        fetchSignStatus();
                    }
                }
                MobclickAgent.onPageStart(title);
            }

            // Membership is refreshed on each resume after the first set-up, for both tab and
            // activity pages.
            if (LoginSession.getInstance().restoreLoginState() && !initialLoad) {
                fetchMembership();
            }
        }
    }

    /**
     * One real-name dialog is created on first use and reused.
     */
    private void showRealNameDialog() {
        if (realNameDialog == null) {
            realNameDialog = new RealNamePhoneDialog(mContext);
        }
        realNameDialog.show();
    }

    private SignDialog signDialog;
    /**
     * The sign dialog is created on first use; signIn checks whether it is showing before
     * reloading its list.
     */
    private void showSignDialog() {
        if (signDialog == null) {
            signDialog = new SignDialog(mContext);
        }
        signDialog.show();
    }

    /**
     * Picks today's reward from the sign list loaded before this sign-in. It scans every entry
     * except the last for the first one with isAssign 0: coins above 0 give type 2 with the coin
     * count, otherwise type 1 with the experience. For example, with entries [signed, unsigned
     * with 5 coins, unsigned], the toast gets type 2 and "5"; if nothing matches, type 1 with an
     * empty reward is shown.
     */
    private void showSignReward() {
        if (null == signList) return;
        if (null == signList.getAssignList()) return;
        int todayReward = 1;
        String reward = "";
        for (int i = 0; i < signList.getAssignList().size() - 1; i++) {
            SignAssignEntity item = signList.getAssignList().get(i);
            if (item.getIsAssign() == 0) {
                if (item.getCoins() > 0) {
                    todayReward = 2;
                    reward = String.valueOf(item.getCoins());
                } else {
                    todayReward = 1;
                    reward = String.valueOf(item.getExperience());
                }
                break;
            }
        }
        ToastHelper.showTaskToast(mContext, todayReward, reward);
    }

    /**
     * The dialog is created on first use; it receives the avatar, the identified flag, whether
     * deposit status is 1, and this page's uid.
     */
    private void showVerifyDialog() {
        if (verifyDialog == null) {
            verifyDialog = new VerifyStatusDialog(mContext);
        }
        // Nothing is shown until the profile has loaded.
        if (profile == null) return;
        verifyDialog.showDepositTip(profile.getAvatar(), profile.isIdentified(), profile.getDepositStatus() == 1, uid);
    }

    /**
     * A true status switches the button to the signed label, shows the reward toast and refreshes
     * an open sign dialog; failures and false statuses change nothing.
     */
    public void signIn() {
        commonCall = ApiClient.create(MembershipApi.class).sign();
        commonCall.enqueue(new MyCallback<BaseCallEntity>() {

            @Override
            public void onFail(Throwable e) {
            }

            @Override
            public void onSuc(Response<BaseCallEntity> response) {
                if (null != response.body()) {
                    if (response.body().isStatus()) {
                        binding.tvSigned.setVisibility(View.VISIBLE);
                        binding.ivSign.setVisibility(View.GONE);
                        showSignReward();
                        if (signDialog != null && signDialog.isShowing()) {
                            signDialog.loadSignList();
                        }
                    }
                }
            }
        });
    }

    /**
     * Fetches the user's account info through the Umeng share SDK for the given platform, then
     * binds it to the account through bindThirdParty.
     */
    public void authWeibo(final SHARE_MEDIA platform) {
        shareApi.getPlatformInfo(getActivity(), platform, new UMAuthListener() {

            @Override
            public void onStart(SHARE_MEDIA share_media) {
                LogUtils.debug("onStart");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
                LogUtils.debug("onComplete" + ",uid=" + share_media.getName() + ",map=" + map.toString());
                // This local uid is the platform's id from the returned map and hides the
                // fragment's uid field inside this callback.
                final String uid = map.get("uid");
                final String name = map.get("name");
                final String gender = map.get("gender");
                final String iconurl = map.get("iconurl");

                // WEIXIN maps to 1, QQ to 2 and SINA to 3, and any other platform stays at the
                // default 1; bindThirdParty updates the Weibo row only for 3.
                int loginType = 1;
                if (platform == SHARE_MEDIA.WEIXIN) {
                    loginType = 1;
                } else if (platform == SHARE_MEDIA.QQ) {
                    loginType = 2;
                } else if (platform == SHARE_MEDIA.SINA) {
                    loginType = 3;
                }
                if (!"男".equals(gender)) {
                    "女".equals(gender);
                }

                bindThirdParty(loginType, uid, name, 0);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
                LogUtils.debug("onError:i=" + action + ",throwable=" + throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int action) {
                LogUtils.debug("onCancel");

            }
        });
    }

    /**
     * The upload runs in UploadService with type 4; its result comes back as an UploadBannerEvent,
     * which closes the progress dialog opened here.
     */
    private void uploadBanner(String localPath) {
        MyBannerEntity dataEntity = new MyBannerEntity();
        dataEntity.setBanner(localPath);
        showProgressDialog();

        Intent service = new Intent(mContext, UploadService.class);
        service.putExtra("type", 4);
        service.putExtra("dataEntity", dataEntity);
        mContext.startService(service);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final UploadAvatarEvent uploadAvatarEvent) {
        // After an avatar upload the profile is reloaded with shouldSaveAvatar set, so the session
        // also stores the new avatar URL.
        if (null != uploadAvatarEvent && uploadAvatarEvent.isSuccess() && pagerAdapter != null) {
            fetchUserProfile(true, true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent loginEvent) {
        // A login reloads the profile only once init has run; earlier, init itself loads it.
        if (LoginSession.getInstance().restoreLoginState() && pagerAdapter != null) {
            loadProfile();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshMyTopEvent refreshMyTopEvent) {
        if (LoginSession.getInstance().restoreLoginState() && pagerAdapter != null) {
            loadProfile();
        }
    }
    /**
     * tabIndex is set even before the view is ready, so an init that runs later selects the
     * bookings tab through its tabIndex check. Then it asks for push permission and, for a known
     * non-merchant, opens the payment-enable dialog unless it is already showing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PublishQuPaiEvent publishQuPaiEvent) {
        tabIndex = 1;
        if (binding != null && pagerAdapter != null) {
            updateTabColors();
            binding.viewPager.setCurrentItem(tabIndex);
            loadProfile();
        }
        showPushPermission();
        if (MyApplication.getMerchantInfo() != null && !MyApplication.getMerchantInfo().isMerchant()) {
            if (publishDialog == null) {
                publishDialog = new EnablePaymentDialog(mContext);
            }
            if (!publishDialog.isShowing()) {
                publishDialog.show();
            }
        }
    }
    /**
     * Same as the booking case but selects the works tab; the payment dialog check runs before the
     * push-permission prompt here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PublishOpusEvent publishOpusEvent) {
        tabIndex = 0;
        if (binding != null && pagerAdapter != null) {
            updateTabColors();
            binding.viewPager.setCurrentItem(tabIndex);
            loadProfile();
        }
        if (MyApplication.getMerchantInfo() != null && !MyApplication.getMerchantInfo().isMerchant()) {
            if (publishDialog == null) {
                publishDialog = new EnablePaymentDialog(mContext);
            }
            if (!publishDialog.isShowing()) {
                publishDialog.show();
            }
        }
        showPushPermission();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LockContactEvent lockContactEvent) {
        // Applies only to the uid this page shows and only after init.
        if (null != lockContactEvent && pagerAdapter != null && uid.equals(lockContactEvent.getUid())) {
            contactLocked = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CompleteTaskEvent completeTaskEvent) {
        // Refreshes the task dot and the host's unread dot after a task is done.
        fetchTodaySign();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MemberShipEvent memberShipEvent) {
        fetchMembership();
    }


    /**
     * Keeps the follow button in step with follows made on other screens for the same uid; only
     * the button and chat visibility change, not the profile field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FollowEvent followEvent) {
        if (profile != null && followEvent.getUid().equals(profile.getUid())) {
            if (followEvent.isFollow()) {
                binding.ivFollow.setText("取关");
                binding.ivFollow.setBackgroundResource(R.drawable.corner_white20_8);
                binding.ivChat.setVisibility(View.VISIBLE);
            } else {
                binding.ivFollow.setText("关注");
                binding.ivFollow.setBackgroundResource(R.drawable.corner_ff2e4750_8);
                binding.ivChat.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Serves the three fixed profile pages and keeps references to them so the fragment can ask
     * the works and bookings pages to refresh. Every page is built for the same userId.
     */
    private static class ProfileTabAdapter extends FragmentStatePagerAdapter {
        /**
         * Fixed titles: their count gives getCount, and their order matches the positions in
         * getItem.
         */
        private List<String> titles = new ArrayList<>();

        private MyOpusFragment opusFragment;
        private MyYpFragment ypFragment;
        private MyCommentFragment commentFragment;
        private String userId;

        public ProfileTabAdapter(FragmentManager fm, String userId) {
            super(fm);
            titles.add("作品");
            titles.add("约拍");
            titles.add("评价");

            this.userId = userId;
        }

        /**
         * Refreshes the bookings and works pages only; the reviews page is not refreshed here.
         */
        public void refreshAll() {
            if (ypFragment != null) {
                ypFragment.refresh();
            }
            if (opusFragment != null) {
                opusFragment.refresh();
            }
        }
        /**
         * Asks the bookings page to update its merchant state, if that page exists.
         */
        public void refreshYp() {
            if (ypFragment != null) {
                ypFragment.updateMerchantState();
            }
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        /**
         * Each page is created at most once per adapter; any position other than 1 or 2 returns
         * the works page.
         */
        @Override
        public Fragment getItem(int position) {
            if (position == 1) {
                if (ypFragment == null) ypFragment = MyYpFragment.newInstance(userId);
                return ypFragment;
            } else if (position == 2) {
                if (commentFragment == null)
                    commentFragment = MyCommentFragment.Factory.newInstance(userId);
                return commentFragment;
            } else {
                if (opusFragment == null) opusFragment = MyOpusFragment.newInstance(userId);
                return opusFragment;
            }
        }

        /**
         * FragmentStatePagerAdapter can restore a saved fragment without calling getItem, so the
         * instance it actually returns is recorded here to keep the cached references pointing at
         * live pages.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            if (item instanceof MyYpFragment) {
                ypFragment = (MyYpFragment) item;
            } else if (item instanceof MyCommentFragment) {
                commentFragment = (MyCommentFragment) item;
            } else if (item instanceof MyOpusFragment) {
                opusFragment = (MyOpusFragment) item;
            }
            return item;
        }

        /**
         * POSITION_NONE makes the ViewPager treat every page as changed whenever the data set is
         * reported as changed.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * An inner class so it can reach the fragment's binding, profile and adapter; it keeps both
     * flags for RetryClickListener.
     */
    private class ProfileCallback extends MyCallback<BaseCallEntity<UserProfileEntity>> {

        boolean reloadPager;
        boolean shouldSaveAvatar;

        public ProfileCallback(boolean reloadPager, boolean shouldSaveAvatar) {
            this.reloadPager = reloadPager;
            this.shouldSaveAvatar = shouldSaveAvatar;
        }

        @Override
        public void onFail(Throwable e) {
            // The loading view switches to its failed state with a retry handler; the overlay is
            // faded either way.
            if (mLoadingView != null) {
                mLoadingView.showFailed();
                mLoadingView.setOnFailedClickListener(new RetryClickListener());
            }
            hideLoadAnimation();
        }

        @Override
        public void onSuc(Response<BaseCallEntity<UserProfileEntity>> response) {
            // The loading view is dismissed even when the body or data is missing; in that case
            // the old profile stays.
            if (mLoadingView != null) {
                mLoadingView.dismissLoadingView();
            }
            if (null != response.body()) {
                if (null != response.body().getData()) {
                    MyApplication.setUserProfile(response.body().getData());
                    // The field must be set before renderProfile, which reads it for the avatar
                    // and tab counts, and the profile is also stored app-wide.
                    profile = response.body().getData();
                    renderProfile(response.body().getData());
                    if (!reloadPager) {
                        pagerAdapter.refreshAll();
                    }
                    pagerAdapter.refreshYp();
                    if (profile != null) {
                        // The share dialog is created from the first loaded profile; the share-dot
                        // click shows nothing before that.
                        if (shareDialog == null) shareDialog = new ShareDialog(mContext);
                        shareDialog.bindUserProfile(profile, binding.clRoot);
                    }

                    // Set only after an avatar upload, so the session keeps the same avatar URL as
                    // the server.
                    if (shouldSaveAvatar) {
                        LoginSession.getInstance().updateAvatar(profile.getAvatar());
                    }

                }
            }
            hideLoadAnimation();
        }

        /**
         * Shows the loading state again and repeats the failed request with the original flags.
         */
        private class RetryClickListener implements View.OnClickListener {

            @Override
            public void onClick(View v) {
                mLoadingView.showLoading();
                fetchUserProfile(reloadPager, shouldSaveAvatar);
            }
        }
    }

}
