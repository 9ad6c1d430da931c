/*
 * Shows one received complaint passed in through the fragment arguments: its number, amount,
 * reason, time, complainant, status text and attached photos in a three-column grid. init uses the
 * status and the complainant's uid to decide whether the appeal and agree buttons stay visible.
 * Appeal hands off to the hosting ComplaintActivity's showCommitFragment. Agree posts
 * agreeCompensation and closes the activity when the response status is true. The fragment needs
 * to be created through newInstance so the "detailEntity" argument exists when init runs.
 */
package com.garnorio.qvpai.fragment.home;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.adapter.PublishAdapter;
import com.garnorio.qvpai.activity.home.ComplaintActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.BaseFragment;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.databinding.ActivityReceiveComplaintBinding;
import com.garnorio.qvpai.entity.AttachBean;
import com.garnorio.qvpai.entity.home.ComplaintDetailEntity;
import com.garnorio.qvpai.photo.PhotoSeeAndSaveActivity;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.garnorio.qvpai.widget.GridDivider;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import network.ApiClient;

import api.CommentApi;

import app.util.Constants;
import app.util.ToastHelper;
import app.util.LoginSession;

public class ReceiveComplaintFragment extends BaseFragment<ActivityReceiveComplaintBinding> {

    public ComplaintDetailEntity complaintDetail;
    public List<String> photoUrls;
    public PublishAdapter photoAdapter;
    public Call<BaseCallEntity> agreeCall;

    /**
     * Stores the entity under "detailEntity", the key init reads back.
     */
    public static ReceiveComplaintFragment newInstance(ComplaintDetailEntity complaintStatus) {
        ReceiveComplaintFragment fragment = new ReceiveComplaintFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("detailEntity", complaintStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setBaseBackToolbar(R.id.tool_bar_base, "收到投诉");
        // getArguments() holds this entry only when the fragment came from newInstance.
        complaintDetail = (ComplaintDetailEntity) getArguments().getSerializable("detailEntity");
        binding.tvNo.setText(complaintDetail.getSn());
        if (complaintDetail.getComplaint() != null) {
            binding.tvMoney.setText("¥" + complaintDetail.getComplaint().getAmount());
            binding.tvComplaintReason.setText(complaintDetail.getComplaint().getReason());
            binding.tvComplaintTime.setText(complaintDetail.getComplaint().getCreated_at());
            binding.tvName.setText(String.format("来自 %s的投诉", complaintDetail.getComplaint().getUsername()));
            // For example, a count_down of "24小时" gives "申诉\n（24小时后未申诉将自动赔付）".
            String append = String.format("申诉\n（%s后未申诉将自动赔付）", complaintDetail.getComplaint().getCount_down());
            SpannableString complaintSpan = new SpannableString(append);
            String countdownNote = append.replace("申诉\n", "");
            // The note starts right after the three characters "申诉\n", so startIndex is 3 and the
            // smaller text style covers the bracketed note through the end.
            int startIndex = append.indexOf(countdownNote);
            TextAppearanceSpan sizeSpan = new TextAppearanceSpan(mContext, R.style.ab_text_12);
            complaintSpan.setSpan(sizeSpan, startIndex, startIndex + countdownNote.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.tvComplaint.setText(complaintSpan);
        }
        // Status picks COMPLAINT_STATUSES[status - 1], so status 2 reads index 1. Above 7 the
        // layout's default text stays.
        if (complaintDetail.getStatus() <= 7)
            binding.tvStatus.setText(Constants.COMPLAINT_STATUSES[complaintDetail.getStatus() - 1]);
        // At status 1 or below, the agree button stays and the appeal button shows only when
        // another user filed the complaint. Higher statuses hide both.
        if (complaintDetail.getStatus() <= 1) {
            if (complaintDetail.getComplaint() != null
                    && !complaintDetail.getComplaint().getUid().equals(LoginSession.getInstance().getUid())) {
                binding.tvComplaint.setVisibility(View.VISIBLE);
            } else {
                binding.tvComplaint.setVisibility(View.GONE);
            }
        } else {
            binding.tvAgree.setVisibility(View.GONE);
            binding.tvComplaint.setVisibility(View.GONE);
        }
        photoUrls = new ArrayList<>();
        // URLs are added in attachment order so grid positions match the attachments list passed
        // to the photo viewer on click.
        if (complaintDetail.getComplaint() != null)
            for (AttachBean attachment : complaintDetail.getComplaint().getAttachments()) {
                photoUrls.add(attachment.getUrl());
            }
        final GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        photoAdapter = new PublishAdapter(R.layout.item_publish_photo, photoUrls);
        binding.recyclerView.setLayoutManager(manager);
        // A divider of width 5 in color_212121 separates the three-column grid cells.
        binding.recyclerView.addItemDecoration(new GridDivider(mContext, 5, getResources().getColor(R.color.color_212121)));
        binding.recyclerView.setAdapter(photoAdapter);
        binding.recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    public void initListener() {
        binding.tvComplaint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //申诉
                ((ComplaintActivity) getActivity()).showCommitFragment();
            }
        });
        binding.tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //同意赔付
                binding.tvAgree.setEnabled(false);
                requestAgree();
            }
        });
        photoAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                hideSoftKeyboard();
                //查看图片
                PhotoSeeAndSaveActivity.launch(mContext, complaintDetail.getComplaint().getAttachments(), position);
            }
        });
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_receive_complaint;
    }

    public final void requestAgree() {
        agreeCall = ApiClient.create(CommentApi.class).agreeCompensation(complaintDetail.getId());
        agreeCall.enqueue(new MyCallback<BaseCallEntity>() {
            @Override
            public void onFail(Throwable e) {
                ToastHelper.showToastIfLoggedIn("" + e.getMessage());
                binding.tvAgree.setEnabled(true);
            }

            @Override
            public void onSuc(Response<BaseCallEntity> response) {
                if (response.body() != null) {
                    // A true status toasts success and closes the activity. A false status shows
                    // the server message. A null body only re-enables the button.
                    if (response.body().isStatus()) {
                        ToastHelper.showToastIfLoggedIn("同意赔付成功");
                        if (getActivity() != null) getActivity().finish();
                    } else
                        ToastHelper.showToastIfLoggedIn("" + response.body().getMsg());
                }
                binding.tvAgree.setEnabled(true);
            }
        });
    }
}
