/*
 * Shows a single-row empty-state notice in a vlayout linear section, picking one of four fixed
 * messages from the type given at construction. Each bind only sets the text of tv_content, and no
 * entity is read.
 */
package com.garnorio.qvpai.activity.infoflow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseViewHolder;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

public class InfoFlowOneTextAdapter extends QfModuleAdapter<Object, BaseViewHolder> {
    public Context context;
    /**
     * Values outside 0 to 3 match no branch in bindEntity, so tv_content keeps whatever text the
     * layout or an earlier bind left in it.
     */
    public int type;//0自己的作品，1自己的约拍，2他人的作品，3他人的约拍

    public InfoFlowOneTextAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemViewType(int position) {
        return 112;
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, whatever the type.
        return 1;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_info_flow_one_text, parent, false));
    }

    @Override
    public void bindEntity(@NonNull BaseViewHolder holder, int position, int offsetTotal) {
        if (this.type == 0) {//作品为空
            holder.setText(R.id.tv_content, "还没有动态，去发布一条吧~");
        } else if (this.type == 1) {//约拍为空
            holder.setText(R.id.tv_content, "还没有约拍，去发布一条吧~");
        } else if (this.type == 2) {//他人作品为空
            holder.setText(R.id.tv_content, "TA还没有发布过作品");
        } else if (this.type == 3) {//他人约拍为空
            holder.setText(R.id.tv_content, "TA还没有发布过约拍");
        }

    }

    @Override
    public Object getEntity() {
        // No entity backs this row, so null is returned.
        return null;
    }

}
