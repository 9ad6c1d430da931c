/*
 * A RecyclerView holder with no fields or binding of its own; it wraps whatever item view it is
 * given.
 */
package com.garnorio.qvpai.utils;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class EmptyViewHolder extends RecyclerView.ViewHolder {
    public EmptyViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
