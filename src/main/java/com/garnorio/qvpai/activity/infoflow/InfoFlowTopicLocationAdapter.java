/*
 * Supplies one list row showing a topic's location and its view and participation counts, laid out
 * by a LinearLayoutHelper in a vlayout list. The TagDetailEntity given at construction is both the
 * entity returned to the host and the only source for binding, so it must be non-null before the
 * row is bound.
 */
package com.garnorio.qvpai.activity.infoflow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.entity.topic.TagDetailEntity;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseViewHolder;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

public class InfoFlowTopicLocationAdapter extends QfModuleAdapter<TagDetailEntity, BaseViewHolder> {


    public Context context;

    public TagDetailEntity tagDetail;


    public InfoFlowTopicLocationAdapter(Context context, TagDetailEntity tagDetail) {
        this.context = context;
        this.tagDetail = tagDetail;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public TagDetailEntity getEntity() {
        return tagDetail;
    }

    @Override
    public int getItemViewType(int position) {
        // Returned for any position, since the module has exactly one row.
        return 110;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView can add the view to the parent itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_info_topic_location, parent, false);
        return new BaseViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public void bindEntity(@NonNull BaseViewHolder holder, int position, int offsetTotal) {


        // Only type 2 shows the right-hand block and the location block with distance and
        // description. Any other type hides both, so a recycled holder never keeps stale distance
        // text visible.
        if (tagDetail.getType() == 2) {
            holder.setVisible(R.id.ll_right, true);
            holder.setVisible(R.id.ll_location, true);
            holder.setText(R.id.tv_distance, tagDetail.getDistance());
            holder.setText(R.id.tv_topic_desc, tagDetail.getDesc());
        } else {
            holder.setVisible(R.id.ll_right, false);
            holder.setVisible(R.id.ll_location, false);
        }
        // The address and the counts are set for every type; for 120 views and 8 participants the
        // label reads 120浏览 8参与.
        holder.setText(R.id.tv_location, tagDetail.getAddress());
        holder.setText(R.id.tv_view, tagDetail.getViews() + "浏览 " + tagDetail.getParticipate() + "参与");
    }
}
