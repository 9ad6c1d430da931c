/*
 * Shows the comment thread of one opus passed in the launching intent, with a header for its first
 * tag and first site and a list adapter holding the opus and its replies fetched page by page.
 * bindDetail resets paging to page zero and starts the first request. Scrolling the list to its
 * last item while the adapter is in its load-more state requests the next page. A loadingMore flag
 * lets only one scroll-triggered request run at a time, and the page index is rolled back when a
 * later page fails so that the same page can be requested again.
 */
package com.garnorio.qvpai.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.tag.TagDetailActivity;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.databinding.ActivityOpusCommentBinding;
import com.garnorio.qvpai.entity.home.OpusDetailEntity;
import com.garnorio.qvpai.entity.home.SiteBean;
import com.garnorio.qvpai.widget.adpter.OpusDialogAdapter;

import api.CommentApi;

import app.dialog.LoadingProgressDialog;

import app.util.AppUtils2;
import app.util.LoginSession;

import retrofit2.Call;
import retrofit2.Response;

import network.ApiClient;

/**
 * 作品评论的详情
 */
public class OpusCommentActivity extends BaseActivity<ActivityOpusCommentBinding> implements View.OnClickListener {
    public int replyOffset=0;
    public OpusDialogAdapter commentAdapter;
    public LoadingProgressDialog loadingDialog;
    /**
     * Zero-based page number sent with each reply request, raised before a scroll-triggered
     * request and lowered again if that request fails.
     */
    public int pageIndex;
    public LinearLayoutManager layoutManager;
    public OpusDetailEntity opusDetail;
    public Call<BaseCallEntity> actionCall;
    public Call<BaseCallEntity<OpusDetailEntity>> dataCall;
    /**
     * True from a scroll-triggered page request until its callback runs, so further idle scroll
     * events at the bottom don't start a second request.
     */
    public boolean loadingMore;

    public static void launch(Context context,                                          OpusDetailEntity opusDetailEntity) {
        Intent intent = new Intent(context, OpusCommentActivity.class);
        intent.putExtra("detailEntity", opusDetailEntity);
        context.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_opus_comment;
    }


