/*
 * Shows the comments of one opus in a bottom sheet and pages through them. A caller first passes
 * the detail entity to setMyId, which fills the adapter with the replies the entity already
 * carries or else fetches them. Each load-more request then advances page and fetches the next
 * page through getComment. Both paths share the page counter, the opus id and the expected reply
 * total, and these decide whether the adapter keeps offering more rows. showDialog sets the header
 * count and shows the sheet.
 */
package com.garnorio.qvpai.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.adapter.OpusCommentAdapter;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.entity.home.OpusCommentEntity;
import com.garnorio.qvpai.entity.home.OpusDetailEntity;
import com.garnorio.qvpai.retrofit.RetrofitUtils;
import com.garnorio.qvpai.service.HomeService;
import app.util.ScreenUtils;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class OpusCommentDialog extends Dialog implements View.OnClickListener {

    private RecyclerView recyclerView;
    private OpusCommentAdapter commentAdapter;
    /**
     * mId is the opus id sent with every page request; page is the zero-based page index, changed
     * only by the load-more listener and by the rollback on failure.
     */
    private int mId, page;
    /**
     * Reply total taken from the detail entity on the first page; later pages compare the rows on
     * screen against it, not against any count in the response.
     */
    private long totalCount;
    private Call<BaseCallEntity<OpusDetailEntity>> detailCall;
    private TextView tv_comments;

    public OpusCommentDialog(Context context) {
        this(context, R.style.LoadingDialog);
    }

    public OpusCommentDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_comment);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The sheet spans the full width and two thirds of the screen height, e.g. 1200 px on a
        // 1800 px screen.
        params.height = ScreenUtils.getScreenHeight() * 2 / 3;
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_slide_up_down);

        recyclerView = findViewById(R.id.recyclerView);
        tv_comments = findViewById(R.id.tv_comments);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        commentAdapter = new OpusCommentAdapter(context, R.layout.item_comment, new ArrayList<>());
        commentAdapter.openLoadMore(1, true);
        recyclerView.setAdapter(commentAdapter);
        commentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advance before fetching so getComment asks for the next page; onFail steps it
                // back so a retry fetches the same page.
                page++;
                getComment();
            }
        });

        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    public void setMyId(OpusDetailEntity entity) {
        mId = entity.getWorkid();
        // Adapter state and the total are reset only while still on the first page, so replies
        // passed in later are appended instead of replacing rows.
        if (page == 0) {
            commentAdapter.clear();
            commentAdapter.setOpusId(mId + "");
            commentAdapter.setAuthorUid(entity.getUid());
            totalCount = entity.getReplies_count();
        }
        if (entity.getReplies() != null && entity.getReplies().size() > 0) {
            // More rows remain while the rows shown plus this batch fall short of the total: 0 +
            // 10 < 25 keeps load-more on, while 20 + 5 < 25 fails and ends it.
            if (commentAdapter.getData().size() + entity.getReplies().size() < entity.getReplies_count()) {
                commentAdapter.notifyDataChangedAfterLoadMoreRemoveRepeat(entity.getReplies(), true);
            } else {
                commentAdapter.notifyDataChangedAfterLoadMoreRemoveRepeat(entity.getReplies(), false);
            }
        } else {
            // With no replies in the entity, the current page is fetched from the server instead.
            getComment();
        }
    }

    private void getComment() {
        // Each call replaces detailCall, so the field holds only the latest request.
        detailCall = RetrofitUtils.creatBaseApi(HomeService.class).requestOpusDetail(mId, page, 0);
        detailCall.enqueue(new MyCallback<BaseCallEntity<OpusDetailEntity>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<OpusDetailEntity>> response) {
                if (response.body() != null && response.body().getData() != null) {
                    List<OpusCommentEntity> replies = response.body().getData().getReplies();
                    // A first-page result replaces whatever is shown; a null body or null data
                    // leaves the list untouched.
                    if (page == 0) {
                        commentAdapter.clear();
                    }
                    if (replies != null && replies.size() > 0) {
                        if (commentAdapter.getData().size() + replies.size() < totalCount) {
                            commentAdapter.notifyDataChangedAfterLoadMoreRemoveRepeat(replies, true);
                        } else {
                            commentAdapter.notifyDataChangedAfterLoadMoreRemoveRepeat(replies, false);
                        }
                    } else {
                        // An empty page means there is nothing further, so load-more is switched
                        // off.
                        commentAdapter.notifyDataChangedAfterLoadMore(false);
                    }
                }
            }

            @Override
            public void onFail(Throwable t) {
                // Roll back the page that the load-more listener advanced, never going below zero,
                // so the next request retries the failed page.
                if (page > 0) {
                    page--;
                }
                commentAdapter.notifyDataChangedAfterLoadMore(false);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    public void showDialog(long totalCount) {
        // The header shows the count the caller passes, not the totalCount field.
        tv_comments.setText("评论" + totalCount + "条");
        show();
    }
}
