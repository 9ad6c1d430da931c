/*
 * Shows one location recommendation row with the name, a distance line, up to three logo
 * thumbnails, and a tap that opens TagDetailActivity with the location's topic id and name. Every
 * bind reads all of these from the location entity given to the constructor. The click handler
 * reads the entity again at tap time.
 */
package com.garnorio.qvpai.activity.infoflow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.tag.TagDetailActivity;
import com.garnorio.qvpai.entity.topic.TopicSquareRecommendEntity;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseViewHolder;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import app.util.ImageLoader;

/**
 * 地点推荐
 */

public class InfoFlowOpusLocationAdapter extends QfModuleAdapter<TopicSquareRecommendEntity, BaseViewHolder> {
    public Context context;
    /**
     * Read on every bind and on every click, so changes to this object show up on the next bind or
     * tap.
     */
    public TopicSquareRecommendEntity location;

    public InfoFlowOpusLocationAdapter(Context context, TopicSquareRecommendEntity location) {
        this.context = context;
        this.location = location;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemViewType(int position) {
        return 106;
    }

    @Override
    public TopicSquareRecommendEntity getEntity() {
        return location;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_info_opus_location, parent, false));
    }

    @Override
    public void bindEntity(@NonNull BaseViewHolder holder, int position, int offsetTotal) {
        // The empty-string prefix turns a null name into the text "null" instead of passing null
        // to setText.
        holder.setText(R.id.tv_name, "" + location.getName());
        // The distance is appended as returned by the entity, after a fixed label.
        holder.setText(R.id.tv_person, "距我 " + location.getDistance());
        ImageView simpleDraweeView;
        // A null logo list skips the loop entirely, so the three image slots keep the visibility
        // and images of the previous bind.
        if (location.getLogo() != null) {
            // Slot i is shown and loaded when the list has an element at index i, and hidden
            // otherwise. For example, two logos show slots 1 and 2 and hide slot 3, and any logo
            // past the third is never loaded.
            for (int i = 0; i < 3; i++) {
                if (i < location.getLogo().size()) {
                    if (i == 0) {
                        holder.setVisible(R.id.simpleDraweeView1, true);
                        simpleDraweeView = holder.getView(R.id.simpleDraweeView1);
                        ImageLoader.loadImage(context, location.getLogo().get(i).getLogo(), simpleDraweeView);
                    } else if (i == 1) {
                        holder.setVisible(R.id.simpleDraweeView2, true);
                        simpleDraweeView = holder.getView(R.id.simpleDraweeView2);
                        ImageLoader.loadImage(context, location.getLogo().get(i).getLogo(), simpleDraweeView);
                    } else {
                        holder.setVisible(R.id.simpleDraweeView3, true);
                        simpleDraweeView = holder.getView(R.id.simpleDraweeView3);
                        ImageLoader.loadImage(context, location.getLogo().get(i).getLogo(), simpleDraweeView);
                    }
                } else {
                    if (i == 0) {
                        holder.setGone(R.id.simpleDraweeView1);
                    } else if (i == 1) {
                        holder.setGone(R.id.simpleDraweeView2);
                    } else {
                        holder.setGone(R.id.simpleDraweeView3);
                    }
                }
            }
        }
        // The handler reads location when tapped, not when bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TagDetailActivity.start(context,
                        location.getTopicId(), location.getName());
            }
        });
    }
}
