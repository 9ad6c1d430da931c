/*
 * A comment entry bar that inflates its own layout, reads typed text and an optional attached
 * photo, and routes a send action by the kind of hosting activity. When the keyboard's send action
 * fires, the text is checked against the login state and for emptiness. The hosting activity's
 * class and whether a photo preview is showing decide which send method runs. The photo button
 * opens a picker activity and reads the pick from the application-wide selected-photo list, while
 * the close button removes the attachment. The two setReplyTarget methods reset the bar for a new
 * comment or reply and bring up the keyboard.
 */
package com.garnorio.qvpai.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.garnorio.qvpai.photo.PhotoActivity;

import app.dialog.LoadingProgressDialog;

import me.yokeyword.fragmentation.SupportActivity;

import retrofit2.Call;

import app.util.ToastHelper;
import app.util.ImageLoader;
import app.util.LoginSession;
import app.util.AppUtils2;

public class CommentInput extends RelativeLayout implements View.OnClickListener {

    public EditText inputContent;
    public Context context;
    /**
     * Set only by setReplyTarget.
     */
    public int type;
    /**
     * Zero marks a top-level comment; any other value gives the reply hint with the target
     * username.
     */
    public int replyId;
    public LoadingProgressDialog dialog;
    public Call<BaseCallEntity> callback;
    public CommentInputListener listener;
    public FrameLayout flImage;
    public ImageView ivImage;
    public String yuepaiId;
    /**
     * Holds the first selected photo after a pick, and the close button resets it to an empty
     * string.
     */
    public String imagePath;
    /**
     * Registered again on each photo tap and unregistered in its own callback.
     */
    public ActivityResultLauncher<Boolean> photoLauncher;

    public CommentInput(Context context) {
        this(context, null);
    }

    public void setOnCommentInputListener(CommentInputListener listener) {
        this.listener = listener;
    }

