/*
 * Shows tag entries, each with a title and a logo image, and opens a destination when one is
 * tapped. setTags replaces the contents of a single backing list created in the constructor, and
 * each row reads that list by position at both bind time and tap time. A tap is dropped when
 * AppUtils2 reports a fast double click. Otherwise the entry's url, data id, connect_to value and
 * title are passed to IntentRouter.navigate.
 */
package com.garnorio.qvpai.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.entity.home.HomeOpusEntity;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils2;
import app.util.ImageLoader;
import app.util.IntentRouter;

/**
 * 作品标签列表
 */
public class OpusTopicAdapter extends RecyclerView.Adapter {
    public Context context;

    public List<HomeOpusEntity.TagsLunboBean> tags;

    public LayoutInflater inflater;

    public OpusTopicAdapter(Context context) {
        this.context = context;
        tags = new ArrayList<>();
        this.inflater = LayoutInflater.from(this.context);
    }

    /**
     * Clears first, so null or empty input leaves no tags. Non-empty input is copied into the
     * existing list, not kept by reference.
     */
    public void setTags(List<HomeOpusEntity.TagsLunboBean> tags) {
        this.tags.clear();
        if (tags != null && tags.size() > 0) {
            this.tags.addAll(tags);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (tags != null) {
            return tags.size();
        } else {
           return  0;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
       TagHolder tagHolder = (TagHolder)holder;
        // Prefixing "" turns a null title into the text "null".
        tagHolder.titleText.setText("" + tags.get(position).getTitle());
        ImageLoader.loadImage(context, tags.get(position).getLogo(), tagHolder.coverImage);

        tagHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeat taps that AppUtils2 reports as a fast double click are ignored, so one
                // tap navigates once.
                if (AppUtils2.isFastDoubleClick()){
                    return;
                }
                // Reads the list at the position captured when the row was bound, so it uses
                // whatever entry sits at that index when the tap happens.
                IntentRouter.navigate(context, tags.get(position).getUrl(), tags.get(position).getData_id(),
                        tags.get(position).getConnect_to(), tags.get(position).getTitle());

            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TagHolder(this.inflater.inflate(R.layout.item_opus_topic_item, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // Every row has the same type, so all holders are inflated from item_opus_topic_item.
        return 1005;
    }

    public class TagHolder extends RecyclerView.ViewHolder {

        public ImageView coverImage;
        public TextView titleText;
        public FrameLayout rootView;
        public TagHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.simpleDraweeView);
            titleText = itemView.findViewById(R.id.tv_title);
            rootView = itemView.findViewById(R.id.rootView);
        }
    }
}
