/*
 * Shows one group's recruitment details, lets the user apply for a role in it, and builds a
 * shareable image of it. start puts the group id in the intent; init reads it, registers with
 * EventBus and calls loadDetail. A successful response fills the visible page, the role panels and
 * the member list, stores the result in detail, then calls bindHeader to fill a separate share
 * layout, which in turn requests a QR code. Click handlers do nothing until detail has loaded, and
 * the WeChat button captures the share layout to an image file once, then reuses its path.
 * onDestroy unregisters from EventBus and cancels pending requests, and a successful
 * PublishGroupEvent finishes the screen.
 */
package com.garnorio.qvpai.activity.group;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.adapter.GroupDetailAdapter;
import com.garnorio.qvpai.activity.my.MyActivity;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.databinding.ActivityGroupDetailBinding;
import com.garnorio.qvpai.entity.AttachBean;
import com.garnorio.qvpai.entity.group.GroupDetailEntity;
import com.garnorio.qvpai.entity.group.GroupMemberEntity;
import com.garnorio.qvpai.entity.home.MiniQrcodeParamsEntity;
import com.garnorio.qvpai.event.publish.PublishGroupEvent;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.CircleIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.dialog.ShareImageDialog;

import api.CommentApi;
import api.GroupApi;

import app.util.AppInstallUtils;
import app.util.AppUtils2;
import app.util.ImageLoader;
import app.util.LoginSession;
import app.util.MediaUtils;
import app.util.ScreenUtils;
import app.util.ToastHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import org.greenrobot.eventbus.ThreadMode;

import network.ApiClient;

public class GroupDetailActivity extends BaseActivity<ActivityGroupDetailBinding> implements View.OnClickListener {

    /**
     * Opens the screen for one group; the "groupId" extra key must match the one read in init.
     */
    public static void start(Context context, String groupId) {
        Intent intent = new Intent(context, GroupDetailActivity.class);
        intent.putExtra("groupId", groupId);
        context.startActivity(intent);
    }

    /**
     * Created on the first showShareDialog call and reused afterwards, so it keeps showing the
     * image it was first given.
     */
    public ShareImageDialog shareDialog;

    /**
     * Comes from the intent extra; it is sent to the detail request and passed on to
     * ApplyGroupActivity.
     */
    public String groupId;
    /**
     * Stays null until loadDetail succeeds; onClick and applyToJoin return early while it is null.
     */
    public GroupDetailEntity detail;
    public GroupDetailAdapter memberAdapter;

    /**
     * Both requests are kept in fields only so onDestroy can cancel them if they are still
     * running.
     */
    public Call<BaseCallEntity<GroupDetailEntity>> detailCall;
    public Call<BaseCallEntity<String>> qrcodeCall;

    @Override
    public void beforeOnCreateSuper() {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_group_detail;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The id must be read before loadDetail runs, because the request is built from it.
        groupId = getIntent().getStringExtra("groupId");
        EventBus.getDefault().register(this);

        // The adapter starts empty and gets the passed members when the detail arrives;
        // initListener uses it, so it must exist before listeners are attached.
        memberAdapter = new GroupDetailAdapter(mContext, new ArrayList<>());
        binding.recyclerView.setAdapter(memberAdapter);

        loadDetail();
    }

