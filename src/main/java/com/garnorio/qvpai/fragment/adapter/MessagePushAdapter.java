/*
 * Shows broadcast messages as rounded banner images followed by one footer row that reflects the
 * paging state. Data rows sit at positions 0 to size-1 and the footer at position size, so
 * getItemCount is one more than the list. getItemViewType returns 1203 for that last position and
 * 1204 otherwise, and onCreateViewHolder picks the holder from it. Callers feed rows through
 * setData or appendData and move the footer through setFooterState, which rebinds only the footer.
 * A tap on the retry text reports back through footerClickListener.
 */
package com.garnorio.qvpai.fragment.adapter;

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

import com.garnorio.qvpai.MyApplication;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.infoflow.BaseQfDelegateAdapter;
import com.garnorio.qvpai.activity.webview.LocalWebViewActivity;
import com.garnorio.qvpai.entity.message.BoardCastsEntity;
import com.garnorio.qvpai.entity.topic.SelectTopicEntity;

import java.util.ArrayList;
import java.util.List;

import app.util.ImageLoader;
import app.util.IntentRouter;

public class MessagePushAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<BoardCastsEntity> list;
    public LayoutInflater inflater;
    /**
     * Footer state read by bindFooter: 1103 shows progress, 1104 the load-more text, 1105 the
     * no-more text, 1106 the retry text, and 1107 hides everything. It starts at 1103, so a new
     * adapter shows the progress bar under zero rows.
     */
    public int footerState = 1103;
    public BaseQfDelegateAdapter.OnFooterClickListener footerClickListener;
    public OnItemClickListener itemClickListener;

    public MessagePushAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
        inflater = LayoutInflater.from(this.context);
    }

    //添加数据
    public void appendData(List<BoardCastsEntity> items) {
        // Null or empty input is ignored with no notify. Otherwise only the new range is
        // announced, starting at the old size, which is where the footer sat, so the footer moves
        // down by items.size(). Example: with 5 rows, appending 3 inserts positions 5 to 7, and
        // the footer moves to 8.
        if (items != null && items.size() > 0) {
            int start = list.size();
            list.addAll(items);
            notifyItemRangeInserted(start, items.size());
        }
    }

    public boolean isFooterLoading() {
        // True only while footerState is 1104.
        return this.footerState == 1104;
    }

    public void clear() {
        // The footer row stays, since getItemCount adds one to the empty list.
        list.clear();
        notifyDataSetChanged();
    }

    public List<BoardCastsEntity> getData() {
        return list;
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progress;     //加载中进度条
        public TextView noMoreText;     //一加载 页面到底文字
        public TextView retryText;      //重新加载文字
        public TextView loadMoreText;   //加载更多文字
        public LinearLayout footerLayout; // 底部加载视图

        public FooterViewHolder(View itemView) {
            super(itemView);


            progress = itemView.findViewById(R.id.pro_footer);
            noMoreText = itemView.findViewById(R.id.tv_footer_nomore);
            retryText = itemView.findViewById(R.id.tv_footer_again);
            loadMoreText = itemView.findViewById(R.id.tv_footer_loadmore);
            footerLayout = itemView.findViewById(R.id.ll_footer);
        }
    }
    @Override
    public int getItemCount() {
        return list.size() + 1;
    }

    // 最后一项为底部视图
    @Override
    public int getItemViewType( int position) {
        // With an empty list the count is 1, so position 0 is the footer.
        if (position == getItemCount() - 1)
            return 1203;
        return 1204;
    }
    //设置数据
    public void setData(List<BoardCastsEntity> items) {
        // Clears first so the list becomes exactly items. A null argument leaves only the footer.
        list.clear();
        if (items != null) {
            list.addAll(items);
        }
        notifyDataSetChanged();
    }
    public void setFooterState(int stateId) {
        this.footerState = stateId;
        // The footer is always the last position, so only that row is rebound with the new state.
        notifyItemChanged(getItemCount() - 1);
    }
    //绑定数据
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof BannerViewHolder){
            BannerViewHolder bannerViewHolder=(BannerViewHolder)holder;
            // position indexes list directly. This holds because the only position past the list
            // is the footer, which takes the other branch.
            final  BoardCastsEntity entity=list.get(position);
            ImageLoader.loadRoundedCorners(context,entity.getBanner(),bannerViewHolder.banner,R.dimen.dp14);
            bannerViewHolder.banner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For type 4 the content is shown in a local web page. start takes only the
                    // context, so the content is handed to MyApplication before the activity is
                    // launched. Every other type opens the entity's scheme through IntentRouter.
                    if(entity.getType()==4){
                        MyApplication.setWebContent(entity.getContent());
                        LocalWebViewActivity.start(context);
                    }else {
                        IntentRouter.openUrl(context,entity.getScheme(),false);
                    }

                }
            });
        }else if(holder instanceof FooterViewHolder){
            bindFooter(holder);
        }


    }
    public final void bindFooter(RecyclerView.ViewHolder viewHolder) {


        // Callers must pass a FooterViewHolder, otherwise this cast throws ClassCastException.
        FooterViewHolder footerViewHolder = (FooterViewHolder) viewHolder;

        // Each case sets all four views, because the footer holder is reused and a view left
        // visible from an earlier state would stay on screen. A state outside 1103 to 1107 leaves
        // the views as they were.
        switch (footerState) {
            case 1103:
                // 显示进度条
                footerViewHolder.progress.setVisibility(View.VISIBLE);
                footerViewHolder.loadMoreText.setVisibility(View.GONE);
                footerViewHolder.noMoreText.setVisibility(View.GONE);
                footerViewHolder.retryText.setVisibility(View.GONE);
                break;
            case 1104:
                // 显示加载更多
                footerViewHolder.progress.setVisibility(View.GONE);
                footerViewHolder.loadMoreText.setVisibility(View.VISIBLE);
                footerViewHolder.noMoreText.setVisibility(View.GONE);
                footerViewHolder.retryText.setVisibility(View.GONE);
                break;

            case 1105:
                // 显示没有更多数据了
                footerViewHolder.loadMoreText.setVisibility(View.GONE);
                footerViewHolder.progress.setVisibility(View.GONE);
                footerViewHolder.noMoreText.setVisibility(View.VISIBLE);
                footerViewHolder.retryText.setVisibility(View.GONE);
                break;
            case 1106:
                // 显示重试
                footerViewHolder.loadMoreText.setVisibility(View.GONE);
                footerViewHolder.progress.setVisibility(View.GONE);
                footerViewHolder.noMoreText.setVisibility(View.GONE);
                footerViewHolder.retryText.setVisibility(View.VISIBLE);
                // Reports 1106, the retry state, to footerClickListener, and does nothing when no
                // listener is set.
                footerViewHolder.retryText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (footerClickListener != null) {
                            footerClickListener.onFooterClick(1106);
                        }
                    }
                });
                break;
            case 1107:
                // 全部隐藏
                footerViewHolder.progress.setVisibility(View.GONE);
                footerViewHolder.loadMoreText.setVisibility(View.GONE);
                footerViewHolder.noMoreText.setVisibility(View.GONE);
                footerViewHolder.retryText.setVisibility(View.GONE);
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than the footer's 1203 gets a banner row.
        if(viewType!=1203){
            return  new BannerViewHolder(inflater.inflate(R.layout.item_message_push,parent,false));
        }

        return new FooterViewHolder(inflater.inflate(R.layout.item_footer, parent, false));
    }


    public static class BannerViewHolder extends RecyclerView.ViewHolder{
        public ImageView banner;


        public BannerViewHolder(View itemView) {
            super(itemView);
            banner=itemView.findViewById(R.id.simpleDraweeView);

        }
    }
    public void setOnFooterClickListener(BaseQfDelegateAdapter.OnFooterClickListener listener) {
        this.footerClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }


    public interface OnItemClickListener {
        void onItemClick(SelectTopicEntity entity);
    }
}
