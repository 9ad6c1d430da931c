/*
 * Shows a full-screen image pager for one work, which is either an OpusDetailEntity or a
 * YuePaiDetailEntity, with like, collect, follow, share and chat actions on top. The static
 * starters put the entity and a start index into the Intent. init reads them back, copies the
 * images into attachments, builds the pager with setupPager, and then fills the header with
 * bindOpusDetail or bindYuePaiDetail. onClick sends each action either to a Retrofit request or to
 * a dialog. The callbacks change opusDetail in place and refresh the matching views. likeBusy and
 * collectBusy stop a second request while one is running, and onDestroy cancels the calls still
 * held in pendingCall and favoritesCall.
 */
package com.garnorio.qvpai.activity.home;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.databinding.ActivityOpusPreviewBinding;
import com.garnorio.qvpai.entity.AttachBean;
import com.garnorio.qvpai.entity.home.OpusDetailEntity;
import com.garnorio.qvpai.entity.home.YuePaiDetailEntity;
import com.garnorio.qvpai.entity.my.FavoritesEntity;
import com.garnorio.qvpai.entity.publish.OpusContentEntity;
import com.garnorio.qvpai.photo.adapter.PhotoSeeAndSaveAdapter;

import app.dialog.BindMobileDialog;
import app.dialog.FavoritesPickerDialog;
import app.dialog.ShareDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import network.ApiClient;
import api.CommentApi;
import api.MemberApi;

import util.ChatGuard;
import app.util.Feedback;
import app.util.ToastHelper;
import app.util.ImageLoader;
import app.util.LoginSession;
import app.util.AppUtils2;

import ixvotro.IxvoTroManager;

/**
 * 作品图片预览
 */
public class OpusPreviewActivity extends BaseActivity<ActivityOpusPreviewBinding> implements View.OnClickListener {


    /**
     * This key carries a whole OpusDetailEntity, not a list. init reads it back with
     * getSerializableExtra and casts it.
     */
    public static final String EXTRA_PHOTO_LIST = "photo_list";
    /**
     * If both entity extras are present, init builds the pager from opusDetail and ignores this
     * one.
     */
    public static final String EXTRA_YUEPAI_DETAIL = "YuePaiDetailEntity";
    public static final String EXTRA_POSITION = "position";
    /**
     * After a normal launch only one of these two fields is non-null. Like and collect act only on
     * opusDetail, so they do nothing in yuepai mode.
     */
    public OpusDetailEntity opusDetail;
    public YuePaiDetailEntity yuePaiDetail;
    /**
     * Filled once in init and never cleared. Its size is the total in the "current/total" counter.
     */
    public List<AttachBean> attachments = new ArrayList<>();
    /**
     * Used only for the first page and the first counter text. Later page changes write tvNum
     * directly and do not update this field.
     */
    public int currentPosition = 0; // 当前显示的图片索引
    /**
     * Stays null when init finishes without building a pager, which is why onPause and onDestroy
     * check it first.
     */
    public PhotoSeeAndSaveAdapter photoAdapter;

