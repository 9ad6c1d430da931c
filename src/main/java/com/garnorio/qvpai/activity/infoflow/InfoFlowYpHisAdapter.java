/*
 * Adds one fixed row, inflated from item_info_flow_yp_his and laid out by a LinearLayoutHelper, to
 * a vlayout list. The context passed in is used only for inflation.
 */
package com.garnorio.qvpai.activity.infoflow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseViewHolder;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

/**
 * Single-row module with a static layout. It has no entity and bindEntity sets nothing, so all
 * content comes from item_info_flow_yp_his.
 */
public class InfoFlowYpHisAdapter extends QfModuleAdapter<Object, BaseViewHolder> {
    public Context context;

    public InfoFlowYpHisAdapter(Context context) {
        this.context = context;
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemViewType(int position) {
        // The same view type is returned for the module's single row.
        return 112;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView adds the view to the parent itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_info_flow_yp_his, parent, false);
        return new BaseViewHolder(itemView);
    }

    @Override
    public Object getEntity() {
        return null;
    }

    @Override
    public int getItemCount() {
        // Always one row, with no data behind it.
        return 1;
    }

    @Override
    public void bindEntity(@NonNull BaseViewHolder holder, int position, int offsetTotal) {

    }
}
