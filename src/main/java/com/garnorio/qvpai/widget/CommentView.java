/*
 * Renders one comment row (avatar, name, text, time, like state, delete button and an optional
 * image) from either of two comment models, and nests further rows of the same class for replies.
 * The constructor inflates the layout and resolves the child views, so it must run before
 * bindOpusComment or bindCommentEntity fills them and installs the click handlers. A like is
 * applied to the model and the views first and then sent to the server. A delete goes through a
 * confirmation dialog and a request, and only a successful response notifies the listener and
 * posts a DeleteCommentEvent. The ids stored by the bind methods are read later by the request
 * methods, and setOnCommentViewListener pushes the listener down into nested rows.
 */
package com.garnorio.qvpai.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.my.MyActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.entity.AttachBean;
import com.garnorio.qvpai.entity.home.CommentEntity;
import com.garnorio.qvpai.entity.home.OpusCommentEntity;
import com.garnorio.qvpai.event.publish.DeleteCommentEvent;
import com.garnorio.qvpai.photo.PhotoSeeAndSaveActivity;

import org.greenrobot.eventbus.EventBus;

import app.dialog.CopyContentDialog;
import app.dialog.PublishLimitDialog;

import retrofit2.Call;
import retrofit2.Response;

import api.CommentApi;

import network.ApiClient;

import app.util.AppUtils2;
import app.util.Feedback;
import app.util.ImageLoader;
import app.util.LoginSession;
import app.util.ScreenUtils;
import app.util.ToastHelper;

public class CommentView extends RelativeLayout {


    /**
     * Set by bindOpusComment and read by the opus-reply like and delete requests and by the delete
     * event they post.
     */
    private int opusId;
    /**
     * Set by bindCommentEntity and used by the comment like request and the delete event for that
     * path.
     */
    private String opusKey;
    /**
     * Created on first use and shared by both delete flows; its button handlers are replaced on
     * every show.
     */
    private PublishLimitDialog confirmDialog;
    /**
     * Created on the first long press of the content and reused after that.
     */
    private CopyContentDialog infoDialog;
    /**
     * Shown only when a root comment has more than three replies; hidden again once tapped.
     */
    private TextView moreView;
/**
 * Pixel limits for the attachment preview, set in the constructor from 100dp and 200dp.
 */
private int maxImageHeight,maxImageWidth;
    private Context context;

    /**
     * Holds the most recent request; each like or delete call overwrites it.
     */
    private Call<BaseCallEntity> request;

    /**
     * Delegates so that inflation and view lookup happen for rows built in code too, as the child
     * rows are.
     */
    public CommentView(Context context) {
        this(context, null);
    }

    private TextView nameView;
    private TextView contentView;
    private TextView deleteView;
    private ImageView likeIcon;
    private TextView timeView;
    private TextView likeCountView;
    private ImageView avatarView;

    private ImageView attachmentView;



    private TextView authorView;


    private View commentLayout;
    /**
     * Holds only child CommentView rows, since setOnCommentViewListener casts each child to that
     * class.
     */
    private LinearLayout subCommentLayout;

    public LinearLayout getRlSubcomment() {
        return subCommentLayout;
    }

    public TextView getTvContent() {
        return contentView;
    }

    public TextView getTvDelete() {
        return deleteView;
    }

    /**
     * Builds a nested reply row with isHasRootCmt false, so a child never lists replies of its
     * own; commentId becomes the child's rootCmtId, which its reply callbacks report as parentId.
     */
    private View createChildOpusView(int opusId, String uid, OpusCommentEntity subcomment, int position, boolean isMore, int commentId) {
        CommentView commentView = new CommentView(context);
        commentView.bindOpusComment(opusId, uid, subcomment, position, isMore, false, commentId);
        // Hands the current listener to the new row; a listener set later reaches it through the
        // loop in setOnCommentViewListener.
        commentView.setOnCommentViewListener(listener);
        return commentView;
    }
    private View createChildCommentView(String opusKey, String uid, CommentEntity subcomment, int position, boolean isMore, int commentId) {
        CommentView commentView = new CommentView(context);
        commentView.bindCommentEntity(opusKey, uid, subcomment, position, isMore, false, commentId);
        commentView.setOnCommentViewListener(listener);
        return commentView;
    }

