/*
 * Binds a list of image path strings to square thumbnail rows and forwards thumbnail taps to a
 * registered listener. The row whose path equals selectedPath shows its border view. The list is
 * held by reference. addPaths appends to it in place, setPaths swaps it for another list, and
 * setSelectedPath moves the border. Each of these rebinds every row through notifyDataSetChanged.
 * Each holder sizes its image and border to 14.4% of the screen width when it is created.
 */
package com.garnorio.qvpai.photo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garnorio.qvpai.R;

import java.util.ArrayList;
import java.util.List;

import app.util.ImageLoader;
import app.util.ScreenUtils;

/**
 *
 * Describe:查看选择的文件列表中的图片适配器
 *
 */

public class FilePhotoSeeSelected_RecyclerView_Adapter extends RecyclerView.Adapter<FilePhotoSeeSelected_RecyclerView_Adapter.FilePhotoViewHolder> {
    /**
     * 上下文
     */
    private Context context;
    /**
     * Never null once constructed. The caller's list is kept as the same object, so edits made
     * elsewhere appear only after one of the notify calls here.
     */
    private List<String> paths;
    /**
     * 选中的图片
     */
    private String selectedPath;

    public FilePhotoSeeSelected_RecyclerView_Adapter(Context context, List<String> paths) {
        this.context = context;
        // A null argument becomes an empty list, so getItemCount and onBindViewHolder can read the
        // list without checks.
        if (paths != null) {
            this.paths = paths;
        } else {
            this.paths = new ArrayList<>();
        }
    }

    /**
     * 向图片轴添加新的路径
     *
     * @param newPaths
     */
    public void addPaths(List<String> newPaths) {
        // Appends to the held list and refreshes the rows.
        if (newPaths != null && paths != null) {
            // The held list is the caller's own object, so this also grows the list that was
            // passed to the constructor or to setPaths.
            this.paths.addAll(newPaths);
            notifyDataSetChanged();
        }
    }

    /**
     * Border visibility is set in both branches because a recycled holder keeps the state of its
     * previous row. A null entry never matches, so it is not marked even when selectedPath is
     * null.
     */
    @Override
    public void onBindViewHolder(@NonNull final FilePhotoViewHolder viewHolder, final int position) {
        //判断是否是点击选择的
        if (paths.get(position) != null && paths.get(position).equals(selectedPath)) {
            viewHolder.getBorderView().setVisibility(View.VISIBLE);
        } else {
            viewHolder.getBorderView().setVisibility(View.GONE);
        }
        // Asks the loader for the full screen width and height, while the view itself is only
        // about 14.4% of the width; pictures_no is passed as the loader's resource argument.
        ImageLoader.loadImageResized(context, paths.get(position), viewHolder.getImageView(), ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight(), R.mipmap.pictures_no);
        viewHolder.getImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one captured at bind time. Every data change here calls
                // notifyDataSetChanged, which rebinds the rows and refreshes it. Taps are dropped
                // while no listener is set.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public FilePhotoViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new FilePhotoViewHolder(LayoutInflater.from(context).inflate(R.layout.filephotoseeselected_recyclerview_adapter_layout, viewGroup, false));
    }

    /**
     * 替换图片轴的路径
     *
     * @param paths
     */
    public void setPaths(List<String> paths) {
        // A null argument is ignored and the old list stays. The second check always holds,
        // because the constructor never leaves the field null.
        if (paths != null && this.paths != null) {
            this.paths = paths;
            notifyDataSetChanged();
        }
    }

    /**
     * 设置选中的图片路径
     *
     * @param path
     */
    public void setSelectedPath(String path) {
        // Passing null removes the border from every row, since no non-null path equals null.
        selectedPath = path;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return paths == null ? 0 : paths.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Stays null until setOnItemClickListener is called. Until then, clicks in onBindViewHolder do
     * nothing.
     */
    private OnItemClickListener onItemClickListener;

    public static class FilePhotoViewHolder extends RecyclerView.ViewHolder {
        /**
         * 图片
         */
        private ImageView imageView;
        /**
         * 边框
         */
        private View borderView;

        public FilePhotoViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.simpleDraweeView);
            borderView = itemView.findViewById(R.id.view_biankuang);
            // The cast needs the image's parent in the layout to be a FrameLayout; any other
            // parent throws ClassCastException here.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
            // Square side from the screen width, e.g. 1080 px × 0.144 = 155.52, truncated to 155
            // px.
            layoutParams.width = layoutParams.height = (int) (ScreenUtils.getScreenWidth() * 0.144);
            imageView.setLayoutParams(layoutParams);
            // The same LayoutParams object is given to the border, so it always matches the
            // image's size.
            borderView.setLayoutParams(layoutParams);
        }

        public View getBorderView() {
            return borderView;
        }

        public ImageView getImageView() {
            return imageView;
        }
    }
}
