/*
 * Base for vlayout delegate modules that expose their backing entity through getEntity and bind
 * through bindEntity. The offset-aware bind forwards every call to bindEntity, while the plain
 * onBindViewHolder is left empty, so all binding belongs in bindEntity.
 */
package com.garnorio.qvpai.activity.infoflow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;

public abstract class QfModuleAdapter<T, VH extends RecyclerView.ViewHolder> extends DelegateAdapter.Adapter<VH> {
    public QfModuleAdapter() {

    }

    public abstract T getEntity();

    /**
     * 将自定义的逻辑在该方法中回调
     *
     * @param holder
     * @param position
     * @param offsetTotal
     */
    public abstract void bindEntity(@NonNull VH holder, int position, int offsetTotal);

    @Override
    public void onBindViewHolderWithOffset(@NonNull VH holder, int position, int offsetTotal) {
        // Passes on offsetTotal unchanged, so subclasses receive the module's offset along with
        // the position.
        bindEntity(holder, position, offsetTotal);

    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {

    }
}