    private OnCommentActionListener listener;

    /**
     * Stores the listener and recurses into each existing child row, so a whole tree already built
     * gets the same listener; rows added afterwards get it from the create methods.
     */
    public void setOnCommentViewListener(OnCommentActionListener listener) {
        this.listener = listener;
        int n;
        if (getRlSubcomment() != null && getRlSubcomment().getChildCount() > 0) {
            n = getRlSubcomment().getChildCount();
            for (int i = 0; i < n; i++) {
                CommentView commentView = (CommentView) getRlSubcomment().getChildAt(i);
                commentView.setOnCommentViewListener(listener);
            }
        }
    }

    /**
     * Called after the click handler has already flipped the model and views; the call sends only
     * the opus key and comment id, with no like or unlike flag, and a false status just shows the
     * server message.
     */
    private void updateCommentLikeRequest(CommentEntity commentEntity) {
        Feedback.vibrate();
        request = ApiClient.create(CommentApi.class).likeComment(opusKey, commentEntity.getCommentId());
        request.enqueue(new MyCallback<BaseCallEntity>() {
            @Override
            public void onSuc(Response<BaseCallEntity> response) {
                if (response.body() != null) {
                    if (!response.body().isStatus()) {

                        // String concatenation turns a null message into the text "null" rather
                        // than throwing.
                        ToastHelper.showToastIfLoggedIn("" + response.body().getMsg());

                    }
                }
            }

            @Override
            public void onFail(Throwable error) {}
        });

    }

    /**
     * Same flow as the comment like, but keyed by opusId and the reply id of an opus reply.
     */
    private void updateOpusLikeRequest(OpusCommentEntity opusCommentEntity) {
        Feedback.vibrate();
        request = ApiClient.create(CommentApi.class).likeOpusComment(opusId, opusCommentEntity.getReplyid());
        request.enqueue(new MyCallback<BaseCallEntity>() {
            @Override
            public void onSuc(Response<BaseCallEntity> response) {
                if (response.body() != null) {
                    if (!response.body().isStatus()) {
                        ToastHelper.showToastIfLoggedIn("" + response.body().getMsg());

                    }
                }
            }

            @Override
            public void onFail(Throwable error) {}
        });

    }


    /**
     * Shows the given text in the content dialog that long presses on the comment text open.
     */
    private void showToastMessage(String contents) {
        if (infoDialog == null) {
            infoDialog = new CopyContentDialog(context);
        }
        infoDialog.showContent(contents);

    }

