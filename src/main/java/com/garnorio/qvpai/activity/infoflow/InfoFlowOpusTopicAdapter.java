/*
 * Shows one row holding a horizontal list of topic carousel entries and an add-topic button. Each
 * holder wires its nested RecyclerView once, with an OpusTopicAdapter and the passed view pool.
 * Each bind hands the current topics list to that adapter. Tapping the add button posts
 * HomeTabEvent(1) on the default EventBus, and whichever subscriber receives the event performs
 * the tab switch.
 */
package com.garnorio.qvpai.activity.infoflow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.adapter.OpusTopicAdapter;
import com.garnorio.qvpai.entity.home.HomeOpusEntity;
import com.garnorio.qvpai.event.home.HomeTabEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

public class InfoFlowOpusTopicAdapter extends QfModuleAdapter<List<HomeOpusEntity.TagsLunboBean>, InfoFlowOpusTopicAdapter.TopicViewHolder> {
    public Context context;
    /**
     * Handed to the nested adapter on every bind, so replacing this field takes effect on the next
     * bind.
     */
    public List<HomeOpusEntity.TagsLunboBean> topics;
    public RecyclerView.RecycledViewPool viewPool;

    public InfoFlowOpusTopicAdapter(Context context, List<HomeOpusEntity.TagsLunboBean> topics, RecyclerView.RecycledViewPool viewPool) {
        this.context = context;
        this.topics = topics;
        this.viewPool = viewPool;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemViewType(int position) {
        return 111;
    }

    @Override
    public List<HomeOpusEntity.TagsLunboBean> getEntity() {
        return topics;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TopicViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_info_flow_opus_topic, parent, false),
                context, viewPool);
    }

    @Override
    public void bindEntity(@NonNull TopicViewHolder holder, int position, int offsetTotal) {
        holder.topicsAdapter.setTags(topics);
        // The listener is reattached on each bind. It captures nothing from the row, so every
        // holder behaves the same.
        holder.addTopicView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //通知首页切换tab
                EventBus.getDefault().post(new HomeTabEvent(1));
            }
        });
    }


    /**
     * As a non-static inner class, each holder keeps a reference to the adapter instance that
     * created it.
     */
    public class TopicViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView topicsView;
        public TextView addTopicView;
        public OpusTopicAdapter topicsAdapter;

        public TopicViewHolder(View itemView, Context context, RecyclerView.RecycledViewPool viewPool) {
            super(itemView);

            topicsView = itemView.findViewById(R.id.recyclerView);
            addTopicView = itemView.findViewById(R.id.tv_add_topic);
            topicsAdapter = new OpusTopicAdapter(context);
            topicsView.setRecycledViewPool(viewPool);
            // The topics are laid out horizontally, in non-reversed order from the start edge.
            topicsView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            topicsView.setAdapter(topicsAdapter);
        }
    }

}
