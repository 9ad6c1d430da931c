package com.garnorio.qvpai.activity.adapter;

import android.content.Context;

import com.baidu.mapapi.search.core.PoiInfo;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseViewHolder;

import java.util.List;

/**
 * Places near the map centre to pick from: name and address per row, a tick on the chosen one
 * (none until a row is tapped).
 */
public class BaiduMapAdapter extends BaseQuickAdapter<PoiInfo> {

    private int selectedPosition = -1;

    public BaiduMapAdapter(Context context, int layoutResId, List<PoiInfo> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiInfo item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_address, item.getAddress());
        helper.setVisible(R.id.iv_select, helper.getAdapterPosition() == selectedPosition);
    }
}
