/*
 * Shows six fixed image resources, one per row, each set into ivImage by resource id.
 */
package com.garnorio.qvpai.widget.adpter;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseViewHolder;

import java.util.List;

public class YueUnlockAdapter extends BaseQuickAdapter<Integer> {

    public YueUnlockAdapter(List<Integer> datas) {
        super(R.layout.item_yue_unlock, datas);
        // The six ids are appended to the caller's list after it is handed to the base class, so
        // that list is changed, and any items already in it come before them.
        datas.add(R.mipmap.item_yue_vip6);
        datas.add(R.mipmap.item_yue_vip1);
        datas.add(R.mipmap.item_yue_vip2);
        datas.add(R.mipmap.item_yue_vip3);
        datas.add(R.mipmap.item_yue_vip4);
        datas.add(R.mipmap.item_yue_vip5);
    }

    @Override
    public void convert(BaseViewHolder helper, Integer item) {
        helper.setImageResource2(R.id.ivImage, item);
    }
}
