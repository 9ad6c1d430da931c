/*
 * Shows the profile header as one row: avatar, banner, name, id, sign, four counters, verification
 * and Weibo binding, all read from the UserProfileEntity in profile. Comparing profile.getUid()
 * with the logged-in uid selects the mode. On one's own header the follow and chat icons are
 * hidden and the banner and follow-count areas get listeners; on anyone else's header the follow
 * icon reflects isFollow. Follow toggling and banner replacement both change this same profile
 * object and then rebind the row through notifyDataSetChanged. The picker, tags and loading
 * dialogs are created on first use and reused.
 */
package com.garnorio.qvpai.activity.infoflow;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.alibaba.android.vlayout.LayoutHelper;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.login.UserInfoActivity;
import com.garnorio.qvpai.activity.my.MyFollowActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.entity.AttachBean;
import com.garnorio.qvpai.entity.my.UserProfileEntity;
import com.garnorio.qvpai.photo.PhotoSeeAndSaveActivity;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseViewHolder;

import app.dialog.PhotoPickDialog;
import app.dialog.UserActionDialog;
import app.dialog.LoadingProgressDialog;

import api.MemberApi;

import app.util.ChatHelper;
import app.util.LoginSession;
import app.util.AppUtils2;
import app.util.Feedback;
import app.util.ToastHelper;
import app.util.UserProfileHelper;
import app.util.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import retrofit2.Call;

import network.ApiClient;

public class InfoFlowMyTopAdapter extends QfModuleAdapter<UserProfileEntity, BaseViewHolder> {

    /**
     * Returned by getEntity and changed in place by updateBanner and requestToggleFollow.
     * bindEntity dereferences it without a null check, so it must be set before the row binds.
     */
    public    UserProfileEntity profile;
    public    Context           context;
    public    Call<BaseCallEntity>  pendingCall;
    public    LoadingProgressDialog loadingDialog;
    public Fragment          fragment;
    public PhotoPickDialog   bannerPicker;
    public UserActionDialog userActionDialog;

    /**
     * context comes from fragment.getContext(), which is null while the fragment is not attached.
     * Build the adapter once the fragment has a context.
     */
    public InfoFlowMyTopAdapter(Fragment fragment, UserProfileEntity userInfo) {
        this.fragment = fragment;
        this.context = fragment.getContext();
        this.profile = userInfo;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public UserProfileEntity getEntity() {
        return profile;
    }

    @Override
    public int getItemViewType(int position) {
        return 100;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_info_my_top, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void bindEntity(@NonNull BaseViewHolder holder, int position, int offsetTotal) {
        holder.setImageUrlWithPlaceholder(R.id.smv_avatar, "" + profile.getAvatar(), 200);
        // A missing banner object and an empty URL both pass an empty string to
        // setImageUrlOrClear.
        if (profile.getBanner() != null && !TextUtils.isEmpty(profile.getBanner().getUrl())) {
            holder.setImageUrlOrClear(R.id.simpleDraweeView, "" + profile.getBanner().getUrl());
        } else {
            holder.setImageUrlOrClear(R.id.simpleDraweeView, "");
        }

        if (!TextUtils.isEmpty(profile.getNickname())) {
            holder.setText(R.id.tv_name, profile.getNickname());
        } else {
            holder.setText(R.id.tv_name, "");
        }

        holder.setText(R.id.tv_num, "去拍号:" + profile.getCustomId());

        if (!TextUtils.isEmpty(profile.getSign())) {
            holder.setText(R.id.tv_sign, profile.getSign());
        } else {
            holder.setText(R.id.tv_sign, "这个人很懒的什么都没有写");
        }

        // An empty birthday skips parsing. A malformed one only prints the ParseException, and
        // binding continues.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            if(!TextUtils.isEmpty(profile.getBirthday())){
                DateUtils.getAge(sdf.parse(profile.getBirthday()));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // String concatenation turns each count into text before it is passed to setText.
        holder.setText(R.id.tv_item1, "" + profile.getLikesAndCollects());
        holder.setText(R.id.tv_item2, "" + profile.getFollows());
        holder.setText(R.id.tv_item3, "" + profile.getFans());
        holder.setText(R.id.tv_item4, "" + profile.getNumOfWorkViews());
        // Each branch sets background, text colour and text, so a rebind after a change fully
        // replaces the previous look.
        if (profile.isIdentified()) {
            holder.setBackgroundResource(R.id.tv_verify, R.drawable.corner_16bba210_3);
            holder.setTextColor(R.id.tv_verify, context.getResources().getColor(R.color.color_16bba2));
            holder.setText(R.id.tv_verify, "已实名");
        } else {
            holder.setBackgroundResource(R.id.tv_verify, R.drawable.corner_white_3);
            holder.setTextColor(R.id.tv_verify, context.getResources().getColor(R.color.color_212121));
            holder.setText(R.id.tv_verify, "未实名");
        }

        // The bound look needs a platform object, a Weibo entry and a non-empty nickname. Failing
        // any of these gives the unbound style, which also hides both Weibo icons.
        if (profile.getPlatform() != null && profile.getPlatform().getWeibo() != null && !TextUtils.isEmpty(profile.getPlatform().getWeibo().getNickname())) {
            holder.setText(R.id.tv_sina, profile.getPlatform().getWeibo().getNickname());
            holder.setBackgroundResource(R.id.ll_sina, R.drawable.corner_ff2e4710_3);
            holder.setTextColor(R.id.tv_sina, context.getResources().getColor(R.color.color_ff2e47));
        } else {
            holder.setBackgroundResource(R.id.ll_sina, R.drawable.corner_white_3);
            holder.setTextColor(R.id.tv_sina, context.getResources().getColor(R.color.color_212121));
            holder.setText(R.id.tv_sina, "未绑定微博");
            holder.setGone(R.id.iv_sina);
            holder.setGone(R.id.iv_sina_right);
        }

        // Equal uids mean the header shows the logged-in user: follow and chat are hidden.
        // Otherwise the follow icon shows the icon_follow or icon_unfollow image according to
        // isFollow.
        if (profile.getUid() == LoginSession.getInstance().getUid()) {
            holder.setGone(R.id.iv_follow);
            holder.setGone(R.id.iv_chat);
        } else {
            if (profile.isFollow()) {
                holder.setImageResource(R.id.iv_follow, R.mipmap.icon_follow);
            } else {
                holder.setImageResource(R.id.iv_follow, R.mipmap.icon_unfollow);
            }
        }

        // Banner editing and the follow list are reachable only from one's own header.
        if (profile.getUid() == LoginSession.getInstance().getUid()) {
            holder.setOnClickListener(R.id.view_banner, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openBannerPicker();
                }
            });

            holder.setOnClickListener(R.id.ll_zan, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            holder.setOnClickListener(R.id.ll_follow, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyFollowActivity.launch(context);
                }
            });

            holder.setOnClickListener(R.id.ll_fan, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        holder.setOnClickListener(R.id.smv_avatar, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One's own avatar opens UserInfoActivity with the whole profile. Another user's
                // avatar opens the viewer on a one-item list at index 0, and only when the avatar
                // URL is non-empty.
                if (profile.getUid() == LoginSession.getInstance().getUid()) {
                    UserInfoActivity.start(context, profile);
                } else {
                    if (!TextUtils.isEmpty(profile.getAvatar())) {
                        List<AttachBean> imageUrlList = new ArrayList<>();
                        AttachBean attach = new AttachBean();
                        attach.setUrl(profile.getAvatar());
                        imageUrlList.add(attach);
                        PhotoSeeAndSaveActivity.launch(context, imageUrlList, 0);
                    }
                }
            }
        });