    public CommentInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflating with this view as root must happen before initViews, which looks up the child
        // views by id.
        LayoutInflater.from(context).inflate(R.layout.input_commend, this);
        initViews();
    }

    public final void initViews() {
        inputContent = findViewById(R.id.etContent);
        flImage = findViewById(R.id.flImage);
        ivImage = findViewById(R.id.ivImage);

        inputContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                String content = inputContent.getText().toString();
                // The login check runs before the empty-text check, so a logged-out user is sent
                // into the login flow even with nothing typed.
                if (!LoginSession.getInstance().restoreLoginState()) {
                    AppUtils2.checkNetworkForOneKeyLogin(context);
                    return false;
                }
                if (TextUtils.isEmpty(content)) {
                    ToastHelper.showToastIfLoggedIn("请输入内容");
                    return false;
                }
                // Only IME_ACTION_SEND does anything; other editor actions skip the switch.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEND:
                        //发送
                        if (context instanceof OpusDetailActivity) {
                            //作品评论或回复
                            if (flImage.getVisibility() == VISIBLE && !TextUtils.isEmpty(imagePath)) {
                                // A photo is sent only if the preview frame is visible and the
                                // path is non-empty. For example, after close, imagePath is empty
                                // and the frame is GONE, so the plain comment path runs instead.
                                sendReply(content, 12);
                            } else {
                                sendOpusComment(content);
                            }
                        } else if (context instanceof YuePaiDetailActivity) {
                            //约拍评论或回复
                            if (flImage.getVisibility() == VISIBLE && !TextUtils.isEmpty(imagePath)) {
                                sendReply(content, 13);
                            } else {
                                sendYuePaiComment(content);
                            }
                        }
                        break;
                }
                // Returning false leaves the editor action unconsumed in every branch.
                return false;
            }
        });

        findViewById(R.id.ivClose).setOnClickListener(this);
        findViewById(R.id.ivPhoto).setOnClickListener(this);
        findViewById(R.id.llRoot).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivPhoto:
                // Clearing the shared list before launching means the callback sees only photos
                // picked in this session.
                MyApplication.getSelectedPhotos().clear();
                // The context must be a SupportActivity for this cast. A fixed key is registered
                // through the registry outside the lifecycle, so it has to be unregistered
                // manually.
                photoLauncher = ((SupportActivity) context).getActivityResultRegistry().register("CommentInput.photo", new ActivityResultContract<Boolean, String>() {
                    @NonNull
                    @Override
                    public Intent createIntent(@NonNull Context context, Boolean active) {
                        Intent intent = new Intent(context, PhotoActivity.class);
                        // Asks the picker for exactly one photo; the Boolean launch input is not
                        // read here.
                        intent.putExtra("PHOTO_NUM", 1);
                        return intent;
                    }

                    @Override
                    public String parseResult(int resultCode, @Nullable Intent intent) {
                        // The returned intent is ignored, and the picked path is taken from the
                        // shared application list instead.
                        return "";
                    }
                }, new ActivityResultCallback<String>() {
                    @Override
                    public void onActivityResult(String result) {
                        // Unregistering first frees the key so the next tap can register it again.
                        photoLauncher.unregister();
                        // If the picker left the list empty, the preview keeps its previous state.
                        if (MyApplication.getSelectedPhotos().size() > 0) {
                            flImage.setVisibility(VISIBLE);
                            imagePath = MyApplication.getSelectedPhotos().get(0);
                            ImageLoader.loadImage(context, imagePath, ivImage);
                        }
                    }
                });
                photoLauncher.launch(true);
                break;
            case R.id.ivClose:
                // Clearing the path along with hiding the frame makes the next send take the plain
                // comment path.
                imagePath = "";
                ivImage.setImageBitmap(null);
                flImage.setVisibility(GONE);
                break;
        }
    }

    public final void sendOpusComment(String content) {
    }

    public final void sendYuePaiComment(String content) {
    }

    public final void sendReply(String content, int type) {
    }

    /**
     * Creates the dialog lazily on first use and reuses the same instance afterwards.
     */
    public final void showDialog() {
        if (dialog == null) {
            dialog = new LoadingProgressDialog(context);
        }
        dialog.show();
    }

    public void dismissDialog() {
        // Safe to call before showDialog, because a null or hidden dialog is skipped.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void setReplyTarget(int type, int replyId, String username) {
        this.type = type;
        this.replyId = replyId;
        // Typed text is cleared, but imagePath is not. Hiding the frame below is enough, because
        // the send branch needs the frame to be visible.
        inputContent.setText("");

        if (replyId != 0) {
            inputContent.setHint("回复 @" + username);
        } else {
            inputContent.setHint("说点有爱的吧~");
        }

        ivImage.setImageBitmap(null);
        flImage.setVisibility(GONE);

        // The field must be focusable and focused before showSoftInput, or the keyboard does not
        // open for it.
        inputContent.setFocusable(true);
        inputContent.setFocusableInTouchMode(true);
        inputContent.requestFocus();

        InputMethodManager inputManager =
                (InputMethodManager) inputContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(inputContent, 0);
    }

    /**
     * Resets the input like setReplyTarget but stores yuepaiId in place of type.
     */
    public void setReplyTargetId(String yuepaiId, int replyId, String username) {
        this.yuepaiId = yuepaiId;
        this.replyId = replyId;
        inputContent.setText("");

        if (replyId != 0) {
            inputContent.setHint("回复 @" + username);
        } else {
            inputContent.setHint("说点有爱的吧~");
        }

        ivImage.setImageBitmap(null);
        flImage.setVisibility(GONE);

        inputContent.setFocusable(true);
        inputContent.setFocusableInTouchMode(true);
        inputContent.requestFocus();

        InputMethodManager inputManager =
                (InputMethodManager) inputContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(inputContent, 0);
    }

    /**
     * Receiver registered through setOnCommentInputListener.
     */
    public interface CommentInputListener {
        void onCommentSubmitted();
    }

}
