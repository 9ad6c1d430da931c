/*
 * Collects a compensation claim against another user: amount, payout account, real name, phone,
 * reason and up to nine photos. It then hands a ReportComplaintEntity to UploadService with type
 * 10. Photo picks travel through MyApplication's app-wide selection list, which start clears and
 * onActivityResult copies into imagePaths, the list behind the grid adapter. While the upload
 * runs, the submit button is disabled and a progress dialog is shown. An UploadReportEvent
 * delivered on the main thread then either finishes the screen or re-enables the button.
 * ReportActivity listens for the same event.
 */
package com.garnorio.qvpai.activity.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.garnorio.qvpai.MyApplication;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.adapter.PublishAdapter;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.databinding.ActivityReportComplaintBinding;
import com.garnorio.qvpai.entity.home.ReportComplaintEntity;
import com.garnorio.qvpai.event.publish.UploadReportEvent;
import com.garnorio.qvpai.photo.PhotoActivity;
import com.garnorio.qvpai.service.UploadService;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.garnorio.qvpai.widget.GridDivider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import app.util.AppUtils2;
import app.util.ToastHelper;

/*
* 申请理赔
* */
public class ReportComplaintActivity extends BaseActivity<ActivityReportComplaintBinding> {
    /**
     * Must match the requestCode checked in onActivityResult.
     */
    public static final int REQUEST_IMAGE = 100;
    public PublishAdapter adapter;
    public List<String> imagePaths;
    public String targetUid;
    /**
     * The ceiling in the same hundredths unit that submit computes. A missing extra gives 0, and
     * then every positive amount is refused.
     */
    public int maxMoney;
    public static void start(Context context,String uid,int money){
        // The picker starts from the shared selection: an earlier screen's photos leave it first.
        MyApplication.getSelectedImages().clear();
        Intent intent = new Intent(context, ReportComplaintActivity.class);
        intent.putExtra("uid",uid);
        intent.putExtra("money",money);
        context.startActivity(intent);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void init(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        setBaseBackToolbar(R.id.tool_bar_base, "");
        if (getIntent() != null){
            targetUid = getIntent().getStringExtra("uid");
            maxMoney = getIntent().getIntExtra("money",0);
            binding.etMoney.setHint("最多可赔¥ " + app.util.AmountFormatter.formatTrimmedYuan(maxMoney));

        }
        imagePaths = new ArrayList<>();
        // "add" is the picker tile, not a path. It is kept last in the list, and submit filters it
        // out.
        imagePaths.add("add");
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        adapter = new PublishAdapter(R.layout.item_publish_photo, imagePaths);
        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.addItemDecoration(new GridDivider(mContext,5, getResources().getColor(R.color.color_212121)));
        binding.recyclerView.setAdapter(adapter);
        // 2 is View.OVER_SCROLL_NEVER passed as a raw int, which is why init suppresses the
        // WrongConstant lint check.
        binding.recyclerView.setOverScrollMode(2);
    }

    @Override
    public void initListener() {
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                hideSoftKeyboard();
                // Any tile, photo or "add", opens the picker, capped at nine images.
                PhotoActivity.startPicker(ReportComplaintActivity.this, 9, REQUEST_IMAGE);
            }
        });
        binding.tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });

    }

    /**
     * Fields are checked in screen order, and only the first empty one is reported before
     * returning, so the user fixes them one at a time.
     */
    public final void submit() {
        String money = binding.etMoney.getText().toString().trim();
        String account = binding.etAccount.getText().toString().trim();
        String name = binding.etName.getText().toString().trim();
        String phone = binding.etPhone.getText().toString().trim();
        String reason = binding.etReason.getText().toString().trim();

        if (TextUtils.isEmpty(money)){
            ToastHelper.showToastIfLoggedIn("请输入赔款金额");
            return;
        }

        if (TextUtils.isEmpty(account)){
            ToastHelper.showToastIfLoggedIn("请填写账号");
            return;
        }
        if (TextUtils.isEmpty(name)){
            ToastHelper.showToastIfLoggedIn("请输入支付宝真实姓名");
            return;
        }
        if (TextUtils.isEmpty(phone)){
            ToastHelper.showToastIfLoggedIn("请输入联系电话");
            return;
        }
        if (TextUtils.isEmpty(reason)){
            ToastHelper.showToastIfLoggedIn("请输入投诉理由");
            return;
        }

        // Only real paths go into the entity, and at least one is required.
        List<String> images = new ArrayList<>();
        for (String path : imagePaths) {
            if (!path.equals("add"))
                images.add(path);
        }

        if (images.size() == 0){
            ToastHelper.showToastIfLoggedIn("请选择至少一张照片");
            return;
        }

        int amount = 0;
        try {
            // Converts yuan to hundredths. For example, "12.5" becomes 1250. "12.345" becomes
            // 1234.5, which intValue truncates to 1234. Values past Integer.MAX_VALUE clamp to it.
            // A negative value becomes 0 and is refused by the amount <= 0 check. Text like "abc"
            // throws NumberFormatException and is caught below.
            BigDecimal value = new BigDecimal(money).movePointRight(2);
            amount = value.compareTo(BigDecimal.valueOf(Integer.MAX_VALUE)) > 0
                    ? Integer.MAX_VALUE : value.max(BigDecimal.ZERO).intValue();
            // A value clamped to Integer.MAX_VALUE always lands here, because it exceeds any int
            // ceiling below that.
            if (amount > maxMoney){
                ToastHelper.showToastIfLoggedIn("赔偿金额超出限制，请重新输入");
                return;
            }else if (amount <=0){
                ToastHelper.showToastIfLoggedIn("赔偿金额输入错误，请重新输入");
                return;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            ToastHelper.showToastIfLoggedIn("赔偿金额输入错误，请重新输入");
            return;
        }
        // Disabled so repeated taps cannot start duplicate uploads; onMessageEvent re-enables it
        // on failure.
        binding.tvNext.setEnabled(false);
        ReportComplaintEntity entity = new ReportComplaintEntity(targetUid,amount,account,name,phone,reason,images);
        showProgressDialog();
        Intent intent = new Intent(mContext, UploadService.class);
        intent.putExtra("type", 10);
        intent.putExtra("dataEntity", entity);
        mContext.startService(intent);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_IMAGE) {
            imagePaths.clear();
            // The selection replaces the list wholesale. The "add" tile is appended only below
            // nine photos, so a full grid shows no picker tile.
            imagePaths.addAll(MyApplication.getSelectedImages());
            if (imagePaths.size() < 9)
                imagePaths.add("add");
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_report_complaint;
    }


    @Override
    public void beforeOnCreateSuper() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UploadReportEvent event) {
        // The dialog is closed for either outcome, because it was opened just before the service
        // started.
        closeProgressDialog();
        if (event != null && event.isSuccess()) {
            ToastHelper.showToastIfLoggedIn("提交成功");
            finish();
        }
        else {
            // The form keeps its inputs and the button becomes usable again, so the user can
            // resubmit after reading the message.
            binding.tvNext.setEnabled(true);
            ToastHelper.showToastIfLoggedIn(event.getMsg() + "");
        }
    }
}
