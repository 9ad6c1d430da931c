/*
 * Third step of publishing: it loads the full tag list from the server into a three-column grid
 * and preselects either the tags saved in a draft or the first tag. Both saving a draft and
 * publishing store the selected tag ids on the entity as a JSON array string. Saving writes the
 * entity to the database, posts CloseQuPaiEvent and finishes. Publishing shows a progress dialog
 * and starts UploadService. The upload result comes back as a PublishQuPaiEvent, which closes the
 * dialog; on success it opens the main screen at tab 3 and finishes.
 */
package com.garnorio.qvpai.activity.publish;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.garnorio.qvpai.MainActivity;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.adapter.PublishQPThirdAdapter;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.databinding.ActivityPublishQpthirdBinding;
import com.garnorio.qvpai.dbheper.DbHelper;
import com.garnorio.qvpai.entity.publish.AllTagDataEntity;
import com.garnorio.qvpai.entity.publish.PublishQuPaiEntity;
import com.garnorio.qvpai.event.publish.CloseQuPaiEvent;
import com.garnorio.qvpai.event.publish.PublishQuPaiEvent;
import com.garnorio.qvpai.service.UploadService;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseQuickAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

import api.CommentApi;
import network.ApiClient;

import app.util.ToastHelper;

/**
 * 曲拍发布页面
 */
public class PublishQPThirdActivity extends BaseActivity<ActivityPublishQpthirdBinding> implements View.OnClickListener {

    public PublishQPThirdAdapter adapter;
    public GridLayoutManager layoutManager;
    public int pageIndex;
    /**
     * True while a tag request is pending; the load-more listener checks it so requests do not
     * overlap.
     */
    public boolean loading;
    public Call<BaseCallEntity<List<AllTagDataEntity>>> tagCall;
    public PublishQuPaiEntity publishEntity;
    public boolean fromDraft;
    /**
     * Tag ids parsed from the draft. loadTags removes each id once it matches, so each saved id
     * selects at most one tag.
     */
    public List<Integer> tagIds;

