/*
 * Binds each OpusEntity to an item_yp_opus row through BaseQuickAdapter. convert fills the row's
 * single image view with the first attachment's thumbnail.
 */
package com.garnorio.qvpai.activity.adapter;

import android.widget.ImageView;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.entity.AttachBean;
import com.garnorio.qvpai.entity.my.OpusEntity;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import app.util.ImageLoader;

public class YpOpusAdapter extends BaseQuickAdapter<OpusEntity> {
    public YpOpusAdapter() {
        // Starts from an empty ArrayList so data can be added later.
        super(R.layout.item_yp_opus, new ArrayList<OpusEntity>());
    }

    public YpOpusAdapter(List<OpusEntity> datas) {
        super(R.layout.item_yp_opus, datas);
    }

    /**
     * Only the first attachment's thumbnail is shown. A null list, an empty list or a null first
     * entry leaves the image view empty.
     */
    @Override
    public void convert(BaseViewHolder helper, OpusEntity opus) {
        ImageView imageView = helper.getView(R.id.ivImage);
        // Cleared first because a recycled view may still hold the previous item's thumbnail, and
        // the early returns below would otherwise leave it showing.
        imageView.setImageDrawable(null);
        if (opus.getAttachments() == null) {
            return;
        }

        if (opus.getAttachments().size() <= 0) {
            return;
        }
        if (opus.getAttachments().get(0) == null) {
            return;
        }
        AttachBean bean = opus.getAttachments().get(0);
        ImageLoader.loadImage(mContext, bean.getThumbUrl(), imageView);
    }
}
