/*
 * Renders a one-row comment section for a YuePaiDetailEntity: a count header, up to five comments
 * in a nested RecyclerView, a link to all comments and a reply entry. When the detail reports
 * replies, the constructor fetches the comment list through CommentApi, trims it to five entries
 * and calls notifyDataSetChanged, which leads bindEntity to push the list into the holder's
 * YpCommentAdapter. Taps on the reply text and on the link both require a bound mobile number;
 * without one they show a BindMobileDialog, otherwise the shared reply dialog. refresh repeats the
 * fetch.
 */
package com.garnorio.qvpai.activity.infoflow;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.adapter.YpCommentAdapter;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.entity.ListCallEntity;
import com.garnorio.qvpai.entity.home.CommentEntity;
import com.garnorio.qvpai.entity.home.YuePaiDetailEntity;

import app.dialog.BindMobileDialog;
import app.dialog.CommentDialog2;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import retrofit2.Call;
import retrofit2.Response;

import listener.ReplyListener;

import app.util.LoginSession;

import network.ApiClient;

import api.CommentApi;

public class InfoFlowYpCommentAdapter extends QfModuleAdapter<YuePaiDetailEntity, InfoFlowYpCommentAdapter.CommentViewHolder> {

    public Context context;

    public YuePaiDetailEntity detail;

    /**
     * A shared pool given to every nested comment list, so their item views can be recycled across
     * holders.
     */
    public RecyclerView.RecycledViewPool viewPool;

    /**
     * Passed on to each YpCommentAdapter that a holder builds.
     */
    public ReplyListener listener;

    public InfoFlowYpCommentAdapter(Context context, YuePaiDetailEntity detail, RecyclerView.RecycledViewPool viewPool, ReplyListener listener) {
        this.context = context;
        this.detail = detail;
        this.viewPool = viewPool;
        this.listener = listener;
        // With zero replies no request is made and commentList stays null, so bindEntity fills in
        // only the header and the click handlers.
        if (detail.getReplies() > 0) {
            loadComments();
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public YuePaiDetailEntity getEntity() {
        return detail;
    }

    @Override
    public int getItemViewType(int position) {
        return 109;
    }

    /**
     * The latest request; each loadComments call replaces it with a new one.
     */
    public Call<BaseCallEntity<ListCallEntity<List<CommentEntity>>>> apiCall;

    // 评论列表
    public ListCallEntity<List<CommentEntity>> commentList;

    public final void loadComments() {
        // Requests comments for the detail's publish id, with 0 as the second argument.
        apiCall = ApiClient.create(CommentApi.class).getCommentList(detail.getPublishId(), 0);
        apiCall.enqueue(new MyCallback<BaseCallEntity<ListCallEntity<List<CommentEntity>>>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<ListCallEntity<List<CommentEntity>>>> response) {
                // A response without a body or data leaves commentList and the row unchanged.
                if (response.body() != null && response.body().getData() != null) {

                    commentList = response.body().getData();
                    // 最多显示 5 条
                    if (commentList.getList() != null && commentList.getList().size() > 5) {
                        // subList keeps the first five; with 8 comments, indexes 0 to 4 stay and 5
                        // to 7 are dropped.
                        commentList.setList(commentList.getList().subList(0, 5));
                    }
                    // Triggers a rebind so that bindEntity hands the new list to the nested
                    // adapter.
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(Throwable t) {

            }
        });
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_info_yp_comment, parent, false);
        return new CommentViewHolder(view, context, viewPool, listener);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public void bindEntity(@NonNull CommentViewHolder holder, int position, int offsetTotal) {

        // The header uses the detail's total reply count, not the size of the trimmed list.
        holder.getCommentCount().setText("评论" + detail.getReplies() + "条");
        // The link appears only when there are more replies than the five the list can hold: 7
        // replies show it as 查看全部7条评论, while 5 replies hide it.
        if (detail.getReplies() > 5) {
            holder.getCommentsMore().setVisibility(View.VISIBLE);
            holder.getCommentsMore().setText("查看全部" + detail.getReplies() + "条评论");
        } else {
            holder.getCommentsMore().setVisibility(View.GONE);
        }
        if (commentList != null && commentList.getList() != null && commentList.getList().size() > 0) {
            // 加载评论
            holder.getRecyclerView().post(new Runnable() {
                @Override
                public void run() {
                    holder.getCommentAdapter().setNewData(commentList.getList());
                    holder.getCommentAdapter().setUserId(detail.getUid());
                }
            });
        }
        holder.getReplyText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty treats a null or empty mobile number as not bound.
                if (TextUtils.isEmpty(LoginSession.getInstance().getMobile())) {
                    showBindMobileDialog();
                } else {
                    openReplyDialog(detail.getReplies());
                }
            }
        });
        // The same gate as the reply text with the branches swapped; both paths open the same
        // reply dialog.
        holder.getCommentsMore().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(LoginSession.getInstance().getMobile())) {
                    openReplyDialog(detail.getReplies());
                } else {
                    showBindMobileDialog();
                }
            }
        });
    }

    public void refresh() {
        loadComments();
    }

    /**
     * Static, so it holds no reference to the outer adapter; everything it needs arrives through
     * the constructor.
     */
    public static class CommentViewHolder extends RecyclerView.ViewHolder {

        public TextView commentCount;

        public TextView commentsMore;

        public YpCommentAdapter commentAdapter;

        public RecyclerView recyclerView;

        public TextView replyText;

        public CommentViewHolder(View itemView, Context context, RecyclerView.RecycledViewPool viewPool, ReplyListener listener) {
            super(itemView);

            commentCount = itemView.findViewById(R.id.tv_comment);
            commentsMore = itemView.findViewById(R.id.tv_comments);
            replyText = itemView.findViewById(R.id.tv_reply);

            recyclerView = itemView.findViewById(R.id.recyclerView);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(layoutManager);
            // Starts empty; comments arrive later through setNewData in bindEntity.
            commentAdapter = new YpCommentAdapter(context, new ArrayList<>(), listener);
            recyclerView.setRecycledViewPool(viewPool);
            recyclerView.setAdapter(commentAdapter);
        }

        public TextView getCommentCount() {
            return commentCount;
        }

        public TextView getCommentsMore() {
            return commentsMore;
        }

        public YpCommentAdapter getCommentAdapter() {
            return commentAdapter;
        }

        public RecyclerView getRecyclerView() {
            return recyclerView;
        }

        public TextView getReplyText() {
            return replyText;
        }

        @Override
        public void finalize() throws Throwable {
            super.finalize();
        }
    }

    /**
     * Created on first use and reused afterwards.
     */
    public CommentDialog2 replyDialog;

    public BindMobileDialog bindMobileDialog;

    //回复弹窗
    public final void openReplyDialog(long commentCount) {
        // bindComments runs only when the dialog is first built, with whatever commentList holds
        // at that moment, possibly null. Later calls only update the shown count.
        if (replyDialog == null) {
            replyDialog = new CommentDialog2(context);
            replyDialog.bindComments(detail.getPublishId(), detail.getUid(), commentList);
        }
        replyDialog.showCommentCount(commentCount);
    }

    /**
     * 未登录状态，提示认证身份
     */
    public final void showBindMobileDialog() {
        // One dialog instance is kept and shown again on each call.
        if (bindMobileDialog == null) {
            bindMobileDialog = new BindMobileDialog(context);
        }
        bindMobileDialog.show();
    }
}
