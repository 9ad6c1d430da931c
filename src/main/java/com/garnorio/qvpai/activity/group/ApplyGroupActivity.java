/*
 * Collects a role and a reason for joining a group and submits them through GroupApi.applyToGroup.
 * The start extras say which roles the group still needs. From them, init builds two parallel
 * lists, roleNames and roleIds, in the fixed order 1, 2, 3, and pre-selects a role when one was
 * passed in or only one is open. The role dialog writes the chosen entry back into role and the
 * label. submit reads both and finishes the screen on a successful status.
 */
package com.garnorio.qvpai.activity.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.databinding.ActivityApplyGroupBinding;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.garnorio.qvpai.widget.dialog.BottomListDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import network.ApiClient;

import api.GroupApi;

import app.util.LoginSession;
import app.util.ToastHelper;

public class ApplyGroupActivity extends BaseActivity<ActivityApplyGroupBinding> implements View.OnClickListener {

    /**
     * Sent unchanged to the server. It is null if the launching intent had no "groupId" extra.
     */
    public String groupId;
    /**
     * 0 means no role chosen yet, and submit refuses that. 1, 2 and 3 are the only ids this class
     * assigns or labels.
     */
    public int role;

    public BottomListDialog dialog;

    /**
     * Parallel to roleIds: the label at index i belongs to the id at index i. The dialog position
     * indexes both lists, so they must always be appended together.
     */
    public List<String> roleNames = new ArrayList<>();
    public List<Integer> roleIds = new ArrayList<>();

    /**
     * Holds the most recent apply request. Each submit replaces it.
     */
    public Call<BaseCallEntity> call;


    /**
     * The three flags decide which roles appear in the picker. A role above 0 pre-selects that
     * role, even if its flag is false.
     */
    public static void start(Context context, String groupId, int role, boolean needModel, boolean needCamera, boolean needMakeUp) {
        Intent intent = new Intent(context, ApplyGroupActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("role", role);
        intent.putExtra("needModel", needModel);
        intent.putExtra("needCamera", needCamera);
        intent.putExtra("needMakeUp", needMakeUp);
        context.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_apply_group;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setBaseBackToolbar(R.id.tool_bar_base, "申请加入队伍");
        groupId = getIntent().getStringExtra("groupId");
        role = getIntent().getIntExtra("role", 0);
        boolean needModel = getIntent().getBooleanExtra("needModel", false);
        boolean needCamera = getIntent().getBooleanExtra("needCamera", false);
        boolean needMakeUp = getIntent().getBooleanExtra("needMakeUp", false);
        // 申请理由
        binding.etReason.setText("大家好，我是" + LoginSession.getInstance().getLoginBean().getUsername());
        // 角色名称
        if (needModel) {
            roleNames.add("模特");
            roleIds.add(1);
        }
        if (needCamera) {
            roleNames.add("摄影师");
            roleIds.add(2);
        }
        if (needMakeUp) {
            roleNames.add("化妆师");
            roleIds.add(3);
        }
        // A role passed from outside wins. Any other positive value leaves the label unchanged but
        // still counts as chosen.
        if (role > 0) {
            if (role == 1) {
                binding.tvRole.setText("模特");
            } else if (role == 2) {
                binding.tvRole.setText("摄影师");
            } else if (role == 3) {
                binding.tvRole.setText("化妆师");
            }
        } else {
            // With exactly one open role it is selected automatically. With two or three the user
            // must pick one, and with none role stays 0, so submit always refuses.
            if (roleNames.size() == 1) {
                binding.tvRole.setText(roleNames.get(0));
                role = roleIds.get(0);
            }
        }
    }

    @Override
    public void beforeOnCreateSuper() {

    }

    @Override
    public void initListener() {
        binding.tvRole.setOnClickListener(this);
        binding.tvCommit.setOnClickListener(this);
        binding.etReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only recolours the commit button; it does not disable it. Whitespace-only text
                // turns the button yellow here, but submit trims it and still rejects it.
                if (TextUtils.isEmpty(s)) {
                    binding.tvCommit.setBackgroundResource(R.drawable.corner_999999_25);
                } else {
                    binding.tvCommit.setBackgroundResource(R.drawable.corner_ffd100_25);
                }
            }
        });
    }

    public final void submit() {
        String reason = binding.etReason.getText().toString().trim();
        // Checked before the reason, so a screen with neither set reports the missing role first.
        if (role == 0) {
            ToastHelper.showToastIfLoggedIn("请选择申请位置");
            return;
        }
        if (TextUtils.isEmpty(reason)) {
            ToastHelper.showToastIfLoggedIn("请输入申请理由");
            return;
        }
        // The progress dialog is closed in both callbacks, so every outcome of the request clears
        // it.
        showProgressDialog();
        call = ApiClient.create(GroupApi.class).applyToGroup(groupId, role, reason);
        call.enqueue(new MyCallback<BaseCallEntity>() {
            @Override
            public void onFail(Throwable t) {
                closeProgressDialog();
                ToastHelper.showToastIfLoggedIn(t.getMessage() + "");
            }

            @Override
            public void onSuc(Response<BaseCallEntity> response) {
                closeProgressDialog();
                // Success requires both a body and a true status flag. Otherwise the body's
                // message is shown if present, or the HTTP status message if not.
                if (null != response.body() && response.body().isStatus()) {
                    ToastHelper.showToastIfLoggedIn("申请成功");
                    finish();
                } else {
                    ToastHelper.showToastIfLoggedIn((null != response.body() ? response.body().getMsg() : response.message()) + "");
                }
            }
        });
    }

    public final void showRoleDialog() {
        // Created once and reused. The click listener is set again on every call, and each version
        // reads the same fields.
        if (null == dialog) {
            dialog = new BottomListDialog(mContext);
        }
        dialog.showItems(roleNames);
        dialog.setOnItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                binding.tvRole.setText(roleNames.get(position));
                role = roleIds.get(position);
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvRole: {
                showRoleDialog();
            }
            break;
            case R.id.tvCommit: {
                submit();
            }
            break;
            default:
                break;
        }
    }
}
