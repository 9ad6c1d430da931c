/*
 * Shows a list of groups with one extra footer row always at the end, plus a footer that reports
 * loading progress. Rows come from the data list, so row position i shows data.get(i) and the last
 * position is the footer. Callers set the footer state with setFooterState. That refreshes only
 * the last row, and updateFooter then shows the matching footer view. Tapping a row goes to the
 * item listener if one is set, or else opens GroupDetailActivity. Tapping retry goes to the footer
 * listener.
 */
package com.garnorio.qvpai.activity.adapter;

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
import com.garnorio.qvpai.activity.group.GroupDetailActivity;
import com.garnorio.qvpai.activity.infoflow.BaseQfDelegateAdapter;
import com.garnorio.qvpai.entity.AttachBean;
import com.garnorio.qvpai.entity.group.GroupListEntity;

import java.util.ArrayList;
import java.util.List;

import app.util.ImageLoader;

/**
 * Extends the raw RecyclerView.Adapter type, so holders arrive as RecyclerView.ViewHolder and
 * onBindViewHolder has to check which holder it got with instanceof.
 */
public class GroupListAdapter extends RecyclerView.Adapter {

    private Context context;

    // footer states: 1103 loading, 1104 load more, 1105 no more, 1106 retry, 1107 hidden
    private int footerState = 1107;

    /**
     * Only the retry view set up in updateFooter calls this listener, and only while the footer is
     * in state 1106.
     */
    private BaseQfDelegateAdapter.OnFooterClickListener footerClickListener;

    private LayoutInflater inflater;


    /**
     * Empties the list but keeps the footer row, because getItemCount always adds one.
     */
    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * A null or empty argument adds nothing. The whole list is still refreshed, which also rebinds
     * the footer.
     */
    public void addData(List<GroupListEntity> groups) {
        if (groups!=null && groups.size()>0) {
            data.addAll(groups);
        }
        notifyDataSetChanged();

    }

    /**
     * Returns the adapter's own list, not a copy. Changes made through it show on screen only
     * after the caller sends a notify call.
     */
    public List<GroupListEntity> getData() {
        return data;
    }

    /**
     * Created in the constructor and never reassigned, so it is never null. The methods on this
     * class change its contents in place.
     */
    private List<GroupListEntity> data;

    public GroupListAdapter(Context context) {
        this.context = context;
        this.data = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // The extra one is the footer. With no data the count is 1 and position 0 is the footer.
        return data.size() + 1;
    }

