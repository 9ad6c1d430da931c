/*
 * Feeds a two-column staggered RecyclerView of works. Adapter position 0 is an empty toolbar
 * spacer, the last position is a paging footer, and every position between maps to items at index
 * position minus one. Callers supply pages through setItems and addItems and report paging
 * progress through setFooterState, which rebinds only the footer so bindFooter can switch its
 * progress bar and texts. Each work cell sizes its cover from the first attachment's aspect ratio
 * against a column width fixed in the constructor, and opens the detail screen on tap. Delete and
 * state-update requests go out as Retrofit calls held in pendingCall and report their outcome by
 * toast.
 */
package com.garnorio.qvpai.fragment.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.home.OpusDetailActivity;
import com.garnorio.qvpai.activity.infoflow.BaseQfDelegateAdapter;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.entity.AttachBean;
import com.garnorio.qvpai.entity.my.OpusEntity;
import com.garnorio.qvpai.entity.topic.SelectTopicEntity;
import com.garnorio.qvpai.utils.EmptyViewHolder;

import app.dialog.LoadingProgressDialog;

import api.CommentApi;
import api.MemberApi;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import network.ApiClient;

import app.util.ImageLoader;
import app.util.ScreenUtils;
import app.util.ToastHelper;

public class OpusAdapter extends RecyclerView.Adapter {

    // footer states
    private static final int STATE_LOADING = 1103;
    /**
     * Footer states are accepted by setFooterState and read by bindFooter. A value not listed here
     * falls to bindFooter's default branch and leaves the footer views as they were.
     */
    private static final int STATE_LOADMORE = 1104;
    private static final int STATE_NOMORE = 1105;
    private static final int STATE_RETRY = 1106;
    private static final int STATE_FOOTER_HIDDEN = 1107;

    // view types
    private static final int TYPE_TOP = 1202;
    /**
     * These are the view types returned by getItemViewType. TYPE_TOP and TYPE_FOOTER rows are made
     * full-span in onViewAttachedToWindow when the grid is staggered.
     */
    private static final int TYPE_FOOTER = 1203;
    private static final int TYPE_NORMAL = 1204;

    private Context context;

    private List<OpusEntity> items;
    /**
     * This is half the screen width after a 1dp gap. For example, a 1080px screen at density 3
     * gives (1080 - 3) / 2 = 538px, and onBindViewHolder derives every cover height from it.
     */
    private int columnWidth;//图片固定宽度
    private LayoutInflater inflater;
    /**
     * The state is kept across binds so a recycled or newly created footer shows the latest state,
     * and it changes only through setFooterState.
     */
    private int footerState = STATE_LOADING;

    private BaseQfDelegateAdapter.OnFooterClickListener footerClickListener;
    private LoadingProgressDialog loadingDialog;
    private TopicSelectListener itemClickListener;
    /**
     * Holds the most recent delete or state-update request, and each new request overwrites the
     * reference.
     */
    private Call<BaseCallEntity> pendingCall;

