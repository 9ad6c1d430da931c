/*
 * Supplies one fixed placeholder row, inflated from item_info_flow_empty, as a single-item module
 * that binds no data.
 */
package com.garnorio.qvpai.activity.infoflow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseViewHolder;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

public class InfoFlowEmptyAdapter extends QfModuleAdapter<Object, BaseViewHolder> {

    public Context context;


    public InfoFlowEmptyAdapter(Context context) {
        this.context = context;

    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    /**
     * The layout is static, so nothing is bound.
     */
    @Override
    public void bindEntity(@NonNull BaseViewHolder holder, int position, int offsetTotal) {
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_info_flow_empty, parent, false));
    }


    @Override
    public int getItemCount() {
        // Always one row, whatever the data.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Constant type 113 for the row, different from the footer type 9999.
        return 113;
    }

    @Override
    public Object getEntity() {
        // There is no backing entity.
        return null;
    }
}
