/*
 * Renders one comment-summary row for an opus detail: a reply-count header, a nested list of
 * replies, and a "view all" link that is shown only when the count is above three. The holder
 * builds its nested RecyclerView once, with its own OpusCommentAdapter and the passed view pool.
 * bindEntity then refills it from opusDetail on every bind. Tapping the link calls
 * showCommentDialog, which creates the CommentDialog on first use and keeps it in commentDialog
 * for later taps.
 */
package com.garnorio.qvpai.activity.infoflow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.adapter.OpusCommentAdapter;
import com.garnorio.qvpai.entity.home.OpusDetailEntity;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseQuickAdapter;

import app.dialog.CommentDialog;

import java.util.ArrayList;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import listener.ReplyListener;

public class InfoFlowOpusCommentAdapter extends QfModuleAdapter<OpusDetailEntity, InfoFlowOpusCommentAdapter.CommentViewHolder> {
    public Context context;
    public OpusDetailEntity opusDetail;
    /**
     * Handed to the nested replies list of every holder this adapter creates, so their item views
     * are drawn from this one pool.
     */
    public RecyclerView.RecycledViewPool viewPool;
    /**
     * Null until the first showCommentDialog call, then reused for every later call.
     */
    public CommentDialog commentDialog;
    public ReplyListener callback;

    public InfoFlowOpusCommentAdapter(Context context, OpusDetailEntity opusDetail, RecyclerView.RecycledViewPool viewPool, ReplyListener callback) {
        this.context = context;
        this.opusDetail = opusDetail;
        this.viewPool = viewPool;
        this.callback = callback;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemViewType(int position) {
        return 109;
    }

    @Override
    public OpusDetailEntity getEntity() {
        return opusDetail;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CommentViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_info_opus_comment, parent, false),
                context, viewPool);
    }

    @Override
    public void bindEntity(@NonNull CommentViewHolder holder, int position, int offsetTotal) {
        // The header uses the entity's total reply count, not the size of the loaded list, so 12
        // total replies with 3 loaded still reads 12.
        CommentViewHolder.getCommentCountView(holder).setText("评论" + opusDetail.getReplies_count() + "条");
        // Only a non-empty replies list replaces the nested adapter's data. Otherwise only the
        // link visibility changes.
        if (opusDetail.getReplies() != null && opusDetail.getReplies().size() > 0) {
            CommentViewHolder.getRepliesAdapter(holder).setNewData(opusDetail.getReplies());
            // The threshold is strict: a count of 4 shows the link with the text for all 4
            // comments, while a count of 3 hides it.
            if (opusDetail.getReplies_count() > 3) {
                CommentViewHolder.getViewAllView(holder).setVisibility(View.VISIBLE);
                CommentViewHolder.getViewAllView(holder).setText("查看全部" + opusDetail.getReplies_count() + "条评论");
            } else {
                CommentViewHolder.getViewAllView(holder).setVisibility(View.GONE);
            }
            CommentViewHolder.getRepliesAdapter(holder).setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(View view, int position) {
                    // Clicks on single replies are ignored here
                }
            });
        } else {
            CommentViewHolder.getViewAllView(holder).setVisibility(View.GONE);
        }
        // The listener is attached in both branches. While the link is GONE it cannot be tapped.
        CommentViewHolder.getViewAllView(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCommentDialog();
            }
        });
    }

    /**
     * The first call builds the dialog and hands it the detail once. Later calls only refresh the
     * count, so an opusDetail replaced after the first call is not passed to the dialog again.
     */
    public final void showCommentDialog() {
        if (commentDialog == null) {
            commentDialog = new CommentDialog(context);
            commentDialog.onDetailLoaded(opusDetail);
        }
        commentDialog.setCommentCount(opusDetail.getReplies_count());
    }

    /**
     * Being static, the holder keeps no reference to the adapter. The static getters give
     * bindEntity access to its views and nested adapter.
     */
    public static class CommentViewHolder extends RecyclerView.ViewHolder {
        public TextView commentCountView, viewAllView;
        public OpusCommentAdapter repliesAdapter;
        public RecyclerView repliesView;


        /**
         * Wires the nested list once per holder: a vertical LinearLayoutManager, an
         * OpusCommentAdapter over an empty list that bindEntity later replaces through setNewData,
         * and the shared pool.
         */
        public CommentViewHolder(View itemView, Context context, RecyclerView.RecycledViewPool viewPool) {
            super(itemView);

            commentCountView = itemView.findViewById(R.id.tv_comment);
            viewAllView = itemView.findViewById(R.id.tv_comments);

            repliesView = itemView.findViewById(R.id.recyclerView);
            repliesView.setLayoutManager(new LinearLayoutManager(context));
            repliesAdapter = new OpusCommentAdapter(context, R.layout.item_comment, new ArrayList<>());

            repliesView.setRecycledViewPool(viewPool);
            repliesView.setAdapter(repliesAdapter);
        }

        public static TextView getViewAllView(CommentViewHolder holder) {
            return holder.viewAllView;
        }

        public static TextView getCommentCountView(CommentViewHolder holder) {
            return holder.commentCountView;
        }

        public static OpusCommentAdapter getRepliesAdapter(CommentViewHolder holder) {
            return holder.repliesAdapter;
        }

        @Override
        public void finalize() throws Throwable {
            super.finalize();
        }
    }
}
