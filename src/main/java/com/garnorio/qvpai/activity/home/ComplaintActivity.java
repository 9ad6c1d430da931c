/*
 * Shows one complaint by reading its id from a view-intent URI or an intent extra, fetching the
 * complaint detail over the network, and filling the container with one of two fragments depending
 * on whether the detail has a negative part. A loading view covers the screen until the request
 * ends, and on failure it becomes a tap-to-retry view. The loaded detail is kept in a field so the
 * commit fragment can later be shown with it. Back presses pop pushed fragments before the screen
 * is left.
 */
package com.garnorio.qvpai.activity.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.databinding.ActivityComplaintBinding;
import com.garnorio.qvpai.entity.home.ComplaintDetailEntity;
import com.garnorio.qvpai.fragment.home.ComplaintCommitFragment;
import com.garnorio.qvpai.fragment.home.ComplaintDetailFragment;
import com.garnorio.qvpai.fragment.home.ReceiveComplaintFragment;

import api.CommentApi;

import retrofit2.Call;
import retrofit2.Response;

import network.ApiClient;

/**
 * 投诉详情
 *
 */
public class ComplaintActivity extends BaseActivity<ActivityComplaintBinding> {

    /**
     * Stays null when neither the URI query nor the extras supply it, and loadDetail then sends it
     * as it is.
     */
    public String complaintId;

    public ComplaintDetailEntity complaintDetail;
    /**
     * Holds only the latest request, because each loadDetail call replaces it.
     */
    public Call<BaseCallEntity<ComplaintDetailEntity>> detailCall;



    public static void launch(Context context, String complaintId) {
        Intent intent = new Intent(context, ComplaintActivity.class);
        intent.putExtra("complaintId", complaintId);
        context.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_complaint;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void beforeOnCreateSuper() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        if (mLoadingView != null)
            mLoadingView.showLoading();
        if (getIntent() != null) {
            // A view intent carries the id as the complaintId query parameter of its data URI,
            // while any other intent carries it as a string extra with the same key, as launch
            // sets it.
            if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                Uri uri = getIntent().getData();
                if (uri != null) {
                    complaintId = uri.getQueryParameter("complaintId");
                }
            } else {
                if (getIntent().getExtras() != null) {
                    complaintId = getIntent().getStringExtra("complaintId");
                }

            }
        }
        loadDetail();
    }

    public final void loadDetail() {
        detailCall = ApiClient.create(CommentApi.class).getComplaintDetail(complaintId);
        detailCall.enqueue(new MyCallback<BaseCallEntity<ComplaintDetailEntity>>() {
            @Override
            public void onFail(Throwable e) {
                // On failure the loading view switches to its failed state, and each tap on it
                // shows loading again and re-runs this method.
                if (mLoadingView != null) {
                    mLoadingView.showFailed();
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mLoadingView.showLoading();
                            loadDetail();
                        }
                    });
                }
            }

            @Override
            public void onSuc(Response<BaseCallEntity<ComplaintDetailEntity>> response) {
                if (mLoadingView != null) {
                    mLoadingView.dismissLoadingView();
                }
                // If the body or its data is null, the loading view is still dismissed but no
                // fragment is loaded.
                if (response.body() != null && response.body().getData() != null) {
                    ComplaintDetailEntity detailEntity = response.body().getData();
                    complaintDetail = detailEntity;
                    // A non-null negative part picks the detail fragment, and otherwise the
                    // received-complaint fragment is shown.
                    if (detailEntity.getNegative() != null) { //已发起投诉
                        loadRootFragment(R.id.flContainer, ComplaintDetailFragment.newInstance(detailEntity));
                    } else { //投诉被发起
                        loadRootFragment(R.id.flContainer, ReceiveComplaintFragment.newInstance(detailEntity));
                    }
                }

            }
        });
    }

    /**
     * Uses the detail stored by the last successful load, which stays null until one succeeds, and
     * replaces the container content under the tag ComplaintCommitFragment.
     */
    public void showCommitFragment() {
        replaceWithFragment(R.id.flContainer, ComplaintCommitFragment.newInstance(complaintDetail), "ComplaintCommitFragment");
    }

    @Override
    public void onBackPressedSupport() {
        // With more than one back-stack entry only the top one is popped, and with one or none the
        // default back handling runs.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressedSupport();
        }
    }
}