    public OpusAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        // The width is computed once here, so covers keep this width for the adapter's whole life.
        columnWidth = (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(1.0F)) / 2;
    }

    /**
     * Null or empty pages are ignored. The range starts at last + 1 because the spacer takes
     * position 0: with 3 items, appending 2 inserts adapter positions 4 and 5 and moves the footer
     * from 4 to 6.
     */
    public void addItems(List<OpusEntity> list) {
        if (list != null && list.size() > 0) {
            int last = items.size();
            items.addAll(list);
            notifyItemRangeInserted(last + 1, list.size());
        }
    }

    /**
     * Every listed state sets all four footer views, so a footer bound earlier in another state
     * keeps no stale visibility. The retry click listener is attached only while the retry text is
     * shown, and it reports STATE_RETRY to the registered footer listener; with no listener set,
     * the click does nothing.
     */
    private void bindFooter(RecyclerView.ViewHolder holder) {
        FooterHolder footer = (FooterHolder) holder;
        switch (footerState) {
            case STATE_LOADING:
                footer.progressBar.setVisibility(View.VISIBLE);
                footer.loadMoreText.setVisibility(View.GONE);
                footer.noMoreText.setVisibility(View.GONE);
                footer.retryText.setVisibility(View.GONE);
                break;
            case STATE_LOADMORE:
                footer.progressBar.setVisibility(View.GONE);
                footer.loadMoreText.setVisibility(View.VISIBLE);
                footer.noMoreText.setVisibility(View.GONE);
                footer.retryText.setVisibility(View.GONE);
                break;
            case STATE_NOMORE:
                footer.loadMoreText.setVisibility(View.GONE);
                footer.progressBar.setVisibility(View.GONE);
                footer.noMoreText.setVisibility(View.VISIBLE);
                footer.retryText.setVisibility(View.GONE);
                break;
            case STATE_RETRY:
                footer.loadMoreText.setVisibility(View.GONE);
                footer.progressBar.setVisibility(View.GONE);
                footer.noMoreText.setVisibility(View.GONE);
                footer.retryText.setVisibility(View.VISIBLE);
                footer.retryText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (footerClickListener != null) {
                            footerClickListener.onFooterClick(STATE_RETRY);
                        }
                    }
                });
                break;
            case STATE_FOOTER_HIDDEN:
                footer.progressBar.setVisibility(View.GONE);
                footer.loadMoreText.setVisibility(View.GONE);
                footer.noMoreText.setVisibility(View.GONE);
                footer.retryText.setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }

    /**
     * Returns true only while the footer is in STATE_LOADMORE, as last set through setFooterState.
     */
    public boolean isLoadMoreState() {
        return footerState == STATE_LOADMORE;
    }

    @Override
    public int getItemCount() {
        // One extra row is counted for the toolbar spacer and one for the footer. An empty list
        // therefore still yields 2 rows, with the spacer at 0 and the footer at 1.
        return items.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is tested first. Because the count is never below 2, the spacer position and
        // the footer position never coincide.
        if (position == 0) {
            return TYPE_TOP;
        }
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }


    /**
     * Empties the backing list without notifying RecyclerView. The rows are refreshed by whichever
     * notify call comes next, such as the one in setItems.
     */
    public void clearItems() {
        items.clear();
    }

    /**
     * Does nothing when the dialog was never created or is already hidden.
     */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Sends the delete request for workId. Only a body whose status is true removes the entry and
     * animates its row away; the list removal and the notification both use the position value
     * passed in from showDeleteConfirm. A body whose status is false toasts the server message,
     * and a network failure shows nothing.
     */
    private void deleteWork(int position, int workId) {
        pendingCall = ApiClient.create(MemberApi.class).deletePo(workId);
        pendingCall.enqueue(new MyCallback<BaseCallEntity>() {
            @Override
            public void onSuc(Response<BaseCallEntity> response) {
                if (response.body() != null && response.body().isStatus()) {
                    items.remove(position);
                    notifyItemRemoved(position);
                    ToastHelper.showToastIfLoggedIn("删除成功");
                } else {
                    ToastHelper.showToastIfLoggedIn("" + response.body().getMsg());
                }
            }

            @Override
            public void onFail(Throwable t) {

            }
        });
    }

    /**
     * Returns the live backing list, not a copy, so edits made through it bypass the adapter's
     * notify calls.
     */
    public List<OpusEntity> getItems() {
        return items;
    }

    /**
     * The layout params are cast without a check, so the holder must be laid out by
     * StaggeredGridLayoutManager; onViewAttachedToWindow checks this with isStaggeredHolder first.
     * The spacer and the footer then span both columns.
     */
    public void setFullSpanIfNeeded(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_FOOTER || getItemViewType(position) == TYPE_TOP) {
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            lp.setFullSpan(true);
        }
    }

    /**
     * Returns false when the holder has no layout params or has params from another layout
     * manager.
     */
    private boolean isStaggeredHolder(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        return lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams;
    }

    /**
     * Every row is refreshed before the request is sent, and then the server is asked to update
     * the work's state. Only a body whose status is false produces a toast, and failures are
     * silent.
     */
    private void updateOpusState(int id, final int position) {
        notifyDataSetChanged();

        pendingCall = ApiClient.create(CommentApi.class).updateOpusState(id);
        pendingCall.enqueue(new MyCallback<BaseCallEntity>() {
            @Override
            public void onSuc(Response<BaseCallEntity> response) {
                if (response.body() != null && !response.body().isStatus()) {
                    ToastHelper.showToastIfLoggedIn("" + response.body().getMsg());
                }
            }

            @Override
            public void onFail(Throwable t) {

            }
        });
    }

    /**
     * Replaces the whole list, and a null argument just clears it. The full notifyDataSetChanged
     * rebinds every row, including the spacer and the footer.
     */
    public void setItems(List<OpusEntity> items) {
        this.items.clear();
        if (items != null)
            this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemHolder) {
            final ItemHolder item = (ItemHolder) holder;
            // position 0 is the toolbar spacer
            final OpusEntity opus = items.get(position - 1);
            // The ratio stays 1.0 when the first attachment reports a zero width or height, which
            // keeps the division below from dividing by zero.
            float ratio = 1.0f;
            AttachBean attach;
            // Only the first attachment is used. A null list, an empty list or a null first entry
            // falls to the else branch.
            if (opus.getAttachments() != null && opus.getAttachments().size() > 0 && opus.getAttachments().get(0) != null) {
                attach = opus.getAttachments().get(0);
                if (attach.getHeight() != 0 && attach.getWidth() != 0) {
                    ratio = 1.0F * attach.getWidth() / attach.getHeight();
                }
                // The width/height ratio is clamped to 0.8..1.5. With columnWidth 538, a 1200x600
                // image gives 2.0, which is clamped to 1.5, for a cover height of 358px; a
                // 600x1200 image gives 0.5, which is clamped to 0.8, for a height of 672px (672.5
                // truncated).
                if (ratio > 1.5f) {
                    ratio = 1.5f;
                } else if (ratio < 0.8f) {
                    ratio = 0.8f;
                }
            } else {
                ratio = 1.0f;
                // An empty AttachBean lets the image load below run without a separate null check.
                attach = new AttachBean();
            }
            // This cast requires the cover's parent in item_info_opus to be a RelativeLayout. Only
            // the height is changed; the width comes from the layout.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) item.cover.getLayoutParams();
            lp.height = (int) (columnWidth / ratio);
            item.cover.setLayoutParams(lp);
            ImageLoader.loadImage(context, attach.getThumbUrl(), item.cover);

            String nickStr = "@" + opus.getUsername();
            // TextUtils.isEmpty treats null and "" alike, so a work without text is titled "@"
            // followed by its username.
            String name = TextUtils.isEmpty(opus.getContent()) ? nickStr : opus.getContent();
            item.titleText.setText(name);

            // The tag is shown only when isAmount is exactly 1. Both branches set the visibility,
            // so a recycled cell never keeps the previous work's tag.
            if (opus.getIsAmount() == 1) {
                item.planText.setVisibility(View.VISIBLE);
            } else {
                item.planText.setVisibility(View.GONE);
            }

            // The listener captures this binding's opus, so rebinding a recycled holder replaces
            // it with the new work's id.
            item.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OpusDetailActivity.start(context, opus.getWorkId());
                }
            });

        } else if (holder instanceof FooterHolder) {
            this.bindFooter(holder);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Any type other than the spacer or the footer inflates a work cell, so an unknown view
        // type still yields an ItemHolder.
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_TOP) {
            View emptyView = inflater.inflate(R.layout.item_empty_toolbar, viewGroup, false);
            holder = new EmptyViewHolder(emptyView);
        } else if (viewType == TYPE_FOOTER) {
            View footerView = inflater.inflate(R.layout.item_footer, viewGroup, false);
            holder = new FooterHolder(footerView);
        } else {
            View view = inflater.inflate(R.layout.item_info_opus, viewGroup, false);
            holder = new ItemHolder(view);
        }
        return holder;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (isStaggeredHolder(holder)) {
            setFullSpanIfNeeded(holder, holder.getLayoutPosition());
        }
    }

    /**
     * The footer is always the last position, so this rebinds only that row, and bindFooter picks
     * up the new state.
     */
    public void setFooterState(int state) {
        footerState = state;
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * Builds and shows a new yes/no dialog on each call. Both buttons dismiss the dialog first,
     * and only the positive button sends the delete request.
     */
    private void showDeleteConfirm(final int position, final int workId) {
        new AlertDialog.Builder(context).setTitle("提示").setMessage("确定删除？")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        deleteWork(position, workId);
                    }
                })
                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    /**
     * The dialog is created on first use, and the same instance is reused afterwards.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingProgressDialog(context);
        }
        loadingDialog.show();
    }

    public void setOnFooterClickListener(BaseQfDelegateAdapter.OnFooterClickListener listener) {
        footerClickListener = listener;
    }

    public void setOnItemClickListener(TopicSelectListener listener) {
        itemClickListener = listener;
    }

    /**
     * Holds the views of one work cell, looked up once for each inflated item_info_opus layout.
     */
    public static class ItemHolder extends RecyclerView.ViewHolder {
        public ImageView cover;
        public TextView titleText;
        public TextView planText;

        public ItemHolder(View itemView) {
            super(itemView);

            cover = itemView.findViewById(R.id.simpleDraweeView);
            titleText = itemView.findViewById(R.id.tvTitle);
            planText = itemView.findViewById(R.id.tvPlan);
        }
    }

    /**
     * As an inner class, each footer holder keeps a reference to its adapter. Its views come from
     * item_footer.
     */
    public class FooterHolder extends RecyclerView.ViewHolder {

        public TextView loadMoreText;
        public ProgressBar progressBar;
        public TextView noMoreText;
        public TextView retryText;
        public LinearLayout footerLayout;

        public FooterHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.pro_footer);
            noMoreText = view.findViewById(R.id.tv_footer_nomore);
            retryText = view.findViewById(R.id.tv_footer_again);
            loadMoreText = view.findViewById(R.id.tv_footer_loadmore);
            footerLayout = view.findViewById(R.id.ll_footer);
        }
    }

    /**
     * This is the callback type stored by setOnItemClickListener, and it receives a
     * SelectTopicEntity.
     */
    public interface TopicSelectListener {
        void onTopicSelected(SelectTopicEntity item);
    }
}
