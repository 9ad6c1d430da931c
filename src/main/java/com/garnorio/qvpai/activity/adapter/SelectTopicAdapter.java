/*
 * Feeds a RecyclerView for choosing a topic, laid out as an optional header row, one row per
 * topic, and always one trailing footer row. The header shows recently selected topics as
 * clickable "#name" tags, built from a list read from LocalDataHelper when the adapter is
 * constructed. Callers replace or append rows with setTopics/addTopics and drive the footer with
 * setFooterState. The footer's look follows footerState. Taps on a tag or a topic row go to the
 * OnTopicSelectListener, and a retry tap in the error state goes to the footer listener.
 */
package com.garnorio.qvpai.activity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.infoflow.BaseQfDelegateAdapter;
import com.garnorio.qvpai.entity.topic.SelectTopicEntity;
import com.garnorio.qvpai.widget.MultiTypeViewGroup;

import app.database.LocalDataHelper;

import java.util.ArrayList;
import java.util.List;

import app.util.ScreenUtils;

public class SelectTopicAdapter extends RecyclerView.Adapter {

    /**
     * Distinct from FooterState.FOOT_TYPE and the item type 1204 returned by getItemViewType, so
     * onCreateViewHolder's switch can tell all three row kinds apart.
     */
    public static final int TYPE_HEADER = 1;

    public Context context;
    public LayoutInflater inflater;
    public List<SelectTopicEntity> topics;
    public List<SelectTopicEntity> recentTopics;
    /**
     * The footer row always exists, so it starts in the state that hides all of its views until a
     * caller picks a state.
     */
    public int footerState = FooterState.STATE_INVISIBLE;
    /**
     * Converted from dp to pixels once in the constructor. horizontalSpacing serves both as the
     * tag margins and as the tags' left and right padding.
     */
    public int horizontalSpacing, verticalPadding;
    public boolean showHeader;

    public BaseQfDelegateAdapter.OnFooterClickListener footerClickListener;
    public OnTopicSelectListener itemClickListener;

    public SelectTopicAdapter(Context context, boolean showHeader) {
        this.context = context;
        this.showHeader = showHeader;
        topics = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        // Assigned only here. The header renders whatever this list holds when it is bound, and
        // calls size() on it without a null check, so it must be non-null whenever showHeader is
        // true.
        recentTopics = LocalDataHelper.getSelectedTopics();
        verticalPadding = ScreenUtils.dpToPx(context, 1.0F);
        horizontalSpacing = ScreenUtils.dpToPx(context, 15.0F);
    }

    public interface OnTopicSelectListener {
        void onTopicSelected(SelectTopicEntity topicEntity);
    }

    // 追加数据
    public void addTopics(List<SelectTopicEntity> topicList) {
        // A null list appends nothing but still triggers a full refresh.
        if (topicList != null) {
            topics.addAll(topicList);
        }
        notifyDataSetChanged();
    }

    // 设置新数据
    public void setTopics(List<SelectTopicEntity> topicList) {
        // Clearing first means a null argument leaves the list empty rather than unchanged.
        topics.clear();
        if (topicList != null) {
            topics.addAll(topicList);
        }
        notifyDataSetChanged();
    }

    // 清空数据
    public void clearTopics() {
        topics.clear();
        notifyDataSetChanged();
    }

    // 获取当前数据
    public List<SelectTopicEntity> getTopics() {
        // Returns the live backing list, not a copy, so edits made through it skip
        // notifyDataSetChanged until the caller notifies.
        return topics;
    }

    // 更新 Footer 状态
    public void setFooterState(int state) {
        footerState = state;
        // The footer is always the last position. For example, with a header and 3 topics
        // getItemCount is 5, so position 4 is rebound.
        notifyItemChanged(getItemCount() - 1);
    }

    // 判断是否处于准备加载状态
    public boolean isLoadMore() {
        // True only in STATE_LOADMORE. The loading, error, no-more and invisible states all return
        // false.
        return footerState == FooterState.STATE_LOADMORE;
    }

    /**
     * 创建动态话题显示标签（TextView）
     */
    public final TextView createTopicTag(final SelectTopicEntity topic) {
        // The name is concatenated as is, so a null name would display as "#null".
        String topicName = "#" + topic.getName(); // 获取话题名称

        // 创建一个新的 TextView 用于显示话题
        TextView topicTextView = new TextView(context);
        topicTextView.setText(topicName);
        topicTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12); // 设置字体大小
        topicTextView.setTextColor(Color.WHITE); // 设置字体颜色
        topicTextView.setGravity(Gravity.CENTER); // 设置文字居中
        topicTextView.setBackgroundResource(R.drawable.corner_white10_13); // 设置背景

