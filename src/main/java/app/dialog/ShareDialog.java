/*
 * Shows a bottom-sheet share dialog for one of three subjects, chosen by the constructor: a yuePai
 * detail (type 1), an opus (type 2), or a user profile (type 3, whose data arrives later through
 * bindUserProfile). The constructors inflate the matching poster ViewStub, wire views and clicks
 * through setupWindow and bindViews, bind the subject's content, and for types 1 and 2 request a
 * mini-program QR code. A WEIXIN or WEIXIN_CIRCLE share needs a local image path in posterPath.
 * onClick produces that path asynchronously from a thumbnail download or a view capture, and
 * wxHandler or circleHandler then receives it as a what=101 Message and calls shareTo. The
 * generating flag blocks overlapping requests, and posterDialog and confirmDialog are built once
 * and reused. Delete and refresh requests go through Retrofit, and a successful delete closes the
 * dialog and finishes the host activity.
 */
package app.dialog;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garnorio.qvpai.MyApplication;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.home.ReportActivity;
import com.garnorio.qvpai.activity.publish.PublishOpusActivity;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.entity.AttachBean;
import com.garnorio.qvpai.entity.home.OpusDetailEntity;
import com.garnorio.qvpai.entity.home.SiteBean;
import com.garnorio.qvpai.entity.home.YuePaiDetailEntity;
import com.garnorio.qvpai.entity.my.UserProfileEntity;
import com.garnorio.qvpai.entity.publish.OpusContentEntity;
import com.garnorio.qvpai.entity.publish.PublishContentEntity;
import com.garnorio.qvpai.entity.publish.PublishOpusEntity;
import com.garnorio.qvpai.event.publish.RefreshMyTopEvent;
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
import network.ApiClient;
import api.CommentApi;
import api.MemberApi;
import ixvotro.IxvoTroManager;
import app.util.ActivityHolder;
import app.util.AppUtils2;
import app.util.ImageLoader;
import app.util.LoginSession;
import app.util.MediaUtils;
import app.util.ScreenUtils;
import app.util.ToastHelper;

/**
 * Acts as its own click listener for every action row, and onClick switches on the view id.
 */
public class ShareDialog extends Dialog implements View.OnClickListener {
    /**
     * Holds the most recent refresh or delete request, and each new request overwrites it.
     */
    public Call<BaseCallEntity> call;
    /**
     * Path of the local image used as the share thumbnail. It stays empty until a handler gets
     * what=101, and after that ll_wx and ll_circle share straight away without generating again.
     */
    public String posterPath;
    /**
     * The constructor that takes no entity sets 3, meaning a user-profile share; shareTo, onClick
     * and showPoster all branch on this value.
     */
    public int type;//1约拍2作品
    public YuePaiDetailEntity yuePai;
    public UserProfileEntity userProfile;
    public OpusDetailEntity opus;
    /**
     * Attachment index used by ll_save and set by showAtIndex; it must be a valid index into the
     * subject's attachment list.
     */
    public int selectedIndex;
    /**
     * Passed with uid to ReportActivity.start. For a profile share both values are the profile
     * uid.
     */
    public String shareId;
    public String uid;
    /**
     * Thumbnail of the first attachment or content item; for types 1 and 2 it is the image that
     * fetchImagePath turns into posterPath.
     */
    public String thumbUrl;
    public Context context;
    /**
     * View captured into the share thumbnail for type 3; it is supplied by bindUserProfile.
     */
    public View shareView;
    public TextView cityText, typeText, contentText;
    public ImageView opusQrImage;
    public LoadingProgressDialog loadingDialog;
    public ConstraintLayout ypLayout;
    public SharePosterDialog posterDialog;
    /**
     * Five preview slots filled from the yuePai attachments at indices 1 through 5.
     */
    public ImageView[] opusImages = new ImageView[5];
    /**
     * True from the moment generation starts until a handler receives any message, so repeated
     * taps on ll_wx or ll_circle in between do nothing.
     */
    public boolean generating;
    public LinearLayout opusLayout;
    public ImageView yuePaiQrImage;
    public TextView nameText;
    public ImageView coverImage, avatarImage;
    public TextView locationText;
    public ImageView ypImage;
    /**
     * maxImageHeight, minImageHeight and spacing are computed in setupWindow, before any bind
     * method reads them.
     */
    public int maxImageHeight;
    public int minImageHeight;
    public int spacing;
    public TextView photoText;
    public Call<BaseCallEntity<String>> qrCall;
    public ViewStub posterOpusStub, ypStub;
    public ScrollView scrollView;
    public ImageView reportIcon;
    public TextView reportText;
    /**
     * showPoster only captures while this is true; otherwise it shows a toast.
     */
    public boolean posterReady = true;
    public View wxButton, circleButton, exposureButton, posterButton, copyButton;
    public View photoLayout;
    /**
     * Created on first use in confirmDelete and reused afterwards.
     */
    public CustomDialog confirmDialog;

