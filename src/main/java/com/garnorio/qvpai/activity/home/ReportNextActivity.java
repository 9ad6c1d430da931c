/*
 * The second step of a report shows the chosen reason as its title, collects up to nine photos and
 * a description, and sends the ReportEntity to UploadService with type 5. Photo picks come back
 * through MyApplication's shared selection. onActivityResult copies it into imagePaths, the list
 * the grid adapter shows, and keeps an "add" tile at the end while fewer than nine photos are
 * chosen. The outcome arrives as an UploadReportEvent on the main thread. On success, both this
 * screen and ReportActivity, which listens for the same event, finish.
 */
package com.garnorio.qvpai.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.garnorio.qvpai.MyApplication;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.adapter.PublishAdapter;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.databinding.ActivityReportNextBinding;
import com.garnorio.qvpai.entity.home.ReportEntity;
import com.garnorio.qvpai.event.publish.UploadReportEvent;
import com.garnorio.qvpai.photo.PhotoActivity;
import com.garnorio.qvpai.service.UploadService;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.garnorio.qvpai.widget.GridDivider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import app.util.AppUtils2;
import app.util.ToastHelper;

public class ReportNextActivity extends BaseActivity<ActivityReportNextBinding>implements View.OnClickListener {
    /**
     * Must match the requestCode checked in onActivityResult.
     */
    public static final int REQUEST_IMAGE = 102;
    public ReportEntity report;
    public static void start(Context context, ReportEntity entity){
        // A second tap that comes too quickly is dropped, so two copies of this screen are not
        // stacked.
        if (AppUtils2.isFastDoubleClick()) {
            return;
        }
        // Clears the app-wide selection so photos from an earlier report do not carry over; the
        // picker and onActivityResult both read it.
        MyApplication.getSelectedImages().clear();
        Intent intent = new Intent(context, ReportNextActivity.class);
        intent.putExtra("entity",entity);
        context.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_report_next;
    }

    @Override
    public void beforeOnCreateSuper() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        if (getIntent() != null){
            // The title is set only when the entity extra was present.
            report = (ReportEntity) getIntent().getSerializableExtra("entity");
        }
        if (report != null) {
            setBaseBackToolbar(R.id.tool_bar_base, report.getReasonType() + "");
        }
        imagePaths = new ArrayList<>();

        // This sentinel is the picker tile and must stay the last entry. Both onActivityResult and
        // the submit click treat it as not being a photo.
        imagePaths.add("add");
        adapter = new PublishAdapter(R.layout.item_publish_photo, imagePaths);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        binding.recyclerView.addItemDecoration(new GridDivider(mContext,5, getResources().getColor(R.color.color_212121)));
        binding.recyclerView.setAdapter(adapter);

    }

    public PublishAdapter adapter;
    public List<String> imagePaths;
    @Override
    public void initListener() {
        findViewById(R.id.tv_report).setOnClickListener(this);
        //上传照片
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                hideSoftKeyboard();
                // Tapping a photo that is already chosen does nothing; only the sentinel tile
                // opens the picker.
                if ("add".equals(imagePaths.get(position))) {
                    // The picker shows the shared selection (this report's photos) picked, so 9 in all.
                    PhotoActivity.startPicker(ReportNextActivity.this, 9, REQUEST_IMAGE);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_IMAGE) {
            imagePaths.clear();
            imagePaths.addAll(MyApplication.getSelectedImages());
            report.setImageList(imagePaths);
            // Once nine photos are chosen the sentinel is left off, so the grid has no way to add
            // more.
            if (imagePaths.size() < 9)
                imagePaths.add("add");
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_report:
                // At least one photo is required before upload; the "add" tile is not one.
                List<String> images = new ArrayList<>(imagePaths);
                // Removes the single sentinel, if present, from a copy, so the adapter's list
                // keeps its tile.
                images.remove("add");
                report.setImageList(images);
                if (images.isEmpty()){
                    ToastHelper.showToastIfLoggedIn("请选择至少一张照片");
                    return;
                }
                // The description may be empty; only the photos are required.
                String content = binding.etContent.getText().toString();
                report.setReasonDescription(content);
                showProgressDialog();
                Intent intent = new Intent(mContext, UploadService.class);
                // Type 5 marks this as a report upload, as opposed to the complaint screen's type
                // 10.
                intent.putExtra("type", 5);
                intent.putExtra("dataEntity", report);
                mContext.startService(intent);
                break;
        }

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UploadReportEvent event) {
        // The dialog is closed for either outcome. On failure the screen stays open with its
        // photos and text, so the user can send again.
        closeProgressDialog();
        if (event != null && event.isSuccess()) {
            ToastHelper.showToastIfLoggedIn("提交成功");
            finish();
        }
        else {
            ToastHelper.showToastIfLoggedIn(event.getMsg() + "");
        }
    }
}