    @Override
    public void init(Bundle savedInstanceState) {
        setBaseBackToolbar(R.id.tool_bar_base, "");
        EventBus.getDefault().register(this);

        if (getIntent() != null) {
            publishEntity = (PublishQuPaiEntity) getIntent().getSerializableExtra("entity");
            fromDraft = getIntent().getBooleanExtra("fromDraft", false);
            // parseTagIds runs before loadTags, so tagIds is already set when the response
            // arrives.
            if (fromDraft) {
                parseTagIds();
            }
        }

        layoutManager = new GridLayoutManager(mContext, 3);
        adapter = new PublishQPThirdAdapter(R.layout.item_all_tag, new ArrayList());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        // Loads tags once at start; the load-more listener only loads again while the grid is
        // still empty.
        loadTags();
    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_next).setOnClickListener(this);
        findViewById(R.id.tv_draft).setOnClickListener(this);
        adapter.setNextLoad(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Does nothing while a request is pending, so loads do not overlap. The full tag
                // list comes in one response, so tags load again only when none are shown yet.
                if (!loading && adapter.getData().isEmpty()) {
                    pageIndex++;
                    loadTags();
                }
            }
        });
    }

    @Override
    public void beforeOnCreateSuper() {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_publish_qpthird;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_draft: {
                showDraftDialog();
                break;
            }
            case R.id.tv_next: {
                publish();
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PublishQuPaiEvent event) {
        // The progress dialog opened in publish is closed for both success and failure.
        closeProgressDialog();
        if (event != null && event.isSuccess()) {
            ToastHelper.showToastIfLoggedIn("提交成功");
            // On success it opens the main screen at tab 3 before closing this screen; the second
            // screen closes itself on the same event.
            MainActivity.startWithTab(mContext, 3);
            finish();
        } else {
            ToastHelper.showToastIfLoggedIn("" + event.getMsg());
        }
    }

    public final void loadTags() {
        // Set before the request starts, and both callbacks clear it, so a failed load can be
        // tried again from load-more.
        loading = true;
        tagCall = ApiClient.create(CommentApi.class).getAllTags();
        tagCall.enqueue(new MyCallback<BaseCallEntity<List<AllTagDataEntity>>>() {
            @Override
            public void onFail(Throwable t) {
                loading = false;

            }

            @Override
            public void onSuc(Response<BaseCallEntity<List<AllTagDataEntity>>> data) {
                loading = false;
                // A response without data leaves the grid unchanged.
                if (data.body() == null || data.body().getData() == null)
                    return;
                List<AllTagDataEntity> allTagList = data.body().getData();
                if (allTagList != null && allTagList.size() > 0) {
                    // Example: tagIds [5,2] and tags with ids [2,5,9]. Tag 2 matches at j=1 and is
                    // removed, leaving [5]; tag 5 then matches at j=0, leaving []; tag 9 stays
                    // unselected.
                    if (fromDraft && tagIds != null && tagIds.size() > 0) {
                        for (int i = 0; i < allTagList.size(); i++) {
                            for (int j = 0; j < tagIds.size(); j++) {
                                if (allTagList.get(i).getTagId() == tagIds.get(j)) {
                                    allTagList.get(i).setSelected(true);
                                    tagIds.remove(j);
                                    break;
                                }
                            }
                        }
                    } else {
                        // Outside of a draft, or when the draft has no tag ids, the first tag is
                        // selected by default.
                        allTagList.get(0).setSelected(true);
                    }
                    // An extra entry with id -1 is added at the end of the list that goes to the
                    // adapter.
                    allTagList.add(new AllTagDataEntity(-1));
                    adapter.setNewData(allTagList);
                }

            }
        });
    }

    public final void parseTagIds() {
        if (!TextUtils.isEmpty(publishEntity.getTagIds())) {
            try {
                // fastjson turns a string such as "[3,7]" into a list of Integer; an empty string
                // leaves tagIds null.
                tagIds = JSON.parseArray(publishEntity.getTagIds(), Integer.class);
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
        }
    }

    public static void start(Context context, PublishQuPaiEntity entity, boolean fromDraft) {
        Intent intent = new Intent(context, PublishQPThirdActivity.class);
        intent.putExtra("entity", entity);
        intent.putExtra("fromDraft", fromDraft);
        context.startActivity(intent);
    }

    /**
     * Stores the selected tag ids on publishEntity as a JSON array string, so ids 3 and 7 give
     * "[3,7]", and saves the entity to the drafts box. It then posts CloseQuPaiEvent so the
     * second screen closes; the dialog's finish closes this one.
     */
    public final void saveDraft() {
        List<Integer> selectedTagIds = new ArrayList<>();
        for (AllTagDataEntity entity : adapter.getData()) {
            if (entity.isSelected()) {
                selectedTagIds.add(entity.getTagId());
            }
        }
        JSONArray array = new JSONArray(selectedTagIds);
        publishEntity.setTagIds(array.toString());
        DbHelper.savePublishQuPaiEntity(publishEntity);

        ToastHelper.showToastIfLoggedIn(mContext.getString(R.string.save_draft_success));
        EventBus.getDefault().post(new CloseQuPaiEvent());
    }

    public final void publish() {
        // The dialog stays open until onMessageEvent receives the upload result.
        showProgressDialog();
        List<Integer> selectedTagIds = new ArrayList<>();
        for (AllTagDataEntity entity : adapter.getData()) {
            if (entity.isSelected()) {
                selectedTagIds.add(entity.getTagId());
            }
        }
        JSONArray array = new JSONArray(selectedTagIds);
        publishEntity.setTagIds(array.toString());
        // UploadService gets type 2 and the entity with its tag ids set; the result comes back to
        // this screen only as a PublishQuPaiEvent.
        Intent startIntent = new Intent(mContext, UploadService.class);
        startIntent.putExtra("type", 2);
        startIntent.putExtra("dataEntity", publishEntity);
        mContext.startService(startIntent);
    }

    public final void showDraftDialog() {
        new AlertDialog.Builder(mContext)
                .setTitle("提示")
                .setMessage("是否保存草稿箱，并关闭本界面？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // saveDraft runs before finish so the entity is stored and CloseQuPaiEvent
                        // is posted while this activity is still active.
                        saveDraft();
                        finish();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }
}
