/*
 * Lets the user pick tags from a list in one of two modes. In multi-select mode each entity keeps
 * its own selected flag, and at most 5 may be set. In single-select mode only the adapter position
 * held in selectedPosition counts. An entry with tag id -1 acts as a create button: tapping it
 * opens a TagInputDialog, and the entered name is sent to the server through CommentApi.createTag.
 * When the server returns the new tag, it replaces the last list entry and is preselected if fewer
 * than 5 tags are already selected.
 */
package com.garnorio.qvpai.activity.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.entity.publish.AllTagDataEntity;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseViewHolder;

import app.dialog.TagInputDialog;
import app.util.ToastHelper;

import api.CommentApi;
import retrofit2.Call;
import retrofit2.Response;
import network.ApiClient;

import java.util.List;

/**
 * 第三步  选择标签
 */
public class PublishQPThirdAdapter extends BaseQuickAdapter<AllTagDataEntity> {
    public TagInputDialog inputDialog;

    /**
     * Defaults to true; only the three-argument constructor can switch the adapter to
     * single-select.
     */
    public boolean multiSelect = true;
    /**
     * Adapter position of the one selected tag in single-select mode, or -1 for none. Multi-select
     * mode reads each entity's flag instead.
     */
    public int selectedPosition = -1;

    public PublishQPThirdAdapter(int layoutResId, List<AllTagDataEntity> data, boolean multiSelect) {
        super(layoutResId, data);
        this.multiSelect = multiSelect;
    }
    public PublishQPThirdAdapter(int layoutResId, List<AllTagDataEntity> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(final BaseViewHolder helper, final AllTagDataEntity item) {
        TextView tagText = helper.getView(R.id.tv_tag);

        if (multiSelect){
            if (item.isSelected()){
                styleTag(tagText,true);
            }else {
                styleTag(tagText,false);
            }
        }else {
            // Compares positions rather than items, so the highlight follows the index, not the
            // entity.
            if (selectedPosition == helper.getAdapterPosition()){
                styleTag(tagText,true);
            }else {
                styleTag(tagText,false);
            }
        }

        // A tag id of -1 marks the create-tag entry, which shows a fixed label instead of a name.
        if (item.getTagId() == -1){
            tagText.setText("创建标签");
        }else {
            tagText.setText(item.getName());
        }
        tagText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getTagId() == -1){
                    showCreateDialog();
                } else if (multiSelect) {

                    // Counted across all data at tap time. A selected tag can always be cleared,
                    // but an unselected one is selected only while fewer than 5 are selected. For
                    // example, with 5 already selected, a sixth tap shows a toast and changes
                    // nothing.
                    int selectCount = countSelected();
                    if (item.isSelected() || selectCount < 5){
                        if (item.isSelected()){
                            item.setSelected(false);
                        }else {
                            item.setSelected(true);
                        }
                        // In multi-select mode only this row's look changes, so refreshing one row
                        // is enough.
                        notifyItemChanged(helper.getAdapterPosition());
                    }else {
                        ToastHelper.showToastIfLoggedIn("最多选中5个话题");
                    }

                }else {
                    // Tapping the selected tag again clears the selection, and tapping another tag
                    // moves it. Every row is refreshed because the previously selected row must
                    // also lose its highlight.
                    if (selectedPosition != helper.getAdapterPosition()){
                        selectedPosition = helper.getAdapterPosition();
                    }else {
                        selectedPosition = -1;
                    }

                    notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * Counts only the entity flags. In single-select mode the choice lives in selectedPosition, so
     * this count does not reflect it.
     */
    public final int countSelected() {
        int selectCount = 0;
        for (AllTagDataEntity entity : getData()){
            if (entity.isSelected()){
                selectCount++;
            }
        }

        return selectCount;
    }

    /**
     * Returns an empty string when nothing is selected. Otherwise it returns the id of the entry
     * at selectedPosition as text; for example, tag id 42 gives "42".
     */
    public  String getSelectedTagId(){
       if (selectedPosition == -1){
           return "";
       }else {
           return String.valueOf(getData().get(selectedPosition).getTagId());
       }
    }

    public void  clearSelection(){
       selectedPosition = -1;
       notifyDataSetChanged();
    }

    /**
     * The dialog is created once and reused. The input listener is set again on each call, and the
     * last one set handles the entered text.
     */
    public final void showCreateDialog() {
        if (inputDialog == null){
            inputDialog = new TagInputDialog(mContext);
        }

        inputDialog.setOnClickListener(new TagInputDialog.OnInputListener() {
            @Override
            public void onInput(String content) {
                requestCreateTag(content);
            }
        });
        inputDialog.show();
    }

    public Call<BaseCallEntity<AllTagDataEntity>> tagCall;

    public final void requestCreateTag(String tagName) {
        // Each request replaces the call held in tagCall.
        tagCall = ApiClient.create(CommentApi.class).createTag(tagName);
        tagCall.enqueue(new MyCallback<BaseCallEntity<AllTagDataEntity>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<AllTagDataEntity>> response) {
                if (response.body() != null) {
                    if (response.body().getData() != null) {
                        // The new tag arrives selected while fewer than 5 are selected. The last
                        // entry is removed before the new tag is appended, so the list length
                        // stays the same. An empty list just gains the tag.

                        if (getData().size()>0){
                            getData().remove(getData().size()-1);
                        }

                        // Counted after the last entry has been removed, so if that entry was
                        // selected it no longer counts toward the limit of 5.
                        response.body().getData().setSelected(countSelected() < 5);
                        getData().add(response.body().getData());
                        notifyDataSetChanged();
                    } else {
                        // When the body has no data, the server's message is shown instead; the ""
                        // prefix turns a null message into "null".
                        ToastHelper.showToastIfLoggedIn("" + response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFail(Throwable error) {

            }
        });
    }

    public final void styleTag(TextView tagText,boolean hasSelect){
        if (hasSelect){
            tagText.setBackgroundResource(R.drawable.corner_white_5);
            tagText.setTextColor(Color.BLACK);
        }else {
            tagText.setBackgroundResource(R.drawable.corner_white10_5);
            tagText.setTextColor(Color.WHITE);
        }
    }

}
