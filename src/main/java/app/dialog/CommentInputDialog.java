/*
 * Shows a bottom-anchored input dialog for writing a comment or reply, with an optional single
 * picked image, on an opus or a YuePai item. Before showing it, callers set the target through
 * setOpusReplyTarget or setYuePaiReplyTarget, and both send paths read those fields. When the
 * keyboard's send action fires, the editor listener checks login, non-empty text and identity
 * verification, then picks a path by host activity and by whether an image is attached. With an
 * image, a PublishCommentEntity goes to UploadService. Without one, a Retrofit call is queued, and
 * on success it resets the input and posts an UploadCommentEvent on EventBus.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garnorio.qvpai.MyApplication;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.home.OpusDetailActivity;
import com.garnorio.qvpai.activity.home.YuePaiDetailActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.entity.home.CommentEntity;
import com.garnorio.qvpai.entity.home.OpusCommentEntity;
import com.garnorio.qvpai.entity.publish.PublishCommentEntity;
import com.garnorio.qvpai.event.publish.UploadCommentEvent;
import com.garnorio.qvpai.photo.PhotoActivity;
import com.garnorio.qvpai.service.UploadService;
import com.garnorio.qvpai.widget.dialog.order.RealNamePhoneDialog;

import me.yokeyword.fragmentation.SupportActivity;

import api.CommentApi;
import app.util.AppUtils2;
import app.util.ImageLoader;
import app.util.LoginSession;
import app.util.ToastHelper;
import org.greenrobot.eventbus.EventBus;
import retrofit2.Call;
import retrofit2.Response;
import network.ApiClient;

/**
 * @Description: 评论输入框
 */

public class CommentInputDialog extends Dialog implements View.OnClickListener {
    /**
     * Must be the host activity: it is cast to SupportActivity to register the photo picker and
     * tested with instanceof to choose the send path.
     */
    private Context context;
    private OnCommentInputListener commentListener;
    /**
     * Fetched lazily on the first hideKeyboard call.
     */
    private InputMethodManager inputMethodManager = null;
    private String replyUsername;//被回复者的用户名
    private String infoId;//被评论的动态id
    private int replyId;//回复目标的id(若无则等于0)
    /**
     * Only setOpusReplyTarget sets opusId and opusTag; the opus send path and the upload entity
     * read them.
     */
    private int opusId;
    private String opusTag;
    //如果被回复的对象的评论id
    private int commentId;
    /**
     * Only the upload path shows this, and nothing in this class closes it except the public
     * dismissLoading.
     */
    private LoadingProgressDialog loadingDialog;

    //list中的位置，用以更新
    private int commentIndex;

    //图片保存的本地路径
    private String photoPath;

    private EditText contentInput;
    private FrameLayout imageContainer;
    private ImageView imageView;
    private Call<BaseCallEntity<CommentEntity>> commentCall;
    private Call<BaseCallEntity<OpusCommentEntity>> opusCommentCall;
    private RealNamePhoneDialog realNameDialog;
    /**
     * A new launcher is registered on each photo tap under the same key and is unregistered inside
     * its own callback.
     */
    private ActivityResultLauncher<Boolean> photoLauncher;

    public CommentInputDialog(@NonNull Context context) {
        this(context, R.style.LoadingDialogInput);
    }

