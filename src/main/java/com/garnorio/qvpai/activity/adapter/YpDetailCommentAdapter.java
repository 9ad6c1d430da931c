/*
 * Supplies a RecyclerView with rows built from a comment list, plus one trailing row whose kind
 * depends on the list and the empty flag. getItemViewType picks the empty, footer or comment type;
 * onCreateViewHolder inflates a matching holder; onBindViewHolder dispatches on the holder's class
 * to bind a comment, the footer state or the empty image. The comment list is held by reference
 * and shared with the caller. appendComments, replaceComments, clearComments and the delete
 * callback each refresh the whole list after changing it. Footer state and text live in fields and
 * reach the screen only when the last position is rebound.
 */
package com.garnorio.qvpai.activity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.infoflow.BaseQfDelegateAdapter;
import com.garnorio.qvpai.entity.home.CommentEntity;
import com.garnorio.qvpai.entity.home.OpusCommentEntity;
import com.garnorio.qvpai.widget.CommentView;

import java.util.List;

import listener.ReplyListener;

/**
 * Adapter for a comment list that always ends with one load-more footer row. Comment rows take
 * positions 0 to size-1, and the footer takes position size, except that an empty list with the
 * empty state on shows the empty placeholder in that row instead.
 */
public class YpDetailCommentAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Held by reference from the constructor and handed out by getComments, so edits made through
     * either reference change what is shown. Those outside edits need their own notify call. Must
     * be non-null because getItemCount calls size on it.
     */
    public List<CommentEntity> comments;
    public ReplyListener commentListener;
    public OnEmptyClickListener itemClickListener;

    public String sourceId;
    public LayoutInflater inflater;
    /**
     * Null until setOpusId is called, and passed as-is to every comment row bind.
     */
    public String opusId;

    /**
     * Starts at 1107, the bindFooter case that sets the progress, load-more and no-more views to
     * GONE, so the footer is blank until setFooterState changes it.
     */
    public int footerState = 1107;
    /**
     * Written into noMoreText on every footer bind whatever the state, but it is visible only in
     * state 1105.
     */
    public String footerText = "";

    public BaseQfDelegateAdapter.OnFooterClickListener footerClickListener;
    public boolean emptyEnabled = true;
    /**
     * Drawn into the empty placeholder on bind. setEmptyEnabled(true) resets it to this default.
     */
    public int emptyImageRes = R.mipmap.bg_yp_question;

    public static final int TYPE_EMPTY = 1000;

    /**
     * The list is stored, not copied, so the caller keeps sharing it with the adapter.
     */
    public YpDetailCommentAdapter(Context context, String sourceId, List<CommentEntity> comments,
                                  ReplyListener commentListener) {
        this.context = context;
        this.sourceId = sourceId;
        this.commentListener = commentListener;
        this.comments = comments;
        inflater = LayoutInflater.from(context);
        this.commentListener = commentListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                      int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case TYPE_EMPTY:
                View emptyView = inflater.inflate(R.layout.item_comment_empty, parent, false);
                holder = new EmptyCommentHolder(emptyView);
                break;

            // 1203 is the view type getItemViewType returns for the last position unless the empty
            // placeholder shows there. Any other type, including 1204, inflates a comment row.
            case 1203:
                View footerView = inflater.inflate(R.layout.item_footer, parent, false);
                holder = new FooterViewHolder(footerView);
                break;
            default:
                View commentView = inflater.inflate(R.layout.item_comment, parent, false);
                holder = new CommentViewHolder(commentView);
                break;
        }
        return holder;
    }

    /**
     * Casts without checking, so it must only receive a FooterViewHolder. A state outside 1103 to
     * 1107 changes no visibility, and a recycled holder then keeps whatever its previous bind set.
     */
    public final void bindFooter(RecyclerView.ViewHolder footHolder) {
        FooterViewHolder holder = (FooterViewHolder) footHolder;
        holder.noMoreText.setText(footerText);
        switch (footerState) {
            // 加载中
            case 1103:
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.loadMoreText.setVisibility(View.INVISIBLE);
                holder.noMoreText.setVisibility(View.GONE);
                holder.retryText.setVisibility(View.INVISIBLE);
                break;
            // 可加载更多
            case 1104:
                holder.progressBar.setVisibility(View.GONE);
                holder.loadMoreText.setVisibility(View.VISIBLE);
                holder.noMoreText.setVisibility(View.GONE);
                holder.retryText.setVisibility(View.INVISIBLE);
                break;
            // 没有更多
            case 1105:
                holder.loadMoreText.setVisibility(View.INVISIBLE);
                holder.progressBar.setVisibility(View.GONE);
                holder.noMoreText.setVisibility(View.VISIBLE);
                holder.retryText.setVisibility(View.INVISIBLE);
                break;
            // 加载失败，点击重试
            case 1106:
                holder.loadMoreText.setVisibility(View.INVISIBLE);
                holder.progressBar.setVisibility(View.GONE);
                holder.noMoreText.setVisibility(View.GONE);
                holder.retryText.setVisibility(View.VISIBLE);
                // The retry listener is attached only in this state and stays on the recycled view
                // afterwards, but every other state makes retryText INVISIBLE. The click reports
                // 1106 back to the owner.
                holder.retryText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (footerClickListener != null) {
                            footerClickListener.onFooterClick(1106);
                        }
                    }
                });
                break;

            // 隐藏底部
            case 1107:
                holder.progressBar.setVisibility(View.GONE);
                holder.loadMoreText.setVisibility(View.GONE);
                holder.noMoreText.setVisibility(View.GONE);
                holder.retryText.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * True only while the footer is in the 1104 state.
     */
    public boolean isLoadMore() {
        return footerState == 1104;
    }

    @Override
    public int getItemCount() {
        // There is always one extra row. For example, 3 comments give 4 rows: positions 0 to 2 are
        // comments and 3 is the footer. An empty list gives a single row.
        return comments.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // This check comes before the position test. With 0 comments and emptyEnabled, the single
        // row at position 0 becomes the placeholder and no footer shows. With emptyEnabled false,
        // the same row falls through and becomes the footer.
        if (comments.size() == 0 && emptyEnabled) {
            return TYPE_EMPTY;
        }
        // 最后一项为底部加载视图
        if (position == getItemCount() - 1) {
            return 1203;
        }
        return 1204;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                 @SuppressLint("RecyclerView") int position) {
        if (holder instanceof CommentViewHolder) {
            CommentViewHolder commentHolder = (CommentViewHolder) holder;
            // The position seen at this bind is captured by the reply callback below, which passes
            // that value on as the row's index.
            CommentEntity commentEntity = comments.get(position);
            commentHolder.commentView.bindCommentEntity(sourceId, opusId, commentEntity, position,
                    false, true, 0);

            commentHolder.commentView.setOnCommentViewListener(
                    new CommentView.OnCommentActionListener() {
                        @Override
                        public void onReply(int commentId, String nickName, int parentId) {
                            if (commentListener != null) {
                                commentListener.onReply(commentId, nickName, parentId, position);
                            }
                        }

                        @Override
                        public void onDeleteComment(CommentEntity commentEntity, int position) {
                            // The callback's own position parameter selects the top-level comment.
                            // If the ids differ, the deleted entity is taken to be a child, and
                            // only the first child with a matching id is removed. If no child
                            // matches, the list is left unchanged but still refreshed.
                            if (comments.get(position).getCommentId() != commentEntity.getCommentId()) {
                                for (int i = 0; i < comments.get(position).getChildren().size(); i++) {
                                    if (comments.get(position).getChildren().get(i).getCommentId() == commentEntity.getCommentId()) {
                                        comments.get(position).getChildren().remove(i);
                                        break;
                                    }
                                }
                            } else {
                                comments.remove(position);
                            }
                            // A full refresh is used because removing a top-level row shifts every
                            // later position, including the footer.
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onDeleteOpusComment(OpusCommentEntity commentEntity,
                                                        int position) {

                        }
                    });
            return;
        }
        if (holder instanceof FooterViewHolder) {
            bindFooter(holder);
            return;
        }

        if (holder instanceof EmptyCommentHolder) {
            EmptyCommentHolder emptyViewHolder = (EmptyCommentHolder) holder;
            emptyViewHolder.emptyImage.setImageResource(emptyImageRes);
            // A tap on the placeholder image is forwarded to the owner, if one has been set.
            emptyViewHolder.emptyImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onEmptyClick();
                    }
                }
            });
        }
    }

    public class CommentViewHolder extends RecyclerView.ViewHolder {
        public CommentView commentView;

        public CommentViewHolder(View itemView) {
            super(itemView);
            // item_comment must contain a view with id commentView, or commentView is null at bind
            // time.
            commentView = itemView.findViewById(R.id.commentView);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout footerLayout;
        public TextView loadMoreText;
        public TextView noMoreText;
        public TextView retryText;
        public ProgressBar progressBar;

        public FooterViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.pro_footer);
            noMoreText = itemView.findViewById(R.id.tv_footer_nomore);
            retryText = itemView.findViewById(R.id.tv_footer_again);
            loadMoreText = itemView.findViewById(R.id.tv_footer_loadmore);
            footerLayout = itemView.findViewById(R.id.ll_footer);
        }
    }

    public class EmptyCommentHolder extends RecyclerView.ViewHolder {

        public ImageView emptyImage;

        public EmptyCommentHolder(View itemView) {
            super(itemView);
            emptyImage = itemView.findViewById(R.id.ivEmptyComment);
        }
    }

    /**
     * Rebinds position size, which is the footer, or the placeholder when the list is empty and
     * the empty state is on. setFooterText further down stores the text without rebinding.
     */
    public void setFooterTextAndNotify(String text) {
        footerText = text;
        notifyItemChanged(getItemCount() - 1);
    }

    public void appendComments(List<CommentEntity> comments) {
        // A null argument adds nothing but still refreshes the list.
        if (comments != null) {
            this.comments.addAll(comments);
        }
        notifyDataSetChanged();
    }

    public void replaceComments(List<CommentEntity> comments) {
        // Cleared first, so a null or empty argument leaves an empty list, and the single row
        // becomes the placeholder or the footer.
        this.comments.clear();
        if (comments != null && comments.size() > 0) {
            this.comments.addAll(comments);
        }
        notifyDataSetChanged();
    }

    public void clearComments() {
        comments.clear();
        notifyDataSetChanged();
    }

    public List<CommentEntity> getComments() {
        return comments;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setOpusId(String opusId) {
        this.opusId = opusId;
    }

    public void setOnFooterClickListener(BaseQfDelegateAdapter.OnFooterClickListener listener) {
        this.footerClickListener = listener;
    }

    public void setFooterText(String text) {
        // No rebind happens here; the text appears on the footer's next bind.
        this.footerText = text;
    }

    public void setFooterState(int footerState) {
        this.footerState = footerState;
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * Turning the empty state on also restores the default image, which discards a custom one.
     * Call setEmptyImageRes after this to keep a different image.
     */
    public void setEmptyEnabled(boolean emptyEnabled) {
        if (emptyEnabled){
            this.emptyEnabled = true;
            emptyImageRes = R.mipmap.bg_yp_question;
        }else {
            this.emptyEnabled = false;
        }
        notifyDataSetChanged();
    }

    /**
     * Setting an image also switches the empty state on.
     */
    public void setEmptyImageRes(int emptyImageRes) {
        this.emptyEnabled = true;
        this.emptyImageRes = emptyImageRes;
        notifyDataSetChanged();
    }
    public void setOnItemClickListener(OnEmptyClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnEmptyClickListener {
        void onEmptyClick();
    }
}