    public ShareDialog(@NonNull Context context) {
        this(context, R.style.LoadingDialog);
    }

    /**
     * Builds the user-profile variant. No poster stub is inflated here, so the chat row is shown
     * and the exposure, delete, poster, copy and circle rows are hidden.
     */
    public ShareDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_share);
        this.context = context;
        type = 3;
        setupWindow();
        findViewById(R.id.ll_chat).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_exposure).setVisibility(View.GONE);
        findViewById(R.id.ll_delete).setVisibility(View.GONE);
        findViewById(R.id.ll_poster).setVisibility(View.GONE);
        findViewById(R.id.ll_copy).setVisibility(View.GONE);
        findViewById(R.id.ll_circle).setVisibility(View.GONE);
        // reportIcon and reportText were looked up by setupWindow through bindViews, so this
        // restyling must come after that call.
        reportIcon.setImageResource(R.mipmap.icon_share_report);
        reportText.setTextColor(this.context.getResources().getColor(R.color.color_fe3824));
    }

    public ShareDialog(@NonNull Context context, YuePaiDetailEntity yuePai) {
        this(context, R.style.LoadingDialog, yuePai);
    }

    /**
     * yuePai variant. The stub must be inflated before setupWindow, because bindViews looks up
     * views inside the poster layout, and those views do not exist until the ViewStub is inflated.
     */
    public ShareDialog(@NonNull Context context, int themeResId, YuePaiDetailEntity yuePai) {
        super(context, themeResId);
        setContentView(R.layout.dialog_share);
        this.context = context;
        ypStub = findViewById(R.id.poster_yp);
        ypStub.inflate();
        setupWindow();
        this.yuePai = yuePai;
        shareId = yuePai.getPublishId();
        uid = yuePai.getUid();
        // type is assigned before loadQrcode, because loadQrcode branches on it to decide whose QR
        // parameters to read.
        type = 1;
        loadQrcode();
        bindYuePai();
    }

    public ShareDialog(@NonNull Context context, OpusDetailEntity opus) {
        this(context, R.style.LoadingDialog, opus);
    }

    /**
     * Opus variant; it follows the same inflate-then-setupWindow order as the yuePai constructor
     * so that the opus poster views can be found.
     */
    public ShareDialog(@NonNull Context context, int themeResId, OpusDetailEntity opus) {
        super(context, themeResId);
        setContentView(R.layout.dialog_share);
        this.context = context;
        posterOpusStub = findViewById(R.id.poster_opus);
        posterOpusStub.inflate();
        setupWindow();
        this.opus = opus;
        // workid is turned into a String by concatenation, because shareId is a String.
        shareId = opus.getWorkid() + "";
        uid = opus.getUid();
        type = 2;
        bindOpus();
        loadQrcode();
    }

    //约拍海报详情
    public final void bindYuePai() {
        // Fills the yuePai poster and sets which rows are visible. Re-edit and the circle and copy
        // rows are hidden whoever the viewer is.
        findViewById(R.id.llReEdit).setVisibility(View.GONE);
        findViewById(R.id.ll_circle).setVisibility(View.GONE);
        findViewById(R.id.ll_copy).setVisibility(View.GONE);
        // The owner (the publish uid matches the logged-in uid) gets delete and exposure; anyone
        // else gets report instead.
        if (yuePai.getUid().equals(LoginSession.getInstance().getUid())) {
            findViewById(R.id.ll_delete).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_report).setVisibility(View.GONE);
            findViewById(R.id.ll_exposure).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.llReEdit).setVisibility(View.GONE);
            findViewById(R.id.ll_delete).setVisibility(View.GONE);
            findViewById(R.id.ll_report).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_exposure).setVisibility(View.GONE);
        }

        // Status 1 leaves every share action fully opaque. Any other status dims the rows to 0.2
        // alpha and disables them, so their clicks never reach onClick.
        if (yuePai.getStatus() == 1) {
            wxButton.setAlpha(1f);
            circleButton.setAlpha(1f);
            exposureButton.setAlpha(1f);
            posterButton.setAlpha(1f);
            copyButton.setAlpha(1f);
            exposureButton.setAlpha(1f);
        } else {
            wxButton.setAlpha(0.2f);
            circleButton.setAlpha(0.2f);
            exposureButton.setAlpha(1f);
            posterButton.setAlpha(0.2f);
            copyButton.setAlpha(0.2f);
            exposureButton.setAlpha(0.2f);
            wxButton.setEnabled(false);
            circleButton.setEnabled(false);
            posterButton.setEnabled(false);
            exposureButton.setEnabled(false);
            copyButton.setEnabled(false);
            exposureButton.setEnabled(false);
        }

        // The first attachment supplies thumbUrl and the poster height, and later attachments fill
        // the preview strip.
        if (yuePai.getAttachments() != null && yuePai.getAttachments().size() > 0) {
            if (yuePai.getAttachments().get(0) != null) {
                AttachBean attachBean = yuePai.getAttachments().get(0);
                thumbUrl = attachBean.getThumbUrl();
                ViewGroup.LayoutParams layoutParams = ypLayout.getLayoutParams();
                int baseWidth = ScreenUtils.dp2px(375f);
                // The height keeps the attachment's aspect ratio at 375dp width, clamped between
                // minImageHeight and maxImageHeight. For example, if dp2px(375) is 750, min is 600
                // and max is 941, a 1000x2000 image gives 750*2000/1000 = 1500, which is clamped
                // to 941. This is integer division, so a width of 0 throws ArithmeticException.
                layoutParams.height = Math.max(minImageHeight, Math.min(maxImageHeight, baseWidth * attachBean.getHeight() / attachBean.getWidth()));
                ypLayout.setLayoutParams(layoutParams);
                ImageLoader.loadImage(context, thumbUrl, ypImage);
            }

            // With more than one attachment the strip is shown. Attachment i goes to slot i-1, so
            // with 8 attachments, attachments 1 to 5 fill the five slots and 6 and 7 are skipped.
            if (yuePai.getAttachments().size() > 1) {
                photoLayout.setVisibility(View.VISIBLE);
                for (int i = 1; i < yuePai.getAttachments().size(); i++) {
                    if (i <= 5) {
                        opusImages[i - 1].setVisibility(View.VISIBLE);
                        AttachBean attachBean = yuePai.getAttachments().get(i);
                        ImageLoader.loadRoundedCorners(context, attachBean.getThumbUrl(), opusImages[i - 1], R.dimen.dp8);
                    }
                }
            } else {
                photoLayout.setVisibility(View.GONE);
            }
        }

        // Maps the yuePai type 1, 2 or 3 to a role label; any other value leaves the label empty.
        String userType = "";
        if (yuePai.getType() == 1) {
            userType = "模特";
        } else if (yuePai.getType() == 2) {
            userType = "摄影师";
        } else if (yuePai.getType() == 3) {
            userType = "化妆师";
        }
        typeText.setText(userType);

        // City names are joined with single spaces, so ["A","B"] becomes "A B". With no cities the
        // text view is hidden.
        if (yuePai.getCities() != null && yuePai.getCities().size() > 0) {
            cityText.setVisibility(View.VISIBLE);
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < yuePai.getCities().size(); i++) {
                if (i > 0) {
                    stringBuilder.append(" ");
                }
                stringBuilder.append(yuePai.getCities().get(i).getName());
            }
            cityText.setText(stringBuilder.toString());
        } else {
            cityText.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the server to refresh this publish. A status true shows a success toast, a false status
     * shows the server's message, and a transport failure is ignored.
     */
    public final void refresh() {
        call = ApiClient.create(MemberApi.class).refreshPublish(yuePai.getPublishId() + "");
        call.enqueue(new MyCallback<BaseCallEntity>() {
            @Override
            public void onSuc(Response<BaseCallEntity> response) {
                if (response.body() != null) {
                    if (response.body().isStatus()) {
                        ToastHelper.showToastIfLoggedIn("刷新成功");
                    } else {
                        ToastHelper.showToastIfLoggedIn(response.body().getMsg() + "");
                    }
                }
            }

            @Override
            public void onFail(Throwable th) {
            }
        });
    }

    /**
     * A Handler built without a Looper uses the creating thread's looper. what=101 carries the
     * image path in obj, then shares and closes. Any other what only clears generating and
     * closes the loading dialog.
     */
    @SuppressLint("HandlerLeak")
    public Handler wxHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            generating = false;
            hideLoading();
            switch (msg.what) {
                case 101:
                    // obj is the path string sent by captureAndPost or by
                    // ImageLoader.fetchImagePath.
                    posterPath = (String) msg.obj;
                    hideLoading();
                    shareTo(SHARE_MEDIA.WEIXIN);
                    dismiss();
                    break;
            }
        }
    };

    /**
     * Behaves the same as wxHandler but shares to WEIXIN_CIRCLE. Any message other than 101 only
     * clears generating and the loading dialog.
     */
    @SuppressLint("HandlerLeak")
    public Handler circleHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            generating = false;
            hideLoading();
            switch (msg.what) {
                case 101:
                    posterPath = (String) msg.obj;
                    hideLoading();
                    shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                    dismiss();
                    break;
            }
        }
    };

    /**
     * Receives the result of ImageLoader.saveImage: 101 is saved and 102 is failed. It leaves the
     * loading dialog alone because ll_save never shows one.
     */
    @SuppressLint("HandlerLeak")
    public Handler saveHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            generating = false;
            switch (msg.what) {
                case 101:
                    ToastHelper.showToastIfLoggedIn("保存成功");
                    break;
                case 102:
                    ToastHelper.showToastIfLoggedIn("保存失败");
                    break;
            }
        }
    };

    /**
     * Shares a mini-program card through the Umeng ShareAction, hosted by the activity
     * ActivityHolder reports as current. The bitmap is an optional thumbnail, and only a
     * successful result shows a toast.
     */
    public final void shareMiniProgram(String path, String name, Bitmap bitmap, SHARE_MEDIA media) {
        UMMin umMin = new UMMin("http://www.qq.com");
        if (bitmap != null) {
            umMin.setThumb(new UMImage(context, bitmap));
        }
        umMin.setTitle(name);//标题
        umMin.setDescription("约拍");//描述
        umMin.setPath(path);
        umMin.setUserName("YOUR_MINI_PROGRAM_ID");
        new ShareAction(ActivityHolder.getCurrentActivity())
                .withMedia(umMin)
                .setPlatform(media)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastHelper.showToastIfLoggedIn("分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                    }
                }).share();
    }


    /**
     * Chooses the share payload by type, passes posterPath as the thumbnail, and always dismisses
     * the dialog at the end.
     */
    public final void shareTo(SHARE_MEDIA platform) {
        if (type == 1 && yuePai != null) {
            // The description is the yuePai city wrapped in the 【…约拍】 prefix, followed by the
            // content. For example, city "X" and content "Y" give "【X约拍】Y".
            String desc = "【" + yuePai.getCity() + "约拍】" + yuePai.getContent();
            // WEIXIN gets a mini-program page keyed by publish id. Every other platform gets a web
            // link that carries the publish id and the logged-in user's uid.
            if (platform == SHARE_MEDIA.WEIXIN) {
                String path = "pages/home/detail/detail?pid=" + yuePai.getPublishId() + "&puid=0";
                WXUtil.getInstance().shareMiniProgram(path, desc, posterPath, platform);
            } else {
                String url = String.format("https://api.shareapp.example/site/yue-share?infoId=%s&uid=%s", yuePai.getPublishId(), LoginSession.getInstance().getUid());
                WXUtil.getInstance().shareUrlToWx(url, desc, "", posterPath, 1);
            }
        } else if (type == 2 && opus != null) {
            String desc = "";
            // Uses the first content item with a non-empty desc; if none has one, it falls back to
            // a sentence built from the username.
            if (opus.getContent() != null && opus.getContent().size() > 0) {
                for (OpusContentEntity entity : opus.getContent()) {
                    if (!TextUtils.isEmpty(entity.getDesc())) {
                        desc = entity.getDesc();
                        break;
                    }
                }
            }

            if (TextUtils.isEmpty(desc)) {
                desc = String.format("快来围观%s的作品吧", opus.getUsername());
            }
            if (platform == SHARE_MEDIA.WEIXIN) {
                String path = "pages/production/detials/detials?pid=" + opus.getWorkid();
                WXUtil.getInstance().shareMiniProgram(path, desc, posterPath, platform);
            } else {
                String url = String.format("https://api.shareapp.example/site/po-share?poId=%s", opus.getWorkid());
                WXUtil.getInstance().shareUrlToWx(url, desc, "", posterPath, 1);
            }
        } else if (type == 3) {
            String path = "pages/home/author/author?uid=" + userProfile.getUid();
            String desc = userProfile.getNickname() + "的去拍主页，欢迎围观~";
            WXUtil.getInstance().shareMiniProgram(path, desc, posterPath, platform);
        }
        dismiss();
    }

    /**
     * Each call reuses the confirm dialog but rebinds both buttons. On OK a yuePai deletion takes
     * precedence over an opus deletion, and both buttons close the confirm dialog.
     */
    public final void confirmDelete() {
        if (confirmDialog == null) {
            confirmDialog = new CustomDialog(context);
        }
        confirmDialog.showMessage("确定删除吗?", "确定", "取消");
        confirmDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yuePai != null) {
                    deleteYuePai();
                } else if (opus != null) {
                    deleteOpus();
                }
                confirmDialog.dismiss();
            }
        });
        confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });
    }

    /**
     * Sets the attachment that ll_save will store, then shows the dialog.
     */
    public void showAtIndex(int index) {
        selectedIndex = index;
        show();
    }

    public final void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingProgressDialog(context);
        }
        loadingDialog.show();
    }

    /**
     * Does nothing when the loading dialog was never created or is already hidden, so handlers and
     * captures can call it more than once.
     */
    public final void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        String url = "";
        switch (v.getId()) {
            case R.id.ll_wx:
                // A path that already exists is shared at once. Otherwise generation starts once:
                // type 3 captures shareView, and the other types fetch a local copy of thumbUrl.
                // The result reaches wxHandler as what=101.
                if (!TextUtils.isEmpty(posterPath)) {
                    shareTo(SHARE_MEDIA.WEIXIN);
                    dismiss();
                } else if (!generating) {
                    generating = true;
                    showLoading();
                    if (type == 3) {
                        captureAndPost(shareView, wxHandler);
                    } else {
                        ImageLoader.fetchImagePath(context, thumbUrl, wxHandler);
                    }
                }
                break;
            case R.id.ll_circle:
                // Same flow as ll_wx but through circleHandler; shareTo closes the dialog itself.
                if (!TextUtils.isEmpty(posterPath)) {
                    shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else if (!generating) {
                    generating = true;
                    showLoading();
                    if (type == 3) {
                        captureAndPost(shareView, circleHandler);
                    } else {
                        ImageLoader.fetchImagePath(context, thumbUrl, circleHandler);
                    }
                }
                break;
            case R.id.ll_save:
                // yuePai saves the attachment's thumbnail URL, while an opus saves the
                // attachment's path; saveHandler reports the outcome.
                if (type == 1 && yuePai != null) {
                    String path = yuePai.getAttachments().get(selectedIndex).getThumbUrl();
                    ImageLoader.saveImage(context, path, true, saveHandler);
                } else if (type == 2 && opus != null) {
                    String path = opus.getAttachments().get(selectedIndex).getPath();
                    ImageLoader.saveImage(context, path, true, saveHandler);
                }
                break;
            case R.id.ll_report:
                ReportActivity.start(context, shareId, uid, type);
                dismiss();
                break;
            case R.id.ll_poster:
                // The first tap captures the poster view; after posterDialog exists, taps only
                // show it again.
                if (posterDialog == null) {
                    showPoster();
                } else {
                    posterDialog.show();
                }
                break;
            case R.id.tv_cancel:
                this.dismiss();
                break;
            case R.id.ll_copy:
                // Builds the web link for the subject. A profile share leaves url empty, so
                // nothing is copied but the dialog still closes.
                if (yuePai != null) {
                    url = String.format("https://www.shareapp.example/site/yue-share?infoId=%s&uid=%s", yuePai.getPublishId(), LoginSession.getInstance().getUid());
                } else if (opus != null) {
                    url = String.format("https://www.shareapp.example/site/po-share?poId=%s", opus.getWorkid());
                }

                if (!TextUtils.isEmpty(url)) {
                    AppUtils2.copyToClipboard(url);
                    ToastHelper.showToastIfLoggedIn("复制成功");
                }
                dismiss();
                break;
            case R.id.ll_exposure:
                // A second tap within the throttle window of AppUtils2.isFastDoubleClick returns
                // before any request is sent.
                if (AppUtils2.isFastDoubleClick()) {
                    return;
                }
                refresh();
                break;
            case R.id.ll_delete:
                confirmDelete();
                break;
            case R.id.ll_chat:
                // Without a profile, nothing happens. If the login state cannot be restored, the
                // tap goes to AppUtils2.checkNetworkForOneKeyLogin and the dialog stays open.
                if (userProfile != null) {
                    if (LoginSession.getInstance().restoreLoginState()) {
                        IxvoTroManager.getInstance().openChat(context, userProfile.getUid(), userProfile.getNickname(), userProfile.getAvatar(), false);
                        dismiss();
                    } else {
                        AppUtils2.checkNetworkForOneKeyLogin(context);
                    }
                }
                break;
            case R.id.llReEdit:
                // Re-edit applies only to an opus. The draft takes its tag from the first tag_info
                // entry, or id 0 and an empty title when there is none.
                if (yuePai == null && opus != null) {
                    PublishOpusEntity entity = buildPublishEntity();
                    int tagId = 0;
                    String tagTitle = "";
                    if (opus.getTag_info() != null && opus.getTag_info().size() > 0) {
                        tagId = opus.getTag_info().get(0).getTag_id();
                        tagTitle = opus.getTag_info().get(0).getTitle();
                    }
                    PublishOpusActivity.startFromDraft(context, entity, tagId, tagTitle);
                }
                dismiss();
                break;
        }
    }

    /**
     * type 1 captures the yuePai poster and type 2 the opus poster; type 3 has no poster layout,
     * so it only shows the loading dialog.
     */
    public final void showPoster() {
        if (posterReady) {
            showLoading();
            if (type == 1) {
                captureAndShowPoster(ypLayout);
            } else if (type == 2) {
                captureAndShowPoster(opusLayout);
            }
        } else {
            ToastHelper.showToastIfLoggedIn("图片正在加载中");
        }
    }

    public final void deleteOpus() {
        // On a true status the success path posts RefreshMyTopEvent, closes the dialog, and
        // finishes the host only when the context is a BaseActivity.
        call = ApiClient.create(MemberApi.class).deleteOpus(opus.getWorkid());
        call.enqueue(new MyCallback<BaseCallEntity>() {
            @Override
            public void onSuc(Response<BaseCallEntity> response) {
                if (response.body() != null) {
                    if (response.body().isStatus()) {
                        EventBus.getDefault().post(new RefreshMyTopEvent());
                        ToastHelper.showToastIfLoggedIn("删除成功");
                        dismiss();
                        if (context instanceof BaseActivity) {
                            ((BaseActivity) context).finish();
                        }
                    } else {
                        ToastHelper.showToastIfLoggedIn(response.body().getMsg() + "");
                    }
                }
            }

            @Override
            public void onFail(Throwable th) {
            }
        });
    }

    public final void deleteYuePai() {
        // On success this decrements the cached current_publish_num, posts RefreshMyTopEvent,
        // calls IxvoTroManager.checkPrePublish, and finishes the host. The cast requires the
        // context to be a BaseActivity.
        call = ApiClient.create(MemberApi.class).deletePublish(yuePai.getPublishId() + "");
        call.enqueue(new MyCallback<BaseCallEntity>() {
            @Override
            public void onSuc(Response<BaseCallEntity> response) {
                if (response.body() != null) {
                    if (response.body().isStatus()) {
                        ToastHelper.showToastIfLoggedIn("删除成功");

                        MyApplication.getUserInfo().setCurrent_publish_num(MyApplication.getUserInfo().getCurrent_publish_num() - 1);

                        EventBus.getDefault().post(new RefreshMyTopEvent());
                        dismiss();
                        IxvoTroManager.getInstance().checkPrePublish();
                        ((BaseActivity) context).finish();
                    } else {
                        ToastHelper.showToastIfLoggedIn(response.body().getMsg() + "");
                    }
                }
            }

            @Override
            public void onFail(Throwable th) {
            }
        });
    }

    /**
     * Nothing is requested when the mini-program QR params are null. The QR is requested 77dp
     * wide. yuePai shows it in yuePaiQrImage.
     */
    public final void loadQrcode() {
        // The else branch reads opus, so it relies on being called only from the opus constructor
        // when type is not 1.
        if (type == 1) {
            if (yuePai.getMiniQrcodeParams() == null) {
                return;
            }
            qrCall = ApiClient.create(CommentApi.class).getMiniQrcode(yuePai.getMiniQrcodeParams().getPath(),
                    yuePai.getMiniQrcodeParams().getScene(), ScreenUtils.dp2px(77f));
            qrCall.enqueue(new MyCallback<BaseCallEntity<String>>() {
                @Override
                public void onSuc(Response<BaseCallEntity<String>> response) {
                    if (response.body() != null && !TextUtils.isEmpty(response.body().getData())) {
                        // The response data string is decoded into the QR bitmap; an empty or
                        // missing body leaves the image view as it was.
                        Bitmap bitmap = MediaUtils.decodeBitmap(response.body().getData());
                        ImageLoader.loadObjectWithPlaceholder(context, bitmap, yuePaiQrImage);
                    }
                }

                @Override
                public void onFail(Throwable th) {
                }
            });
        } else {
            if (opus.getMiniQrcodeParams() == null) {
                return;
            }
            qrCall = ApiClient.create(CommentApi.class).getMiniQrcode(opus.getMiniQrcodeParams().getPath(),
                    opus.getMiniQrcodeParams().getScene(), ScreenUtils.dp2px(77f));
            qrCall.enqueue(new MyCallback<BaseCallEntity<String>>() {
                @Override
                public void onSuc(Response<BaseCallEntity<String>> response) {
                    if (response.body() != null && !TextUtils.isEmpty(response.body().getData())) {
                        // Any exception here leaves opusQrImage without the QR.
                        try {
                            Bitmap bitmap = MediaUtils.decodeBitmap(response.body().getData());
                            ImageLoader.loadObjectWithPlaceholder(context, bitmap, opusQrImage);
                        } catch (Exception e) {

                        }
                    }
                }

                @Override
                public void onFail(Throwable th) {
                }
            });
        }

    }

    /**
     * Renders target into the small share thumbnail and posts its path to the given handler. The
     * capture runs 1000 ms later through postDelayed, on the thread that runs the view's message
     * queue.
     */
    public final void captureAndPost(final View target, final Handler handler) {
        target.setDrawingCacheEnabled(true);
        target.buildDrawingCache();
        target.postDelayed(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = target.getDrawingCache();
                // When the drawing cache yields nothing, the view is measured and laid out at its
                // current size and drawn into a new ARGB_8888 bitmap.
                if (bitmap == null) {
                    bitmap = Bitmap.createBitmap(target.getWidth(), target.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    target.measure(View.MeasureSpec.makeMeasureSpec(target.getWidth(), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(target.getHeight(), View.MeasureSpec.EXACTLY));
                    target.layout((int) target.getX(), (int) target.getY(),
                            (int) target.getX() + target.getWidth(), (int) target.getY() + target.getHeight());
                    target.draw(canvas);
                }
                int thumbWidth = ScreenUtils.dp2px(100f);
                // The thumbnail is 100dp wide and keeps the view's aspect ratio. For example, if
                // the width is 300 px, a 1080x1920 view gives 300*1920/1080 = 533.
                int thumbHeight = thumbWidth * target.getHeight() / target.getWidth();
                String path = MediaUtils.saveShareThumb(context, bitmap, thumbWidth, thumbHeight);
                target.destroyDrawingCache();
                hideLoading();
                Message message = handler.obtainMessage();
                message.what = 101;
                message.obj = path;
                // what=101 with the path in obj is the message that the wx and circle handlers act
                // on.
                handler.sendMessage(message);
            }
        }, 1000);
    }

    /**
     * Uses the same capture as captureAndPost but saves a full-width poster and presents it in
     * SharePosterDialog instead of sharing.
     */
    public final void captureAndShowPoster(final View target) {
        target.setDrawingCacheEnabled(true);
        target.buildDrawingCache();
        target.postDelayed(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = target.getDrawingCache();
                if (bitmap == null) {
                    bitmap = Bitmap.createBitmap(target.getWidth(), target.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    target.measure(View.MeasureSpec.makeMeasureSpec(target.getWidth(), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(target.getHeight(), View.MeasureSpec.EXACTLY));
                    target.layout((int) target.getX(), (int) target.getY(),
                            (int) target.getX() + target.getWidth(), (int) target.getY() + target.getHeight());
                    target.draw(canvas);
                }
                int adjustedWidth = ScreenUtils.dp2px(375f);
                // The poster is scaled to 375dp width with the view's aspect ratio. For example,
                // 750 px wide and a 700x1200 view give 750*1200/700 = 1285 in integer division.
                int adjustedHeight = adjustedWidth * target.getHeight() / target.getWidth();
                String path = MediaUtils.savePosterImage(context, bitmap, adjustedWidth, adjustedHeight);
                target.destroyDrawingCache();
                hideLoading();
                // The poster dialog is built only once, with kind 1 for yuePai or 2 for opus and
                // the view's pixel size; later calls only show it.
                if (posterDialog == null) {
                    posterDialog = new SharePosterDialog(context);
                    if (yuePai != null) {
                        posterDialog.showPoster(1, path, target.getWidth(), target.getHeight());
                    } else if (opus != null) {
                        posterDialog.showPoster(2, path, target.getWidth(), target.getHeight());
                    }
                }
                posterDialog.show();
            }
        }, 1000);
    }

    /**
     * Converts the opus into a draft for PublishOpusActivity: the address comes from the first
     * site, and each content desc is paired with its attachment, keeping order, plus the opus id.
     */
    public final PublishOpusEntity buildPublishEntity() {
        PublishOpusEntity entity = new PublishOpusEntity();
        if (opus.getSite() != null && opus.getSite().size() > 0) {
            SiteBean siteBean = opus.getSite().get(0);
            if (siteBean != null) {
                entity.setAddress(siteBean.getAddress());
                entity.setAddressBrief(siteBean.getAddress_brief());
            }
        }

        List<PublishContentEntity> publishContentList = new ArrayList<>();
        if (opus.getContent() != null && opus.getContent().size() > 0) {
            for (OpusContentEntity contentEntity : opus.getContent()) {
                AttachBean attachBean = contentEntity.getAttachment();
                // The attachment's url is set to an empty string before it is placed in the draft.
                attachBean.setUrl("");

                PublishContentEntity publishContentBean = new PublishContentEntity();
                publishContentBean.setDesc(contentEntity.getDesc());
                publishContentBean.setAttach(contentEntity.getAttachment());

                publishContentList.add(publishContentBean);
            }
        }
        entity.setContentList(publishContentList);
        entity.setPoId(String.valueOf(opus.getWorkid()));
        return entity;
    }

    /**
     * Turns the dialog into a full-width, content-height sheet anchored at the bottom with a slide
     * animation, then looks up views and registers this dialog as the click listener.
     */
    public final void setupWindow() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialog_slide_up_down);
        bindViews();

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

        spacing = ScreenUtils.dp2px(5f);
        // maxImageHeight is 375dp divided by 0.797. For example, if dp2px(375) returns 1125, the
        // maximum is (int)(1125/0.797) = 1411.
        maxImageHeight = (int) (1f * ScreenUtils.dp2px(375f) / 0.797);
        minImageHeight = ScreenUtils.dp2px(300f);
    }

    /**
     * Fills the opus poster. Exposure is always hidden, and the owner gets delete and re-edit
     * while anyone else gets report.
     */
    public final void bindOpus() {
        findViewById(R.id.ll_exposure).setVisibility(View.GONE);

        if (opus.getUid().equals(LoginSession.getInstance().getUid())) {
            findViewById(R.id.ll_delete).setVisibility(View.VISIBLE);
            findViewById(R.id.llReEdit).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_report).setVisibility(View.GONE);
        } else {
            findViewById(R.id.llReEdit).setVisibility(View.GONE);
            findViewById(R.id.ll_delete).setVisibility(View.GONE);
            findViewById(R.id.ll_report).setVisibility(View.VISIBLE);
        }

        // The status gating matches bindYuePai: any status other than 1 dims and disables the
        // share, poster, copy and exposure rows.
        if (opus.getStatus() == 1) {
            wxButton.setAlpha(1f);
            circleButton.setAlpha(1f);
            exposureButton.setAlpha(1f);
            posterButton.setAlpha(1f);
            copyButton.setAlpha(1f);
            exposureButton.setAlpha(1f);
        } else {
            wxButton.setAlpha(0.2f);
            circleButton.setAlpha(0.2f);
            exposureButton.setAlpha(1f);
            posterButton.setAlpha(0.2f);
            copyButton.setAlpha(0.2f);
            exposureButton.setAlpha(0.2f);
            wxButton.setEnabled(false);
            circleButton.setEnabled(false);
            posterButton.setEnabled(false);
            exposureButton.setEnabled(false);
            copyButton.setEnabled(false);
            exposureButton.setEnabled(false);
        }

        ImageLoader.loadAvatar(context, opus.getAvatar(), avatarImage);
        nameText.setText(opus.getUsername() + "");
        // When sites exist, their addresses are joined with spaces and the content line is
        // cleared. Without sites, the location is hidden and the content line shows the first
        // non-empty desc, or a default sentence.
        if (opus.getSite() != null && opus.getSite().size() > 0) {
            contentText.setText("");
            locationText.setVisibility(View.VISIBLE);
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < opus.getSite().size(); i++) {
                if (i > 0) {
                    stringBuilder.append(" ");
                }
                stringBuilder.append(opus.getSite().get(i).getAddress());
            }
            locationText.setText(stringBuilder.toString());
        } else {
            locationText.setVisibility(View.GONE);
            contentText.setText("我发了一组摄影作品，欢迎围观~");

            if (opus.getContent() != null && opus.getContent().size() > 0) {
                String desc = "";
                for (OpusContentEntity entity : opus.getContent()) {
                    if (!TextUtils.isEmpty(entity.getDesc())) {
                        desc = entity.getDesc();
                        break;
                    }
                }
                if (!TextUtils.isEmpty(desc)) {
                    contentText.setText(desc);
                }
            }
        }

        // The cover comes from the first content item and is capped only at maxImageHeight, with
        // no minimum. With width 750, an 800x1000 image gives 937.
        if (opus.getContent() != null && opus.getContent().size() > 0) {
            if (opus.getContent().get(0) != null) {
                OpusContentEntity opusContentEntity = opus.getContent().get(0);
                thumbUrl = opusContentEntity.getAttachment().getThumbUrl();

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) coverImage.getLayoutParams();
                params.height = Math.min(maxImageHeight, ScreenUtils.dp2px(375f) * opusContentEntity.getAttachment().getHeight() / opusContentEntity.getAttachment().getWidth());
                coverImage.setLayoutParams(params);

                ImageLoader.loadImage(context, thumbUrl, coverImage);
            }
        }
    }

    /**
     * Looks up views from both poster layouts; the ones inside the stub that was not inflated come
     * back null.
     */
    public final void bindViews() {
        scrollView = findViewById(com.lihang.R.id.scrollView);
        reportIcon = findViewById(R.id.iv_report);
        reportText = findViewById(R.id.tv_report);
        wxButton = findViewById(R.id.ll_wx);
        circleButton = findViewById(R.id.ll_circle);
        exposureButton = findViewById(R.id.ll_exposure);
        posterButton = findViewById(R.id.ll_poster);
        copyButton = findViewById(R.id.ll_copy);
        coverImage = findViewById(R.id.simpleDraweeView);
        avatarImage = findViewById(R.id.smv_avatar);
        nameText = findViewById(R.id.tv_name);
        contentText = findViewById(R.id.tv_content);
        locationText = findViewById(R.id.tv_location);
        opusQrImage = findViewById(R.id.smv_item1);
        opusLayout = findViewById(R.id.ll_opus);
        ypImage = findViewById(R.id.smv_yp);
        typeText = findViewById(R.id.tv_name_yp);
        cityText = findViewById(R.id.tv_city);
        photoText = findViewById(R.id.tv_photo);
        opusImages[0] = findViewById(R.id.smv_opus1);
        opusImages[1] = findViewById(R.id.smv_opus2);
        opusImages[2] = findViewById(R.id.smv_opus3);
        opusImages[3] = findViewById(R.id.smv_opus4);
        opusImages[4] = findViewById(R.id.smv_opus5);
        ypLayout = findViewById(R.id.ll_yp);
        yuePaiQrImage = findViewById(R.id.smv_item2);
        photoLayout = findViewById(R.id.ll_photo);

        // 消费触摸事件，禁止海报区域滚动
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * Must be called on a type-3 dialog before wx, circle, report or chat is used, because those
     * actions read userProfile, shareView, shareId or uid.
     */
    public void bindUserProfile(UserProfileEntity userProfile, View shareView) {
        this.userProfile = userProfile;
        this.shareView = shareView;
        shareId = this.userProfile.getUid() + "";
        uid = this.userProfile.getUid();
    }

}