        // 设置 TextView 的布局参数
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // 设置右侧间距
        params.rightMargin = horizontalSpacing;
        // The top margin reuses horizontalSpacing, giving each tag the same 15dp gap above as to
        // its right.
        params.topMargin = horizontalSpacing;
        // 设置内边距（padding）
        topicTextView.setPadding(horizontalSpacing, verticalPadding, horizontalSpacing, verticalPadding); // 给 textview 添加内边距

        // 设置 LayoutParams
        topicTextView.setLayoutParams(params);

        // 给 TextView 设置点击事件
        topicTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after the tag was created still
                // receives the event.
                if (itemClickListener != null) {
                    itemClickListener.onTopicSelected(topic);// 调用 onTopicSelected 方法
                }
            }
        });

        return topicTextView;
    }

    @Override
    public int getItemCount() {
        // Item数量 = 数据 + Footer(如果有 Header 还要加上 Header)
        int count = topics.size() + 1;
        // One slot for the footer plus one for the header when shown. For example, no header and 0
        // topics gives 1, and a header with 2 topics gives 4.
        return showHeader ? count + 1 : count;
    }

    @Override
    public int getItemViewType(int position) {
        // The header check comes first. With a header and no topics the count is 2, so position 0
        // is the header and position 1 the footer.
        if (showHeader && position == 0) {
            return TYPE_HEADER;
        }

        if (position == getItemCount() - 1) {
            return FooterState.FOOT_TYPE;
        } else {
            return 1204;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the inflated root take layout params from
        // the RecyclerView while leaving attachment to it.
        switch (viewType) {
            case FooterState.FOOT_TYPE:
                return new FooterViewHolder(inflater.inflate(R.layout.item_footer, parent, false));
            case TYPE_HEADER:
                return new HeaderViewHolder(inflater.inflate(R.layout.item_selec_topic_header, parent, false));
            default:
                return new ItemViewHolder(inflater.inflate(R.layout.item_recycler_selec_topic, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Dispatch uses the holder's class, which onCreateViewHolder chose from getItemViewType,
        // so each branch trusts the position is of its kind.
        if (holder instanceof ItemViewHolder) {
            // 绑定数据到 UI
            SelectTopicEntity topicEntity;
            // With a header, adapter positions are shifted by one. For example, position 3 maps to
            // topics.get(2).
            if (showHeader) {
                topicEntity = topics.get(position - 1);
            } else {
                topicEntity = topics.get(position);
            }
            final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

            // 设置话题标题
            itemViewHolder.titleText.setText(topicEntity.getName() + "");

            // 设置浏览量和参与数
            itemViewHolder.viewCountText.setText(topicEntity.getViews() + "浏览 " + topicEntity.getParticipate() + "参与");

            // 设置 item 点击事件
            itemViewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        SelectTopicEntity entity;
                        if (showHeader) {
                            // Looks the entity up again from topics, using the position captured
                            // when the row was bound rather than the entity bound above.
                            entity = topics.get(position - 1);
                        } else {
                            entity = topics.get(position);
                        }
                        itemClickListener.onTopicSelected(entity);
                    }
                }
            });
        } else if (holder instanceof HeaderViewHolder) {
            final HeaderViewHolder headerHolder = (HeaderViewHolder) holder;

            // With no recent topics, only the "recently" label is hidden.
            if (recentTopics.size() > 0) {
                headerHolder.recentlyText.setVisibility(View.VISIBLE);

                // Tags are rebuilt on every header bind, and removing the old ones first keeps a
                // rebind from duplicating them.
                headerHolder.topicGroup.removeAllViews();
                for (int i = 0; i < recentTopics.size(); i++) {
                    TextView textView = createTopicTag(recentTopics.get(i));
                    headerHolder.topicGroup.addView(textView);
                }
            } else {
                headerHolder.recentlyText.setVisibility(View.GONE);
            }
        } else if (holder instanceof FooterViewHolder) {
            // 底部加载状态布局
            bindFooter(holder);
        }
    }

    /**
     * Private, so code outside this class cannot name these values when calling setFooterState.
     */
    private static class FooterState {
        // 加载完成状态
        static final int STATE_INVISIBLE = 1107;
        // 加载出错状态
        static final int STATE_ERROR = 1106;
        // 加载中状态
        static final int STATE_LOADING = 1103;
        // 准备加载状态
        static final int STATE_LOADMORE = 1104;
        // 无更多内容状态
        static final int STATE_NOMORE = 1105;

        // Footer 的 item 类型
        static final int FOOT_TYPE = 1203;
    }

    /**
     * The stored listener is read when the retry text is clicked, not when the footer is bound.
     */
    public void setOnFooterClickListener(BaseQfDelegateAdapter.OnFooterClickListener Listener) {
        footerClickListener = Listener;
    }

    public void setOnItemClickListener(OnTopicSelectListener listener) {
        this.itemClickListener = listener;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout rootLayout;
        public TextView titleText, viewCountText;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // The view lookups happen once per holder, and the results are reused on every later
            // bind of a recycled holder.
            rootLayout = itemView.findViewById(R.id.rootView);
            titleText = itemView.findViewById(R.id.tv_title);
            viewCountText = itemView.findViewById(R.id.tv_view);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {

        public TextView retryText;
        public TextView noMoreText;
        public ProgressBar progressBar;
        public TextView loadMoreText;
        public LinearLayout footerLayout;

        public FooterViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.pro_footer);
            noMoreText = itemView.findViewById(R.id.tv_footer_nomore);
            retryText = itemView.findViewById(R.id.tv_footer_again);
            loadMoreText = itemView.findViewById(R.id.tv_footer_loadmore);
            footerLayout = itemView.findViewById(R.id.ll_footer);
        }

    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView recentlyText;               // 最近使用标签
        public MultiTypeViewGroup topicGroup;      // 话题标签容器

        public HeaderViewHolder(View itemView) {
            super(itemView);
            recentlyText = itemView.findViewById(R.id.tv_recently);
            topicGroup = itemView.findViewById(R.id.viewGroup);
        }
    }

    /**
     * 绑定Footer
     */
    public final void bindFooter(RecyclerView.ViewHolder holder) {
        // The cast holds only because onBindViewHolder calls this after its instanceof
        // FooterViewHolder check.
        final FooterViewHolder footerHolder = (FooterViewHolder) holder;
        // Each case sets all four views explicitly because a recycled footer keeps the visibility
        // from its last bind. A value matching no case leaves the views as they were, and
        // footerLayout is never changed here.
        switch (footerState) {
            case FooterState.STATE_LOADING:
                // 加载动画
                footerHolder.progressBar.setVisibility(View.VISIBLE);
                footerHolder.loadMoreText.setVisibility(View.GONE);
                footerHolder.noMoreText.setVisibility(View.GONE);
                footerHolder.retryText.setVisibility(View.GONE);
                break;
            case FooterState.STATE_LOADMORE:
                // 准备加载状态
                footerHolder.progressBar.setVisibility(View.GONE);
                footerHolder.loadMoreText.setVisibility(View.VISIBLE);
                footerHolder.noMoreText.setVisibility(View.GONE);
                footerHolder.retryText.setVisibility(View.GONE);
                break;
            case FooterState.STATE_NOMORE:
                // 没有更多信息
                footerHolder.loadMoreText.setVisibility(View.GONE);
                footerHolder.progressBar.setVisibility(View.GONE);
                footerHolder.noMoreText.setVisibility(View.VISIBLE);
                footerHolder.retryText.setVisibility(View.GONE);
                break;
            case FooterState.STATE_ERROR:
                // 重新加载
                footerHolder.loadMoreText.setVisibility(View.GONE);
                footerHolder.progressBar.setVisibility(View.GONE);
                footerHolder.noMoreText.setVisibility(View.GONE);
                footerHolder.retryText.setVisibility(View.VISIBLE);

                // The click listener is attached only in this state and reports STATE_ERROR so the
                // owner can retry. A holder rebound into another state keeps the listener, but its
                // retry text is hidden there.
                footerHolder.retryText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (footerClickListener != null) {
                            footerClickListener.onFooterClick(FooterState.STATE_ERROR);
                        }
                    }
                });
                break;
            // Everything is hidden, but the footer is still counted in getItemCount and occupies
            // the last position.
            case FooterState.STATE_INVISIBLE:
                // 加载完成
                footerHolder.progressBar.setVisibility(View.GONE);
                footerHolder.loadMoreText.setVisibility(View.GONE);
                footerHolder.noMoreText.setVisibility(View.GONE);
                footerHolder.retryText.setVisibility(View.GONE);
                break;
        }
    }
}