    // 删除评论的确认框
    private void showCommentDeleteDialog(CommentEntity commentEntity, int index) {
        // Handlers are reassigned on each show so that OK deletes the entity passed in this call,
        // not one from an earlier use of the shared dialog.
        if (confirmDialog == null) {
            confirmDialog = new PublishLimitDialog(context);
        }
        confirmDialog.showConfirm("提示", "确定删除？", "确定", "取消");

        // The dialog closes right away; the outcome arrives later in the request callback.
        confirmDialog.getOkView().setOnClickListener(view -> {
            deleteCommentRequest(commentEntity, index);
            confirmDialog.dismiss();

        });

        confirmDialog.getCancelView().setOnClickListener(view -> confirmDialog.dismiss());

    }
  // 删除投稿评论的确认框
    private void showOpusDeleteDialog(OpusCommentEntity opusCommentEntity, int index) {
        // Mirrors showCommentDeleteDialog but leads to the opus-reply delete request.
        if (confirmDialog == null) {
            confirmDialog = new PublishLimitDialog(context);
        }
        confirmDialog.showConfirm("提示", "确定删除？", "确定", "取消");

        confirmDialog.getOkView().setOnClickListener(view -> {
            deleteOpusCommentRequest(opusCommentEntity, index);
            confirmDialog.dismiss();

        });

        confirmDialog.getCancelView().setOnClickListener(view -> confirmDialog.dismiss());

    }
    /**
     * Only a true status removes the row: the listener gets the entity and the position given at
     * bind time, then an event is posted with 1 and the opus key, while the opus path posts 2 with
     * opusId.
     */
    private void deleteCommentRequest(CommentEntity commentEntity, int position) {

        request = ApiClient.create(CommentApi.class).deleteComment(commentEntity.getCommentId());
        request.enqueue(new MyCallback<BaseCallEntity>() {
            @Override
            public void onSuc(Response<BaseCallEntity> response) {
                if (response.body() != null) {
                    if (response.body().isStatus()) {
                        if (listener != null) {
                            listener.onDeleteComment(commentEntity, position);

                        }
                        // Posted whether or not a listener is set.
                        EventBus.getDefault().post(new DeleteCommentEvent(1, opusKey));
                    } else {
                        ToastHelper.showToastIfLoggedIn("" + response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFail(Throwable error) {}
        });
    }
    /**
     * Same success and failure handling as deleteCommentRequest, for an opus reply identified by
     * its reply id.
     */
    private void deleteOpusCommentRequest(OpusCommentEntity opusCommentEntity, int position) {

        request      = ApiClient.create(CommentApi.class).deleteOpusComment(opusCommentEntity.getReplyid());
        request.enqueue(new MyCallback<BaseCallEntity>() {
            @Override
            public void onSuc(Response<BaseCallEntity> response) {
                if (response.body() != null) {
                    if (response.body().isStatus()) {
                        if (listener != null) {
                            listener.onDeleteOpusComment(opusCommentEntity, position);

                        }
                        EventBus.getDefault().post(new DeleteCommentEvent(2, opusId));
                    } else {
                        ToastHelper.showToastIfLoggedIn("" + response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFail(Throwable error) {}
        });
    }
    /**
     * Fits the attachment inside the max box with integer math, clamping height first and then
     * width, and never enlarges. Example with limits 100 and 200: a 400x300 (w x h) image gives
     * width 400*100/300 = 133 and height 100, then 133 fits; a 1000x100 image skips the first step
     * and becomes 200x20. A zero width or height never reaches a division. The passed params
     * object is changed and returned.
     */
    private ViewGroup.LayoutParams scaleImageParams(ViewGroup.LayoutParams viewParams, AttachBean attach, int maxHeight, int maxWidth) {
        int height=attach.getHeight();
        int width=attach.getWidth();

        if(height>maxHeight){
            width=width*maxHeight/height;
            height=maxHeight;
        }
        if(width>maxWidth){
            height=height*maxWidth/width;
            width=maxWidth;
        }

                viewParams.height = height;
                viewParams.width = width;
        return viewParams;
    }

    /**
     * Draws the replaced characters at a fixed sp size (callers pass 8) and centers them in the
     * line, used for the arrow between two names.
     */
    public class ArrowSpan extends ReplacementSpan {
        private int textSize;

        public ArrowSpan(int textSize) {
            super();
            this.textSize = textSize;
        }

        /**
         * Copying the line's paint keeps its color and typeface and changes only the size.
         */
        private TextPaint createTextPaint(Paint paint) {
            TextPaint textPaint = new TextPaint(paint);
            textPaint.setTextSize(ScreenUtils.sp2px(textSize));
            return textPaint;
        }
        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            text = text.subSequence(start, end);
            Paint p = createTextPaint(paint);
            Paint.FontMetricsInt fm = p.getFontMetricsInt();
            // (y+y+descent+ascent)/2 is the center of the smaller glyphs and (bottom+top)/2 the
            // line center; moving the baseline by their difference centers the arrow, and the +1
            // lowers it one pixel. Example: y=40, ascent=-8, descent=2, top=20, bottom=50 gives 37
            // and 35, so the baseline is 40-2+1 = 39.
            canvas.drawText(text.toString(), x, y - ((y + y + fm.descent + fm.ascent) / 2 - (bottom + top) / 2) + 1, p);
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            text = text.subSequence(start, end);
            Paint p = createTextPaint(paint);
            return (int) p.measureText(text.toString());
        }
    }


    /**
     * Fills this row from an opus reply and reinstalls every handler, so a row can be bound again.
     * With isHasRootCmt true it also builds reply rows; rootCmtId is reported as parentId in reply
     * callbacks and passed on to the children.
     */
    public void bindOpusComment(int opusId, String authorUid, OpusCommentEntity opusCommentEntity, int index, boolean isSubRv, boolean isHasRootCmt, int rootCmtId) {

        this.opusId = opusId;

        ImageLoader.loadWithPlaceholder(context ,opusCommentEntity.getAvatar() , avatarView,R.color.color_373737,R.color.color_373737);

        // authorUid must be non-null; the author badge marks replies written by the work's author.
        if (authorUid.equals(opusCommentEntity.getUid())) {
            authorView.setVisibility(VISIBLE);
        } else {
            authorView.setVisibility(GONE);
        }

        String nickName = opusCommentEntity.getUsername();
        // A reply target turns the name into "name, arrow, target", and the arrow alone gets the
        // smaller ArrowSpan; indexOf takes the first arrow in the string.
        if (!TextUtils.isEmpty(opusCommentEntity.getReply_username())) {
            nickName = nickName + " \u25B6 " +opusCommentEntity.getReply_username();
            SpannableString spannableString = new SpannableString(nickName);
            int i = nickName.indexOf("\u25B6");
            if (i != -1) {
                spannableString.setSpan(new ArrowSpan(8), i, i + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            nameView.setText(spannableString);
        } else {
            nameView.setText(nickName);

        }

        if (!TextUtils.isEmpty(opusCommentEntity.getContent())) {
            contentView.setText(opusCommentEntity.getContent());
            contentView.setVisibility(VISIBLE);
        } else {
            contentView.setVisibility(GONE);
        }
        // With no creation time the row falls back to a fixed label.
        if (!TextUtils.isEmpty(opusCommentEntity.getCreated_at())) {
            timeView.setText(opusCommentEntity.getCreated_at());
        } else {
            timeView.setText("刚刚");
        }
        // The like count is shown either way; the icon marks whether the comment is liked.
        if (opusCommentEntity.getIs_liked() == 1) {
            likeIcon.setImageResource(R.mipmap.icon_heart_red);
            likeCountView.setText("" + opusCommentEntity.getLikes());
        } else {
            likeIcon.setImageResource(R.mipmap.icon_heart_gray);
            likeCountView.setText("" + opusCommentEntity.getLikes());

        }

        // The delete button is for the writer of the comment and for the work's author; INVISIBLE
        // rather than GONE keeps its space so the row layout does not shift.
        if (opusCommentEntity.getUid().equals(LoginSession.getInstance().getUid()) || authorUid.equals(LoginSession.getInstance().getUid())) {
            deleteView.setVisibility(VISIBLE);
        } else {
            deleteView.setVisibility(View.INVISIBLE);

        }


        //设置附件
        if (opusCommentEntity.getAttachments()!=null&&opusCommentEntity.getAttachments().size()>0) {
            // Only the first attachment is previewed and sized, but a tap opens the viewer with
            // the whole list, starting at index 0.
            AttachBean bean = opusCommentEntity.getAttachments().get(0);
            attachmentView.setVisibility(VISIBLE);
            ViewGroup.LayoutParams viewParams = attachmentView.getLayoutParams();
            viewParams = scaleImageParams(viewParams, bean, maxImageHeight, maxImageWidth);
            attachmentView.setLayoutParams(viewParams);
            ImageLoader.loadImage(context, bean.getUrl(), attachmentView);
        } else {
            attachmentView.setVisibility(GONE);
        }
        // Reset first so a rebound row does not keep a previous "more" state.
        moreView.setVisibility(GONE);
        // Up to three replies are added, and the third is flagged when more exist. Example with
        // five replies: indexes 0 and 1 get false, 2 gets true, and 3 and 4 wait for the "more"
        // tap. The reply list must be non-null here.
        if (isHasRootCmt) {
            if (opusCommentEntity.getChildreplies().size() > 3) {
                moreView.setVisibility(VISIBLE);
            }

            // Clearing before adding keeps a rebind from duplicating reply rows.
            getRlSubcomment().removeAllViews();
            for (int j = 0; j < opusCommentEntity.getChildreplies().size(); j++) {

                if (j < 3) {
                    if (j == 2 && opusCommentEntity.getChildreplies().size() > 3) {
                        getRlSubcomment().addView(createChildOpusView(opusId, authorUid, opusCommentEntity.getChildreplies().get(j), index, true, rootCmtId));
                    } else {
                        getRlSubcomment().addView(createChildOpusView(opusId, authorUid, opusCommentEntity.getChildreplies().get(j), index, false, rootCmtId));
                    }
                }
            }
        }


        // A long press on the text opens the content dialog instead of starting a reply.
        contentView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                showToastMessage(opusCommentEntity.getContent());
                // Returning true consumes the long press, so releasing it does not also fire the
                // click listener.
                return true;
            }
        });
        // Tapping the text or the blank area of the row reports the same reply target: this
        // reply's id and writer and the root id.
        contentView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onReply(opusCommentEntity.getReplyid(), opusCommentEntity.getUsername(), rootCmtId);
            }

        });

        // Logged-out users are sent to the login check and nothing changes. Otherwise the model
        // flips before the request, e.g. likes 5 with is_liked 1 becomes 4 with 0 and a gray
        // heart; other holders of the same model see the new values.
        findViewById(R.id.ll_zan).setOnClickListener(view -> {

                    if (!LoginSession.getInstance().restoreLoginState()) {
                        AppUtils2.checkNetworkForOneKeyLogin(context);
                        return;
                    }
                    int likeNum = opusCommentEntity.getLikes();
                    if (opusCommentEntity.getIs_liked() == 1) {
                        opusCommentEntity.setLikes(likeNum - 1);
                        opusCommentEntity.setIs_liked(0);
                        likeIcon.setImageResource(R.mipmap.icon_heart_gray);
                    } else {
                        opusCommentEntity.setLikes(likeNum + 1);
                        opusCommentEntity.setIs_liked(1);
                        likeIcon.setImageResource(R.mipmap.icon_heart_red);
                    }
                    likeCountView.setText("" + opusCommentEntity.getLikes());

                    updateOpusLikeRequest(opusCommentEntity);
                }
        );

        // Deleting needs a restored login before the confirmation dialog opens.
        deleteView.setOnClickListener(view -> {
            if (!LoginSession.getInstance().restoreLoginState()) {
                AppUtils2.checkNetworkForOneKeyLogin(context);
                return;
            }
            showOpusDeleteDialog(opusCommentEntity, index);

        });
        // Opens the profile of the reply's writer, again only after the login check.
        avatarView.setOnClickListener(view -> {
            if (!LoginSession.getInstance().restoreLoginState()) {
                AppUtils2.checkNetworkForOneKeyLogin(context);
                return;
            }
            MyActivity.start (context, opusCommentEntity.getUid());

        });
//整个评论界面是空白区域的点击事件
commentLayout.setOnClickListener(view -> {

    if (listener != null) {
        listener.onReply(opusCommentEntity.getReplyid(), opusCommentEntity.getUsername(), rootCmtId);
    }

});

        attachmentView.setOnClickListener(view -> {
    //查看图片
            PhotoSeeAndSaveActivity.launch(context,opusCommentEntity.getAttachments(),0);
        });

        // Appends replies from index 3 on and hides the button, so they are added once per bind;
        // the next bind clears and rebuilds the list.
        moreView.setOnClickListener(view -> {
            moreView.setVisibility(GONE);
            if (opusCommentEntity.getChildreplies() != null) {
                for (int j = 3; j < opusCommentEntity.getChildreplies().size(); j++) {
                    getRlSubcomment().addView(createChildOpusView(opusId, authorUid, opusCommentEntity.getChildreplies().get(j), index, false, rootCmtId));
                }
            }
        });

    }


    /**
     * Inflates the item layout into this view, computes the image limits in pixels and resolves
     * the child views; the bind methods rely on all three.
     */
    public CommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.dialog_comment_item, this);
        maxImageHeight= ScreenUtils.dp2px(100.0F);
        maxImageWidth= ScreenUtils.dp2px(200.0F);
        bindViews();
    }

    //作品评论资源
    public void bindCommentEntity(String opusKey, String authorUid, CommentEntity commentEntity, int index, boolean isSubRv, boolean isHasRootCmt, int rootCmtId) {

        // Same flow as bindOpusComment for a comment model, but the reply target comes from
        // getTargetComment and nested rows get this comment's own id as their root id.
        this.opusKey = opusKey;

        ImageLoader.loadWithPlaceholder(context ,commentEntity.getAvatar() , avatarView,R.color.color_373737,R.color.color_373737);

        if (authorUid.equals(commentEntity.getUid())) {
            authorView.setVisibility(VISIBLE);
        } else {
            authorView.setVisibility(GONE);
        }

        String nickName = commentEntity.getUsername();
        if (commentEntity.getTargetComment() != null&&!TextUtils.isEmpty(commentEntity.getTargetComment().getUsername())) {
            nickName = nickName + " \u25B6 " + commentEntity.getTargetComment().getUsername();
            SpannableString spannableString = new SpannableString(nickName);
            int i = nickName.indexOf("\u25B6");
            if (i != -1) {
                spannableString.setSpan(new ArrowSpan(8), i, i + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            nameView.setText(spannableString);
        } else {
            nameView.setText(nickName);

        }

        if (!TextUtils.isEmpty(commentEntity.getContent())) {
            contentView.setText(commentEntity.getContent());
            contentView.setVisibility(VISIBLE);
        } else {
            contentView.setVisibility(GONE);
        }
        // No fallback label here; whatever getCreatedAt returns is shown as text.
        timeView.setText("" + commentEntity.getCreatedAt());
        if (commentEntity.isLike()) {
            likeIcon.setImageResource(R.mipmap.icon_heart_red);
            likeCountView.setText("" + commentEntity.getLikes());
        } else {
            likeIcon.setImageResource(R.mipmap.icon_heart_gray);
            likeCountView.setText("" + commentEntity.getLikes());

        }


        // Same visibility rule as the opus path: writer or work author, with INVISIBLE keeping the
        // space.
        if (commentEntity.getUid().equals(LoginSession.getInstance().getUid()) || authorUid.equals(LoginSession.getInstance().getUid())) {
            deleteView.setVisibility(VISIBLE);
        } else {
            deleteView.setVisibility(View.INVISIBLE);

        }
        //设置附件
        if (commentEntity.getAttachments()!=null&&commentEntity.getAttachments().size()>0) {
            AttachBean bean = commentEntity.getAttachments().get(0);
            attachmentView.setVisibility(VISIBLE);
            ViewGroup.LayoutParams viewParams = attachmentView.getLayoutParams();
            viewParams = scaleImageParams(viewParams, bean, maxImageHeight, maxImageWidth);
            attachmentView.setLayoutParams(viewParams);
            ImageLoader.loadImage(context, bean.getUrl(), attachmentView);
        } else {
            attachmentView.setVisibility(GONE);
        }
        moreView.setVisibility(GONE);
        // Same three-reply rule; because children receive this comment's id, replying to a child
        // reports this comment as parentId.
        if (isHasRootCmt) {
            if (commentEntity.getChildren().size() > 3) {
                moreView.setVisibility(VISIBLE);
            }

            getRlSubcomment().removeAllViews();
            for (int j = 0; j < commentEntity.getChildren().size(); j++) {

                if (j < 3) {
                    if (j == 2 && commentEntity.getChildren().size() > 3) {
                        getRlSubcomment().addView(createChildCommentView(opusKey, authorUid, commentEntity.getChildren().get(j), index, true, commentEntity.getCommentId()));
                    } else {
                        getRlSubcomment().addView(createChildCommentView(opusKey, authorUid, commentEntity.getChildren().get(j), index, false, commentEntity.getCommentId()));
                    }
                }
            }
        }


        contentView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                showToastMessage(commentEntity.getContent());
                return true;
            }
        });
        contentView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onReply(commentEntity.getCommentId(), commentEntity.getUsername(), rootCmtId);
            }

        });

        // Same optimistic toggle as the opus path, using the boolean like flag and the comment
        // like request.
        findViewById(R.id.ll_zan).setOnClickListener(view -> {

                    if (!LoginSession.getInstance().restoreLoginState()) {
                        AppUtils2.checkNetworkForOneKeyLogin(context);
                        return;
                    }
                    int likeNum = commentEntity.getLikes();
                    if (commentEntity.isLike()) {
                        commentEntity.setLikes(likeNum - 1);
                        commentEntity.setLike(false);
                        likeIcon.setImageResource(R.mipmap.icon_heart_gray);
                    } else {
                        commentEntity.setLikes(likeNum + 1);
                        commentEntity.setLike(true);
                        likeIcon.setImageResource(R.mipmap.icon_heart_red);
                    }
                    likeCountView.setText("" + commentEntity.getLikes());
                    updateCommentLikeRequest(commentEntity);
                }
        );


        deleteView.setOnClickListener(view -> {
            if (!LoginSession.getInstance().restoreLoginState()) {
                AppUtils2.checkNetworkForOneKeyLogin(context);
                return;
            }
            showCommentDeleteDialog(commentEntity, index);

        });
        avatarView.setOnClickListener(view -> {
            if (!LoginSession.getInstance().restoreLoginState()) {
                AppUtils2.checkNetworkForOneKeyLogin(context);
                return;
            }
            MyActivity.start (context, commentEntity.getUid());

        });


        commentLayout.setOnClickListener(view -> {
            if (listener != null) {
                listener.onReply(commentEntity.getCommentId(), commentEntity.getUsername(), rootCmtId);
            }
        });

