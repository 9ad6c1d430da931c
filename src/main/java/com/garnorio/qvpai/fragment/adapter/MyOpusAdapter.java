/*
 * Shows works as image cards followed by one footer row for paging. Each card sizes its image from
 * the first attachment's aspect ratio and shows status, plan and award labels. It can also show a
 * payment prompt that opens AddAddressActivity or a RewardDialog, and tapping the cover opens
 * OpusDetailActivity. Cards sit at positions 0 to size-1 and the footer at position size, and
 * setFooterState rebinds only the footer. Under a StaggeredGridLayoutManager,
 * onViewAttachedToWindow makes the footer span the full row, and markReceived updates one work in
 * place and rebinds its row.
 */
package com.garnorio.qvpai.fragment.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.home.OpusDetailActivity;
import com.garnorio.qvpai.activity.infoflow.BaseQfDelegateAdapter;
import com.garnorio.qvpai.activity.my.AddAddressActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.entity.AttachBean;
import com.garnorio.qvpai.entity.my.OpusEntity;
import com.garnorio.qvpai.entity.topic.SelectTopicEntity;

import app.dialog.LoadingProgressDialog;
import app.dialog.RewardDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import app.util.ScreenUtils;
import app.util.ImageLoader;

public class MyOpusAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<OpusEntity> list;
    public LayoutInflater inflater;
    /**
     * Footer state read by bindFooter: 1103 shows progress, 1104 the load-more text, 1105 the
     * no-more text, 1106 the retry text, and 1107 hides everything. It starts at 1103.
     */
    public int footerState = 1103;
    public BaseQfDelegateAdapter.OnFooterClickListener footerClickListener;
    public OnItemClickListener itemClickListener;
    public int itemWidth;//作品图片宽度
    public LoadingProgressDialog loadingDialog;//loading
    /**
     * Created on first use by showConfirmDialog and then shared by every card's payment tap.
     */
    public RewardDialog confirmDialog;
    public Call<BaseCallEntity> callback;
    public MyOpusAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
        inflater = LayoutInflater.from(this.context);
        // Half of the screen width left after 30dp of spacing. Example: on a 1080px screen where
        // dp(30.0F) gives 90, itemWidth is (1080 - 90) / 2 = 495.
        itemWidth = ((ScreenUtils.getScreenWidth() - ScreenUtils.dp(30.0F)) / 2);
    }

    //添加数据
    public void appendData(List<OpusEntity> items) {
        // Null or empty input is ignored. Rows are inserted from the old size, and the footer
        // shifts down by items.size().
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
        // The footer row remains, since getItemCount adds one to the list size.
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One slot more than the list, for the footer after the last work.
        return list.size() + 1;
    }

    // 最后一项为底部视图
    @Override
    public int getItemViewType( int position) {
        // With an empty list, position 0 is the footer.
        if (position == getItemCount() - 1)
            return 1203;
        return 1204;
    }
    public void dismissLoadingDialog() {
        // Does nothing when the dialog was never created or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
    public List<OpusEntity> getData() {
        return list;
    }
    public int getFooterState() {
        return footerState;
    }
    //设置数据
    public void setData(List<OpusEntity> items) {
        // Replaces the rows with items, and a null argument leaves only the footer. Redraws
        // everything because both the row count and the contents may change.
        list.clear();
        if (items != null) {
            list.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setFooterState(int stateId) {
        this.footerState = stateId;
        // The footer is always the last position, so only that row rebinds.
        notifyItemChanged(getItemCount() - 1);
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

    public static class OpusViewHolder extends RecyclerView.ViewHolder {
        public ImageView cover; //封面
        public TextView contentText;//内容
        public TextView paymentText;
        public View imageLayout;//image块
        public TextView statusText;
        public TextView recommendText;//推荐作品
        public TextView planText;//拍摄策划
        public TextView payTipText;
        public TextView sendText;

        public OpusViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.simpleDraweeView);
            contentText=itemView.findViewById(R.id.tv_content);
            paymentText=itemView.findViewById(R.id.tv_payment);
            imageLayout=itemView.findViewById(R.id.fl_image);
            statusText=itemView.findViewById(R.id.tv_status);
            recommendText=itemView.findViewById(R.id.tv_recommend);
            planText=itemView.findViewById(R.id.tv_plan);
            sendText=itemView.findViewById(R.id.tv_send);
            payTipText=itemView.findViewById(R.id.tvPayTip);
        }
    }
    //绑定数据
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OpusViewHolder) {
            OpusViewHolder viewHolder = (OpusViewHolder) holder;
            // position maps straight into list, because only the last position is the footer and
            // that one takes the other branch.
            final OpusEntity opus = list.get(position);

            // The ratio is width over height of the first attachment. It stays 1.0 when either
            // side is 0, then is clamped to 0.6 to 1.5 so that very wide or very tall images
            // cannot make the card too flat or too long. Example: 1000x500 gives 2.0, clamped to
            // 1.5; 300x1000 gives 0.3, raised to 0.6.
            float ratio = 1.0f;
            AttachBean attachBean;
            // 设置图片
            if (opus.getAttachments() != null && opus.getAttachments().size() > 0 && opus.getAttachments().get(0) != null) {
                attachBean = opus.getAttachments().get(0);
                if (attachBean.getHeight() != 0
                        && attachBean.getWidth() != 0) {
                    ratio = attachBean.getWidth() * 1.0f / attachBean.getHeight();
                }
                if (ratio > 1.5f) {
                    ratio = 1.5f;
                } else if (ratio < 0.6f) {
                    ratio = 0.6f;
                }
            }else {
                //设置空数据
                attachBean=new AttachBean();
                // With no usable attachment, a new AttachBean gives getThumbUrl below an object to
                // call, and the ratio of 1.0 makes the image block square.
                ratio=1.0f;
            }
            // 设置图片高度
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) viewHolder.imageLayout.getLayoutParams();
            // Height follows from the fixed width: with itemWidth 495 it is 330 at ratio 1.5 and
            // 825 at ratio 0.6. The int cast drops any fraction.
            lp.height = (int) (itemWidth / ratio);
            viewHolder.imageLayout.setLayoutParams(lp);
            //设置缩略图
            ImageLoader.loadImage(context,attachBean.getThumbUrl(),viewHolder.cover);
            //设置文本
            String atUsername="@"+opus.getUsername();
            // When the content is empty, the card shows the author as @username.
            String text=TextUtils.isEmpty(opus.getContent())?atUsername:opus.getContent();
            viewHolder.contentText.setText(text);

            //设置状态提醒
            if (opus.getStatus() == 3) {
                // statusText shows only for status 3 and is hidden otherwise, so recycled cards do
                // not keep it.
                viewHolder.statusText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.statusText.setVisibility(View.GONE);
            }
            //优先显示拍摄策划
            if (opus.getIsAmount() == 1) {
                // When isAmount is 1, the plan label shows and the recommend label is hidden
                // whatever the award or recommend values. Otherwise an award name takes priority
                // over the recommend flag, and with neither the label is hidden.
                viewHolder.planText.setVisibility(View.VISIBLE);
                viewHolder.recommendText.setVisibility(View.GONE);
            } else {
                viewHolder.planText.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(opus.getRewardName())) {
                    viewHolder.recommendText.setVisibility(View.VISIBLE);
                    viewHolder.recommendText.setText(opus.getRewardName() + " 获奖作品");
                } else if (opus.getIs_recommend() == 1) {
                    viewHolder.recommendText.setVisibility(View.VISIBLE);
                    viewHolder.recommendText.setText("推荐");
                } else {
                    viewHolder.recommendText.setVisibility(View.GONE);
                }
            }

            //设置款项提醒
            viewHolder.paymentText.setVisibility(View.GONE);
            // All three payment views start hidden on every bind, so a recycled card only shows
            // them when the checks below pass.
            viewHolder.payTipText.setVisibility(View.GONE);
            viewHolder.sendText.setVisibility(View.GONE);
            // 设置打款文字
            if (opus.getRewardExpire() <= 20) {

                // Both prompts need rewardExpire of 20 or less. The reward-paid text needs amount
                // and cash each non-empty and not "0". The claim prompt needs an award name and
                // isReceived 0. When both hold, the claim text is set last and is the one shown.
                if (!TextUtils.isEmpty(opus.getAmount()) && !"0".equals(opus.getAmount()) && !TextUtils.isEmpty(opus.getCash()) && !"0".equals(opus.getCash())) {
                    viewHolder.paymentText.setVisibility(View.VISIBLE);
                    viewHolder.payTipText.setVisibility(View.VISIBLE);
                    viewHolder.paymentText.setText(String.format("优质作品奖励金%s元已到账！", opus.getAmount()));
                }
                if (!TextUtils.isEmpty(opus.getRewardName())&&opus.getIsReceived() == 0) {
                    viewHolder.paymentText.setVisibility(View.VISIBLE);
                    viewHolder.payTipText.setVisibility(View.VISIBLE);
                    viewHolder.paymentText.setText("恭喜你得奖啦，点击领奖");

                }
            }

            // rewardType 1 opens AddAddressActivity with the reward and work ids. Any other type
            // shows the shared RewardDialog.
            viewHolder.paymentText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (opus.getRewardType() == 1) {
                        AddAddressActivity.start(context, opus.getRewardId(), opus.getWorkId());
                    } else {
                        showConfirmDialog();
                    }
                }
            });

            viewHolder.cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the work detail by workId, taken from the final opus captured for this
                    // row.
                    OpusDetailActivity.start(context, opus.getWorkId());
                }
            });


        }else if(holder instanceof FooterViewHolder){
            bindFooter(holder);
        }
    }
    public final void bindFooter(RecyclerView.ViewHolder viewHolder) {


        // Callers must pass a FooterViewHolder, otherwise this cast throws.
        FooterViewHolder footerViewHolder = (FooterViewHolder) viewHolder;

        // Each case sets all four views because the holder is reused. A state outside 1103 to 1107
        // leaves the views as they were.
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
                // Reports 1106 to footerClickListener, and only when a listener is set.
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
        // Any type other than the footer's 1203 becomes a work card.
        if(viewType!=1203){
            return  new OpusViewHolder(inflater.inflate(R.layout.item_my_opus,parent,false));
        }

        return new FooterViewHolder(inflater.inflate(R.layout.item_footer, parent, false));
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Only applies when the item's layout params belong to a StaggeredGridLayoutManager. Under
        // other layout managers the footer is left as is.
        if (isStaggeredHolder(holder)){
            int position = holder.getLayoutPosition();
            setFullSpanIfFooter(holder,position);
        }

    }

    /**
     * 若是底部视图需要设置Span尺寸，让其占满整行
     * @param holder
     * @param position
     */
    public void setFullSpanIfFooter(RecyclerView.ViewHolder holder,int position){
        // The footer is found by its type, so this still works after appends move the footer to a
        // later position.
        int type =getItemViewType(position);
        if (type == 1203) {
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            lp.setFullSpan(true);
        }
    }
    /**
     * True when the item view's layout params are StaggeredGridLayoutManager.LayoutParams, the
     * class setFullSpanIfFooter casts to.
     */
    public final boolean isStaggeredHolder(RecyclerView.ViewHolder holder){
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();;
        if (layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams){
            return true;
        }
        return false;
    }
    public void showLoadingDialog() {
        // Created on first use with context and reused on later calls.
        if (loadingDialog == null) {
            loadingDialog = new LoadingProgressDialog(context);
        }
        loadingDialog.show();
    }
    public final void showConfirmDialog() {
        // RewardDialog is created once and reused for every card's payment tap.
        if (confirmDialog == null) {
            confirmDialog = new RewardDialog(context);
        }
        confirmDialog.show();
    }
    public void setOnFooterClickListener(BaseQfDelegateAdapter.OnFooterClickListener listener) {
        this.footerClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
    /**
     * Finds the first work with this workId, sets isReceived to 1 and rebinds only that row, which
     * drops the claim prompt. The reward-paid text can still show if its own checks pass. An
     * unknown workId changes nothing.
     */
    public void markReceived(int workId){
        //标记已领取
        int index=-1;
        for(int i=0;i<list.size();i++){
            if(list.get(i).getWorkId()==workId){
                list.get(i).setIsReceived(1);
                index=i;
                break;
            }
        }
        if(index!=-1) {
            notifyItemChanged(index);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(SelectTopicEntity entity);
    }
}
