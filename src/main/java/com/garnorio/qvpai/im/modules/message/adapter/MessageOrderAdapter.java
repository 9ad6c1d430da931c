/*
 * Shows the delivered photos of an order card as square thumbnails loaded with Glide, one item per
 * URL in the list it was given. That list is the adapter's own backing store: addData and clear
 * change it in place and tell RecyclerView what changed. A click reports the holder's current
 * adapter position to the item click listener.
 */
package com.garnorio.qvpai.im.modules.message.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseQuickAdapter;

import java.util.List;

/**
 * The delivered photos of an order card: one square thumbnail per URL; a tap goes to the item
 * click listener.
 */
public class MessageOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list is kept, not copied, so it must be mutable for addData and clear, and
     * changes made from outside need a notify call.
     */
    private final List<String> photos;
    private BaseQuickAdapter.OnRecyclerViewItemClickListener listener;

    public MessageOrderAdapter(List<String> photos) {
        this.photos = photos;
    }

    public void addData(List<String> list) {
        // Example: with 3 photos and 2 added, positions 3 and 4 are announced as inserted.
        int start = photos.size();
        photos.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void clear() {
        photos.clear();
        notifyDataSetChanged();
    }

    public void setOnRecyclerViewItemClickListener(BaseQuickAdapter.OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 60 dp in pixels; at density 2.0 the thumbnail is 120 px square with a 12 px right
        // margin.
        int size = (int) (60 * parent.getResources().getDisplayMetrics().density);
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(size, size);
        lp.rightMargin = size / 10;
        imageView.setLayoutParams(lp);
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(imageView) {
        };
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time rather than at bind time, so the position stays right after
                // inserts; NO_POSITION means the item is leaving and the tap is dropped.
                int position = holder.getAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onItemClick(v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageView imageView = (ImageView) holder.itemView;
        Glide.with(imageView.getContext()).load(photos.get(position)).into(imageView);
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }
}
