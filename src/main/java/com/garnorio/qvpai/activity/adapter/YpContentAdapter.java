/*
 * Shows attachment images with rounded corners, preferring the thumbnail URL and falling back to
 * the file path, and marks the last cell with a "+N" cover for attachments that are not in the
 * list. It also overrides showLoading and hideLoading with a single progress dialog created on
 * first use.
 */
package com.garnorio.qvpai.activity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.entity.AttachBean;
import com.garnorio.qvpai.widget.AspectRatioImageView;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseViewHolder;

import app.dialog.LoadingProgressDialog;

import java.util.ArrayList;
import java.util.List;

import app.util.ImageLoader;

public class YpContentAdapter extends BaseQuickAdapter<AttachBean> {

    public int hiddenCount;
    public Context context;
    public LoadingProgressDialog loadingDialog;

    public YpContentAdapter(Context context, int itemLayoutId, List<AttachBean> dataList, int hiddenCount) {
        super(itemLayoutId, dataList);
        this.context = context;
        this.hiddenCount = hiddenCount;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * This constructor starts with an empty list and hiddenCount 0, so the cover never shows.
     */
    public YpContentAdapter(Context context, int itemLayoutId) {
        super(itemLayoutId, new ArrayList<>());
        this.context = context;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingProgressDialog(context);
        }
        loadingDialog.show();
    }

    @Override
    public void convert(BaseViewHolder helper, AttachBean attach) {

        // E.g. an empty thumbnail URL with path "/a.jpg" loads "/a.jpg".
        String url = "";
        if (!TextUtils.isEmpty(attach.getThumbUrl())) {
            url = attach.getThumbUrl();
        } else {
            url = attach.getPath();
        }
        AspectRatioImageView iv = helper.getView(R.id.simpleDraweeView);
        ImageLoader.loadRoundedCorners(context, url, iv, R.dimen.dp8);

        // The last cell shows how many more attachments are not displayed
        if (helper.getAdapterPosition() == getItemCount() - 1 && hiddenCount > 0) {
            helper.setVisible(R.id.tv_cover, true);
            helper.setText(R.id.tv_cover, "+" + hiddenCount);
        } else {
            helper.setGone(R.id.tv_cover);
        }
    }

    @Override
    public void hideLoading() {
        // Does nothing when showLoading has not run yet or the dialog is already closed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