    // 1203 footer, 1204 normal item
    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer. For example, with 3 groups the count is 4, so
        // position 3 gives 1203 and positions 0 to 2 give 1204.
        return position == getItemCount() - 1 ? 1203 : 1204;
    }

    /**
     * Replaces the contents in place. Passing null leaves the list empty with only the footer row
     * showing.
     */
    public void setData(List<GroupListEntity> groups) {
        data.clear();
        if (groups != null)
            data.addAll(groups);
        notifyDataSetChanged();
    }


    /**
     * Rebinds only the last position, which updateFooter then handles. A value outside 1103 to
     * 1107 hits the default branch and leaves the footer views as they were.
     */
    public void setFooterState(int footerState) {
        this.footerState = footerState;
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemHolder) {
            ItemHolder itemHolder = (ItemHolder) holder;
            // This position is always below data.size() here, because the footer holder is only
            // ever created for the last position.
            final GroupListEntity entity = data.get(position);

            // Shows the thumbnail of the first attachment. When there is none, the image is
            // cleared so a recycled holder does not keep the previous group's picture.
            if (entity.getAttachments()!=null && entity.getAttachments().size()>0){
                AttachBean bean = entity.getAttachments().get(0);
                ImageLoader.loadImage(context,bean.getThumbUrl(),itemHolder.imageView);
            }else{
                itemHolder.imageView.setImageDrawable(null);
            }
            //时间
            itemHolder.timeView.setText(entity.getPretty_launch_at());
            //role
            if (entity.getModels()>0){
                // The badge is shown only when the group has model places (getModels() greater
                // than 0). Otherwise it is set to GONE below.
                itemHolder.modelView.setVisibility(View.VISIBLE);


                // When places are still needed, the second line of the label holds
                // getModel_pos_left(), for example 2, in color_model. Otherwise a fixed two-line
                // text in color_666666 is shown.
                if (entity.isNeed_model()){
                    itemHolder.modelView.setText("模特\n缺"+entity.getModel_pos_left()+"位");
                    itemHolder.modelView.setTextColor(context.getResources().getColor(R.color.color_model));


                }else{
                    itemHolder.modelView.setText("模特\n已满");
                    itemHolder.modelView.setTextColor(context.getResources().getColor(R.color.color_666666));
                }
            }else{
                itemHolder.modelView.setVisibility(View.GONE);
            }

            // Same pattern as the model badge, using the makeup count, the makeup flag,
            // getMakeup_pos_left() and color_makeup.
            if (entity.getMakeup()>0){
                itemHolder.makeupView.setVisibility(View.VISIBLE);


                if (entity.isNeed_makeup()){
                    itemHolder.makeupView.setText("化妆师\n缺"+entity.getMakeup_pos_left()+"位");
                    itemHolder.makeupView.setTextColor(context.getResources().getColor(R.color.color_makeup));


                }else{
                    itemHolder.makeupView.setText("化妆师\n已满");
                    itemHolder.makeupView.setTextColor(context.getResources().getColor(R.color.color_666666));
                }
            }else{
                itemHolder.makeupView.setVisibility(View.GONE);
            }

            // Same pattern again for the camerist role. Its needed-state color is color_999999.
            if (entity.getCamerist()>0){
                itemHolder.cameristView.setVisibility(View.VISIBLE);


                if (entity.isNeed_camerist()){
                    itemHolder.cameristView.setText("摄影师\n缺"+entity.getCamerist_pos_left()+"位");
                    itemHolder.cameristView.setTextColor(context.getResources().getColor(R.color.color_999999));


                }else{
                    itemHolder.cameristView.setText("摄影师\n已满");
                    itemHolder.cameristView.setTextColor(context.getResources().getColor(R.color.color_666666));
                }
            }else{
                itemHolder.cameristView.setVisibility(View.GONE);
            }
            //cityView
            if (entity.getCity()!=null)
            itemHolder.cityView.setText(entity.getCity().getName()+"");
            else
                itemHolder.cityView.setText("");
            // Goes through the five avatar slots. For example, with 3 passed members, slots 0 to 2
            // load avatars and slots 3 to 4 are hidden. Members past the fifth are not shown.
            for (int i = 0; i < itemHolder.avatarViews.length; i++) {
                if (i < entity.getPassed_members().size()) {
                    itemHolder.avatarViews[i].setVisibility(View.VISIBLE);
                    ImageLoader.loadAvatar(context, entity.getPassed_members().get(i).getAvatar(), itemHolder.avatarViews[i]);
                }else{
                    itemHolder.avatarViews[i].setVisibility(View.GONE);
                }
            }

            itemHolder.contentView.setText(entity.getIntro());


            // A new listener is set on each bind so it holds the entity now bound to this holder.
            // A set itemClickListener takes priority over opening the detail screen by id.
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(entity);
                    } else {
                        GroupDetailActivity.start(context, entity.getId());
                    }
                }
            });

        } else if (holder instanceof FooterHolder) {
            updateFooter(holder);
        }
    }

    @Override
    @NonNull
    public  RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 1203 gets the footer layout. Any other view type, including 1204, gets a group row.
        switch (viewType) {

            case 1203:
                return new FooterHolder(inflater.inflate(R.layout.item_footer, parent, false));
            default:
                return new ItemHolder(inflater.inflate(R.layout.item_group_list, parent, false));
        }
    }

    /**
     * Looks up each row view once, when the holder is created. avatarViews has exactly five slots,
     * ivAvatar1 to ivAvatar5, and the bind loop goes through all of them.
     */
    public static class ItemHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public TextView cityView;
        public TextView timeView;

        public TextView contentView;

        public ImageView[] avatarViews = new ImageView[5];

        public TextView modelView;
        public TextView makeupView;
        public TextView cameristView;

        public ItemHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.ivImage);
            cityView = itemView.findViewById(R.id.tvCity);
            timeView = itemView.findViewById(R.id.tvTime);
            modelView = itemView.findViewById(R.id.tvRole1);
            makeupView = itemView.findViewById(R.id.tvRole2);
            cameristView = itemView.findViewById(R.id.tvRole3);
            contentView = itemView.findViewById(R.id.tvContent);
            avatarViews[0] = itemView.findViewById(R.id.ivAvatar1);
            avatarViews[1] = itemView.findViewById(R.id.ivAvatar2);
            avatarViews[2] = itemView.findViewById(R.id.ivAvatar3);
            avatarViews[3] = itemView.findViewById(R.id.ivAvatar4);
            avatarViews[4] = itemView.findViewById(R.id.ivAvatar5);


        }
    }

    /**
     * 点击事件回调
     */
    public static interface OnItemClickListener {
        /**
         * Gets the entity bound to the tapped row. When a listener is set, it replaces the default
         * navigation to GroupDetailActivity.
         */
        void onItemClick(GroupListEntity data);
    }

    /**
     * Holds the four state views that updateFooter switches between, plus the footer's outer
     * layout.
     */
    public static class FooterHolder extends RecyclerView.ViewHolder {

        //上拉加载更多
        public ProgressBar progressBar;
        public TextView noMoreView;
        public TextView retryView;
        public TextView loadMoreView;
        public LinearLayout footerLayout;

        public FooterHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.pro_footer);
            noMoreView = itemView.findViewById(R.id.tv_footer_nomore);
            retryView = itemView.findViewById(R.id.tv_footer_again);
            loadMoreView = itemView.findViewById(R.id.tv_footer_loadmore);
            footerLayout = itemView.findViewById(R.id.ll_footer);
        }
    }

    /**
     * For states 1103 to 1106 exactly one of progressBar, loadMoreView, noMoreView and retryView
     * is VISIBLE. For 1107 all four are GONE.
     */
    private void updateFooter(RecyclerView.ViewHolder holder) {
        FooterHolder footerHolder = (FooterHolder) holder;
        switch (footerState) {
            case 1103:
                footerHolder.progressBar.setVisibility(View.VISIBLE);
                footerHolder.loadMoreView.setVisibility(View.GONE);
                footerHolder.noMoreView.setVisibility(View.GONE);
                footerHolder.retryView.setVisibility(View.GONE);
                break;
            case 1104:
                footerHolder.progressBar.setVisibility(View.GONE);
                footerHolder.loadMoreView.setVisibility(View.VISIBLE);
                footerHolder.noMoreView.setVisibility(View.GONE);
                footerHolder.retryView.setVisibility(View.GONE);
                break;
            case 1105:
                footerHolder.loadMoreView.setVisibility(View.GONE);
                footerHolder.progressBar.setVisibility(View.GONE);
                footerHolder.noMoreView.setVisibility(View.VISIBLE);
                footerHolder.retryView.setVisibility(View.GONE);


                break;
            case 1106:
                footerHolder.loadMoreView.setVisibility(View.GONE);
                footerHolder.progressBar.setVisibility(View.GONE);
                footerHolder.noMoreView.setVisibility(View.GONE);
                footerHolder.retryView.setVisibility(View.VISIBLE);
                // Set again each time the footer binds in the retry state. It passes 1106 to the
                // footer listener and does nothing when no listener is set.
                footerHolder.retryView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (footerClickListener != null)
                            footerClickListener.onFooterClick(1106);

                    }
                });
                break;

            case 1107:
                footerHolder.progressBar.setVisibility(View.GONE);
                footerHolder.loadMoreView.setVisibility(View.GONE);
                footerHolder.noMoreView.setVisibility(View.GONE);
                footerHolder.retryView.setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }

    //监听
    public void setOnFooterClickListener(BaseQfDelegateAdapter.OnFooterClickListener listener) {
        // Replaces any earlier listener. Passing null turns off retry callbacks.
        this.footerClickListener = listener;

    }
    /**
     * When null, tapping a row opens GroupDetailActivity with the entity's id.
     */
    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        // Set this before rows are tapped. The row click handler reads this field when the click
        // happens, not when the row binds.
        this.itemClickListener = itemClickListener;


    }

    public boolean isLoadMore(){
        // True only while the footer is in the load-more state 1104. Loading, no more, retry and
        // hidden all give false.
        return footerState == 1104;
    }
}
