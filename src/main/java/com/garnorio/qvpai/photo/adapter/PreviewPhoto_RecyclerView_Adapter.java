/*
 * Binds SelectImageEntity records to square thumbnails. The row at selectedPosition shows a border
 * view. Rows whose entity reports isChoose() false show an extra top view with a shape drawable
 * background. Selection is tracked by index and starts at 0, so the first row is bordered until
 * setSelectedPosition is called. setImages swaps the list and setSelectedPosition moves the
 * border; both rebind all rows. Thumbnail taps reach a listener with the bound position.
 */
package com.garnorio.qvpai.photo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.photo.entity.SelectImageEntity;

import java.util.ArrayList;
import java.util.List;

import app.util.ImageLoader;
import app.util.ScreenUtils;

/**
 *
 * Describe:预览照片列表适配器
 *
 */
public class PreviewPhoto_RecyclerView_Adapter extends RecyclerView.Adapter<PreviewPhoto_RecyclerView_Adapter.PreviewPhotoViewHolder> {
    /**
     * 上下文
     */
    private Context context;
    /**
     * Never null once constructed; a null argument is replaced by an empty list.
     */
    private List<SelectImageEntity> images;
    /**
     * 选中的图片
     */
    private int selectedPosition;

    public PreviewPhoto_RecyclerView_Adapter(Context context, List<SelectImageEntity> images) {
        this.context = context;
        if (images != null) {
            this.images = images;
        } else {
            this.images = new ArrayList<>();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final PreviewPhotoViewHolder viewHolder, final int position) {
        // Concatenating with "" turns a null path into the text "null" before it reaches the
        // loader.
        String uri = images.get(position).getPath() + "";
        //判断是否是点击选择的
        if (selectedPosition == position) {
            // Both branches set visibility because recycled holders keep the previous row's state.
            viewHolder.getBorderView().setVisibility(View.VISIBLE);
        } else {
            viewHolder.getBorderView().setVisibility(View.GONE);
        }
        // Not-chosen entries get the top view with its background reapplied on every bind. Chosen
        // entries hide it, so the plain thumbnail shows.
        if (images.get(position).isChoose() == false) {
            viewHolder.getTopView().setVisibility(View.VISIBLE);
            viewHolder.getTopView().setBackground(ContextCompat.getDrawable(context, R.drawable.shape_previewphoto_adapter_item));
        } else {
            viewHolder.getTopView().setVisibility(View.GONE);
        }
        // Loads a cropped image sized to the full screen width and height.
        ImageLoader.loadImageCropped(context, uri, viewHolder.getImageView(), ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());

        viewHolder.getImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured at bind time. Taps are ignored while no listener
                // is set.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public PreviewPhotoViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new PreviewPhotoViewHolder(LayoutInflater.from(context).inflate(R.layout.previewphoto_recyclerview_adapter_layout, viewGroup, false));
    }

    /**
     * 图片轴：替换图片数据
     *
     * @param images
     */
    public void setImages(List<SelectImageEntity> images) {
        // A null argument keeps the old list. selectedPosition is not reset, so with a shorter
        // list it may match no row and no border shows.
        if (images != null) {
            this.images = images;
            notifyDataSetChanged();
        }
    }

    /**
     * 设置选中的位置
     *
     * @param position
     */
    public void setSelectedPosition(int position) {
        // Any int is accepted. A value outside 0 to size-1, such as -1, leaves every row without a
        // border.
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return images == null ? 0 : images.size();
    }

    public interface PreviewRecyclerItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(PreviewRecyclerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Null until setOnItemClickListener is called.
     */
    private PreviewRecyclerItemClickListener itemClickListener;

    public static class PreviewPhotoViewHolder extends RecyclerView.ViewHolder {
        /**
         * 图片
         */
        private ImageView imageView;
        /**
         * 上面透明
         */
        private View topView;
        /**
         * 边框
         */
        private View borderView;

        public PreviewPhotoViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.simpleDraweeView);
            topView = itemView.findViewById(R.id.view_top);
            borderView = itemView.findViewById(R.id.view_biankuang);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
            // Square side, e.g. 720 px × 0.144 = 103.68, truncated to 103 px.
            layoutParams.width = layoutParams.height = (int) (ScreenUtils.getScreenWidth() * 0.144);
            imageView.setLayoutParams(layoutParams);
            topView.setLayoutParams(layoutParams);
            // One shared LayoutParams object keeps the image, top view and border exactly the same
            // size.
            borderView.setLayoutParams(layoutParams);
        }

        public View getBorderView() {
            return borderView;
        }

        public View getTopView() {
            return topView;
        }

        public ImageView getImageView() {
            return imageView;
        }
    }


}
