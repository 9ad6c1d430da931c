/*
 * Collects a recipient name, phone, region and street detail for a reward and submits them with
 * MemberApi.editReward. The region comes from a CityPickerDialog whose callback stores a
 * concatenated string in the address field. submitAddress checks that field and puts it in front
 * of the detail text. On a 200 reply an OpusAddressEvent for the work id is posted on the default
 * EventBus and the screen closes.
 */
package com.garnorio.qvpai.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.databinding.ActivityAddAddressBinding;
import com.garnorio.qvpai.event.home.OpusAddressEvent;

import org.greenrobot.eventbus.EventBus;

import app.dialog.CityPickerDialog;

import retrofit2.Call;
import retrofit2.Response;

import network.ApiClient;

import api.MemberApi;

import app.util.ToastHelper;

/**
 * des:添加收货地址
 */
public class AddAddressActivity extends BaseActivity<ActivityAddAddressBinding> implements View.OnClickListener{
    /**
     * Both ids travel as int extras; init reads them back with 0 as the default when absent.
     */
    public static void start(Context context, int rewardId,int workId) {
        Intent intent = new Intent(context,AddAddressActivity.class);
        intent.putExtra("rewardId",rewardId);
        intent.putExtra("workId",workId);
        context.startActivity(intent);
    }

    private Call<BaseCallEntity> request;
    private CityPickerDialog cityPicker;
    private int rewardId;
    private int workId;
    /**
     * Region text with no separators, set only by the picker callback; it stays null until a
     * region is chosen, which submitAddress treats as empty.
     */
    private String address;

    @Override
    public int bindLayout() {
        return R.layout.activity_add_address;
    }

    @Override
    public void beforeOnCreateSuper() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        setBaseBackToolbar(R.id.tool_bar_base,"");
        rewardId = getIntent().getIntExtra("rewardId",0);
        workId =  getIntent().getIntExtra("workId",0);

        // The picker is created once per activity instance and reused by every showCityPicker
        // call.
        if (cityPicker==null){
            cityPicker = new CityPickerDialog(mContext);
        }
    }

    @Override
    public void initListener() {
        binding.tvNext.setOnClickListener(this);
        binding.tvCity.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tvNext:
                hideSoftKeyboard();
                submitAddress();
                break;
            case R.id.tvCity:
                hideSoftKeyboard();
                showCityPicker();
                break;
        }
    }

    /**
     * Checks name, phone, region and detail in that order and stops at the first empty one with
     * its own toast, so only one message shows per tap.
     */
    private void submitAddress(){
        String name = binding.etName.getText().toString().trim();
        String phone = binding.etPhone.getText().toString().trim();
        String addressDetail = binding.etAddress.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            ToastHelper.showToastIfLoggedIn("请输入姓名");
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            ToastHelper.showToastIfLoggedIn("请输入手机号");
            return;
        }

        if (TextUtils.isEmpty(address)) {
            ToastHelper.showToastIfLoggedIn("请选择地址");
            return;
        }

        if (TextUtils.isEmpty(addressDetail)) {
            ToastHelper.showToastIfLoggedIn("请输入详细地址");
            return;
        }

        // Region and detail are joined directly, e.g. region "ABC" and detail "No. 5" give "ABCNo.
        // 5".
        String addressDetailFinal = address+addressDetail;

        request = ApiClient.create(MemberApi.class).editReward(rewardId, name,phone, addressDetailFinal);
        request.enqueue(new MyCallback<BaseCallEntity>(){
            @Override
            public void onFail(Throwable t) {
                // Concatenating with an empty string turns a null message into the text "null"
                // instead of passing null to the toast.
                ToastHelper.showToastIfLoggedIn(""+t.getMessage());
            }

            @Override
            public void onSuc(Response<BaseCallEntity> response) {
                // A reply with no body is ignored: no toast, and the screen stays open.
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        ToastHelper.showToastIfLoggedIn("保存成功");
                        //发送地址已保存事件
                        EventBus.getDefault().post(new OpusAddressEvent(workId,1));
                        AddAddressActivity.this.finish();
                    } else {
                       //失败
                        ToastHelper.showToastIfLoggedIn(response.body().getMsg());
                    }
                }

            }

        });
    }

    private void showCityPicker() {
        // A new listener is set on each opening, replacing the one from the previous call.
        cityPicker.setListener(new CityPickerDialog.OnCitySelectListener() {
            @Override
            public void onCitySelected(String province, String city, String area) {
                //选择地址
                String addressFinal = "";
                String addressShow="";

                if (!TextUtils.isEmpty(province)){
                    addressFinal+=province;
                    addressShow+=province;
                }

                if (!TextUtils.isEmpty(city)){
                    addressFinal+=city;
                    // Builds two forms of the same choice: addressFinal with no spaces for
                    // submission and addressShow with spaces for the label, e.g. parts P, C, A
                    // give "PCA" and "P C A"; an empty part is skipped in both.
                    addressShow+=" "+city;
                }

                if (!TextUtils.isEmpty(area)){
                    addressFinal+=area;
                    addressShow+=" "+area;
                }

                address= addressFinal;
                binding.tvCity.setText(addressShow);
            }
        });

        cityPicker.show();
    }

}
