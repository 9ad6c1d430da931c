/*
 * Feeds a RecyclerView with comments on an opus, followed by one footer row whose look follows a
 * load state. It also holds dialogs, created on first use, for the screen that owns it. Callers
 * fill the list through addComments and clearComments, attach the opus with setOpusDetail, and
 * move the footer between loading, load-more, no-more, failed and end with setState, which rebinds
 * only the last row. Comment rows bind through CommentView and send reply and delete actions back
 * here. Replies reach the ReplyListener only when the session has a mobile number. Deletions edit
 * the shared comments list in place, then refresh every row.
 */
package com.garnorio.qvpai.widget.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.infoflow.BaseQfDelegateAdapter;
import com.garnorio.qvpai.activity.tag.TagDetailActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.entity.home.CommentEntity;
import com.garnorio.qvpai.entity.home.OpusCommentEntity;
import com.garnorio.qvpai.entity.home.OpusDetailEntity;
import com.garnorio.qvpai.entity.home.SiteBean;
import com.garnorio.qvpai.widget.CommentView;

import app.dialog.BindMobileDialog;
import app.dialog.LoadingProgressDialog;
import app.dialog.PublishLimitDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import listener.ReplyListener;

import app.util.ImageLoader;
import app.util.LoginSession;

public class OpusDialogAdapter extends RecyclerView.Adapter {
    public static final int TYPE_HEADER = 1;

    // footer states
    private static final int ITEM_LOADING = 1103;
    private static final int ITEM_LOAD_MORE = 1104;
    private static final int ITEM_NO_MORE = 1105;
    private static final int ITEM_FAIL = 1106;
    private static final int ITEM_END = 1107;

    // view types
    private static final int ITEM_FOOTER = 1203;
    private static final int ITEM_NORMAL = 1204;

    public Context context;
    public LayoutInflater inflater;
    /**
     * Backs the comment rows: row i binds comments.get(i), and the footer sits at index
     * comments.size(). getCommentList returns this same list, so edits made through it appear only
     * after a notify call.
     */
    public List<OpusCommentEntity> comments;
    /**
     * Starts as ITEM_LOADING, so the footer shows the progress bar until setState is called. The
     * footer constants are private, so outside callers pass the raw values 1103 to 1107.
     */
    public int state = ITEM_LOADING;
    public BaseQfDelegateAdapter.OnFooterClickListener footerClickListener;

    /**
     * Must be set through setOpusDetail before any comment row binds, because binding reads its
     * work id and uid with no null check.
     */
    public OpusDetailEntity opusDetail;
    public ReplyListener replyListener;

