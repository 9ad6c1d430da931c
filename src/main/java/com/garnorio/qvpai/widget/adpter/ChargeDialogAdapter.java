/*
 * Shows each GoldPriceEntity amount as a cell and tracks one selected index. Cells are plain
 * TextViews built in code. A click only reports the adapter position to the listener; the
 * highlight moves only when the caller passes that position to setSelectedPosition, which rebinds
 * every cell.
 */
package com.garnorio.qvpai.widget.adpter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garnorio.qvpai.entity.gold.GoldPriceEntity;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseQuickAdapter;

import java.util.List;

import app.util.AmountFormatter;

/**
 * The recharge options of the charge dialog, one amount per cell; the selected one (the first by
 * default) is outlined.
 */
public class ChargeDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept as given; later changes to this list show only after a notify call.
     */
    private final List<GoldPriceEntity> prices;
    /**
     * Index into prices; an out-of-range value highlights nothing and makes getSelectedItem return
     * null.
     */
    private int selectedPosition = 0;
    private BaseQuickAdapter.OnRecyclerViewItemClickListener listener;

    public ChargeDialogAdapter(List<GoldPriceEntity> prices) {
        this.prices = prices;
    }

    public void setOnRecyclerViewItemClickListener(BaseQuickAdapter.OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // Rebinds all cells, so the old highlight is cleared as the new one is drawn.
        notifyDataSetChanged();
    }

    public GoldPriceEntity getSelectedItem() {
        // This also covers an empty list, where the default 0 is out of range.
        if (selectedPosition < 0 || selectedPosition >= prices.size()) {
            return null;
        }
        return prices.get(selectedPosition);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        float density = parent.getResources().getDisplayMetrics().density;
        TextView textView = new TextView(parent.getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (56 * density));
        int margin = (int) (6 * density);
        lp.setMargins(margin, margin, margin, margin);
        textView.setLayoutParams(lp);
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(textView) {
        };
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured when bound, because
                // holders are reused. NO_POSITION, seen while the item is being removed or the
                // data is changing, is ignored.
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
        TextView textView = (TextView) holder.itemView;
        // The amount is formatted by AmountFormatter and followed by 元.
        textView.setText(AmountFormatter.formatTrimmedLong(prices.get(position).getAmount()) + "元");
        boolean selected = position == selectedPosition;
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(8 * textView.getResources().getDisplayMetrics().density);
        background.setColor(selected ? Color.parseColor("#FFF4F5") : Color.parseColor("#F5F5F5"));
        // Every cell gets a 1dp stroke, transparent when unselected, so both states have the same
        // border width.
        background.setStroke((int) (textView.getResources().getDisplayMetrics().density),
                selected ? Color.parseColor("#FF2E47") : Color.TRANSPARENT);
        textView.setBackground(background);
        textView.setTextColor(selected ? Color.parseColor("#FF2E47") : Color.parseColor("#212121"));
    }

    @Override
    public int getItemCount() {
        return prices.size();
    }
}