attachmentView.setOnClickListener(view -> {
    PhotoSeeAndSaveActivity.launch(context,commentEntity.getAttachments(),0);

});

        // Adds the remaining replies from index 3 on, once per bind, as in the opus path.
        moreView.setOnClickListener(view -> {
            moreView.setVisibility(GONE);
            if (commentEntity.getChildren() != null) {
                for (int j = 3; j < commentEntity.getChildren().size(); j++) {
                    getRlSubcomment().addView(createChildCommentView(opusKey, authorUid, commentEntity.getChildren().get(j), index, false, commentEntity.getCommentId()));
                }
            }
        });


    }


    /**
     * Looks up the views in the inflated layout; every view field the bind methods use is set only
     * here.
     */
    private void bindViews() {
        avatarView = findViewById(R.id.simpleDraweeView);
        nameView = findViewById(R.id.tv_name);
        contentView = findViewById(R.id.tv_content);
        timeView= findViewById(R.id.tv_time);
        likeCountView = findViewById(R.id.tv_zan_num);
        likeIcon = findViewById(R.id.iv_zan);
        authorView = findViewById(R.id.tvAuthor);

        deleteView = findViewById(R.id.tv_delete);
        moreView = findViewById(R.id.tv_comment_more);
        subCommentLayout = findViewById(R.id.rl_subcomment);

attachmentView=findViewById(R.id.ivImage);
        commentLayout = findViewById(R.id.rlComment);




    }

    /**
     * Callbacks from a row: onReply gets the target id, writer name and root id; the delete
     * callbacks fire only after the server confirms, with the entity and index given at bind time.
     */
    public interface OnCommentActionListener {

        void onReply(int commentId, String nickName, int parentId);

        void onDeleteComment(CommentEntity commentEntity, int index);
        void onDeleteOpusComment(OpusCommentEntity opusCommentEntity, int index);


    }
}
