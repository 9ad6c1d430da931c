/*
 * A bottom-anchored comment box that either posts a text comment with Retrofit or, when an image
 * is attached, hands the whole comment to UploadService to upload in the background. Callers first
 * call initOpusData or initYpData to set the target ids, reply name and list position, then call
 * show(). The keyboard's send action picks the endpoint from the concrete type of the host
 * Context. A successful text post is broadcast on EventBus as an UploadCommentEvent and resets the
 * form through clearData. The image picker runs through the host SupportActivity's result registry
 * and reads the picked path from a list shared at application level.
 */
package com.garnorio.qvpai.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;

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
import com.garnorio.qvpai.retrofit.RetrofitUtils;
import com.garnorio.qvpai.service.HomeService;
import com.garnorio.qvpai.service.UploadService;
import com.garnorio.qvpai.utils.GlideUtil;
import com.garnorio.qvpai.utils.ToastUtil;
import com.garnorio.qvpai.utils.UserDataUtils;
import com.garnorio.qvpai.utils.Utils;

import me.yokeyword.fragmentation.SupportActivity;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Info:评论输入框
 */

public class CommentInputDialog extends Dialog implements View.OnClickListener {
    private EditText etContent;
    private FrameLayout flImage;
    private ImageView ivImage;
    private CustomProgressDialog dialog;
    private Call<BaseCallEntity<CommentEntity>> commentCall;
    private Call<BaseCallEntity<OpusCommentEntity>> opusCommentCall;

    /**
     * Tag forwarded in the opus UploadCommentEvent and in PublishCommentEntity; initYpData never
     * sets it, so it keeps whatever the last initOpusData call stored.
     */
    private String mTag;
    private int mPoId;
    /**
     * clearData zeroes this after each successful text post, so a later send with no new init call
     * goes out with commentId 0. mTargetCommentId and the other ids keep their values.
     */
    private int mCommentId;
    private int mTargetCommentId;
    private int mPosition;
    private OnCommentInputListener mOnCommentInputListener;
    private String mPublishId;
    private String mReplyName;
    private Context mContext;
    /**
     * Path of the attached image; an empty string or null means no image. It is set from the
     * picker result and cleared by the close button.
     */
    private String mImageUrl;
    /**
     * Created lazily by hideSoftKeyboard on first use and then reused.
     */
    private InputMethodManager manager = null;


    public CommentInputDialog(Context context) {
        this(context, R.style.LoadingDialogInput);
    }

    /**
     * Focus is requested after super.show(), so each time the dialog opens the cursor sits in the
     * input.
     */
    @Override
    public void show() {
        super.show();
        etContent.setFocusable(true);
        etContent.setFocusableInTouchMode(true);
        etContent.requestFocus();
    }

