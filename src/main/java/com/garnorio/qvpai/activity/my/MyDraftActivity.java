/*
 * Lists locally stored publish drafts in a RecyclerView. init creates an empty list and binds it
 * to DraftAdapter, and onResume refills that same list from DbHelper each time the screen returns.
 * Each row shows the first image, the content, and the saved time, prefixed with a type label.
 * Tapping a draft of type 2 reopens it in PublishOpusActivity for editing.
 */
package com.garnorio.qvpai.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.publish.PublishOpusActivity;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.dbheper.DbHelper;
import com.garnorio.qvpai.entity.publish.PublishQuPaiEntity;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyDraftActivity extends BaseActivity{

    public RecyclerView recyclerView;

    public DraftAdapter adapter;

    /**
     * The same list instance is handed to the adapter, so onResume must change it in place rather
     * than replace it.
     */
    public List<PublishQuPaiEntity> drafts;

    public static void start(Context context) {
        Intent intent = new Intent(context,MyDraftActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void beforeOnCreateSuper() {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_my_draft;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        recyclerView = findViewById(R.id.recyclerView);
        setBaseBackToolbar(R.id.tool_bar_base,"草稿箱");

        // Left empty here; onResume, which runs after init, fills it.
        drafts = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        adapter = new DraftAdapter(R.layout.item_my_draft,drafts);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {

        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                //作品草稿回到编辑页重新编辑
                if (1 != drafts.get(position).getPublishType() && 2 == drafts.get(position).getPublishType()) {
                    PublishOpusActivity.startFromQuPai(mContext,drafts.get(position));
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every return to this page. The list is reloaded from the stored drafts and the
        // view redrawn each time.
        drafts.clear();
        drafts.addAll(DbHelper.getPublishQuPaiEntity());
        adapter.notifyDataSetChanged();
    }

    public class DraftAdapter extends BaseQuickAdapter<PublishQuPaiEntity> {

        /**
         * Formats getTimes(), which new Date treats as milliseconds since the epoch, as
         * year.month.day hour:minute.
         */
        public SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");

        public DraftAdapter(int layoutResId, List<PublishQuPaiEntity> result) {
            super(layoutResId, result);
        }

        @Override
        public void convert(BaseViewHolder helper, PublishQuPaiEntity entity) {

            // Only the first image is used; a null or empty image list skips the image call.
            if (entity.getImageList() != null && entity.getImageList().size() > 0) {
                helper.setImageUrlWithPlaceholder(R.id.simpleDraweeView, entity.getImageList().get(0), 300);
            }
            helper.setText(R.id.tv_content, entity.getContent());
            String text = sdf.format(new Date(entity.getTimes()));
            //如果是约拍草稿
            if (entity.getPublishType() == 1) {
                text = "约拍 " + text;
            } else if (entity.getPublishType() == 2) {
                //如果是作品草稿
                text = "作品 " + text;
            }
            helper.setText(R.id.tv_time,text);
        }
    }


}
