/*
 * Shows one banner row for a tag detail: the banner image and a line combining view and
 * participant counts. Both are read on each bind from the tagDetail given to the constructor.
 */
package com.garnorio.qvpai.activity.infoflow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.entity.topic.TagDetailEntity;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseViewHolder;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

public class InfoFlowTopicActivitiesAdapter extends QfModuleAdapter<TagDetailEntity, BaseViewHolder> {
    public Context context;
    public TagDetailEntity tagDetail;

    public InfoFlowTopicActivitiesAdapter(Context context, TagDetailEntity tagDetail) {
        this.context = context;
        this.tagDetail = tagDetail;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemViewType(int position) {
        return 110;
    }

    @Override
    public TagDetailEntity getEntity() {
        return tagDetail;
    }

    @Override
    public int getItemCount() {
        // Always exactly one row.
        return 1;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_info_topic_activities, parent, false));
    }

    @Override
    public void bindEntity(@NonNull BaseViewHolder holder, int position, int offsetTotal) {
        holder.setImageUrlOrClear(R.id.simpleDraweeView, tagDetail.getBanner());
        // The counts are concatenated directly with their labels. For example, 120 views and 8
        // participants produce "120浏览 8参与".
        holder.setText(R.id.tv_view, tagDetail.getViews() + "浏览 " + tagDetail.getParticipate() + "参与");
    }
}
