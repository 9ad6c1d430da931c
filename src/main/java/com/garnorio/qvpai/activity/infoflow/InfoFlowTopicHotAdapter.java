/*
 * Renders one hot-topic row with the name, participant count, a type-dependent icon pair, up to
 * three logo thumbnails, and a tap that opens TagDetailActivity with the topic's id and name. The
 * logo slots and click handling follow the same steps as the location row, but this row uses its
 * own layout and adds the icon branch. All values are read from the topic given to the
 * constructor.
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
 * 话题热度
 */

public class InfoFlowTopicHotAdapter extends QfModuleAdapter<TopicSquareRecommendEntity, BaseViewHolder> {
    public Context context;
    /**
     * Read on every bind and again at tap time, so changes to this object appear on the next bind
     * or click.
     */
    public TopicSquareRecommendEntity topic;

    public InfoFlowTopicHotAdapter(Context context, TopicSquareRecommendEntity topic) {
        this.context = context;
        this.topic = topic;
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
        return topic;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_info_topic_hot, parent, false));
    }

    @Override
    public void bindEntity(@NonNull BaseViewHolder holder, int position, int offsetTotal) {
        holder.setText(R.id.tv_name, "" + topic.getName());
        // The empty-string prefix turns the participant count into text, and a null value into
        // "null".
        holder.setText(R.id.tv_person, "" + topic.getParticipate());
        // Type 3 shows both icons and sets the first icon's image. Type 2 shows only iv_icon with
        // a different image. Any other type hides both. The image is set inside each visible
        // branch, so a recycled row does not keep the previous icon.
        if (topic.getType() == 3) {
            holder.setVisible(R.id.iv_icon, true);
            holder.setVisible(R.id.iv_icon1, true);
            holder.setImageResource2(R.id.iv_icon, R.mipmap.icon_tag_item1);
        } else if (topic.getType() == 2) {
            holder.setVisible(R.id.iv_icon, true);
            holder.setGone(R.id.iv_icon1);
            holder.setImageResource2(R.id.iv_icon, R.mipmap.icon_location_red);
        } else {
            holder.setGone(R.id.iv_icon);
            holder.setGone(R.id.iv_icon1);
        }
        ImageView simpleDraweeView;
        // A null logo list skips the loop, so the three slots keep the visibility and images of
        // the previous bind.
        if (topic.getLogo() != null) {
            // There are three fixed slots. For example, one logo loads slot 1 and hides slots 2
            // and 3, and a fourth logo is never loaded.
            for (int i = 0; i < 3; i++) {
                if (i < topic.getLogo().size()) {
                    if (i == 0) {
                        holder.setVisible(R.id.simpleDraweeView1, true);
                        simpleDraweeView = holder.getView(R.id.simpleDraweeView1);
                        ImageLoader.loadImage(context, topic.getLogo().get(i).getLogo(), simpleDraweeView);
                    } else if (i == 1) {
                        holder.setVisible(R.id.simpleDraweeView2, true);
                        simpleDraweeView = holder.getView(R.id.simpleDraweeView2);
                        ImageLoader.loadImage(context, topic.getLogo().get(i).getLogo(), simpleDraweeView);
                    } else {
                        holder.setVisible(R.id.simpleDraweeView3, true);
                        simpleDraweeView = holder.getView(R.id.simpleDraweeView3);
                        ImageLoader.loadImage(context, topic.getLogo().get(i).getLogo(), simpleDraweeView);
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
        // The handler reads topic when tapped, so it opens the topic held at that moment.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TagDetailActivity.start(context,
                        topic.getTopicId(), topic.getName());
            }
        });
    }
}