    @Override
    public void initListener() {
        binding.ivWx.setOnClickListener(this);
        binding.llJoin1.setOnClickListener(this);
        binding.llJoin2.setOnClickListener(this);
        binding.llJoin3.setOnClickListener(this);
        binding.tvJoin.setOnClickListener(this);

        // Returning true consumes every touch event, so the ScrollView's own touch handling never
        // receives them.
        binding.scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // The position indexes the adapter's current data, which is the passed member list set in
        // loadDetail.
        memberAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                GroupMemberEntity groupMemberEntity = memberAdapter.getData().get(position);
                MyActivity.start(mContext, groupMemberEntity.getUid());
            }
        });
    }

    /**
     * Fetches the group asynchronously and fills the whole page inside the success callback. A
     * null body or null data leaves the page untouched, and onFail ignores errors, so a failed
     * load keeps detail null and the join and share buttons inactive.
     */
    public void loadDetail() {
        detailCall = ApiClient.create(GroupApi.class).getGroupDetail(groupId);
        detailCall.enqueue(new MyCallback<BaseCallEntity<GroupDetailEntity>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<GroupDetailEntity>> response) {
                if (response.body() != null && response.body().getData() != null) {
                    GroupDetailEntity data = response.body().getData();
                    GroupDetailActivity.this.detail = data;

                    // A new banner adapter is built from the attachment list on each successful
                    // load.
                    binding.banner.setAdapter(new GroupBannerAdapter(mContext, data.getAttachments())).setIndicator(new CircleIndicator(mContext));
                    binding.tvContent.setText(data.getIntro() + "");
                    if (data.getCity() != null) {
                        binding.tvCity.setText(data.getCity().getName() + "");
                    }
                    binding.tvTime.setText(data.getPretty_launch_at() + "");
                    // Sums the open slots for the three roles; for example 2 model, 1 makeup and 0
                    // camerist slots left gives "3位".
                    binding.tvPerson.setText(String.format("%s位", data.getMakeup_pos_left() + data.getModel_pos_left() + data.getCamerist_pos_left()));

                    // Arguments go in camerist, models, makeup order to match the text; the same
                    // string fills both the page and the share layout.
                    binding.tvTotal.setText(String.format("正在招募：%s位摄影师、%s位模特、%s位化妆师",
                            data.getCamerist(), data.getModels(), data.getMakeup()));

                    binding.tvIncludeTotal.setText(String.format("正在招募：%s位摄影师、%s位模特、%s位化妆师",
                            data.getCamerist(), data.getModels(), data.getMakeup()));

                    // The leader starts as the first passed member and is replaced by any member
                    // with is_owner == 1, so the last owner found wins. For example, [A, B(owner),
                    // C] picks B, and with no owner A is used.
                    if (data.getPassed_members() != null && data.getPassed_members().size() > 0) {
                        GroupMemberEntity groupLeader = data.getPassed_members().get(0);
                        for (GroupMemberEntity groupMemberEntity : data.getPassed_members()) {
                            if (groupMemberEntity.getIs_owner() == 1) {
                                groupLeader = groupMemberEntity;
                            }
                            if (groupMemberEntity.getUid().equals(LoginSession.getInstance().getUid())) {
                            }
                        }
                        String iconImage = groupLeader.getAvatar();
                        // The avatar border colour comes from the leader's sex; the badge text and
                        // background come from the role.
                        ImageLoader.loadBorderedAvatar(mContext, iconImage, binding.ivAvatar, AppUtils2.getRoleColor(groupLeader.getSex()), 3);
                        int role = groupLeader.getRole();
                        binding.tvRole.setText(AppUtils2.getRoleName(role));

                        // Role codes: 1 is model, 2 is camerist, 3 is makeup. Any other value
                        // leaves the badge background unchanged.
                        if (role == 1) {
                            binding.llRole.setBackgroundResource(R.drawable.gradient_group_model);
                        } else if (role == 2) {
                            binding.llRole.setBackgroundResource(R.drawable.gradient_group_camera);
                        } else if (role == 3) {
                            binding.llRole.setBackgroundResource(R.drawable.gradient_group_makeup);
                        }

                    }

                    // Each of the three role panels follows the same pattern. While its role still
                    // needs people, it shows the number of open slots in the role colour and stays
                    // enabled. Otherwise it shows the grey "full" style and is disabled, so its
                    // click never reaches onClick.
                    if (data.isNeed_model()) {
                        binding.tvRole1.setText("模特\n缺" + data.getModel_pos_left() + "位");
                        binding.tvJoin1.setText("加入模特");
                        binding.llJoin1.setBackgroundResource(R.drawable.gradient_group_model);
                        binding.tvRole1.setTextColor(mContext.getResources().getColor(R.color.color_model));
                        binding.tvJoin1.setTextColor(mContext.getResources().getColor(R.color.white));
                        binding.llJoin1.setEnabled(true);
                    } else {
                        binding.tvRole1.setText("模特\n已满");
                        binding.tvJoin1.setText("位置已满");
                        binding.llJoin1.setBackgroundResource(R.drawable.gradient_group_full);
                        binding.tvRole1.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                        binding.tvJoin1.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                        binding.llJoin1.setEnabled(false);
                    }

                    if (data.isNeed_makeup()) {
                        binding.tvRole2.setText("化妆师\n缺" + data.getMakeup_pos_left() + "位");
                        binding.tvJoin2.setText("加入化妆师");
                        binding.llJoin2.setBackgroundResource(R.drawable.gradient_group_makeup);
                        binding.tvRole2.setTextColor(mContext.getResources().getColor(R.color.color_makeup));
                        binding.tvJoin2.setTextColor(mContext.getResources().getColor(R.color.white));
                        binding.llJoin2.setEnabled(true);
                    } else {
                        binding.tvRole2.setText("化妆师\n已满");
                        binding.tvJoin2.setText("位置已满");
                        binding.llJoin2.setBackgroundResource(R.drawable.gradient_group_full);
                        binding.tvRole2.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                        binding.tvJoin2.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                        binding.llJoin2.setEnabled(false);
                    }

                    if (data.isNeed_camerist()) {
                        binding.tvRole3.setText("摄影师\n缺" + data.getCamerist_pos_left() + "位");
                        binding.tvJoin3.setText("加入摄影师");
                        binding.llJoin3.setBackgroundResource(R.drawable.gradient_group_camera);
                        binding.tvRole3.setTextColor(mContext.getResources().getColor(R.color.color_camera));
                        binding.tvJoin3.setTextColor(mContext.getResources().getColor(R.color.white));
                        binding.llJoin3.setEnabled(true);
                    } else {
                        binding.tvRole3.setText("摄影师\n已满");
                        binding.tvJoin3.setText("位置已满");
                        binding.llJoin3.setBackgroundResource(R.drawable.gradient_group_full);
                        binding.tvRole3.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                        binding.tvJoin3.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                        binding.llJoin3.setEnabled(false);
                    }

                    // setNewData swaps in the same list that was scanned above for the leader.
                    memberAdapter.setNewData(data.getPassed_members());

                    binding.tvViews.setText(String.format("已有%s人围观组队", data.getViews()));

                    // The share layout is filled only after the visible page, using the same
                    // response object.
                    bindHeader(data);
                }
            }

            @Override
            public void onFail(Throwable throwable) {

            }
        });
    }

    /**
     * Fills the off-screen share layout from the detail and then starts the QR code request.
     * Unlike the page header, it always uses the first passed member rather than the owner.
     */
    public final void bindHeader(GroupDetailEntity data) {
        if (data.getPassed_members() != null && data.getPassed_members().size() > 0) {
            String iconImage = data.getPassed_members().get(0).getAvatar();
            ImageLoader.loadAvatar(mContext, iconImage, binding.ivIncludeAvatar);
            binding.tvIncludeName.setText(data.getPassed_members().get(0).getUsername() + "");
        }

        if (data.getAttachments() != null && data.getAttachments().size() > 0) {
            String thumbnail_url = data.getAttachments().get(0).getUrl();
            ImageLoader.loadImage(mContext, thumbnail_url, binding.ivIncludeImage);
            // Old dots are removed first, so repeated binds do not stack dot rows.
            binding.llDot.removeAllViews();
            for (int i = 0; i < data.getAttachments().size(); i++) {
                View dotView;
                // With 3 attachments, dots 0 and 1 get a right margin and dot 2 gets none; a
                // single attachment gets one dot without a margin.
                if (i < data.getAttachments().size() - 1) {//除最后一个外的view加右边距
                    dotView = createDotView(true, i);
                } else {
                    dotView = createDotView(false, i);
                }
                binding.llDot.addView(dotView);
            }
        }
        // The person count here adds the total places for the three roles, not the open slots used
        // on the visible page.
        binding.tvIncludeContent.setText(data.getIntro());
        if (data.getCity() != null) {
            binding.tvIncludeCity.setText(data.getCity().getName() + "");
        }
        binding.tvIncludeTime.setText(data.getPretty_launch_at() + "");
        binding.tvIncludePerson.setText(String.format("%s位",
                data.getMakeup() + data.getModels() + data.getCamerist()));

        loadQrcode(data.getMini_qrcode_params());
    }

    /**
     * Does nothing when there are no QR parameters or the path is empty. Otherwise it asks the
     * server for a code sized to 77dp in pixels and loads the returned Base64 string, decoded to a
     * Bitmap, into the share layout. Failures are ignored, so the share image is then captured
     * without a code.
     */
    public final void loadQrcode(MiniQrcodeParamsEntity entity) {
        if (entity == null || TextUtils.isEmpty(entity.getPath())) {
            return;
        }
        qrcodeCall = ApiClient.create(CommentApi.class).getQrcode(entity.getPath(), entity.getScene(), ScreenUtils.dp2px(77.0f));
        qrcodeCall.enqueue(new MyCallback<BaseCallEntity<String>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<String>> response) {
                if (response.body() != null && !TextUtils.isEmpty(response.body().getData())) {
                    String base64 = response.body().getData();
                    Bitmap bitmap = MediaUtils.decodeBase64(base64);
                    ImageLoader.loadObjectWithPlaceholder(mContext, bitmap, binding.ivIncludeCode);
                }
            }

            @Override
            public void onFail(Throwable throwable) {

            }
        });
    }

    /**
     * Builds one square dot, 5dp on each side, with a 5dp right margin when requested. Index 0
     * gets the white style and every other index the translucent dark style, marking the first
     * image as the one shown.
     */
    public final View createDotView(boolean withRightMargin, int index) {
        int dp5 = getResources().getDimensionPixelOffset(R.dimen.dp5);
        View dotView = new View(mContext);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dp5, dp5);
        if (withRightMargin) {
            layoutParams.rightMargin = dp5;
        }
        dotView.setLayoutParams(layoutParams);
        if (index == 0) {
            dotView.setBackgroundResource(R.drawable.round_white);
        } else {
            dotView.setBackgroundResource(R.drawable.round_212121_50);
        }
        return dotView;
    }

    /**
     * Starts the application flow for one role code. Users who are not logged in are sent to
     * AppUtils2's one-key login check, and users already in the group get a toast instead.
     */
    public final void applyToJoin(int position) {
        if (!LoginSession.getInstance().restoreLoginState()) {
            AppUtils2.checkNetworkForOneKeyLogin(mContext);
            return;
        }
        // Nothing happens until detail is loaded; a missing passed member list counts as empty.
        // Membership is matched by uid against the logged-in user.
        if (detail == null) {
            return;
        }
        boolean isInGroup = false;
        for (GroupMemberEntity groupMemberEntity : detail.getPassed_members() != null ? detail.getPassed_members() : new ArrayList<GroupMemberEntity>()) {
            if (groupMemberEntity.getUid().equals(LoginSession.getInstance().getUid())) {
                isInGroup = true;
            }
        }
        if (!isInGroup) {
            // The position code and the three need flags are passed on, so the next screen knows
            // which role was picked and which roles are still open.
            ApplyGroupActivity.start(mContext, groupId, position, detail.isNeed_model(), detail.isNeed_camerist(), detail.isNeed_makeup());
        } else {
            ToastHelper.showToastIfLoggedIn("你已经在队伍里");
        }
    }

    /**
     * Shares the captured image file to WeChat through the Umeng ShareAction. It needs WeChat to
     * be installed and shareImagePath to be set; if the path is set but the file no longer exists,
     * nothing happens and no toast is shown.
     */
    public void shareToWeixin() {
        if (AppInstallUtils.isWeixinInstalled(mContext)) {
            if (!TextUtils.isEmpty(shareImagePath)) {
                File file = new File(shareImagePath);
                if (file.exists()) {
                    UMImage umImage = new UMImage(mContext, file);//分享本地图片的方法
                    // The same file serves as both the shared image and its thumbnail.
                    umImage.setThumb(new UMImage(mContext, file));
                    new ShareAction((BaseActivity) mContext)
                            .withMedia(umImage)
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .share();
                }
            } else {
                ToastHelper.showToastIfLoggedIn("图片不能为空");
            }
        } else {
            ToastHelper.showToastIfLoggedIn("请先安装微信");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // tvJoin passes 0, meaning no specific role. The panel buttons pass the role codes
            // used for the leader badge: llJoin1 is model (1), llJoin2 is makeup (3) and llJoin3
            // is camerist (2).
            case R.id.tvJoin:
                if (detail == null) {
                    return;
                }
                applyToJoin(0);
                break;
            case R.id.llJoin1:
                applyToJoin(1);
                break;
            case R.id.llJoin2:
                applyToJoin(3);
                break;
            case R.id.llJoin3:
                applyToJoin(2);
                break;
            case R.id.ivWx:
                if (detail == null) {
                    return;
                }
                // Sharing is only allowed once the group's status is 1; any other status shows a
                // "still under review" toast.
                if (detail.getStatus() != 1) {//1是已通过
                    ToastHelper.showToastIfLoggedIn("正在审核，过一会再试吧~");
                    return;
                }
                // The first tap captures the share layout; later taps reuse the stored image path
                // and go straight to the dialog.
                if (TextUtils.isEmpty(shareImagePath)) {
                    captureShareImage(binding.rlShare, 0);
                } else {
                    showShareDialog();
                }
                break;

        }
    }

    /**
     * Set together by captureShareImage; the width and height are the scaled size passed to the
     * share dialog.
     */
    public String shareImagePath;
    public int shareImageHeight;
    public int shareImageWidth;

    /**
     * Renders the view to a bitmap after a one-second delay, which gives the asynchronously loaded
     * images and QR code time to appear. The bitmap is scaled to a 375dp-wide file, and then
     * either the dialog is shown (type 0) or the image is shared to WeChat directly.
     */
    public final void captureShareImage(View view, int type) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = view.getDrawingCache();
                // If the drawing cache is null, the view is measured and laid out at its current
                // size and drawn onto a new ARGB_8888 bitmap instead.
                if (bitmap == null) {
                    bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
                    view.layout((int) view.getX(), (int) view.getY(), (int) view.getX() + view.getWidth(), (int) view.getY() + view.getHeight());
                    view.draw(canvas);
                }
                int scaleWidth = ScreenUtils.dp2px(375.0f);
                // Keeps the aspect ratio. For example, a 1080×1920 view with scaleWidth 1125 gives
                // 1920 × 1125 / 1080 = 2000.
                int scaleHeight = (view.getHeight() * scaleWidth) / view.getWidth();
                shareImagePath = MediaUtils.scaleBitmap(mContext, bitmap, scaleWidth, scaleHeight);
                view.destroyDrawingCache();
                // The path is stored before the dialog or share step runs, because both read
                // shareImagePath.
                closeProgressDialog();
                shareImageHeight = scaleHeight;
                shareImageWidth = scaleWidth;

                if (type == 0) {
                    showShareDialog();
                } else {
                    shareToWeixin();
                }
            }
        }, 1000L);
    }

    public final void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new ShareImageDialog(mContext);
            shareDialog.showImage(shareImagePath, shareImageWidth, shareImageHeight);
        }
        shareDialog.show();
    }

    /**
     * Unregisters from EventBus to match the register call in init, and cancels any request still
     * in flight.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (detailCall != null) {
            detailCall.cancel();
        }
        if (qrcodeCall != null) {
            qrcodeCall.cancel();
        }
    }

    /**
     * Delivered on the main thread. The progress dialog is always closed, but the screen finishes
     * only when the publish succeeded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PublishGroupEvent publishGroupEvent) {
        closeProgressDialog();
        if (publishGroupEvent != null && publishGroupEvent.isSuccess()) {
            finish();
        }
    }

    /**
     * Adapts the group's attachments to banner pages, loading each attachment URL as a
     * rounded-corner image.
     */
    public static class GroupBannerAdapter extends BannerAdapter<AttachBean, GroupBannerAdapter.BannerImageHolder> {
        public Context context;

        public GroupBannerAdapter(Context context, List<AttachBean> data) {
            super(data);
            this.context = context;
        }

        @Override
        public BannerImageHolder onCreateHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_viewpager_topic, parent, false);
            return new BannerImageHolder(view);
        }

        @Override
        public void onBindView(BannerImageHolder holder, AttachBean data, int position, int size) {
            ImageLoader.loadRoundedCorners(context, data.getUrl(), holder.image, R.dimen.corner_opus_topic);
        }


        /**
         * Holds the image view found by id in the inflated banner item layout.
         */
        public static class BannerImageHolder extends RecyclerView.ViewHolder {
            public ImageView image;

            public BannerImageHolder(@NonNull View view) {
                super(view);
                image = view.findViewById(R.id.simpleDraweeView);
            }
        }
    }
}
