/*
 * Lists comments on one opus, with each comment's child replies inflated under its row. Rows
 * support liking, deleting your own comments and opening the commenter's profile. setOpusId and
 * setAuthorUid must be called before rows bind or are tapped. convert compares the uid with
 * authorUid, and likeComment parses the opus id as an int. Like and delete both wait for the
 * server's answer. Only then do they change the local entities and refresh the affected row, and a
 * child reply works on its parent's row.
 */
package com.garnorio.qvpai.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.my.MyActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.entity.home.OpusCommentEntity;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseViewHolder;

import app.dialog.LoadingProgressDialog;
import app.dialog.PublishLimitDialog;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import api.CommentApi;

import network.ApiClient;

import app.util.AppUtils2;
import app.util.ImageLoader;
import app.util.LoginSession;
import app.util.ToastHelper;

/**
 * Binds top-level comments through BaseQuickAdapter.convert. Child replies are built as plain
 * views, not as adapter rows.
 */
public class OpusCommentAdapter extends BaseQuickAdapter<OpusCommentEntity> {

    private Context context;
    /**
     * Must hold a decimal integer, because likeComment passes it to Integer.parseInt.
     */
    private String opusId;
    /**
     * Compared with each comment's uid to add the author suffix to the name. It must be set before
     * any row binds.
     */
    private String authorUid;
    private LayoutInflater inflater;

    public OpusCommentAdapter(Context context, int layoutResId, List<OpusCommentEntity> data) {
        super(layoutResId, data);
        this.context =context;
        inflater = LayoutInflater.from(context);
    }

    public void setOpusId(String opusId) {
        this.opusId = opusId;
    }

