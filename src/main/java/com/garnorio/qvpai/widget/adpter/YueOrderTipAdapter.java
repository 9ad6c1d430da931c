/*
 * Supplies banner pages that each show one image. Each data item is a drawable resource id set
 * directly on the page's ImageView.
 */
package com.garnorio.qvpai.widget.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garnorio.qvpai.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class YueOrderTipAdapter extends BannerAdapter<Integer, YueOrderTipAdapter.ImageViewHolder> {
    public Context context;

    public YueOrderTipAdapter(Context context,List<Integer> data) {
        super(data);
        this.context=context;
    }
    @Override
    public void onBindView(ImageViewHolder holder, Integer data, int position, int size) {
        // The Integer is auto-unboxed here, so a null entry would throw.
        holder.imageView.setImageResource( data);
    }
    @Override
    public ImageViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_viewpager_yue_tip,parent,false);
        return new ImageViewHolder(view);
    }
    /**
     * Holds the single ImageView found in item_viewpager_yue_tip; it is static, so it keeps no
     * reference to the adapter.
     */
    public static  class ImageViewHolder extends RecyclerView.ViewHolder{
        public ImageView imageView;
        public ImageViewHolder(@NonNull View view) {
            super(view);
            imageView= view.findViewById(R.id.imageView);
        }
    }
}