    /**
     * setContentView must run before initView, because initView looks up views in the inflated
     * layout. The window spans the full width, wraps its height and sits at the bottom of the
     * screen.
     */
    public CommentInputDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_comment_input);
        mContext = context;
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        initView();
    }

    private void initView() {
        etContent = findViewById(R.id.etContent);
        flImage = findViewById(R.id.flImage);
        ivImage = findViewById(R.id.ivImage);
        // Together with the next line, this lets text wrap over many lines even though the editor
        // action is used as "send".
        etContent.setHorizontallyScrolling(false);
        etContent.setMaxLines(Integer.MAX_VALUE);
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Every branch returns false, so the default editor-action handling still runs
                // after this listener.
                String content = etContent.getText().toString();
                // A logged-out user is sent to the login screen and nothing is posted.
                if (UserDataUtils.getInstance().isLogin()) {
                    // Text alone, an image alone, or both pass this check; for example, empty text
                    // with mImageUrl set still goes on to send.
                    if (TextUtils.isEmpty(content) && TextUtils.isEmpty(mImageUrl)) {
                        ToastUtil.toast("请输入内容");
                        return false;
                    }
                    // Only the IME send action posts; other editor actions fall through and do
                    // nothing.
                    if (actionId == EditorInfo.IME_ACTION_SEND) {
                        // The host type picks the endpoint: opus detail uses the opus API or
                        // upload type 12, yuepai detail uses the yuepai API or type 13, and any
                        // other host falls back to the opus behaviour.
                        if (mContext instanceof OpusDetailActivity) {
                            // The image path needs both a visible image frame and a non-empty URL;
                            // a hidden frame sends the comment as text.
                            if (flImage.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(mImageUrl)) {
                                sendImageComment(content, 12);
                            } else {
                                sendOpusComment(content);
                            }
                        } else if (mContext instanceof YuePaiDetailActivity) {
                            if (flImage.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(mImageUrl)) {
                                sendImageComment(content, 13);
                            } else {
                                sendYpComment(content);
                            }
                        } else {
                            if (flImage.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(mImageUrl)) {
                                sendImageComment(content, 12);
                            } else {
                                sendOpusComment(content);
                            }
                        }
                        // The dialog closes right after dispatch, before the asynchronous reply
                        // arrives; the callbacks later act on the same instance through clearData.
                        dismiss();
                    }
                } else {
                    Utils.jumpLogin(mContext);
                }
                return false;
            }
        });
        findViewById(R.id.ivClose).setOnClickListener(this);
        findViewById(R.id.ivPhoto).setOnClickListener(this);
    }

    /**
     * Packs every reply field into a PublishCommentEntity and starts UploadService with it,
     * together with the type code chosen by the caller (12 or 13). Unlike the text paths, it does
     * not call clearData.
     */
    private void sendImageComment(String content, int type) {
        // Newlines are removed, not replaced with spaces: "a\nb" becomes "ab". The text paths send
        // content unchanged.
        String editContent = content.replace("\n", "");
        // The progress dialog is reused across calls; closeProgressDialog is the public way to
        // hide it.
        showProgressDialog();
        PublishCommentEntity publishCommentEntity = new PublishCommentEntity(mPoId, mCommentId, mTargetCommentId, editContent, mReplyName, mImageUrl, mPosition);
        publishCommentEntity.setInfoId(mPublishId);
        publishCommentEntity.setTag(mTag);
        //启动上传后台服务
        Intent intent = new Intent(mContext, UploadService.class);
        //设置字段信息
        intent.putExtra("type", type);
        intent.putExtra("dataEntity", publishCommentEntity);
        //添加后台服务
        mContext.startService(intent);
    }

    /**
     * Posts a reply to mPoId, using mCommentId as the parent comment.
     */
    private void sendOpusComment(String content) {
        opusCommentCall = RetrofitUtils.creatBaseApi(HomeService.class).requestReplyOpusComment(mPoId, mCommentId, content, null);
        opusCommentCall.enqueue(new MyCallback<BaseCallEntity<OpusCommentEntity>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<OpusCommentEntity>> response) {
                // A null body is ignored with no feedback, and a false status shows the server
                // message.
                if (response.body() != null) {
                    if (response.body().isStatus()) {
                        clearData();
                        OpusCommentEntity data = response.body().getData();
                        // The server's reply entity is given the stored reply name before the
                        // event is posted, so listeners can show "reply @name".
                        data.setReply_username(mReplyName);
                        EventBus.getDefault().post(new UploadCommentEvent(mTag, true, "", mPosition, data));
                        Utils.dailyInteract();
                        // The success toast appears only when ToastUtil.getFirstDailyTip() returns
                        // true; Utils.dailyInteract() runs on every success.
                        if (ToastUtil.getFirstDailyTip()) {
                            ToastUtil.toast("评论成功");
                        }
                    } else {
                        // Concatenating with "" turns a null message into the text "null" instead
                        // of throwing.
                        ToastUtil.toast("" + response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFail(Throwable e) {
                ToastUtil.toast("网络开小差了，请重新发送");
            }
        });
    }

    /**
     * Uses mPublishId and the comment-id pair as arranged by initYpData. The event built here
     * carries no tag, and no reply name is set on the result.
     */
    private void sendYpComment(String content) {
        commentCall = RetrofitUtils.creatBaseApi(HomeService.class).requestReplyComment(mPublishId, mCommentId, mTargetCommentId, content, null);
        commentCall.enqueue(new MyCallback<BaseCallEntity<CommentEntity>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<CommentEntity>> response) {
                if (response.body() != null) {
                    if (response.body().isStatus()) {
                        clearData();
                        EventBus.getDefault().post(new UploadCommentEvent(true, "", mPosition, response.body().getData()));
                        Utils.dailyInteract();
                        if (ToastUtil.getFirstDailyTip()) {
                            ToastUtil.toast("评论成功");
                        }
                    } else {
                        ToastUtil.toast("" + response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFail(Throwable e) {
                ToastUtil.toast("网络开小差了，请重新发送");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
                // Clearing the URL and hiding the frame makes the next send take the text path.
                mImageUrl = "";
                ivImage.setImageBitmap(null);
                flImage.setVisibility(View.GONE);
                break;
            case R.id.ivPhoto:
                // Repeated fast taps are dropped, so the picker is not launched twice.
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                hideSoftKeyboard();
                // The shared selection is emptied first, so a stale pick from elsewhere is not
                // read back in the callback below.
                MyApplication.getmSeletedImg().clear();
                ((SupportActivity) mContext).getActivityResultRegistry().register("CommentInputDialog.photo", new ResultContract(), new ActivityResultCallback<String>() {
                    @Override
                    public void onActivityResult(String result) {
                        // The callback ignores its result string and reads the first entry of the
                        // shared list; if the list is empty (for example, the picker was
                        // cancelled), the current image is left as it was.
                        if (MyApplication.getmSeletedImg().size() > 0) {
                            flImage.setVisibility(View.VISIBLE);
                            mImageUrl = MyApplication.getmSeletedImg().get(0);
                            GlideUtil.loadImage(mContext, mImageUrl, ivImage);
                        }
                        // After a 100 ms delay, the input gets focus again and the keyboard
                        // reopens, which was hidden before the picker opened.
                        etContent.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                etContent.setFocusable(true);
                                etContent.setFocusableInTouchMode(true);
                                etContent.requestFocus();
                                InputMethodManager imm = (InputMethodManager) etContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.showSoftInput(etContent, 0);
                            }
                        }, 100);
                    }
                }).launch(true);
                break;
        }
    }

    /**
     * Opens PhotoActivity with PHOTO_NUM set to 1 and ignores its input argument. parseResult
     * always returns an empty string, because the picked path travels through the shared
     * application list instead.
     */
    static class ResultContract extends ActivityResultContract<Object, String> {

        @Override
        public Intent createIntent(@NonNull Context context, Object input) {
            Intent intent = new Intent(context, PhotoActivity.class);
            intent.putExtra("PHOTO_NUM", 1);
            return intent;
        }

        @Override
        public String parseResult(int resultCode, Intent intent) {
            return "";
        }
    }


    public void initOpusData(String tag, int poId, int commentId, String replyName, int targetCommentId, int position) {
        mTag = tag;
        mPoId = poId;
        mCommentId = commentId;
        mTargetCommentId = targetCommentId;
        mPosition = position;
        mReplyName = replyName;
        if (commentId != 0) {
            etContent.setHint("回复 @" + replyName);
        } else {
            etContent.setHint("说点有爱的吧~");
        }
    }

    /**
     * Reorders the ids when the target is a nested reply. With commentId 5 and targetCommentId 0,
     * mCommentId becomes 5 and mTargetCommentId 0. With commentId 5 and targetCommentId 9,
     * mCommentId becomes 9 and mTargetCommentId 5. The hint is chosen from the original commentId
     * argument, and mTag and mPoId are left untouched.
     */
    public void initYpData(String publishId, int commentId, String replyName, int targetCommentId, int position) {
        mPublishId = publishId;
        if (targetCommentId == 0) {
            mCommentId = commentId;
            mTargetCommentId = targetCommentId;
        } else {
            mCommentId = targetCommentId;
            mTargetCommentId = commentId;
        }
        mPosition = position;
        mReplyName = replyName;
        if (commentId != 0) {
            etContent.setHint("回复 @" + replyName);
        } else {
            etContent.setHint("说点有爱的吧~");
        }
    }

    /**
     * Resets the form after a successful text post. mImageUrl keeps its value, but hiding flImage
     * is enough to send the next comment down the text path.
     */
    public void clearData() {
        mCommentId = 0;
        etContent.setText("");
        etContent.setHint("说点有爱的吧~");
        ivImage.setImageBitmap(null);
        flImage.setVisibility(View.GONE);
    }

    public interface OnCommentInputListener {
        /**
         * Receives the list position of the comment that was posted.
         */
        void onCommentSuccess(int position);

    }

    public void setOnCommentInputListener(OnCommentInputListener onCommentInputListener) {
        mOnCommentInputListener = onCommentInputListener;
    }

    /**
     * Created once on first use and reused on later calls.
     */
    private void showProgressDialog() {
        if (dialog == null) {
            dialog = new CustomProgressDialog(mContext);
        }
        dialog.show();
    }

    /**
     * Does nothing when the progress dialog was never created or is already hidden.
     */
    public void closeProgressDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden before super.dismiss(), while the dialog still has a focused view
        // to take the window token from.
        hideSoftKeyboard();
        super.dismiss();
    }

    /**
     * Hides the keyboard only when a view in this dialog has focus. Any exception is printed and
     * swallowed, so dismissing never fails on it.
     */
    private void hideSoftKeyboard() {
        try {
            if (manager == null) {
                manager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            }
            if (getCurrentFocus() != null) {
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