        holder.setOnClickListener(R.id.ll_tags, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTags();
            }
        });

        holder.setOnClickListener(R.id.iv_follow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginSession.getInstance().restoreLoginState()) {
                    // Either state sends the toggle request.
                    requestToggleFollow();
                } else {
                    AppUtils2.checkNetworkForOneKeyLogin(context);
                }
            }
        });

        holder.setOnClickListener(R.id.iv_chat, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginSession.getInstance().restoreLoginState()) {
                    // The uid is passed through addUserPrefix before it becomes the chat target.
                    ChatHelper.ChatRouterImpl.openChat(context, UserProfileHelper.addUserPrefix(profile.getUid()), profile.getNickname(), profile.getAvatar(), 0);
                } else {
                    AppUtils2.checkNetworkForOneKeyLogin(context);
                }
            }
        });
    }

    /**
     * Sends the same follow call whatever the current state. A true status flips the local
     * isFollow, and the rebind swaps the icon. A false status toasts the server message. A network
     * failure changes nothing.
     */
    public final void requestToggleFollow() {
        Feedback.vibrate();
        pendingCall = ApiClient.create(MemberApi.class).follow(profile.getUid());
        pendingCall.enqueue(new MyCallback<BaseCallEntity>() {
            @Override
            public void onSuc(retrofit2.Response<BaseCallEntity> response) {
                if (response.body() != null) {
                    if (response.body().isStatus()) {
                        if (profile.isFollow()) {
                            profile.setFollow(false);
                        } else {
                            profile.setFollow(true);
                        }
                        notifyDataSetChanged();
                    } else {
                        ToastHelper.showToastIfLoggedIn("" + response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFail(Throwable e) {

            }
        });
    }

    public void updateBanner(String bannerUrl) {
        if (profile.getBanner() != null) {
            profile.getBanner().setUrl("file://" + bannerUrl);
        } else {
            UserProfileEntity.BannerBean banner = new UserProfileEntity.BannerBean();
            banner.setUrl("file://" + bannerUrl);
            profile.setBanner(banner);
        }
        notifyDataSetChanged();
    }

    /**
     * One PhotoPickDialog is kept and shown again for the same fragment on each tap.
     */
    public final void openBannerPicker() {
        if (bannerPicker == null) {
            bannerPicker = new PhotoPickDialog(context);
        }
        bannerPicker.showFor(fragment);
    }

    /**
     * Keeps one dialog and hands it the current profile on every call.
     */
    public final void showTags() {
        if (userActionDialog == null) {
            userActionDialog = new UserActionDialog(context);
        }
        userActionDialog.bindProfile(profile);
    }

    /**
     * Creates the dialog on first use and reuses it on later calls.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingProgressDialog(context);
        }
        loadingDialog.show();
    }

    /**
     * Does nothing if the dialog was never created or is not showing.
     */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
