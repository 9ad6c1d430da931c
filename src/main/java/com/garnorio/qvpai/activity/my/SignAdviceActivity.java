/*
 * Collects a written suggestion or bug report plus up to nine photos and hands them to
 * UploadService, then closes once an UploadSignAdviceEvent reports success. start clears the
 * app-wide photo selection. init picks the wording by type and seeds the grid with an "add"
 * placeholder. Tapping a grid cell opens PhotoActivity, and onActivityResult rebuilds the grid
 * from MyApplication's selected photos. trySubmit strips the placeholder and starts the service,
 * and the outcome arrives asynchronously over EventBus.
 */
package com.garnorio.qvpai.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.garnorio.qvpai.MyApplication;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.adapter.PublishAdapter;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.databinding.ActivitySignAdviceBinding;
import com.garnorio.qvpai.entity.my.SignAdviceEntity;
import com.garnorio.qvpai.event.publish.UploadSignAdviceEvent;
import com.garnorio.qvpai.photo.PhotoActivity;
import com.garnorio.qvpai.service.UploadService;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.garnorio.qvpai.widget.GridDivider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class SignAdviceActivity extends BaseActivity<ActivitySignAdviceBinding> {

    /**
     * Request code passed to PhotoActivity and matched in onActivityResult; results with any other
     * code are ignored here.
     */
    public static final int REQUEST_PHOTO = 100;

    public String adviceId;

    public PublishAdapter adapter;
    /**
     * Grid contents: the chosen paths, followed by the literal "add" marker while fewer than nine
     * are chosen. It is edited in place, then notifyDataSetChanged refreshes the grid.
     */
    public List<String> photoPaths;

    /**
     * The "id" and "type" extras are read back in init; a missing type defaults to 0 there, which
     * gives the improvement-advice wording.
     */
    public static void start(Context context, String id, int type) {
        // The picker starts from the shared selection: an earlier screen's photos leave it first.
        MyApplication.getSelectedPhotos().clear();
        Intent intent = new Intent(context, SignAdviceActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void beforeOnCreateSuper() {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_sign_advice;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Registration lets UploadSignAdviceEvent reach onMessageEvent while the upload runs;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        adviceId = getIntent().getStringExtra("id");
        int type = getIntent().getIntExtra("type", 0);
        // Only type 4 shows the bug-report title and hint; every other value uses the
        // improvement-advice texts.
        if (type == 4) {
            setBaseBackToolbar(R.id.tool_bar_base, "一起找BUG");
            binding.etContent.setHint("手机型号：\n描述问题：\n…");
            binding.tvTips.setText("为了解具体情况，「去拍」工作人员可能会联系您哦！");
        } else {
            setBaseBackToolbar(R.id.tool_bar_base, "改进意见");
            binding.etContent.setHint("请在此描述您的想法~");
            binding.tvTips.setText("温馨提醒：\n·被采纳后，您将受到奖励通知哦~\n·如提交后3个未收到奖励，说明已采纳过相同意见或未被采纳哦。");
        }
        photoPaths = new ArrayList<>();
        // Placeholder so an empty grid still shows an add tile; trySubmit drops it by comparing
        // against "add".
        photoPaths.add("add");
        adapter = new PublishAdapter(R.layout.item_publish_photo, photoPaths);

        binding.recyclerView.addItemDecoration(new GridDivider(mContext, 5, getResources().getColor(R.color.color_212121)));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    public void initListener() {
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                hideSoftKeyboard();
                // Every cell, placeholder or photo, opens the picker with a limit of 9. The
                // selection comes back through MyApplication's shared list, not the result Intent.
                PhotoActivity.startForResult(SignAdviceActivity.this, 9, REQUEST_PHOTO);
            }
        });

        binding.tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trySubmit();
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PHOTO) {
            // A cancelled pick leaves the grid as it was.
            if (resultCode == RESULT_OK) {
                // Replaces rather than appends, so the picker's selection becomes the whole set.
                // For example, 3 selected gives 4 cells including the add tile, and 9 selected
                // gives 9 cells with no add tile.
                photoPaths.clear();
                photoPaths.addAll(MyApplication.getSelectedPhotos());
                if (photoPaths.size() < 9) {
                    photoPaths.add("add");
                }
                adapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UploadSignAdviceEvent event) {
        closeProgressDialog();
        // On success the screen closes; otherwise the submit button is enabled again so the user
        // can retry, and the message is shown.
        if (null != event && event.isSuccess()) {
            ToastHelper.show("提交成功");
            finish();
        } else {
            binding.tvNext.setEnabled(true);
            ToastHelper.show("" + event.getMsg());
        }
    }

    /**
     * Empty text stops with a toast, but photos are optional. The progress dialog opened here
     * stays up until onMessageEvent closes it.
     */
    public final void trySubmit() {
        String content = binding.etContent.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastHelper.show("请填写内容");
            return;
        }
        // Filters into a copy, so photoPaths keeps its marker and the grid is unchanged if the
        // upload fails.
        List<String> paths = new ArrayList<>();
        for (String path : photoPaths) {
            if (!path.equals("add")) {
                paths.add(path);
            }
        }
        showProgressDialog();
        SignAdviceEntity entity = new SignAdviceEntity(adviceId, content, paths);
        Intent intent = new Intent(mContext, UploadService.class);
        intent.putExtra("type", 14);
        intent.putExtra("dataEntity", entity);
        mContext.startService(intent);
    }
}