    public CommentInputDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_comment_input);
        this.context = context;
        // The window is stretched to full width and content height and pinned to the bottom of the
        // screen.
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);

        // This must follow setContentView, because initViews looks up views in that layout.
        initViews();
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden before super.dismiss, while getCurrentFocus can still return the
        // focused view and its window token.
        hideKeyboard();
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivPhoto:
                // Rapid repeat taps are dropped so the picker is not launched twice.
                if (AppUtils2.isFastDoubleClick()) return;

                hideKeyboard();

                // Clearing the shared selection list means the size check in the callback sees
                // only this pick; if the user backs out, the list stays empty and no preview
                // appears.
                MyApplication.getSelectedPhotos().clear();
                // parseResult always returns "", so the callback ignores its argument and reads
                // the selection from MyApplication instead.
                PhotoPickContract contract = new PhotoPickContract() {
                };
                // A launcher registered through the registry without a lifecycle must be
                // unregistered by hand. Unregistering in the callback frees the fixed key so the
                // next tap can register again.
                photoLauncher = ((SupportActivity) context).getActivityResultRegistry().register("CommentInputDialog.photo", contract, new ActivityResultCallback<String>() {
                    @Override
                    public void onActivityResult(String result) {
                        photoLauncher.unregister();
                        if (MyApplication.getSelectedPhotos().size() > 0) {
                            imageContainer.setVisibility(View.VISIBLE);
                            // Only the first path is used; the contract asks PhotoActivity for one
                            // photo.
                            photoPath = MyApplication.getSelectedPhotos().get(0);
                            ImageLoader.loadImage(context, photoPath, imageView);
                        }

                        // After a 100 ms delay, focus returns to the input and the keyboard that
                        // was hidden before the picker opened is shown again.
                        contentInput.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                contentInput.setFocusable(true);
                                contentInput.setFocusableInTouchMode(true);
                                contentInput.requestFocus();
                                InputMethodManager imm = (InputMethodManager) contentInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.showSoftInput(contentInput, 0);
                            }
                        },100);
                    }
                });
                photoLauncher.launch(true);
                break;
            case R.id.ivClose:
                // With the path empty and the container gone, the next send takes the plain-text
                // path.
                photoPath = "";
                imageView.setImageBitmap(null);
                imageContainer.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Called after a successful send. It sets replyId back to 0 so the next send is top-level, and
     * it leaves commentId, commentIndex and photoPath unchanged.
     */
    public void resetInput() {
        replyId = 0;
        contentInput.setText("");
        contentInput.setHint("说点有爱的吧~");

        imageView.setImageBitmap(null);
        imageContainer.setVisibility(View.GONE);
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    /**
     * Does nothing when no view has focus; any exception is printed and swallowed.
     */
    private void hideKeyboard() {
        try {
            if (inputMethodManager == null)
                inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves infoId unchanged, so a value from an earlier setYuePaiReplyTarget call stays in place
     * and is copied into upload entities.
     */
    public void setOpusReplyTarget(String tag, int opusId, int replyId, String replyUsername, int commentId, int commentIndex) {
        this.opusTag = tag;
        this.opusId = opusId;
        this.replyId = replyId;
        this.commentId = commentId;
        this.commentIndex = commentIndex;
        this.replyUsername = replyUsername;

        if (replyId != 0) {
            contentInput.setHint("回复 @" + replyUsername);        //设定输入框的提示语
        } else {
            contentInput.setHint("说点有爱的吧~");
        }
    }

    public void setOnCommentInputListener(OnCommentInputListener listener) {
        this.commentListener = listener;
    }

    @Override
    public void show() {
        super.show();

        // Focus is requested after super.show, once the dialog window exists.
        contentInput.setFocusable(true);
        contentInput.setFocusableInTouchMode(true);
        contentInput.requestFocus();
    }

    private void initViews() {
        contentInput = findViewById(R.id.etContent);
        imageContainer = findViewById(R.id.flImage);
        imageView = findViewById(R.id.ivImage);

        // Together with unlimited max lines, this makes long text wrap onto new lines instead of
        // scrolling sideways.
        contentInput.setHorizontallyScrolling(false);
        contentInput.setMaxLines(Integer.MAX_VALUE);

        contentInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            // The login, empty-text and verification checks run before actionId is tested, so any
            // editor action can trigger their prompts. Every branch returns false, leaving the
            // event unconsumed.
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String content = contentInput.getText().toString();
                // If the session cannot be restored, the one-key login flow starts and nothing is
                // sent.
                if (!LoginSession.getInstance().restoreLoginState()) {
                    AppUtils2.checkNetworkForOneKeyLogin(context);
                    return false;
                }

                if (TextUtils.isEmpty(content)) {
                    ToastHelper.showToastIfLoggedIn("请输入内容");
                    return false;
                }

                // When user info is null, the verification check is skipped and sending proceeds.
                if (MyApplication.getUserInfo() != null && !MyApplication.getUserInfo().is_identified()) {
                    showRealNameDialog();
                    return false;
                }

                if (actionId == EditorInfo.IME_ACTION_SEND) { // 4
                    // Opus detail uses upload type 12 and YuePai detail uses type 13. Any other
                    // host falls back to the opus behaviour: type 12 with an image,
                    // sendOpusComment without one.
                    if (context instanceof OpusDetailActivity) {
                        if (imageContainer.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(photoPath))
                            publishComment(content, 12);
                        else
                            sendOpusComment(content);
                    } else if (context instanceof YuePaiDetailActivity) {
                        if (imageContainer.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(photoPath))
                            publishComment(content, 13);
                        else
                            sendYuePaiComment(content);
                    } else {
                        if (imageContainer.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(photoPath))
                            publishComment(content, 12);
                        else
                            sendOpusComment(content);
                    }

                    // Dismissal happens right after the request is queued or the service is
                    // started, before any response arrives, so failures surface only as toasts.
                    dismiss();   //隐藏软键盘
                }
                return false;
            }
        });
        findViewById(R.id.ivClose).setOnClickListener(this);
        findViewById(R.id.ivPhoto).setOnClickListener(this);
    }

    /**
     * A nonzero commentId swaps the two ids. For example, replyId=5 and commentId=9 store replyId
     * 9 and commentId 5, while commentId=0 stores them as given. The hint tests the parameter
     * replyId, so (0, 9) stores replyId 9 but keeps the default hint.
     */
    public void setYuePaiReplyTarget(String infoId, int replyId, String replyUsername, int commentId, int commentIndex) {
        this.infoId = infoId;
        if (commentId == 0) {
            this.replyId = replyId;
            this.commentId = commentId;
        } else {
            this.replyId = commentId;
            this.commentId = replyId;
        }
        this.commentIndex = commentIndex;
        this.replyUsername = replyUsername;

        if (replyId != 0) {
            contentInput.setHint("回复 @" + replyUsername);        //设定输入框的提示语
        } else {
            contentInput.setHint("说点有爱的吧~");
        }
    }

    /**
     * 上传评论
     *
     * @param content
     */
    private void publishComment(String content, int type) {
        // Newlines are removed only on this upload path; the direct sends pass the text as typed.
        String flatContent = content.replace("\n", "");
        showLoading();
        // One entity carries the fields for both target kinds, with infoId and tag set afterwards,
        // so it serves both type 12 and type 13.
        PublishCommentEntity commentEntity = new PublishCommentEntity(opusId, replyId, commentId, flatContent, replyUsername, photoPath, commentIndex);
        commentEntity.setInfoId(infoId);
        commentEntity.setTag(opusTag);

        Intent intent = new Intent(context, UploadService.class);
        intent.putExtra("type", type);
        intent.putExtra("dataEntity", commentEntity);

        // The upload is handed off to the service; this method gets no result back.
        context.startService(intent);
    }

    /**
     * 网络请求，评论动态
     *
     * @param content
     */
    private void sendOpusComment(String content) {
        // Sends opusId and replyId only; commentId is not part of this request.
        opusCommentCall = ApiClient.create(CommentApi.class).addOpusComment(opusId, replyId, content, null);
        opusCommentCall.enqueue(new MyCallback<BaseCallEntity<OpusCommentEntity>>() {
            @Override
            public void onFail(Throwable t) {
                ToastHelper.showToastIfLoggedIn("网络开小差了，请重新发送");
            }

            @Override
            public void onSuc(Response<BaseCallEntity<OpusCommentEntity>> response) {
                // A null body is ignored without any toast.
                if (response.body() != null) {
                    if (response.body().isStatus()) {
                        resetInput();
                        OpusCommentEntity entity = response.body().getData();
                        // The reply username is filled in on the returned entity before it is
                        // broadcast.
                        entity.setReply_username(replyUsername);

                        // The event carries opusTag, opusId and commentIndex together with the new
                        // comment.
                        EventBus.getDefault().post(new UploadCommentEvent(opusTag, opusId, true, "", commentIndex, entity));

                        // User info is reloaded after each successful comment.
                        AppUtils2.loadUserInfo();

                        // The success toast appears only when hasShownDailyTip returns true.
                        if (ToastHelper.hasShownDailyTip())
                            ToastHelper.showToastIfLoggedIn("评论成功");
                    } else
                        ToastHelper.showToastIfLoggedIn("" + response.body().getMsg());
                }
            }
        });
    }

    /**
     * 网络请求，评论悦拍
     *
     * @param content
     */
    private void sendYuePaiComment(String content) {
        // Uses infoId, plus replyId and commentId in the order setYuePaiReplyTarget stored them.
        commentCall = ApiClient.create(CommentApi.class).addYuePaiComment(infoId, replyId, commentId, content, null);
        commentCall.enqueue(new MyCallback<BaseCallEntity<CommentEntity>>() {
            @Override
            public void onFail(Throwable t) {
                ToastHelper.showToastIfLoggedIn("网络开小差了，请重新发送");
            }

            @Override
            public void onSuc(Response<BaseCallEntity<CommentEntity>> response) {
                if (response.body() != null) {
                    if (response.body().isStatus()) {
                        resetInput();

                        // Unlike the opus event, this one has no tag; it is keyed by infoId.
                        EventBus.getDefault().post(new UploadCommentEvent(infoId, true, "", commentIndex, response.body().getData()));

                        AppUtils2.loadUserInfo();
                        if (ToastHelper.hasShownDailyTip())
                            ToastHelper.showToastIfLoggedIn("评论成功");
                    } else
                        ToastHelper.showToastIfLoggedIn("" + response.body().getMsg());
                }
            }
        });
    }

    private void showLoading() {
        // A single instance is reused for every upload.
        if (loadingDialog == null)
            loadingDialog = new LoadingProgressDialog(context);
        loadingDialog.show();
    }

    private void showRealNameDialog() {
        // A single instance is reused each time verification is required.
        if (realNameDialog == null)
            realNameDialog = new RealNamePhoneDialog(context);
        realNameDialog.show();
    }

    public interface OnCommentInputListener {
        void onCommentSent(int viewId);
    }

    /**
     * Starts PhotoActivity with PHOTO_NUM set to 1 and ignores the Boolean input. parseResult
     * returns "" for every result code, so the callback also runs when the user cancels.
     */
    public static class PhotoPickContract extends ActivityResultContract<Boolean, String> {
        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, Boolean input) {
            Intent intent = new Intent(context, PhotoActivity.class);
            intent.putExtra("PHOTO_NUM", 1);
            return intent;
        }

        @Override
        public String parseResult(int resultCode, @Nullable Intent intent) {

            return "";
        }
    }

}