    public OpusDialogAdapter(Context context, ReplyListener replyListener) {
        this.context = context;
        this.comments = new ArrayList<>();
        this.replyListener = replyListener;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnFooterClickListener(BaseQfDelegateAdapter.OnFooterClickListener footerClickListener) {
        this.footerClickListener = footerClickListener;
    }

    /**
     * Appends to the end of the list and refreshes every row. A null list makes addAll throw.
     */
    public void addComments(List<OpusCommentEntity> beans) {
        comments.addAll(beans);

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType. Any type other than the header and footer values
        // builds a comment row.
        if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(this.inflater.inflate(R.layout.item_opus_header, parent, false));
        }else if(viewType == ITEM_FOOTER){
            return new FooterViewHolder(this.inflater.inflate(R.layout.item_footer, parent, false));
        }else {
            return new CommentViewHolder(this.inflater.inflate(R.layout.item_comment, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof HeaderViewHolder){

            ((HeaderViewHolder) holder).contentText.setText(opusDetail.getContent()+"");

            // Only the first site entry is used, and an empty or null site list hides the whole
            // site area. If that first entry is null, the area is made visible but is not filled.
            if (opusDetail.getSite() != null && opusDetail.getSite().size() > 0) {
                ((HeaderViewHolder) holder).siteLayout.setVisibility(View.VISIBLE);
                final SiteBean bean = opusDetail.getSite().get(0);
                if (bean != null) {
                    ((HeaderViewHolder) holder).topicNameText.setText(bean.getAddress_brief()+"");
                    ((HeaderViewHolder) holder).topicBriefText.setText("地点：" + bean.getAddress());
                    ImageLoader.loadAvatar(context, bean.getThumb(), ((HeaderViewHolder) holder).coverImage);
                    ((HeaderViewHolder) holder).siteLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Uses the final bean captured at bind time, so the tap opens the tag
                            // detail for the tag id and brief address of the site shown then.
                            TagDetailActivity.start(context, bean.getTag_id(), bean.getAddress_brief());
                        }
                    });
                }
            } else {
                ((HeaderViewHolder) holder).siteLayout.setVisibility(View.GONE);
            }

            ((HeaderViewHolder) holder).commentTitleText.setText("评论"+ opusDetail.getReplies_count()+"条");

        }else if(holder instanceof CommentViewHolder){
            // Row position is used directly as the list index because no row comes before the
            // comments. The same position is passed to CommentView and comes back in the delete
            // callback.
            final OpusCommentEntity bean = comments.get(position);
            ((CommentViewHolder) holder).commentView.bindOpusComment(opusDetail.getWorkid(),opusDetail.getUid(),bean, position,false, true,0);
            ((CommentViewHolder) holder).commentView.setOnCommentViewListener(new CommentView.OnCommentActionListener() {
                @Override
                public void onReply(int replyId, String name, int postion) {
                    // Replying needs a mobile number in the login session; without one, the
                    // bind-mobile dialog is shown and the listener is not called.
                    // holder.getLayoutPosition() is read at tap time, so it gives the row's
                    // current place.
                    if (!TextUtils.isEmpty(LoginSession.getInstance().getMobile())) {
                        if (replyListener != null) {
                            replyListener.onReply(replyId, name, postion,holder.getLayoutPosition());
                        }
                    } else {
                        showConfirmDialog();
                    }
                }
                @Override
                public void onDeleteComment(CommentEntity bean, int position) {
                }
                @Override
                public void onDeleteOpusComment(OpusCommentEntity bean, int position) {
                    // The deleted item is either the top-level comment at that position, matched
                    // by reply id, or one of its child replies. Example: deleting child reply 42
                    // under the comment at position 3 removes only the first child with id 42 and
                    // keeps the comment. Deleting the comment itself removes position 3, and every
                    // later row moves up by one.
                    if(comments.get(position).getReplyid()!=bean.getReplyid()){
                        for (int i = 0; i < comments.get(position).getChildreplies().size(); i++) {
                            if(comments.get(position).getChildreplies().get(i).getReplyid()==bean.getReplyid()){
                                comments.get(position).getChildreplies().remove(i);
                                break;
                            }
                        }
                    }else{
                        comments.remove(position);
                    }
                    // Refreshes every row because a top-level delete shifts the positions of all
                    // rows below it.
                    notifyDataSetChanged();
                }

            });
        }else if(holder instanceof  FooterViewHolder){
            // The footer's look comes entirely from the current state field.
            updateFooterState(holder);
        }
    }

    /**
     * Creates the bind-mobile dialog on the first call and reuses it on later calls.
     */
    public final void showConfirmDialog() {
        if (confirmDialog == null) {
            confirmDialog = new BindMobileDialog(context);
        }
        confirmDialog.show();
    }

    @Override
    public int getItemCount() {
        // Adds one row for the footer, so an empty list still shows the footer at position 0.
        return comments.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer; every other position is a comment row.
        if(position ==getItemCount()-1){
            return ITEM_FOOTER;
        }
        return ITEM_NORMAL;
    }

    /**
     * Holds the header views. coverImage shows the site thumbnail loaded through
     * ImageLoader.loadAvatar.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView contentText;
        public RelativeLayout siteLayout;
        public TextView topicNameText;
        public TextView topicBriefText;
        public ImageView coverImage;
        public TextView commentTitleText;
        public HeaderViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.simpleDraweeView);
            contentText = itemView.findViewById(R.id.tv_content);
            topicNameText =  itemView.findViewById(R.id.tv_topic_name);
            topicBriefText = itemView.findViewById(R.id.tv_topic_brief);
            commentTitleText = itemView.findViewById(R.id.tv_comment_title);
            siteLayout = itemView.findViewById(R.id.ll_site);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public TextView loadMoreText;
        public ProgressBar progressBar;
        public TextView noMoreText;
        public TextView againText;
        public LinearLayout footerLayout;

        public FooterViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.pro_footer);
            noMoreText = itemView.findViewById(R.id.tv_footer_nomore);
            againText = itemView.findViewById(R.id.tv_footer_again);
            loadMoreText = itemView.findViewById(R.id.tv_footer_loadmore);
            footerLayout = itemView.findViewById(R.id.ll_footer);
        }
    }

    /**
     * Shows one of the progress bar, load-more text, no-more text or retry text for the current
     * state, or none of them for ITEM_END. An unknown state value leaves the views as the recycled
     * holder last had them.
     */
    public final void updateFooterState(RecyclerView.ViewHolder holder) {
        FooterViewHolder viewHolder = (FooterViewHolder) holder;
        switch (state) {
            case ITEM_LOADING:
                viewHolder.progressBar.setVisibility(View.VISIBLE);
                viewHolder.loadMoreText.setVisibility(View.GONE);
                viewHolder.noMoreText.setVisibility(View.GONE);
                viewHolder.againText.setVisibility(View.GONE);
                break;
            case ITEM_LOAD_MORE:
                viewHolder.progressBar.setVisibility(View.GONE);
                viewHolder.loadMoreText.setVisibility(View.VISIBLE);
                viewHolder.noMoreText.setVisibility(View.GONE);
                viewHolder.againText.setVisibility(View.GONE);
                break;
            case ITEM_NO_MORE:
                viewHolder.loadMoreText.setVisibility(View.GONE);
                viewHolder.progressBar.setVisibility(View.GONE);
                viewHolder.noMoreText.setVisibility(View.VISIBLE);
                viewHolder.againText.setVisibility(View.GONE);
                break;
            case ITEM_FAIL:
                viewHolder.loadMoreText.setVisibility(View.GONE);
                viewHolder.progressBar.setVisibility(View.GONE);
                viewHolder.noMoreText.setVisibility(View.GONE);
                viewHolder.againText.setVisibility(View.VISIBLE);
                // The retry listener is attached only in the failed state and reports ITEM_FAIL to
                // the footer listener. It stays attached after the state changes, but againText is
                // hidden then.
                viewHolder.againText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (footerClickListener!=null) {
                            footerClickListener.onFooterClick(ITEM_FAIL);
                        }
                    }
                });
                break;
            case ITEM_END:
                viewHolder.progressBar.setVisibility(View.GONE);
                viewHolder.loadMoreText.setVisibility(View.GONE);
                viewHolder.noMoreText.setVisibility(View.GONE);
                viewHolder.againText.setVisibility(View.GONE);
                break;
            default:
                /**
                 * default do nothing
                 */
                break;
        }
    }

    /**
     * True only while the footer shows the load-more text.
     */
    public boolean isLoadMoreState() {
        return state == ITEM_LOAD_MORE;
    }

    public class CommentViewHolder extends RecyclerView.ViewHolder {
        public CommentView commentView;
        public CommentViewHolder(View itemView) {
            super(itemView);
            commentView = itemView.findViewById(R.id.commentView);
        }
    }

    /**
     * After clearing, only the footer row remains.
     */
    public void clearComments() {
        comments.clear();
        notifyDataSetChanged();
    }

    /**
     * Does nothing when the loading dialog was never created or is already hidden.
     */
    public void dismissProgressDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public List<OpusCommentEntity> getCommentList() {
        return comments;
    }

    /**
     * Replacing the detail refreshes every row, because comment rows read its work id and uid.
     */
    public void setOpusDetail(OpusDetailEntity detailBean) {
        this.opusDetail = detailBean;
        notifyDataSetChanged();
    }

    /**
     * Rebinds only the footer row, at position comments.size(). The new value then drives
     * updateFooterState.
     */
    public void setState(int state) {
        this.state = state;
        notifyItemChanged(getItemCount()-1);
    }


    public BindMobileDialog confirmDialog;
    public LoadingProgressDialog loadingDialog;
    public PublishLimitDialog pendingDialog;
    public Call<BaseCallEntity> call;

    /**
     * Creates the loading dialog on first use and reuses it; dismissProgressDialog hides it.
     */
    public void showProgressDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingProgressDialog(context);
        }
        loadingDialog.show();
    }
}
