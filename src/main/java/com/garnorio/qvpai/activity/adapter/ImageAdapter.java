/*
 * Feeds a banner with topic entries. Each one is shown as a rounded-corner image, and tapping it
 * sends the entry's url, data id, connect target, title and topic type to
 * IntentRouter.navigateByType.
 */
package com.garnorio.qvpai.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.entity.home.HomeOpusEntity;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import app.util.ImageLoader;
import app.util.IntentRouter;

public class ImageAdapter extends BannerAdapter<HomeOpusEntity.TagsLunboBean, ImageAdapter.BannerHolder> {

    private Context context;

    /**
     * The list goes to BannerAdapter. The context is kept for loading images and for navigation.
     */
    public ImageAdapter(Context context ,List<HomeOpusEntity.TagsLunboBean> data) {
        super(data);
        this.context = context;
    }
    @Override
    public void onBindView(BannerHolder holder, final HomeOpusEntity.TagsLunboBean item, int position, int size) {
        //图片加载自己实现
        ImageLoader.loadRoundedCorners(context,item.getLogo(),holder.image, R.dimen.corner_opus_topic);
        // The listener is set again on each bind, so it holds the item now shown in this holder.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentRouter.navigateByType(context,item.getUrl(),item.getData_id(),item.getConnect_to(),item.getTitle(),item.getTopicType());
            }
        });
    }
    @Override
    public BannerHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the banner's RecyclerView adds the view itself when it places
        // the holder.
        View view = LayoutInflater.from(context).inflate(R.layout.item_viewpager_topic, parent, false);
        return new BannerHolder(view);
    }

    public  static class BannerHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public BannerHolder(@NonNull View view) {
            super(view);
            // The image view is looked up once per holder and reused on every bind.
            image = view.findViewById(R.id.simpleDraweeView);
        }
    }
}
