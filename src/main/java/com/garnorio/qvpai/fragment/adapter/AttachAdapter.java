/*
 * Shows a list of attachment thumbnails, each inflated from item_yp_attach_item and loaded through
 * ImageLoader. Tapping any thumbnail opens YuePaiDetailActivity for the one detailId the adapter
 * holds. Rows come either from the three-argument constructor, which keeps the caller's list
 * object itself, or from appendAttachments, which adds to that list and redraws every row.
 */
package com.garnorio.qvpai.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.home.YuePaiDetailActivity;
import com.garnorio.qvpai.entity.AttachBean;

import java.util.ArrayList;
import java.util.List;

import app.util.ImageLoader;

public class AttachAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<AttachBean> attachments;
    public LayoutInflater inflater;
    public String detailId;

    /**
     * The list is kept as the same object, not copied, so later appendAttachments calls add to the
     * caller's list. It must not be null, since getItemCount calls size on it.
     */
    public AttachAdapter(Context context,List<AttachBean> list,String id){

        this.context=context;
        this.attachments=list;
        this.detailId=id;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Starts with an empty list and leaves detailId null. A tap on a thumbnail therefore passes
     * null to YuePaiDetailActivity.start until detailId is assigned.
     */
    public AttachAdapter(Context context){
        this.context=context;
        attachments=new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row has the same type, so onCreateViewHolder ignores viewType.
        return 1001;
    }

    public void appendAttachments(List<AttachBean> attachBeans){
        attachments.addAll(attachBeans);
        // Redraws all rows rather than announcing only the appended range.
        notifyDataSetChanged();
    }

   @Override
    public int getItemCount() {
        return attachments.size() ;
    }

    public class AttachViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public AttachViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.ad_image);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AttachViewHolder attachViewHolder = (AttachViewHolder) holder;
        ImageLoader.loadImage(context,attachments.get(position).getThumbUrl(),attachViewHolder.image);

        attachViewHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YuePaiDetailActivity.start(context,detailId);
            }
        });


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new AttachViewHolder(inflater.inflate(R.layout.item_yp_attach_item,parent,false));
    }
}