    @Override
    public void initListener() {
        findViewById(R.id.ivClose).setOnClickListener(this);
        findViewById(R.id.llInput).setOnClickListener(this);
        findViewById(R.id.llTop).setOnClickListener(this);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Fires once scrolling stops with the last item visible, so with 20 items the last
                // visible position must be 19. The adapter must also report its load-more state,
                // and no page request may be running.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.findLastVisibleItemPosition() + 1 == commentAdapter.getItemCount()
                        && commentAdapter.isLoadMoreState() && !loadingMore) {
                    loadingMore = true;
                    pageIndex++;
                    // The adapter is put into state 1103 before the next page is requested.
                    commentAdapter.setState(1103);
                    requestReplies();
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Touching the list hides the soft keyboard, and returning false leaves the touch to the
        // list so scrolling still works.
        binding.recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hideSoftKeyboard();
                return false;
            }
        });
    }

    @Override
    public void beforeOnCreateSuper() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The opus must be present in the detailEntity extra, because bindDetail and
        // requestReplies read its fields directly.
        opusDetail = (OpusDetailEntity) getIntent().getSerializableExtra("detailEntity");
        layoutManager = new LinearLayoutManager(mContext);
        binding.recyclerView.setLayoutManager(layoutManager);
        commentAdapter = new OpusDialogAdapter(mContext, null);
        binding.recyclerView.setAdapter(commentAdapter);
        bindDetail(opusDetail);

    }



    public final void requestReplies() {
        // Replaces dataCall with a request for the current page of replies to this opus's work id.
        dataCall = ApiClient.create(CommentApi.class).getOpusReplies(opusDetail.getWorkid(), pageIndex, 0);
        dataCall.enqueue(new MyCallback<BaseCallEntity<OpusDetailEntity>>() {
            @Override
            public void onFail(Throwable e) {
                loadingMore = false;
                // A failed later page is given back, so the next bottom scroll asks for the same
                // page again, while a failure on page zero leaves the list and adapter state as
                // they were.
                if (pageIndex > 0) {
                    pageIndex--;
                    commentAdapter.setState(1104);
                }
            }

            @Override
            public void onSuc(Response<BaseCallEntity<OpusDetailEntity>> response) {
                loadingMore = false;
                if (response.body() != null && response.body().getData() != null) {
                    // Page zero replaces the list instead of adding to it, so a reload through
                    // bindDetail doesn't duplicate replies.
                    if (pageIndex == 0) {
                        commentAdapter.clearComments();
                    }
                    // A page with more than five replies sets state 1104, and otherwise 1105 is
                    // set, so six replies give 1104 while five replies or a null list give 1105.
                    if (response.body().getData().getReplies() != null && response.body().getData().getReplies().size() > 5) {
                        commentAdapter.setState(1104);
                    } else {
                        commentAdapter.setState(1105);
                    }
                    // The replies are added after the state is set and are passed as returned,
                    // null included.
                    commentAdapter.addComments(response.body().getData().getReplies());

                }
            }
        });
    }


    public final void bindDetail(OpusDetailEntity opusDetailEntity) {
        commentAdapter.setOpusDetail(opusDetailEntity);
        // Paging restarts at zero and the first request is sent before the header is filled, and
        // its result arrives later through the callback.
        pageIndex = 0;
        requestReplies();

        // Only the first tag is shown, and a click on the top bar opens that same tag.
        if (opusDetailEntity.getTag_info() != null && opusDetailEntity.getTag_info().size() > 0) {
            OpusDetailEntity.TagInfoBean tagEntity = opusDetailEntity.getTag_info().get(0);
            binding.llTopic.setVisibility(View.VISIBLE);
            binding.tvTopic.setText("" + tagEntity.getTitle());
        } else {
            binding.llTopic.setVisibility(View.GONE);
        }
        if (opusDetailEntity.getSite() != null && opusDetailEntity.getSite().size() > 0 && opusDetailEntity.getSite().get(0) != null) {
            SiteBean siteBean = opusDetailEntity.getSite().get(0);
            binding.tvAddress.setVisibility(View.VISIBLE);
            // Shows the first site's brief address and its distance, so a distance of 1.5 ends the
            // text with " · 1.5km".
            binding.tvAddress.setText(siteBean.getAddress_brief() + " · " + siteBean.getDistance() + "km");
        } else {
            binding.tvAddress.setVisibility(View.GONE);
        }
        // The top bar is hidden only when both the topic and the address are hidden, and then the
        // title shows the reply count instead, so 12 gives 评论12条.
        if (binding.llTopic.getVisibility() == View.GONE && binding.tvAddress.getVisibility() == View.GONE) {
            binding.llTop.setVisibility(View.GONE);

            binding.tvTitle.setText(String.format("评论%s条", opusDetailEntity.getReplies_count()));
        } else {
            binding.llTop.setVisibility(View.VISIBLE);
            binding.tvTitle.setText("");
        }


        // This state follows the replies embedded in the passed opus rather than the page request
        // started above, which sets its own state when it returns.
        if (opusDetailEntity.getReplies() != null && opusDetailEntity.getReplies().size() > 0) {
            commentAdapter.setState(1103);
        } else {
            commentAdapter.setState(1105);
        }
        replyOffset = 0;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
                finish();
                break;

            case R.id.tv_send:
                // Without a restorable login the one-key-login network check runs, and with one a
                // fast second click returns early.
                if (!LoginSession.getInstance().restoreLoginState()) {//未登录，前往登录
                    AppUtils2.checkNetworkForOneKeyLogin(mContext);
                } else {
                    if (AppUtils2.isFastDoubleClick()) {
                        return;
                    }

                }
                break;
            case R.id.llTop:
                // Opens the detail page of the first tag, and with no tags the click does nothing.
                if (opusDetail.getTag_info() != null && opusDetail.getTag_info().size() > 0) {
                    OpusDetailEntity.TagInfoBean tagEntity = opusDetail.getTag_info().get(0);
                    TagDetailActivity.start(mContext, tagEntity.getTag_id(), tagEntity.getTitle());
                }
                break;
        }
    }
}