    /**
     * 动态作品 - 预览
     */
    public static void startWithOpus(Context context, OpusDetailEntity opusDetail, int position) {
        // The context must be an Activity, because the fade transition below casts it after the
        // activity has already been started. The entity must be Serializable, since init reads it
        // with getSerializableExtra.
        Intent intent = new Intent(context, OpusPreviewActivity.class);
        intent.putExtra(EXTRA_PHOTO_LIST, opusDetail);
        intent.putExtra(EXTRA_POSITION, position);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out); // 使用 fade 动画
    }

    /**
     * 约拍作品 - 预览
     */
    public static void startWithYuePai(Context context, YuePaiDetailEntity yuePaiDetail, int position) {
        // Same launch path as startWithOpus, but under the yuepai key, so init takes the
        // bindYuePaiDetail branch.
        Intent intent = new Intent(context, OpusPreviewActivity.class);
        intent.putExtra(EXTRA_YUEPAI_DETAIL, yuePaiDetail);
        intent.putExtra(EXTRA_POSITION, position);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out); // 使用 fade 动画
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_opus_preview;
    }

    @Override
    public void beforeOnCreateSuper() {

    }

    /**
     * 绑定数据-约拍详情
     */
    public final void bindYuePaiDetail() {
        // Yuepai mode hides the collect and like controls, since their handlers only work on
        // opusDetail. The chat button is made visible only here, and the chat handler reads
        // yuePaiDetail.
        binding.ivCollect.setVisibility(View.GONE);
        binding.tvCollect.setVisibility(View.GONE);
        binding.llLike.setVisibility(View.GONE);
        binding.ivChat.setVisibility(View.VISIBLE);  // 聊天
        ImageLoader.loadAvatar(mContext, yuePaiDetail.getAvatar(), binding.simpleDraweeView); // 显示头像
        binding.tvName.setText("" + yuePaiDetail.getUsername()); // 显示名字
        // getUid() must be non-null, or equals throws. The follow button appears only when the
        // author is not followed and is not the logged-in user.
        if (!yuePaiDetail.isFollow() && !yuePaiDetail.getUid().equals(LoginSession.getInstance().getUid())) {
            // 如果当前未关注且不是自己
            binding.tvFollow.setVisibility(View.VISIBLE); // 显示关注按钮
        } else {
            // 否则
            binding.tvFollow.setVisibility(View.GONE); // 隐藏关注按钮
        }
    }

    /**
     * Set to true before a like request and cleared in onFail or at the end of onSuc. onClick
     * skips likeOpus while it is true, so two responses cannot toggle is_liked twice.
     */
    public boolean likeBusy; // 点赞忙
    /**
     * Covers both loading the folder list and sending a collect request. After a folder load it is
     * cleared by onFail or by the picker dialog's dismiss listener, not by the success callback.
     */
    public boolean collectBusy; // 收藏忙
    /**
     * collectOpus, followAuthor and likeOpus all store their request here. Each new request
     * replaces the old one, so onDestroy cancels only the latest.
     */
    public Call<BaseCallEntity> pendingCall; // 待处理的异步请求
    public Call<BaseCallEntity<List<FavoritesEntity>>> favoritesCall; // 待处理的异步请求
    /**
     * Created on the first folder load and then reused. Once it exists, later collect taps show it
     * again without asking the server for folders.
     */
    public FavoritesPickerDialog collectFolderDialog; // 收藏夹对话框
    /**
     * Built on first use with whichever entity the share branch picks, then reused for later
     * shares.
     */
    public ShareDialog shareDialog; // 分享助手
    public BindMobileDialog bindMobileDialog;

    @Override
    public void onClick(View v) {
        // Debounces every branch. Several branches call the same check again before acting.
        if (AppUtils2.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_like:
                // 点赞/取消点赞
                if (opusDetail == null) {
                    return;
                }
                if (AppUtils2.isFastDoubleClick()) {
                    return;
                }
                // When restoring the login state fails, the login flow starts instead of the like.
                if (!LoginSession.getInstance().restoreLoginState()) {
                    AppUtils2.checkNetworkForOneKeyLogin(mContext);
                    return;
                }
                // A tap during a running like request is dropped without vibrating.
                if (!likeBusy) {
                    Feedback.vibrate();
                    likeOpus();
                }
                break;
            case R.id.iv_close:
                // 关闭
                finish();
                // Uses the same fade transition as the starters, so closing looks like opening in
                // reverse.
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out); // 使用 fade 动画
                break;
            case R.id.iv_collect:
                // 收藏，标星的
                if (opusDetail == null) {
                    return;
                }
                if (AppUtils2.isFastDoubleClick()) {
                    return;
                }
                if (!LoginSession.getInstance().restoreLoginState()) {
                    AppUtils2.checkNetworkForOneKeyLogin(mContext);
                    return;
                }
                // An uncollected work needs a folder first: the first tap loads folders and later
                // taps reuse the dialog. A collected work is removed at once with the stored
                // collectId and an empty where_id.
                if (opusDetail.getIs_colected() == 0) {
                    // 未收藏，点击之后，变成收藏
                    if (collectFolderDialog != null) {
                        collectFolderDialog.show();
                    } else {
                        // 获取收藏夹
                        if (!collectBusy) {
                            // Stops a second folder request while one is loading or the picker is
                            // still open.
                            loadFavorites();
                        }
                    }
                } else {
                    // 已收藏，点击之后，取消收藏
                    collectOpus(opusDetail.getCollectId(), "");
                }
                break;
            case R.id.iv_share:
                // 分享
                if (AppUtils2.isFastDoubleClick()) {
                    return;
                }
                // Work sharing wins when opusDetail exists. Both paths open the share dialog at
                // tab 0.
                if (opusDetail != null) {
                    shareOpus(0);
                } else if (yuePaiDetail != null) {
                    //约拍分享
                    if (shareDialog == null) {
                        shareDialog = new ShareDialog(mContext, yuePaiDetail);
                    }
                    shareDialog.showAtIndex(0);
                }
                break;
            case R.id.tv_follow:
                // 关注
                if (opusDetail == null && yuePaiDetail == null) {
                    return;
                }
                if (AppUtils2.isFastDoubleClick()) {
                    return;
                }
                if (!LoginSession.getInstance().restoreLoginState()) {
                    AppUtils2.checkNetworkForOneKeyLogin(mContext);
                    return;
                }
                // followAuthorIfLoggedIn repeats the double-click and login checks before sending
                // the request.
                followAuthorIfLoggedIn();
                break;
            case R.id.iv_chat:
                // 聊天
                if (!LoginSession.getInstance().restoreLoginState()) {
                    AppUtils2.checkNetworkForOneKeyLogin(mContext);
                    break;
                }
                // ChatGuard can refuse; in that case the tap does nothing more.
                if (!ChatGuard.canChat()) {
                    break;
                }
                Feedback.vibrate();
                // Needs yuePaiDetail to be non-null. The chat button is only made visible by
                // bindYuePaiDetail.
                IxvoTroManager.getInstance().openChat(
                        mContext, yuePaiDetail.getUid(), yuePaiDetail.getUsername(), yuePaiDetail.getAvatar(),
                        true
                );
                break;
        }
    }

    /**
     * 收藏/取消收藏
     */
    public final void collectOpus(String collect_id, String where_id) {
        // The same endpoint both adds and removes a collect. The local state is flipped only when
        // the server reports success. For example, with is_colected 1 and collects "5", a success
        // gives 0 and "4" and shows the white star.
        collectBusy = true;
        // 收藏--添加到收藏夹
        pendingCall = ApiClient.create(CommentApi.class)
                .collectWork(opusDetail.getWorkid(), collect_id, where_id);
        pendingCall.enqueue(new MyCallback<BaseCallEntity>() {
            @Override
            public void onFail(Throwable e) {
                collectBusy = false;
            }

            @Override
            public void onSuc(Response<BaseCallEntity> response) {
                if (response.body() != null) {
                    if (response.body().isStatus()) {
                        // Saves the folder id passed in, so a later removal can send it back
                        // through getCollectId().
                        opusDetail.setCollectId(collect_id);
                        if (opusDetail.getIs_colected() == 1) {
                            // 取消收藏
                            opusDetail.setIs_colected(0);
                            // applyCountDelta also hides tvCollect when the result is 0. For
                            // example, "1" becomes "0" and the label is hidden.
                            String collects = applyCountDelta(binding.tvCollect, opusDetail.getCollects(), -1);
                            opusDetail.setCollects(collects);
                            binding.ivCollect.setImageResource(R.mipmap.icon_star_white);
                        } else {
                            // 收藏
                            opusDetail.setIs_colected(1);
                            String collects = applyCountDelta(binding.tvCollect, opusDetail.getCollects(), 1);
                            opusDetail.setCollects(collects);
                            binding.ivCollect.setImageResource(R.mipmap.icon_star_yellow);
                        }
                        binding.tvCollect.setText("" + opusDetail.getCollects());
                    } else {
                        ToastHelper.show("" + response.body().getMsg());
                    }
                }
                // Reached on every success response, including one with a null body, so the
                // collect button is never left blocked after a reply.
                collectBusy = false;
            }
        }); // 发送异步请求
    }

    /**
     * 加载收藏夹列表
     */
    public final void loadFavorites() {
        // collectBusy stays true after a successful load until the picker dialog is dismissed.
        collectBusy = true;
        // 获取收藏夹
        favoritesCall = ApiClient.create(CommentApi.class).getFavorites();
        favoritesCall.enqueue(new MyCallback<BaseCallEntity<List<FavoritesEntity>>>() {
            @Override
            public void onFail(Throwable e) {
                collectBusy = false;
            }

            @Override
            public void onSuc(Response<BaseCallEntity<List<FavoritesEntity>>> response) {
                if (response.body() != null) {
                    // getData() may be null; showFavoritesDialog turns that into an empty list.
                    showFavoritesDialog(response.body().getData());
                }
            }
        });
    }

    /**
     * 关注作者
     */
    public final void followAuthor() {
        // Has no busy flag, and failures are silent. The target uid comes from opusDetail when it
        // exists, otherwise from yuePaiDetail.
        Feedback.vibrate();
        pendingCall = ApiClient.create(MemberApi.class)
                .follow(opusDetail != null ? opusDetail.getUid() : yuePaiDetail.getUid());
        pendingCall.enqueue(new MyCallback<BaseCallEntity>() {
            @Override
            public void onFail(Throwable e) {
            }

            @Override
            public void onSuc(Response<BaseCallEntity> response) {
                // Only the button is hidden on success. No follow flag is changed on either
                // entity.
                if (response.body() != null) {
                    if (response.body().isStatus()) {
                        // 关注成功，隐藏关注
                        binding.tvFollow.setVisibility(View.GONE);
                    } else {
                        ToastHelper.show("" + response.body().getMsg());
                    }
                }
            }
        });

    }

    /**
     * 点赞/取消点赞作品
     */
    public final void likeOpus() {
        // One endpoint toggles the like. The local direction comes from is_liked, so likes "12"
        // while liked becomes "11" with the unliked style.
        likeBusy = true;
        pendingCall = ApiClient.create(CommentApi.class).likeWork(opusDetail.getWorkid());
        pendingCall.enqueue(new MyCallback<BaseCallEntity>() {
            @Override
            public void onFail(Throwable e) {
                likeBusy = false;
            }

            @Override
            public void onSuc(Response<BaseCallEntity> response) {
                if (response.body() != null) {
                    if (response.body().isStatus()) {
                        if (opusDetail.getIs_liked() == 1) {
                            // 已经点赞，取消点赞
                            opusDetail.setIs_liked(0);
                            // updateLikeCount writes the new number back into opusDetail and into
                            // the "N赞" label.
                            updateLikeCount(opusDetail.getLikes(), -1);
                            setLikeStyle(false);
                        } else {
                            // 未点赞
                            opusDetail.setIs_liked(1);
                            updateLikeCount(opusDetail.getLikes(), 1);
                            setLikeStyle(true);
                        }
                    } else {
                        ToastHelper.show("" + response.body().getMsg()); // 显示原因
                    }
                }
                likeBusy = false;
            }
        });
    }

    public final void shareOpus(int tab) {
        // Created once with opusDetail. Later calls reuse the same dialog and only change the tab.
        if (shareDialog == null) {
            // 分享作品
            shareDialog = new ShareDialog(mContext, opusDetail);
        }
        shareDialog.showAtIndex(tab);
    }

    /**
     * 取值求和
     */
    public final String applyCountDelta(TextView countTv, String countText, int delta) {
        // Treats a missing count as "0", so a first collect turns null into "1" and shows the
        // label. Text that is not a number is returned unchanged, and the label's visibility is
        // left as it was.
        if (countText == null) {
            countText = "0"; // null 的就是 0
        }
        try {
            long num = Long.parseLong(countText) + delta;
            if (num == 0) {
                countTv.setVisibility(View.GONE); // 减到 0 的隐藏
            } else {
                countTv.setVisibility(View.VISIBLE); // 其余显示
            }
            countText = String.valueOf(num);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return countText;
    }

    @Override
    public void initListener() {
        // 设置用户、关注、点赞、聊天、关闭、分享、收藏按钮监听器
        binding.llUser.setOnClickListener(this);
        binding.tvFollow.setOnClickListener(this);
        binding.llLike.setOnClickListener(this);
        binding.ivChat.setOnClickListener(this);
        binding.ivClose.setOnClickListener(this);
        binding.ivShare.setOnClickListener(this);
        binding.ivCollect.setOnClickListener(this);

        // 添加 OnPageChangeListener 来监听页面的滚动与选中
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // 当页面切换时更新当前显示的索引
                binding.tvNum.setText((position + 1) + "/" + attachments.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // A missing extra just leaves that field null. A missing position defaults to the first
        // image.
        if (getIntent() != null) {
            // 获取传递的数据和位置信息
            opusDetail = (OpusDetailEntity) getIntent().getSerializableExtra(EXTRA_PHOTO_LIST);
            yuePaiDetail = (YuePaiDetailEntity) getIntent().getSerializableExtra(EXTRA_YUEPAI_DETAIL);
            currentPosition = getIntent().getIntExtra(EXTRA_POSITION, 0); // 获取当前显示的位置
        }

        // 动态作品详情
        if (opusDetail != null) {
            // 获取图片列表
            for (OpusContentEntity contentEntity : opusDetail.getContent()) {
                // Each content item adds its attachment as it is, so a null attachment still
                // counts toward the total.
                AttachBean attachment = contentEntity.getAttachment();
                attachments.add(attachment);  // 将附件添加到列表
            }

            // 检查图片列表是否为空
            if (attachments != null && !attachments.isEmpty()) {
                setupPager();
                bindOpusDetail();
            } else {
                Toast.makeText(this, "图片不能为空", Toast.LENGTH_SHORT).show();
                finish();
            }
        } else if (yuePaiDetail != null) {
            // 约拍作品详情
            attachments.addAll(yuePaiDetail.getAttachments());

            if (attachments != null && !attachments.isEmpty()) {
                setupPager();
                bindYuePaiDetail();
            } else {
                Toast.makeText(this, "图片不能为空", Toast.LENGTH_SHORT).show();
                finish();
            }
        }

        // 更新显示当前选中的图片索引
        binding.tvNum.setText((currentPosition + 1) + "/" + attachments.size());
    }

    public final void setupPager() {
        photoAdapter = new PhotoSeeAndSaveAdapter(this, this);

        // 设置适配器并添加图片列表
        photoAdapter.addAttachments(attachments);
        // The adapter must be set before setCurrentItem, or the start index would point into an
        // empty pager.
        binding.viewPager.setAdapter(photoAdapter);
        // 设置当前选中的图片
        binding.viewPager.setCurrentItem(currentPosition);
        // Keeps up to three pages on each side of the current one alive, so nearby images are not
        // reloaded while swiping.
        binding.viewPager.setOffscreenPageLimit(3); // 缓存的页面数量

        // 添加 OnPageChangeListener 来监听页面的滚动与选中
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Stops the current video as soon as any swipe starts, so it does not keep playing
                // behind the next page.
                if (photoAdapter != null) {
                    photoAdapter.stopPrimaryVideo();
                }
            }

            @Override
            public void onPageSelected(int position) {
                // 当页面切换时更新当前显示的索引
                binding.tvNum.setText((position + 1) + "/" + attachments.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        // Matches the fade used when the screen opened.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out); // 使用 fade 动画
    }

    @Override
    public void onDestroy() {
        // Pauses videos and cancels open requests before teardown, so late callbacks do not touch
        // the views of a closed screen.
        if (photoAdapter != null) {
            photoAdapter.pauseVideos();
        }
        if (pendingCall != null) {
            pendingCall.cancel();
        }
        if (favoritesCall != null) {
            favoritesCall.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the playing video whenever the screen leaves the foreground.
        if (photoAdapter != null) {
            photoAdapter.stopPrimaryVideo();
        }
    }

    /**
     * 设置点赞样式
     */
    public final void setLikeStyle(boolean isLiked) {
        // Switches the icon, background and text color together, so the three parts of the like
        // button always match.
        if (isLiked) {
            binding.ivLike.setImageResource(R.mipmap.icon_heart_white);
            binding.llLike.setBackgroundResource(R.drawable.corner_ff2e47_18);
            binding.tvLike.setTextColor(getResources().getColor(R.color.white));
        } else {
            binding.ivLike.setImageResource(R.mipmap.icon_heart_black);
            binding.llLike.setBackgroundResource(R.drawable.corner_white_18);
            binding.tvLike.setTextColor(getResources().getColor(R.color.color_212121));
        }
    }

    /**
     * 更新点赞数量
     */
    public final void updateLikeCount(String likes, int delta) {
        // A null or non-numeric likes value makes parseLong throw. In that case the entity and the
        // label stay unchanged. Unlike applyCountDelta, a count of 0 is still shown, as "0赞".
        try {
            long num = Long.parseLong(likes) + delta;
            opusDetail.setLikes(String.valueOf(num));
            binding.tvLike.setText(num + "赞");
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * 关注作者
     */
    public final void followAuthorIfLoggedIn() {
        // Repeats the checks made in onClick, so a direct call still needs a login.
        if (AppUtils2.isFastDoubleClick()) {
            return;
        }
        if (!LoginSession.getInstance().restoreLoginState()) {
            AppUtils2.checkNetworkForOneKeyLogin(mContext);
            return;
        }
        followAuthor();
    }

    /**
     * 绑定数据
     */
    public final void bindOpusDetail() {
        ImageLoader.loadAvatar(mContext, opusDetail.getAvatar(), binding.simpleDraweeView); // 显示头像
        binding.tvName.setText("" + opusDetail.getUsername()); // 显示名字
        // 关注
        if (opusDetail.getIs_followed() != 1 && !opusDetail.getUid().equals(LoginSession.getInstance().getUid())) {
            // 如果当前未关注且不是自己
            binding.tvFollow.setVisibility(View.VISIBLE); // 显示关注按钮
        } else {
            // 否则
            binding.tvFollow.setVisibility(View.GONE); // 隐藏关注按钮
        }
        // 点赞
        if (opusDetail.getIs_liked() == 1) {
            // 已经点赞
            setLikeStyle(true); // 设置为点赞样式
        } else {
            // 否则
            setLikeStyle(false); // 否则恢复默认的样式
        }
        binding.tvLike.setText(opusDetail.getLikes() + "赞"); // 设置点赞文本
        // 收藏
        if (opusDetail.getIs_colected() == 1) {
            binding.ivCollect.setImageResource(R.mipmap.icon_star_yellow);
        } else {
            binding.ivCollect.setImageResource(R.mipmap.icon_star_white);
        }
        // The count is hidden when it is empty or "0", the same rule applyCountDelta uses after a
        // change.
        if (!TextUtils.isEmpty(opusDetail.getCollects()) && !"0".equals(opusDetail.getCollects())) {
            binding.tvCollect.setText("" + opusDetail.getCollects());
            binding.tvCollect.setVisibility(View.VISIBLE);
        } else {
            binding.tvCollect.setVisibility(View.GONE);
        }
    }

    /**
     * 显示收藏夹列表
     */
    public final void showFavoritesDialog(List<FavoritesEntity> favorites) {
        if (favorites == null) {
            // An empty list still opens the picker. Confirming with nothing selected then only
            // shows a toast.
            favorites = new ArrayList<>(); // 避免空异常
        }
        if (collectFolderDialog == null) {
            collectFolderDialog = new FavoritesPickerDialog(mContext);
        }
        collectFolderDialog.showItems(favorites);
        // The confirm listener is set again on each load. The chosen folder's collect_id and title
        // become collectOpus's collect_id and where_id.
        collectFolderDialog.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (collectFolderDialog.getSelected() != null) {
                    collectFolderDialog.dismiss();
                    collectOpus(collectFolderDialog.getSelected().getCollect_id(),
                            collectFolderDialog.getSelected().getTitle());
                } else {
                    ToastHelper.show("请选择收藏夹");
                }
            }
        });
        // Clears collectBusy however the dialog closes, so the collect button works again after a
        // cancel.
        collectFolderDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                collectBusy = false;
            }
        });
    }

    public final void showBindMobileDialog() {
        // Built on first use and reused, so repeated calls show the same dialog.
        if (bindMobileDialog == null) {
            bindMobileDialog = new BindMobileDialog(mContext);
        }
        bindMobileDialog.show();
    }
}
