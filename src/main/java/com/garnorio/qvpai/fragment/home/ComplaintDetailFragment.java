/*
 * Read-only view of one complaint and the response to it, built entirely from the entity passed in
 * the arguments. Text fields come from the complaint and negative sub-objects, each skipped when
 * null. A status code chooses the label shown in the status view and the toolbar. Two three-column
 * grids show the attachment URLs of the complaint and of the response.
 */
package com.garnorio.qvpai.fragment.home;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.adapter.PublishAdapter;
import com.garnorio.qvpai.base.BaseFragment;
import com.garnorio.qvpai.databinding.ActivityComplaintDetailBinding;
import com.garnorio.qvpai.entity.AttachBean;
import com.garnorio.qvpai.entity.home.ComplaintDetailEntity;
import com.garnorio.qvpai.widget.GridDivider;

import java.util.ArrayList;
import java.util.List;

import app.util.Constants;
import app.util.LoginSession;

public class ComplaintDetailFragment extends BaseFragment<ActivityComplaintDetailBinding> {


    public ComplaintDetailEntity complaintDetail;


    /**
     * Stores the entity under "detailEntity", the key init reads it back from.
     */
    public static ComplaintDetailFragment newInstance(ComplaintDetailEntity complaintDetailEntity) {
        ComplaintDetailFragment complaintDetailFragment = new ComplaintDetailFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("detailEntity", complaintDetailEntity);
        complaintDetailFragment.setArguments(bundle);

        return complaintDetailFragment;
    }


    @Override
    public void initListener() {

    }

    @Override
    public void init(Bundle savedInstanceState) {

        // The title starts empty and is replaced below only when the status is 7 or less.
        setBaseBackToolbar(R.id.tool_bar_base, "");

        complaintDetail = (ComplaintDetailEntity) getArguments().getSerializable("detailEntity");

        binding.tvNo.setText(complaintDetail.getSn());

        if (complaintDetail.getComplaint() != null) {
            binding.tvMoney.setText("¥" + complaintDetail.getComplaint().getAmount());
            binding.tvComplaintReason.setText(complaintDetail.getComplaint().getReason());
            binding.tvComplaintTime.setText(complaintDetail.getComplaint().getCreated_at());
            // The complainant's username is inserted into the format string.
            binding.tvName.setText(String.format("来自 %s的投诉", complaintDetail.getComplaint().getUsername()));
        }

        if (complaintDetail.getNegative() != null) {
            binding.tvAppealReason.setText(complaintDetail.getNegative().getNegavite());
            binding.tvAppealTime.setText(complaintDetail.getNegative().getCreated_at());
        }

        // Status 7 shows one of two fixed texts, chosen by is_auto. Other values index
        // COMPLAINT_STATUSES at status minus 1, so status 3 reads entry 2. A status above 7 leaves
        // both the status view and the title unchanged.
        if (complaintDetail.getStatus() <= 7) {
            if (complaintDetail.getStatus() == 7) {
                String statusText = complaintDetail.isIs_auto() ? "超时未申诉，已自动赔付" : "已同意赔付";
                binding.tvStatus.setText(statusText);
                setBaseBackToolbar(R.id.tool_bar_base, statusText);
            } else {
                binding.tvStatus.setText(Constants.COMPLAINT_STATUSES[complaintDetail.getStatus() - 1]);
                setBaseBackToolbar(R.id.tool_bar_base, Constants.COMPLAINT_STATUSES[complaintDetail.getStatus() - 1]);
            }
        }
        binding.tvDesc.setText(complaintDetail.getVerify_desc());


        // The list holds only URLs and no "add" marker; it stays empty when there is no complaint.
        List<String> photoPaths = new ArrayList<>();
        if (complaintDetail.getComplaint() != null) {
            for (AttachBean attachBean : complaintDetail.getComplaint().getAttachments()) {
                photoPaths.add(attachBean.getUrl());
            }
        }

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        PublishAdapter photoAdapter = new PublishAdapter(R.layout.item_publish_photo, photoPaths);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        binding.recyclerView.addItemDecoration(new GridDivider(mContext, 5, getResources().getColor(R.color.color_212121)));
        binding.recyclerView.setAdapter(photoAdapter);
        binding.recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);


        // Filled from the negative object's attachments in the same way as the complaint grid
        // above.
        List<String> photoPathsAppeal = new ArrayList<>();
        if (complaintDetail.getNegative() != null) {
            for (AttachBean attachBean : complaintDetail.getNegative().getAttachments()) {
                photoPathsAppeal.add(attachBean.getUrl());
            }
        }
        PublishAdapter photoAdapterAppeal = new PublishAdapter(R.layout.item_publish_photo, photoPathsAppeal);
        binding.recyclerViewAppeal.setLayoutManager(new GridLayoutManager(mContext, 3));
        binding.recyclerViewAppeal.addItemDecoration(new GridDivider(mContext, 5, getResources().getColor(R.color.color_212121)));
        binding.recyclerViewAppeal.setAdapter(photoAdapterAppeal);
        binding.recyclerViewAppeal.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // The heading uses the signed-in user's name from LoginSession, not a name from the
        // entity.
        binding.tvAppealName.setText(LoginSession.getInstance().getUsername() + "的申诉");
    }


    @Override
    public int bindLayout() {
        return R.layout.activity_complaint_detail;
    }
}
