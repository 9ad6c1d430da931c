/*
 * Backs a horizontal strip of attachment images. Each tile keeps a fixed height budget and gets a
 * width scaled from the attachment's own size, never narrower than a minimum. A tile shows a video
 * badge when MediaUtils reports a video, and a tap opens PhotoSeeAndSaveActivity with the whole
 * list and the tapped position.
 */
package com.garnorio.qvpai.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.entity.AttachBean;
import com.garnorio.qvpai.photo.PhotoSeeAndSaveActivity;

import java.util.List;

import app.util.ImageLoader;
import app.util.MediaUtils;
import app.util.ScreenUtils;

public class YuePaiImageAdapter extends RecyclerView.Adapter {
    public LayoutInflater inflater;
    public Context context;
    public List<AttachBean> attachments;

    /**
     * The list is stored as given, not copied, and must not be null, since getItemCount calls size
     * on it.
     */
    public YuePaiImageAdapter(Context context, List<AttachBean> attachments) {
        this.context = context;
        this.attachments = attachments;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return attachments.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof YuePaiImageViewHolder) {
            final YuePaiImageViewHolder imageViewHolder = (YuePaiImageViewHolder) holder;
            final AttachBean attachBean = attachments.get(position);
            // Example: if dp2px returns 354 and 240, a 1080x1920 picture scales to 354*1080/1920 =
            // 199.1, truncated to 199, which is raised to 240; a 1920x1080 picture gives 629.
            int maxHeight=ScreenUtils.dp2px(177.0F);
            int minWidth=ScreenUtils.dp2px(120.0F);
            int width=minWidth;
            // Scale the width to the fixed height, but never below the minimum width
            if (attachBean.getHeight()!=0&&attachBean.getWidth()!=0){
                width=(int)(1.0f*maxHeight*attachBean.getWidth()/attachBean.getHeight());
                if (width<minWidth){
                    width=minWidth;
                }
            }
            // The cast needs the image's parent in item_yue_pai_image to be a FrameLayout; any
            // other layout parameters throw ClassCastException.
            FrameLayout.LayoutParams layoutParams=(FrameLayout.LayoutParams) imageViewHolder.image.getLayoutParams();
            layoutParams.width=width;
            imageViewHolder.image.setLayoutParams(layoutParams);
            ImageLoader.loadImage(context,attachBean.getUrl(),imageViewHolder.image);
            // Both branches set visibility, so a recycled tile never keeps the previous tile's
            // badge.
            if (MediaUtils.isVideo(attachBean)) {
                imageViewHolder.videoIcon.setVisibility(View.VISIBLE);
            } else {
                imageViewHolder.videoIcon.setVisibility(View.GONE);
            }

            imageViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        PhotoSeeAndSaveActivity.launch(context, attachments, position);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new YuePaiImageViewHolder(inflater.inflate(R.layout.item_yue_pai_image, parent, false));
    }



    public static class YuePaiImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ImageView videoIcon;

        public YuePaiImageViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.ivImage);
            videoIcon = itemView.findViewById(R.id.ivVideo);
        }

    }

}