    /**
     * Created on first use and then reused, so repeated showLoading calls show the same dialog.
     */
    private LoadingProgressDialog loadingDialog;

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingProgressDialog(context);
        }
        loadingDialog.show();
    }

    /**
     * Builds one child-reply view. position is the parent comment's adapter position, so like and
     * delete on a reply refresh or search the parent's row.
     */
    private View createSubCommentView(final OpusCommentEntity entity, final int position) {
        // Inflated with no parent because the caller adds it to the sub-comment LinearLayout
        // itself.
        View view = inflater.inflate(R.layout.dialog_comment_item, null, false);
        ImageView sdvImage = view.findViewById(R.id.simpleDraweeView);
        TextView tvName = view.findViewById(R.id.tv_name);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvTime = view.findViewById(R.id.tv_time);
        TextView tvZanNum = view.findViewById(R.id.tv_zan_num);
        ImageView ivZan = view.findViewById(R.id.iv_zan);
        TextView tvDelete = view.findViewById(R.id.tv_delete);

        ImageLoader.loadWithPlaceholder(context, entity.getAvatar(), sdvImage, R.color.color_373737, R.color.color_373737);


        String author = "";
        if (authorUid.equals(entity.getUid())) {
            author = "（作者）";
        }
        tvName.setText(entity.getUsername() + author);
        tvContent.setText("" + entity.getContent());
        tvTime.setText("" + entity.getCreated_at());
        // A liked comment shows its count next to the filled icon. An unliked one shows no count
        // at all, even when the count is above zero.
        if (entity.getIs_liked() == 1) {
            ivZan.setImageResource(R.mipmap.icon_comment_zan);
            tvZanNum.setText("" + entity.getLikes());
        } else {
            ivZan.setImageResource(R.mipmap.icon_comment_unzan);
            tvZanNum.setText("");
        }


        // Only the signed-in user's own replies show delete. INVISIBLE keeps the space so the
        // layout does not move.
        if (entity.getUid().equals(LoginSession.getInstance().getUserId())) {
            tvDelete.setVisibility(View.VISIBLE);
        } else {
            tvDelete.setVisibility(View.INVISIBLE);
        }


        view.findViewById(R.id.ll_zan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users are sent to login, and no like request is made.
                if (!LoginSession.getInstance().isLoggedIn()) {
                    AppUtils2.startLogin(context);
                    return;
                }
                likeComment(entity, position);
            }
        });

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!LoginSession.getInstance().isLoggedIn()) {
                    AppUtils2.startLogin(context);
                    return;
                }
                showDeleteConfirm(entity, position);
            }
        });

        return view;
    }

    /**
     * Binds one top-level comment and rebuilds its child replies.
     */
    @Override
    public void convert(final BaseViewHolder helper, final OpusCommentEntity item) {
        helper.setImageUrlWithPlaceholder(R.id.simpleDraweeView, item.getAvatar() + "", 100);
        String author = "";
        if (authorUid.equals(item.getUid())) {
            author = "（作者）";
        }
        helper.setText(R.id.tv_name, item.getUsername() + author);
        helper.setText(R.id.tv_content, "" + item.getContent());
        helper.setText(R.id.tv_time, "" + item.getCreated_at());

        if (item.getIs_liked() == 1) {
            helper.setImageResource2(R.id.iv_zan, R.mipmap.icon_comment_zan);
            helper.setText(R.id.tv_zan_num, item.getLikes() + "");
        } else {
            helper.setImageResource2(R.id.iv_zan, R.mipmap.icon_comment_unzan);
            helper.setText(R.id.tv_zan_num, "");
        }

        LinearLayout llSubcomment = helper.getView(R.id.rl_subcomment);
        // The holder is recycled, so old reply views are removed before this comment's replies are
        // added.
        llSubcomment.removeAllViews();
        for (OpusCommentEntity sub : item.getChildreplies()) {
            // Each child gets its parent's adapter position, which deleteComment uses to find the
            // parent row.
            View subView = createSubCommentView(sub, helper.getAdapterPosition());
            llSubcomment.addView(subView);
        }

        if (item.getUid().equals(LoginSession.getInstance().getUserId())) {
            helper.setVisible(R.id.tv_delete, true);
        } else {
            helper.setVisible(R.id.tv_delete, false);
        }

        helper.setOnClickListener2(R.id.ll_zan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!LoginSession.getInstance().isLoggedIn()) {
                    AppUtils2.startLogin(context);
                    return;
                }
                likeComment(item, helper.getAdapterPosition());
            }
        });


        helper.setOnClickListener2(R.id.tv_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent only after the user confirms in the dialog.
                showDeleteConfirm(item, helper.getAdapterPosition());
            }
        });

        helper.setOnClickListener2(R.id.simpleDraweeView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!LoginSession.getInstance().isLoggedIn()) {
                    AppUtils2.startLogin(context);
                    return;
                }
                MyActivity.start(context, item.getUid());
            }
        });
    }

    /**
     * Created once and reused. Its OK and cancel listeners are replaced on each showDeleteConfirm,
     * so OK acts on the entity and position from the latest call.
     */
    private  PublishLimitDialog deleteDialog;

    private void showDeleteConfirm(OpusCommentEntity entity, int position) {
        if (deleteDialog == null) {
            deleteDialog = new PublishLimitDialog(context);
        }
        deleteDialog.showConfirm("提示", "确定删除？", "确定", "取消");
        deleteDialog.getOkView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteComment(entity, position);
                deleteDialog.dismiss();
            }
        });
        deleteDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
    }

    /**
     * Shared by likeComment and deleteComment. It holds whichever request was sent last.
     */
    private Call<BaseCallEntity> likeCall;


    /**
     * Removes the reply on the server, and on success updates the local data.
     */
    private void deleteComment(final OpusCommentEntity entity, final int position) {

        likeCall = ApiClient.create(CommentApi.class).deleteReply(entity.getReplyid());
        likeCall.enqueue(new MyCallback<BaseCallEntity>() {
            @Override
            public void onSuc(Response<BaseCallEntity> response) {
                hideLoading();
                if (response.body() != null) {
                    if (response.body().isStatus()) {
                        // When the row at position has a different replyid, the entity is one of
                        // its child replies. The first child with that id is removed. For example,
                        // if parent 10 sits at position 2 and reply 15 is deleted, the scan
                        // removes 15 from that row's children. Otherwise the top-level row itself
                        // is removed.
                        if (getData().get(position).getReplyid() != entity.getReplyid()) {
                            for (int i = 0; i < getData().get(position).getChildreplies().size(); i++) {
                                if (getData().get(position).getChildreplies().get(i).getReplyid() == entity.getReplyid()) {
                                    getData().get(position).getChildreplies().remove(i);
                                    break;
                                }
                            }
                        } else {
                            getData().remove(position);
                        }
                        notifyDataSetChanged();
                    } else {
                        // When the server rejects the request, its message is shown as a toast and
                        // the data stays unchanged.
                        ToastHelper.showToastIfLoggedIn("" + response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFail(Throwable e) {

            }
        });

    }

    /**
     * The opus id and reply id are sent to the server. The local like state changes only after the
     * server reports success.
     */
    private void likeComment(final OpusCommentEntity item, final int position) {
        likeCall = ApiClient.create(CommentApi.class).likeOpusComment(Integer.parseInt(opusId), item.getReplyid());
        likeCall.enqueue(new MyCallback<BaseCallEntity>() {
            @Override
            public void onSuc(Response<BaseCallEntity> response) {
                if (response.body() != null) {
                    if (response.body().isStatus()) {
                        // Flips the state locally. For example, 5 likes with is_liked 1 becomes 4
                        // likes with is_liked 0, and 5 with 0 becomes 6 with 1.
                        int likes = item.getLikes();
                        if (item.getIs_liked() == 1) {
                            item.setLikes(--likes);
                            item.setIs_liked(0);
                        } else {
                            item.setLikes(++likes);
                            item.setIs_liked(1);
                        }
                        // For a child reply, position is the parent's row. Rebinding that row
                        // rebuilds the reply views with the new count.
                        notifyItemChanged(position);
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

    @Override
    public void hideLoading() {
        // Dismisses only a dialog that was created and is still showing, so calling this without
        // showLoading first does nothing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void setAuthorUid(String authorUid) {
        // Set this before the list binds. An empty value matches only comments whose uid is also
        // empty.
        this.authorUid = authorUid;
    }
}
