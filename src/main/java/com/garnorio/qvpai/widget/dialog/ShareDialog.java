/*
 * Shows a bottom-sheet dialog of share and manage actions for one of three subjects: an
 * appointment (shareType 1), a work (2) or a profile page (3). Each constructor sets the shared
 * layout and wires the buttons through initData. It then hides or dims buttons for the subject
 * and, for the entity modes, fills a hidden poster layout and requests a QR code for it. Sharing
 * needs a local image file first, so the first share tap snapshots a view or downloads the cover
 * image. A Handler then gets message 101 with the saved path, keeps it in filePath and calls
 * shareWx. In profile mode, initUserData must be called before any click that reads the profile or
 * shareView.
 */
package com.garnorio.qvpai.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.home.ReportActivity;
import com.garnorio.qvpai.activity.message.ChatActivity;
import com.garnorio.qvpai.activity.publish.PublishOpusActivity;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.entity.AttachBean;
import com.garnorio.qvpai.entity.home.OpusDetailEntity;
import com.garnorio.qvpai.entity.home.SiteBean;
import com.garnorio.qvpai.entity.home.YuePaiDetailEntity;
import com.garnorio.qvpai.entity.login.CityEntity;
import com.garnorio.qvpai.entity.my.UserProfileEntity;
import com.garnorio.qvpai.entity.publish.OpusContentEntity;
import com.garnorio.qvpai.entity.publish.PublishContentEntity;
import com.garnorio.qvpai.entity.publish.PublishOpusEntity;
import com.garnorio.qvpai.event.publish.RefreshMyTopEvent;
import com.garnorio.qvpai.retrofit.RetrofitUtils;
import com.garnorio.qvpai.service.HomeService;
import com.garnorio.qvpai.service.MyService;
import app.util.ActivityHolder;
import com.garnorio.qvpai.utils.BitmapUtils;
import app.util.UserProfileHelper;
import com.garnorio.qvpai.utils.GlideUtil;
import app.util.ScreenUtils;
import com.garnorio.qvpai.utils.ToastUtil;
import com.garnorio.qvpai.utils.UserDataUtils;
import com.garnorio.qvpai.utils.Utils;
import com.garnorio.qvpai.utils.WXUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 分享页面
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

    private View ll_wx;
    private View ll_circle;
    private View ll_exposure;
    private View ll_poster;
    private View ll_copy;
    private ImageView simpleDraweeView;
    private ImageView smv_avatar;
    private TextView tv_name;
    private TextView tv_content;
    private TextView tv_location;
    private String uid;

    /**
     * Five thumbnail slots for the appointment's second to sixth attachments; initYuePai fills
     * slot i - 1 from attachment i.
     */
    private ImageView[] smv_opus = new ImageView[5];

    private Context mContext;
    private String infoId;
    private String imageUrl;
    /**
     * Local image used as the share thumbnail; once a handler sets it, later share taps skip the
     * snapshot or download and share at once.
     */
    private String filePath;
    /**
     * Set when a share image starts loading and cleared by whichever handler gets the result, so
     * repeated taps during the one-second capture or a download start nothing new.
     */
    private boolean isLoading;
    private CustomProgressDialog progressDialog;
    private ConstraintLayout ll_yp;
    private TextView tv_name_yp;
    private TextView tv_city;
    private TextView tv_photo;
    private ImageView smv_yp;
    private ImageView smv_item1;
    private ImageView smv_item2;
    private View ll_photo;
    /**
     * Built by getShareImage on the first poster tap and reused after that, so later taps show the
     * same image without capturing again.
     */
    private SharePosterDialog mPosterDialog;
    private LinearLayout ll_opus;

    //类型 1 约拍 2 作品 3 资料页
    private int shareType;
    /**
     * Set only by initUserData; shareWx, ll_chat and the profile paths read it.
     */
    private UserProfileEntity mProfileEntity;

    private Custom2Dialog mCustom2Dialog;

    /**
     * Holds the latest QR code request.
     */
    private Call<BaseCallEntity<String>> call;
    /**
     * Holds the latest delete or refresh request; each new request replaces the reference.
     */
    private Call<BaseCallEntity> baseCall;
    private YuePaiDetailEntity mYuePaiDetailEntity;
    private OpusDetailEntity mOpusDetailEntity;
    /**
     * View from the hosting screen that profile-mode sharing snapshots into a thumbnail; set by
     * initUserData.
     */
    private View shareView;
    /**
     * Inflated only by the work constructor, so the work poster views exist only in that mode.
     */
    private ViewStub poster_opus;
    /**
     * Inflated only by the appointment constructor, so ll_yp and its children exist only in that
     * mode.
     */
    private ViewStub poster_yp;
    /**
     * Attachment index that ll_save downloads; set by showDialog and 0 until then.
     */
    private int picIndex;
    private ScrollView scrollView;
    private ImageView iv_report;
    private TextView tv_report;
    /**
     * Pixel bounds for the poster cover height; initData computes them and the init methods use
     * them to clamp the height.
     */
    private int mMaxHeight;
    private int mMinHeight;
    private int dp5;
    /**
     * createPicture shows a loading toast instead of capturing while this is false; it starts
     * true.
     */
    private boolean mIsQrCodeReady = true;

    /**
     * Profile-mode dialog with the default dialog theme.
     */
    public ShareDialog(Context context) {
        this(context, R.style.LoadingDialog);
    }

    /**
     * Appointment-mode dialog with the default dialog theme.
     */
    public ShareDialog(Context context, YuePaiDetailEntity yuePaiDetailEntity) {
        this(context, R.style.LoadingDialog, yuePaiDetailEntity);
    }

    /**
     * Work-mode dialog with the default dialog theme.
     */
    public ShareDialog(Context context, OpusDetailEntity detailEntity) {
        this(context, R.style.LoadingDialog, detailEntity);
    }

    /**
     * 资料页分享的弹窗
     *
     * @param context
     * @param themeResId
     */
    public ShareDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_share);
        mContext = context;
        //1约拍 2作品 3 资料页
        shareType = 3;
        // initData must follow setContentView because it looks up views. It also binds iv_report
        // and tv_report, which the last two lines of this constructor use.
        initData();
        // Profile mode shows private chat and hides exposure, delete, poster, copy-link and
        // moments. Every other button keeps the visibility it has in the layout.
        View ll_chat = findViewById(R.id.ll_chat);
        ll_chat.setVisibility(View.VISIBLE);
        findViewById(R.id.ll_exposure).setVisibility(View.GONE);
        findViewById(R.id.ll_delete).setVisibility(View.GONE);
        findViewById(R.id.ll_poster).setVisibility(View.GONE);
        findViewById(R.id.ll_copy).setVisibility(View.GONE);
        findViewById(R.id.ll_circle).setVisibility(View.GONE);
        // The report entry gets its own icon and red text in profile mode.
        iv_report.setImageResource(R.mipmap.icon_share_report);
        tv_report.setTextColor(mContext.getResources().getColor(R.color.color_fe3824));
    }

    /**
     * 作品分享的弹窗
     *
     * @param context
     * @param themeResId
     */
    public ShareDialog(Context context, int themeResId, OpusDetailEntity detailEntity) {
        super(context, themeResId);
        setContentView(R.layout.dialog_share);
        mContext = context;
        poster_opus = findViewById(R.id.poster_opus);
        // The stub is inflated before initData so that initParam's lookups find smv_item1, ll_opus
        // and simpleDraweeView inside the poster layout.
        poster_opus.inflate();
        initData();
        // The entity is stored after initData but before initOpusData and getQrCode, because both
        // read it.
        mOpusDetailEntity = detailEntity;
        infoId = mOpusDetailEntity.getWorkid() + "";
        uid = mOpusDetailEntity.getUid();
        //1约拍 2作品
        shareType = 2;
        // shareType must already be 2 here, because getQrCode picks the entity to use from
        // shareType.
        initOpusData();
        getQrCode();
    }

    /**
     * 约拍分享的弹窗
     *
     * @param context
     * @param themeResId
     */
    public ShareDialog(Context context, int themeResId, YuePaiDetailEntity detailEntity) {
        super(context, themeResId);
        setContentView(R.layout.dialog_share);
        mContext = context;
        poster_yp = findViewById(R.id.poster_yp);
        // Inflates the appointment poster before initData so that ll_yp, smv_yp, smv_item2 and the
        // thumbnail slots can be found.
        poster_yp.inflate();
        initData();
        mYuePaiDetailEntity = detailEntity;
        infoId = mYuePaiDetailEntity.getPublishId();
        uid = mYuePaiDetailEntity.getUid();
        //1约拍 2作品 3 资料页
        shareType = 1;
        // Both calls depend on mYuePaiDetailEntity and shareType, which are set just above.
        getQrCode();
        initYuePai();
    }

    /**
     * Pins the window to the bottom at full width and binds views and click listeners. It also
     * computes the pixel sizes that later layout code needs.
     */
    private void initData() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置窗口高度为包裹内容
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.dialog_slide_up_down);
        initParam();
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.ll_wx).setOnClickListener(this);
        findViewById(R.id.ll_circle).setOnClickListener(this);

        findViewById(R.id.ll_report).setOnClickListener(this);
        findViewById(R.id.ll_poster).setOnClickListener(this);
        findViewById(R.id.ll_save).setOnClickListener(this);
        findViewById(R.id.ll_exposure).setOnClickListener(this);
        findViewById(R.id.ll_delete).setOnClickListener(this);
        findViewById(R.id.ll_chat).setOnClickListener(this);
        findViewById(R.id.ll_copy).setOnClickListener(this);

        findViewById(R.id.ll_copy).setOnClickListener(this);
        findViewById(R.id.llReEdit).setOnClickListener(this);

        // For example, if dip2px(375) returns 750, mMaxHeight is (int)(750 / 0.797) = 941 and
        // mMinHeight is dip2px(300), which is 600 at the same density.
        dp5 = ScreenUtils.dip2px(5);
        mMaxHeight = (int) (ScreenUtils.dip2px(375) * 1.0F / 0.797);
        mMinHeight = ScreenUtils.dip2px(300);
    }

    /**
     * Looks up the views of both poster layouts whatever the mode. Ids that belong to the stub
     * that was not inflated come back null, so only the matching init method may touch them.
     */
    private void initParam() {
        scrollView = findViewById(R.id.scrollView);
        iv_report = findViewById(R.id.iv_report);
        tv_report = findViewById(R.id.tv_report);
        ll_wx = findViewById(R.id.ll_wx);
        ll_circle = findViewById(R.id.ll_circle);

        ll_exposure = findViewById(R.id.ll_exposure);
        ll_poster = findViewById(R.id.ll_poster);
        ll_copy = findViewById(R.id.ll_copy);
        simpleDraweeView = findViewById(R.id.simpleDraweeView);
        smv_avatar = findViewById(R.id.smv_avatar);
        tv_name = findViewById(R.id.tv_name);
        tv_content = findViewById(R.id.tv_content);
        tv_location = findViewById(R.id.tv_location);
        smv_item1 = findViewById(R.id.smv_item1);
        ll_opus = findViewById(R.id.ll_opus);

        smv_yp = findViewById(R.id.smv_yp);
        tv_name_yp = findViewById(R.id.tv_name_yp);
        tv_city = findViewById(R.id.tv_city);
        tv_photo = findViewById(R.id.tv_photo);
        smv_opus[0] = findViewById(R.id.smv_opus1);
        smv_opus[1] = findViewById(R.id.smv_opus2);
        smv_opus[2] = findViewById(R.id.smv_opus3);
        smv_opus[3] = findViewById(R.id.smv_opus4);
        smv_opus[4] = findViewById(R.id.smv_opus5);
        ll_yp = findViewById(R.id.ll_yp);
        smv_item2 = findViewById(R.id.smv_item2);
        ll_photo = findViewById(R.id.ll_photo);

        //屏蔽scrollview的事件传递
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * Sets which buttons a work shows and fills the work poster with avatar, name, location or
     * text, and a cover image.
     */
    private void initOpusData() {
        findViewById(R.id.ll_exposure).setVisibility(View.GONE);
        // The current user's id is turned into a string before comparing, because the entity holds
        // its uid as a string; owners get delete and re-edit instead of report.
        if (String.valueOf(UserDataUtils.getInstance().getUid()).equals(mOpusDetailEntity.getUid())) {
            //自己的作品
            findViewById(R.id.ll_delete).setVisibility(View.VISIBLE);
            findViewById(R.id.llReEdit).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_report).setVisibility(View.GONE);
        } else {
            //别人的作品
            findViewById(R.id.llReEdit).setVisibility(View.GONE);
            findViewById(R.id.ll_delete).setVisibility(View.GONE);
            findViewById(R.id.ll_report).setVisibility(View.VISIBLE);
        }

        // Any status other than 1 dims the share, poster, copy and exposure buttons to 0.2 and
        // disables them, so onClick never runs for those taps.
        if (mOpusDetailEntity.getStatus() == 1) {
            ll_wx.setAlpha(1.0f);
            ll_circle.setAlpha(1.0f);
            ll_exposure.setAlpha(1.0f);
            ll_poster.setAlpha(1.0f);
            ll_copy.setAlpha(1.0f);
            ll_exposure.setAlpha(1.0f);
        } else {
            ll_wx.setAlpha(0.2f);
            ll_circle.setAlpha(0.2f);
            ll_exposure.setAlpha(1.0f);
            ll_poster.setAlpha(0.2f);
            ll_copy.setAlpha(0.2f);
            ll_exposure.setAlpha(0.2f);
            ll_wx.setEnabled(false);
            ll_circle.setEnabled(false);
            ll_poster.setEnabled(false);
            ll_exposure.setEnabled(false);
            ll_copy.setEnabled(false);
            ll_exposure.setEnabled(false);
        }

        GlideUtil.loadCircleImage(mContext, mOpusDetailEntity.getAvatar(), smv_avatar);
        tv_name.setText(mOpusDetailEntity.getUsername() + "");
        // When sites exist, their addresses are joined with single spaces into the location line
        // and the text line is cleared. For example, sites "A" and "B" give "A B".
        if (mOpusDetailEntity.getSite() != null && mOpusDetailEntity.getSite().size() > 0) {
            //如果有地点优先取地点信息
            tv_content.setText("");
            tv_location.setVisibility(View.VISIBLE);
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < mOpusDetailEntity.getSite().size(); i++) {
                if (i > 0) {
                    stringBuilder.append(" ");
                }
                stringBuilder.append(mOpusDetailEntity.getSite().get(i).getAddress());
            }

            tv_location.setText(stringBuilder.toString());
        } else {
            tv_location.setVisibility(View.GONE);
            tv_content.setText("我发了一组摄影作品，欢迎围观~");
            // Uses the first content item with a non-empty description; if none has one, the
            // default line set just above stays.
            if (mOpusDetailEntity.getContent() != null && mOpusDetailEntity.getContent().size() > 0) {
                String shareDesc = "";
                for (OpusContentEntity opusContentEntity : mOpusDetailEntity.getContent()) {
                    if (!TextUtils.isEmpty(opusContentEntity.getDesc())) {
                        shareDesc = opusContentEntity.getDesc();
                        break;
                    }
                }
                if (!TextUtils.isEmpty(shareDesc)) {
                    tv_content.setText(shareDesc);
                }
            }
        }

        // Only the first content item is used for the cover. Its thumb URL also becomes imageUrl,
        // which share taps in this mode download.
        if (mOpusDetailEntity.getContent() != null && mOpusDetailEntity.getContent().size() > 0
                && mOpusDetailEntity.getContent().get(0) != null) {
            OpusContentEntity bean = mOpusDetailEntity.getContent().get(0);
            imageUrl = bean.getAttachment().getThumbUrl();

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) simpleDraweeView.getLayoutParams();
            // Scales the cover to 375dp width keeping the image's aspect ratio, multiplying before
            // dividing in integers. For example, 750 * 1440 / 1080 = 1000, which is capped to 941
            // when mMaxHeight is 941.
            int finalHeight = ScreenUtils.dip2px(375) * bean.getAttachment().getHeight() / bean.getAttachment().getWidth();
            layoutParams.height = Math.min(mMaxHeight, finalHeight);
            simpleDraweeView.setLayoutParams(layoutParams);
            GlideUtil.loadImage(mContext, imageUrl, simpleDraweeView);
        }
    }

    /**
     * Sets which buttons an appointment shows and fills the appointment poster with the cover,
     * extra thumbnails, role and cities.
     */
    private void initYuePai() {
        // Re-edit, moments and copy-link are hidden for appointments whoever owns them.
        findViewById(R.id.llReEdit).setVisibility(View.GONE);
        findViewById(R.id.ll_circle).setVisibility(View.GONE);
        findViewById(R.id.ll_copy).setVisibility(View.GONE);
        // Owners get delete and the exposure refresh; other users get report instead.
        if (String.valueOf(UserDataUtils.getInstance().getUid()).equals(mYuePaiDetailEntity.getUid())) {
            //自己的约拍
            findViewById(R.id.ll_delete).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_report).setVisibility(View.GONE);
            findViewById(R.id.ll_exposure).setVisibility(View.VISIBLE);
        } else {
            //别人的约拍
            findViewById(R.id.llReEdit).setVisibility(View.GONE);
            findViewById(R.id.ll_delete).setVisibility(View.GONE);
            findViewById(R.id.ll_report).setVisibility(View.VISIBLE);

            findViewById(R.id.ll_exposure).setVisibility(View.GONE);
        }


        // Any status other than 1 dims and disables the same share buttons as for works.
        if (mYuePaiDetailEntity.getStatus() == 1) {
            ll_wx.setAlpha(1.0f);
            ll_circle.setAlpha(1.0f);
            ll_exposure.setAlpha(1.0f);
            ll_poster.setAlpha(1.0f);
            ll_copy.setAlpha(1.0f);
            ll_exposure.setAlpha(1.0f);
        } else {
            ll_wx.setAlpha(0.2f);
            ll_circle.setAlpha(0.2f);
            ll_exposure.setAlpha(1.0f);
            ll_poster.setAlpha(0.2f);
            ll_copy.setAlpha(0.2f);
            ll_exposure.setAlpha(0.2f);
            ll_wx.setEnabled(false);
            ll_circle.setEnabled(false);
            ll_poster.setEnabled(false);
            ll_exposure.setEnabled(false);
            ll_copy.setEnabled(false);
            ll_exposure.setEnabled(false);
        }

        if (mYuePaiDetailEntity.getAttachments() != null && mYuePaiDetailEntity.getAttachments().size() > 0) {
            if (mYuePaiDetailEntity.getAttachments().get(0) != null) {
                AttachBean bean = mYuePaiDetailEntity.getAttachments().get(0);
                imageUrl = bean.getThumbUrl();

                ViewGroup.LayoutParams layoutParams = ll_yp.getLayoutParams();
                // The cover height is clamped on both sides. For example, with mMinHeight 600 and
                // mMaxHeight 941, a 1080x810 image gives 750 * 810 / 1080 = 562, which is raised
                // to 600.
                int finalHeight = ScreenUtils.dip2px(375) * bean.getHeight() / bean.getWidth();
                layoutParams.height = Math.max(mMinHeight, Math.min(mMaxHeight, finalHeight));
                ll_yp.setLayoutParams(layoutParams);
                GlideUtil.loadImage(mContext, imageUrl, smv_yp);
            }

            // Attachments from index 1 onward go into slots 0 to 4, and indices above 5 are
            // skipped. With 8 attachments, indices 1 to 5 are shown and 6 and 7 are left out.
            if (mYuePaiDetailEntity.getAttachments().size() > 1) {
                ll_photo.setVisibility(View.VISIBLE);
                for (int i = 1; i < mYuePaiDetailEntity.getAttachments().size(); i++) {
                    //最多显示5张
                    if (i > 5) {
                        continue;
                    }
                    smv_opus[i - 1].setVisibility(View.VISIBLE);
                    AttachBean bean = mYuePaiDetailEntity.getAttachments().get(i);
                    GlideUtil.loadCornersImage(mContext, bean.getThumbUrl(), smv_opus[i - 1], R.dimen.dp8);
                }
            } else {
                ll_photo.setVisibility(View.GONE);
            }
        }

        // Role codes 1, 2 and 3 map to the labels model, photographer and makeup artist; any other
        // code leaves the label empty.
        String type = "";
        if (mYuePaiDetailEntity.getType() == 1) {
            type = "模特";
        } else if (mYuePaiDetailEntity.getType() == 2) {
            type = "摄影师";
        } else if (mYuePaiDetailEntity.getType() == 3) {
            type = "化妆师";
        }
        tv_name_yp.setText(type);

        // City names are joined with single spaces; with no cities the city line is hidden.
        if (mYuePaiDetailEntity.getCities() != null && mYuePaiDetailEntity.getCities().size() > 0) {
            tv_city.setVisibility(View.VISIBLE);
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < mYuePaiDetailEntity.getCities().size(); i++) {
                if (i > 0) {
                    stringBuilder.append(" ");
                }
                stringBuilder.append(mYuePaiDetailEntity.getCities().get(i).getName());
            }

            tv_city.setText(stringBuilder.toString());
        } else {
            tv_city.setVisibility(View.GONE);
        }
    }


    /**
     * Branches only on shareType 1; every other value uses mOpusDetailEntity, so this may only run
     * from the two entity constructors. Without QR parameters no request is sent and the QR slot
     * stays empty. The reply's data is a Base64 string that is decoded to a Bitmap, and failures
     * are ignored.
     */
    private void getQrCode() {
        if (shareType == 1) {
            //约拍
            if (mYuePaiDetailEntity.getMiniQrcodeParams() == null) {
                return;
            }
            // Asks for a QR code 77dp across for the given page path and scene.
            call = RetrofitUtils.creatBaseApi(HomeService.class)
                    .getQrCode(mYuePaiDetailEntity.getMiniQrcodeParams().getPath(),
                            mYuePaiDetailEntity.getMiniQrcodeParams().getScene(), ScreenUtils.dip2px(77));

            call.enqueue(new MyCallback<BaseCallEntity<String>>() {
                @Override
                public void onSuc(Response<BaseCallEntity<String>> response) {
                    if (response.body() == null || TextUtils.isEmpty(response.body().getData())) {
                        return;
                    }

                    Bitmap qrCode = BitmapUtils.base64ToBitmap(response.body().getData());
                    // The appointment poster shows its QR code in smv_item2.
                    GlideUtil.loadImage(mContext, qrCode, smv_item2);
                }

                @Override
                public void onFail(Throwable e) {

                }
            });
        } else {
            //作品
            if (mOpusDetailEntity.getMiniQrcodeParams() == null) {
                return;
            }
            call = RetrofitUtils.creatBaseApi(HomeService.class)
                    .getQrCode(mOpusDetailEntity.getMiniQrcodeParams().getPath(),
                            mOpusDetailEntity.getMiniQrcodeParams().getScene(), ScreenUtils.dip2px(77));

            call.enqueue(new MyCallback<BaseCallEntity<String>>() {
                @Override
                public void onSuc(Response<BaseCallEntity<String>> response) {
                    if (response.body() == null || TextUtils.isEmpty(response.body().getData())) {
                        return;
                    }
                    // Any exception while decoding or loading is swallowed, so a bad payload just
                    // leaves smv_item1 empty.
                    try {
                        Bitmap qrCode = BitmapUtils.base64ToBitmap(response.body().getData());
                        GlideUtil.loadImage(mContext, qrCode, smv_item1);
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onFail(Throwable e) {

                }
            });
        }
    }

    /**
     * 资料页初始化数据
     *
     * @param profileEntity
     * @param shareView
     */
    public void initUserData(UserProfileEntity profileEntity, View shareView) {
        // infoId and uid feed the report screen, shareView is the snapshot source for friend
        // sharing, and the profile entity supplies the mini program path and title.
        this.mProfileEntity = profileEntity;
        this.shareView = shareView;
        this.infoId = mProfileEntity.getUid() + "";
        uid = mProfileEntity.getUid();
    }

    /**
     * Runs the action for the tapped button. Most branches dismiss the dialog, except poster,
     * save, delete and a logged-out chat tap, which leave it open.
     */
    @Override
    public void onClick(View v) {
        String poUrl = "";
        int tagId = 0;
        String tagName = "";
        switch (v.getId()) {
            case R.id.llReEdit:
                // Re-edit only does anything in work mode, but the dialog is dismissed either way.
                if (mYuePaiDetailEntity == null && mOpusDetailEntity != null) {
                    PublishOpusEntity publishOpusEntity = handleOpusData();
                    // The draft keeps the work's first tag; without tags it opens with id 0 and an
                    // empty name.
                    if (mOpusDetailEntity.getTag_info() != null && mOpusDetailEntity.getTag_info().size() > 0) {
                        tagId = mOpusDetailEntity.getTag_info().get(0).getTag_id();
                        tagName = mOpusDetailEntity.getTag_info().get(0).getTitle();
                    }
                    PublishOpusActivity.startFromDraft(mContext, publishOpusEntity, tagId, tagName);
                }
                dismiss();
                break;
            case R.id.ll_chat:
                if (mProfileEntity != null) {
                    //私信
                    if (UserDataUtils.getInstance().isLogin()) {
                        ChatActivity.start(mContext, UserProfileHelper.addUserPrefix(String.valueOf(mProfileEntity.getUid())),
                                mProfileEntity.getNickname(),
                                mProfileEntity.getAvatar(), 1);
                        dismiss();
                    } else {
                        Utils.jumpLogin(mContext);
                    }
                }
                break;
            case R.id.ll_delete:
                showDeleteDialog();
                break;
            case R.id.ll_exposure:
                // Exposure refresh is shown only on the user's own appointments; requestRefresh
                // reads mYuePaiDetailEntity.
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                requestRefresh();
                break;
            case R.id.ll_copy:
                // 复制链接
                if (mYuePaiDetailEntity != null) {
                    poUrl = String.format("https://www.photo-app.example/site/yue-share?infoId=%s&uid=%s",
                            mYuePaiDetailEntity.getPublishId(), UserDataUtils.getInstance().getUid());
                } else if (mOpusDetailEntity != null) {
                    poUrl = String.format("https://www.photo-app.example/site/po-share?poId=%s", mOpusDetailEntity.getWorkid());
                }
                if (!TextUtils.isEmpty(poUrl)) {
                    Utils.copyData(poUrl);
                    ToastUtil.toast("复制成功");
                }
                dismiss();
                break;
            case R.id.ll_report:
                //举报
                ReportActivity.start(mContext, infoId, uid, shareType);
                dismiss();
                break;
            case R.id.ll_poster:
                // The poster is captured once; later taps show the cached dialog without capturing
                // again.
                if (mPosterDialog == null) {
                    createPicture();
                } else {
                    mPosterDialog.show();
                }
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.ll_wx:
                // Once filePath exists, sharing starts at once. Otherwise profile mode snapshots
                // shareView and the other modes download imageUrl, and handler finishes the share
                // when message 101 arrives.
                if (!TextUtils.isEmpty(filePath)) {
                    shareWx(SHARE_MEDIA.WEIXIN);
                    dismiss();
                } else {
                    if (!isLoading) {
                        isLoading = true;
                        showProgressDialog();
                        if (shareType == 3) {
                            getShareBitmap(shareView, handler);
                        } else {
                            GlideUtil.downloadToSaveFile2(mContext, imageUrl, handler);
                        }
                    }
                }
                break;
            case R.id.ll_save:
                // Downloads the attachment at picIndex, using the thumb URL for appointments and
                // the path for works; saveHandler reports the result. Profile mode does nothing
                // here.
                if (shareType == 1 && mYuePaiDetailEntity != null) {
                    String url = mYuePaiDetailEntity.getAttachments().get(picIndex).getThumbUrl();
                    GlideUtil.downloadToSaveFile(mContext, url, true, saveHandler);
                } else if (shareType == 2 && mOpusDetailEntity != null) {
                    String url = mOpusDetailEntity.getAttachments().get(picIndex).getPath();
                    GlideUtil.downloadToSaveFile(mContext, url, true, saveHandler);
                }
                break;
            case R.id.ll_circle:
                // Same flow as ll_wx, but it targets moments and sends the result to
                // circleShareHandler. shareWx dismisses the dialog itself.
                if (!TextUtils.isEmpty(filePath)) {
                    shareWx(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    if (!isLoading) {
                        isLoading = true;
                        showProgressDialog();

                        if (shareType == 3) {
                            getShareBitmap(shareView, circleShareHandler);
                        } else {
                            GlideUtil.downloadToSaveFile2(mContext, imageUrl, circleShareHandler);
                        }
                    }
                }
                break;
        }
    }

    /**
     * 处理再次编辑作品的数据
     *
     * @return
     */
    private PublishOpusEntity handleOpusData() {
        PublishOpusEntity publishOpusEntity = new PublishOpusEntity();
        //地址
        if (mOpusDetailEntity.getSite() != null && mOpusDetailEntity.getSite().size() > 0) {
            //使用第一个地址
            SiteBean siteBean = mOpusDetailEntity.getSite().get(0);
            if (siteBean != null) {
                publishOpusEntity.setAddress(siteBean.getAddress());
                publishOpusEntity.setAddressBrief(siteBean.getAddress_brief());
            }
        }

        //内容
        List<PublishContentEntity> publishContentEntities = new ArrayList<>();
        if (mOpusDetailEntity.getContent() != null && mOpusDetailEntity.getContent().size() > 0) {
            for (OpusContentEntity opusContentEntity : mOpusDetailEntity.getContent()) {
                //重置url为空
                opusContentEntity.getAttachment().setUrl("");
                PublishContentEntity publishContentEntity = new PublishContentEntity();
                publishContentEntity.setDesc(opusContentEntity.getDesc());
                publishContentEntity.setAttach(opusContentEntity.getAttachment());
                publishContentEntities.add(publishContentEntity);
            }

        }
        publishOpusEntity.setContentList(publishContentEntities);
        publishOpusEntity.setPoId(String.valueOf(mOpusDetailEntity.getWorkid()));
        return publishOpusEntity;
    }

    /**
     * 展示删除提示
     */
    private void showDeleteDialog() {
        if (mCustom2Dialog == null) {
            mCustom2Dialog = new Custom2Dialog(mContext);
        }
        mCustom2Dialog.showDialog("确定删除吗?", "确定", "取消");
        mCustom2Dialog.getmOkButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //确定删除
                if (mYuePaiDetailEntity != null) {
                    deleteYp();
                } else if (mOpusDetailEntity != null) {
                    deleteOpus();
                }
                mCustom2Dialog.dismiss();

            }
        });
        mCustom2Dialog.getmCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消
                mCustom2Dialog.dismiss();
            }
        });
    }

    /**
     * 删除约拍
     */
    private void deleteYp() {
        // On a success status it posts RefreshMyTopEvent, closes this dialog and finishes the host
        // screen through a cast to BaseActivity, so this path needs such a context. On a failure
        // status it shows the server's message, and network failures are silent.
        baseCall = RetrofitUtils.creatBaseApi(MyService.class).deleteYuePai(mYuePaiDetailEntity.getPublishId() + "");
        baseCall.enqueue(new MyCallback<BaseCallEntity>() {
            @Override
            public void onSuc(Response<BaseCallEntity> response) {
                if (response.body() != null) {
                    if (response.body().isStatus()) {
                        ToastUtil.toast("删除成功");
                        EventBus.getDefault().post(new RefreshMyTopEvent());
                        dismiss();
                        ((BaseActivity) mContext).finish();
                    } else {
                        ToastUtil.toast(response.body().getMsg() + "");
                    }
                }
            }

            @Override
            public void onFail(Throwable e) {

            }
        });
    }

    /**
     * 逻辑删除作品
     */
    private void deleteOpus() {
        // Same flow as deleteYp, but the host is finished only when mContext really is a
        // BaseActivity.
        baseCall = RetrofitUtils.creatBaseApi(MyService.class).deleteOpus(mOpusDetailEntity.getWorkid());
        baseCall.enqueue(new MyCallback<BaseCallEntity>() {
            @Override
            public void onSuc(Response<BaseCallEntity> response) {
                if (response.body() != null && response.body().isStatus()) {
                    //个性化我的页面
                    EventBus.getDefault().post(new RefreshMyTopEvent());
                    ToastUtil.toast("删除成功");
                    dismiss();
                    if (mContext instanceof BaseActivity) {
                        ((BaseActivity) mContext).finish();
                    }
                } else if (response.body() != null) {
                    ToastUtil.toast(response.body().getMsg() + "");
                }
            }

            @Override
            public void onFail(Throwable e) {

            }
        });
    }

    /**
     * 刷新约拍
     */
    private void requestRefresh() {
        // Shows a toast for a success status or the server's message for a failure status; network
        // failures are silent.
        baseCall = RetrofitUtils.creatBaseApi(MyService.class).refreshYuePai(mYuePaiDetailEntity.getPublishId() + "");
        baseCall.enqueue(new MyCallback<BaseCallEntity>() {
            @Override
            public void onSuc(Response<BaseCallEntity> response) {
                if (response.body() != null) {
                    if (response.body().isStatus()) {
                        ToastUtil.toast("刷新成功");
                    } else {
                        ToastUtil.toast(response.body().getMsg() + "");
                    }
                }
            }

            @Override
            public void onFail(Throwable e) {

            }
        });
    }

    /**
     * 创建截图
     */
    private void createPicture() {
        // Captures ll_yp for appointments and ll_opus for works; both exist only because the
        // matching stub was inflated.
        if(mIsQrCodeReady) {
            showProgressDialog();
            if (shareType == 1) {
                getShareImage(ll_yp);
            } else if (shareType == 2) {
                getShareImage(ll_opus);
            }
        } else {
            ToastUtil.toast("图片正在加载中");
        }
    }

    /**
     * 分享到微信好友或朋友圈
     *
     * @param shareMedia
     */
    private void shareWx(SHARE_MEDIA shareMedia) {
        String path;
        String title;
        String desc = "";

        if (shareType == 1 && mYuePaiDetailEntity != null) {
            //1约拍 2作品
            title = "【" + mYuePaiDetailEntity.getCity() + "约拍】" + mYuePaiDetailEntity.getContent();
            if (shareMedia == SHARE_MEDIA.WEIXIN) {
                // The friend share opens the appointment detail page with its publish id and puid
                // fixed to 0.
                path = "pages/home/detail/detail?pid=" + mYuePaiDetailEntity.getPublishId() + "&puid=" + "0";
                WXUtil.getInstance().shareMiniProgram(path, title, filePath, shareMedia);
            } else {
                path = String.format("https://api.photo-app.example/site/yue-share?infoId=%s&uid=%s",
                        mYuePaiDetailEntity.getPublishId(), UserDataUtils.getInstance().getUid());
                WXUtil.getInstance().shareUrlToWx(path, title, "", filePath, 1);
            }
        } else if (shareType == 2 && mOpusDetailEntity != null) {
            if (mOpusDetailEntity.getContent() != null && mOpusDetailEntity.getContent().size() > 0) {
                for (OpusContentEntity opusContentEntity : mOpusDetailEntity.getContent()) {
                    if (!TextUtils.isEmpty(opusContentEntity.getDesc())) {
                        desc = opusContentEntity.getDesc();
                        break;
                    }
                }
            }

            // With no description on any content item, the text falls back to an invitation that
            // uses the author's name.
            if (TextUtils.isEmpty(desc)) {
                desc = String.format("快来围观%s的作品吧", mOpusDetailEntity.getUsername());
            }

            if (shareMedia == SHARE_MEDIA.WEIXIN) {
                path = "pages/production/detials/detials?pid=" + mOpusDetailEntity.getWorkid();
                WXUtil.getInstance().shareMiniProgram(path, desc, filePath, shareMedia);
            } else {
                path = String.format("https://api.photo-app.example/site/po-share?poId=%s", mOpusDetailEntity.getWorkid());

                WXUtil.getInstance().shareUrlToWx(path, desc, "", filePath, 1);
            }

        } else if (shareType == 3) {
            path = "pages/home/author/author?uid=" + mProfileEntity.getUid();
            title = mProfileEntity.getNickname() + "的去拍主页，欢迎围观~";
            WXUtil.getInstance().shareMiniProgram(path, title, filePath, shareMedia);
        }

        dismiss();
    }


    /**
     * 转图片
     *
     * @param view
     */
    private void getShareImage(View view) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = view.getDrawingCache();
                if (bitmap == null) { // 执行这步
                    Bitmap drawnBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                    // 利用bitmap生成画布
                    Canvas canvas = new Canvas(drawnBitmap);
                    // 把view中的内容绘制在画布上
                    view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
                    // Lays the view out at its own position and size, so drawing uses the geometry
                    // it already has.
                    view.layout((int) view.getX(), (int) view.getY(), (int) view.getX() + view.getWidth(), (int) view.getY() + view.getHeight());
                    view.draw(canvas);
                    bitmap = drawnBitmap;
                }

                int shareWidth = ScreenUtils.dip2px(375);
                //分享尺寸
                int shareHeight = shareWidth * view.getHeight() / view.getWidth();
                String saveFile = BitmapUtils.savePicture(mContext, bitmap, shareWidth, shareHeight);
                view.destroyDrawingCache();
                closeProgressDialog();
                // The poster dialog is created only on the first capture, with type 1 or 2 and the
                // view's pixel size.
                if (mPosterDialog == null) {
                    mPosterDialog = new SharePosterDialog(mContext);
                    if (mYuePaiDetailEntity != null) {
                        mPosterDialog.initData(1, saveFile, view.getWidth(), view.getHeight());
                    } else if (mOpusDetailEntity != null) {
                        mPosterDialog.initData(2, saveFile, view.getWidth(), view.getHeight());
                    }
                }
                mPosterDialog.show();
            }
        }, 1000);
    }

    /**
     * Captures the view the same way as getShareImage, but saves a small share thumbnail and hands
     * its path to the given handler.
     */
    private void getShareBitmap(View view, Handler handler) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = view.getDrawingCache();
                if (bitmap == null) { // 执行这步
                    Bitmap drawnBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                    // 利用bitmap生成画布
                    Canvas canvas = new Canvas(drawnBitmap);
                    // 把view中的内容绘制在画布上
                    view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
                    view.layout((int) view.getX(), (int) view.getY(), (int) view.getX() + view.getWidth(), (int) view.getY() + view.getHeight());
                    view.draw(canvas);
                    bitmap = drawnBitmap;
                }

                int shareWidth = ScreenUtils.dip2px(100);
                //分享尺寸
                int shareHeight = shareWidth * view.getHeight() / view.getWidth();
                String saveFile = BitmapUtils.saveShareThumbnail(mContext, bitmap, shareWidth, shareHeight);
                view.destroyDrawingCache();
                closeProgressDialog();

                // Hands the saved path back as what=101. handler shares it to friends and circleShareHandler
                // shares it to moments.
                Message message = handler.obtainMessage();
                message.what = 101;
                message.obj = saveFile;
                handler.sendMessage(message);
            }
        }, 1000);
    }

    /**
     * Creates the progress dialog once and reuses it.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new CustomProgressDialog(mContext);
        }
        progressDialog.show();
    }

    /**
     * Only closes the progress dialog when it exists and is showing, so extra calls do nothing.
     */
    private void closeProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Shares a mini program card through the Umeng ShareAction from the current activity, adding
     * the bitmap as a thumbnail when one is given. Only a successful result shows a toast; start,
     * error and cancel do nothing.
     */
    private void shareImage(String sign, String title, Bitmap thumbBitmap, SHARE_MEDIA shareMedia) {
        UMMin umMin = new UMMin("http://www.qq.com");
        if (thumbBitmap != null) {
            UMImage thumb = new UMImage(mContext, thumbBitmap);
            umMin.setThumb(thumb);
        }

        umMin.setTitle(title);  //标题
        umMin.setDescription("约拍");//描述
        umMin.setPath(sign); //小程序的路径
        umMin.setUserName("YOUR_MINI_PROGRAM_ID"); //小程序原始id
        new ShareAction(ActivityHolder.getCurrentActivity())
                .withMedia(umMin)
                .setPlatform(shareMedia)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastUtil.toast("分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                })
                .share();
    }

    /**
     * Any message clears isLoading and closes the progress dialog. Only what=101 stores obj as
     * filePath, shares to friends and dismisses.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isLoading = false;
            closeProgressDialog();
            //101 表示图片已保存
            if (msg.what == 101) {

                ShareDialog.this.filePath = (String) msg.obj;
                closeProgressDialog();
                shareWx(SHARE_MEDIA.WEIXIN);
                dismiss();
            }
        }
    };

    /**
     * Same as handler, except that what=101 shares to moments.
     */
    private Handler circleShareHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isLoading = false;
            closeProgressDialog();
            //101 表示图片已保存
            if (msg.what == 101) {
                ShareDialog.this.filePath = (String) msg.obj;
                closeProgressDialog();
                shareWx(SHARE_MEDIA.WEIXIN_CIRCLE);
                dismiss();
            }
        }
    };

    /**
     * Reports the save result with a toast. Codes other than 101 and 102 are ignored, and the
     * progress dialog is not touched because the save path never shows it.
     */
    private Handler saveHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isLoading = false;
            //101 是成功，102 是失败
            switch (msg.what) {
                case 101:
                    ToastUtil.toast("保存成功");
                    break;
                case 102:
                    ToastUtil.toast("保存失败");
                    break;
            }
        }
    };

    /**
     * Stores which picture ll_save should download and then shows the dialog. A plain show() keeps
     * the previous index, or 0.
     */
    public void showDialog(int index) {
        picIndex = index;
        show();
    }
}
