/*
 * Lets the user pick up to 9 photos and write a reason, then submits them for the complaint passed
 * in through the arguments. The photo grid is backed by photoPaths, which ends with an "add"
 * marker while there is room for more photos. Picks come back from PhotoActivity through the
 * app-wide selection in MyApplication and replace the list. Submitting hands a
 * ComplaintCommitEntity to UploadService and shows a progress dialog. The outcome arrives as an
 * UploadReportEvent over EventBus, so the fragment registers in init and unregisters in onDestroy.
 */
package com.garnorio.qvpai.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.garnorio.qvpai.MyApplication;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.adapter.PublishAdapter;
import com.garnorio.qvpai.base.BaseFragment;
import com.garnorio.qvpai.databinding.ActivityComplaintCommitBinding;
import com.garnorio.qvpai.entity.home.ComplaintCommitEntity;
import com.garnorio.qvpai.entity.home.ComplaintDetailEntity;
import com.garnorio.qvpai.event.publish.UploadReportEvent;
import com.garnorio.qvpai.photo.PhotoActivity;
import com.garnorio.qvpai.service.UploadService;
import com.garnorio.qvpai.widget.GridDivider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import app.util.ToastHelper;

public class ComplaintCommitFragment extends BaseFragment<ActivityComplaintCommitBinding> {


    /**
     * Picked file paths plus the literal "add" marker. The marker is appended only while fewer
     * than 9 paths are held, so it is dropped before submitting.
     */
    public List<String> photoPaths;
    public PublishAdapter photoAdapter;
    /**
     * Read back from the arguments in init; only its id is sent on submit.
     */
    public ComplaintDetailEntity complaintDetail;
    /**
     * Matched in onActivityResult so that results from other requests are ignored.
     */
    public static final int PHOTO_REQUEST_CODE = 100;


    /**
     * Stores the entity under "detailEntity", the key init reads it back from, so this fragment
     * must be created here rather than with a bare constructor.
     */
    public static ComplaintCommitFragment newInstance(ComplaintDetailEntity complaintDetailEntity) {
        ComplaintCommitFragment complaintCommitFragment = new ComplaintCommitFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("detailEntity", complaintDetailEntity);
        complaintCommitFragment.setArguments(bundle);

        return complaintCommitFragment;
    }


    @Override
    public void initListener() {
        // Any tile opens the picker, photo tiles as well as the add tile, because the position is
        // not used.
        photoAdapter.setOnRecyclerViewItemClickListener((view, position) -> {
            hideSoftKeyboard();
            Intent intent = new Intent(mContext, PhotoActivity.class);
            //传递选择图片的数量
            intent.putExtra("PHOTO_NUM", 9);
            // The picked photos are not read from the result Intent; onActivityResult copies them
            // from MyApplication.getSelectedPhotos().
            startActivityForResult(intent, PHOTO_REQUEST_CODE);
        });

        binding.tvNext.setOnClickListener(view -> submitComplaint());
    }

    /**
     * Stops with a toast at the first failed check (an empty trimmed reason, then no real photos),
     * so nothing is disabled or sent until both checks pass.
     */
    public final void submitComplaint() {
        String reason = binding.etReason.getText().toString().trim();
        if (TextUtils.isEmpty(reason)) {
            ToastHelper.showToastIfLoggedIn("请输入申诉理由");
            return;
        }

        // Filters out the "add" marker, for example ["a.jpg", "b.jpg", "add"] becomes ["a.jpg",
        // "b.jpg"].
        List<String> newPaths = new ArrayList<>();
        for (String path : photoPaths) {
            if (!path.equals("add")) {
                newPaths.add(path);
            }
        }

        if (newPaths.size() == 0) {
            ToastHelper.showToastIfLoggedIn("请选择至少一张照片");
            return;
        }

        // Disabled so a second tap cannot start a second upload; only a failed UploadReportEvent
        // re-enables it.
        binding.tvNext.setEnabled(false);

        ComplaintCommitEntity entity = new ComplaintCommitEntity(complaintDetail.getId(), reason, newPaths);

        showProgressDialog();
        // The upload runs in UploadService, which receives type 11 and the entity. Its result
        // returns as an UploadReportEvent to onMessageEvent, which closes the dialog opened above.
        Intent intent = new Intent(mContext, UploadService.class);
        intent.putExtra("type", 11);
        intent.putExtra("dataEntity", entity);
        mContext.startService(intent);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setBaseBackToolbar(R.id.tool_bar_base, "");
        // Registered before any submit can happen so the UploadReportEvent is not missed.
        EventBus.getDefault().register(this);

        // The picker starts from the shared selection: an earlier screen's photos leave it first.
        MyApplication.getSelectedPhotos().clear();
        // Starts with just the marker, so the grid first shows a single add tile.
        photoPaths = new ArrayList<>();
        photoPaths.add("add");

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        photoAdapter = new PublishAdapter(R.layout.item_publish_photo, photoPaths);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        binding.recyclerView.addItemDecoration(new GridDivider(mContext, 5, getResources().getColor(R.color.color_212121)));
        binding.recyclerView.setAdapter(photoAdapter);
        binding.recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);


        // Assumes the arguments set by newInstance; without them this line throws.
        complaintDetail = (ComplaintDetailEntity) getArguments().getSerializable("detailEntity");
        binding.tvNo.setText(complaintDetail.getSn());

        // With no complaint object, the amount and reason views keep their layout text.
        if (complaintDetail.getComplaint() != null) {
            binding.tvMoney.setText(complaintDetail.getComplaint().getAmount());
            binding.tvComplaintReason.setText(complaintDetail.getComplaint().getReason());
        }
    }


    @Override
    public int bindLayout() {
        return R.layout.activity_complaint_commit;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the current list untouched.
        if (requestCode == PHOTO_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Replaced rather than appended to, because the shared selection holds the full set of
            // picked photos.
            photoPaths.clear();
            photoPaths.addAll(MyApplication.getSelectedPhotos());
            // For example, 4 picks give 5 tiles (4 photos and the add tile), while 9 picks give 9
            // tiles and no add tile.
            if (photoPaths.size() < 9) {
                photoPaths.add("add");
            }
            photoAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Delivered on the main thread because the handler touches views and the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UploadReportEvent event) {
        closeProgressDialog();
        // On success the hosting activity is closed. Otherwise the button is re-enabled so the
        // user can retry, and the event's message is shown.
        if (event != null && event.isSuccess()) {
            ToastHelper.showToastIfLoggedIn("提交成功");
            // The fragment may already be detached when the event arrives.
            if (getActivity() != null){
                getActivity().finish();
            }
        } else {
            binding.tvNext.setEnabled(true);
            ToastHelper.showToastIfLoggedIn("" + event.getMsg());
        }
    }
}
