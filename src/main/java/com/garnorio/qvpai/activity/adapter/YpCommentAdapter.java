/*
 * Binds a list of comments into the item_comment layout by handing each entry, with the work id
 * and user id, to a CommentView and reacting to its delete and reply callbacks. A delete edits the
 * adapter's data in place, removing either the whole top-level comment or one of its replies, then
 * redraws the list; a reply is forwarded to the ReplyListener with the row's current layout
 * position. workId and userId are read at bind time, so setWorkId and setUserId take effect only
 * on rows bound afterwards.
 */
package com.garnorio.qvpai.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.entity.home.CommentEntity;
import com.garnorio.qvpai.entity.home.OpusCommentEntity;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseViewHolder;
import com.garnorio.qvpai.widget.CommentView;

import java.util.List;

import retrofit2.Call;

import listener.ReplyListener;

public class YpCommentAdapter extends BaseQuickAdapter<CommentEntity> {

    public LayoutInflater inflater;
    public Call<BaseCallEntity> pendingCall;
    public Context context;
    public ReplyListener listener;

    public String workId;
    public String userId;

    public YpCommentAdapter(Context context, String workId, List<CommentEntity> dataList, ReplyListener listener) {
        super(R.layout.item_comment, dataList);
        this.context = context;
        this.workId = workId;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    /**
     * This constructor leaves workId null until setWorkId is called.
     */
    public YpCommentAdapter(Context context, List<CommentEntity> dataList, ReplyListener listener) {
        super(R.layout.item_comment, dataList);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public void convert(BaseViewHolder helper, CommentEntity item) {

        CommentView commentView = helper.getView(R.id.commentView);

        // The layout position passed here is what the CommentView reports back, and
        // onDeleteComment uses it as the index into getData().
        commentView.bindCommentEntity(workId, userId, item, helper.getLayoutPosition(), false, true, 0);

        commentView.setOnCommentViewListener(new CommentView.OnCommentActionListener() {
            @Override
            public void onDeleteOpusComment(OpusCommentEntity entity, int position) {

            }

            @Override
            public void onDeleteComment(CommentEntity entity, int position) {

                // The deleted comment is either the top-level one or one of its replies
                if (getData().get(position).getCommentId() != entity.getCommentId()) {
                    // E.g. deleting reply 42 under comment 7 at position 2 scans comment 7's
                    // replies and removes the first with id 42; if none matches nothing is
                    // removed, but the list still redraws.
                    for (int i = 0; i < getData().get(position).getChildren().size(); i++) {
                        if (getData().get(position).getChildren().get(i).getCommentId() == entity.getCommentId()) {
                            getData().get(position).getChildren().remove(i);
                            break;
                        }
                    }
                } else {
                    getData().remove(position);
                }

                // A full redraw covers both cases: a removed row shifts later positions, and a
                // removed reply changes one row's content.
                notifyDataSetChanged();

            }

            @Override
            public void onReply(int commentId, String nickName, int parentId) {
                if (listener != null) {
                    // The row position is read when the reply is tapped, not when the row was
                    // bound.
                    listener.onReply(commentId, nickName, parentId, helper.getLayoutPosition());
                }
            }
        });
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }
}
