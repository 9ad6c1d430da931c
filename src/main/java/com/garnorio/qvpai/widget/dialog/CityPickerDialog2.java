/*
 * Shows a two-wheel picker of provinces and their cities that slides up from the bottom of the
 * screen, and reports the chosen city's district id and name when the sure button is tapped. The
 * constructor sets up the window and builds an OptionsPickerView inside the layout's container,
 * then calls loadCities. loadCities either reuses the province list held by MyApplication, or
 * fetches it with AccountApi and stores it there, before setupPicker fills the wheels. The wheel
 * change listener and setupPicker both write selectedDistrictId and selectedCityName, which
 * onClick reads when a button is tapped.
 */
package com.garnorio.qvpai.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garnorio.qvpai.MyApplication;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.entity.login.CityEntity;
import com.garnorio.qvpai.widget.pickerview.OptionsPickerView;
import com.garnorio.qvpai.widget.pickerview.PickerOptions;
import com.garnorio.qvpai.widget.pickerview.WheelView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import com.garnorio.qvpai.widget.pickerview.OnOptionsSelectChangeListener;
import com.garnorio.qvpai.widget.pickerview.OnOptionsSelectListener;

import network.ApiClient;

import api.AccountApi;

import app.util.LogUtils;

public class CityPickerDialog2 extends Dialog implements View.OnClickListener {
    public Context context;
    /**
     * Assigned only when loadCities finds the shared province list null or empty and has to
     * request it.
     */
    public retrofit2.Call<BaseCallEntity<List<CityEntity<List<CityEntity>>>>> cityCall;
    public WheelView wheelOptions1, wheelOptions2;
    public PickerOptions pickerOptions;
    public OptionsPickerView optionsPicker;
    public LinearLayout optionsContainer;
    public TextView tvSure, tvCancel;
    public boolean showReset;
    /**
     * Seeded by setupPicker with the first city of the first province and updated on every wheel
     * change; onClick sends a value of 0 as an empty string.
     */
    public int selectedDistrictId;
    public String selectedCityName;

    public CityPickerDialog2(@NonNull Context context) {
        this(context, R.style.LoadingDialog, false);
    }

    public CityPickerDialog2(@NonNull Context context, boolean showReset) {
        this(context, R.style.LoadingDialog, showReset);
    }

    /**
     * Both shorter constructors delegate here with the LoadingDialog style; setContentView runs
     * first because every findViewById below looks up views in dialog_city.
     */
    public CityPickerDialog2(@NonNull Context context, int themeResId, boolean showReset) {
        super(context, themeResId);
        this.context = context;
        this.showReset = showReset;
        setContentView(R.layout.dialog_city);
        /*获取当前Dialog所在的窗体*/
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        // The dialog spans the full screen width and is as tall as its content.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        /*设置Dialog的对齐方式*/
        dialogWindow.setGravity(Gravity.BOTTOM);
        /* 设置窗口的动画（dialog_slide_up_down.xml）*/
        dialogWindow.setWindowAnimations(R.style.dialog_slide_up_down);

        tvSure = findViewById(R.id.tv_sure);
        tvCancel = findViewById(R.id.tv_cancel);
        optionsContainer = findViewById(R.id.optionspicker);
        wheelOptions1 = findViewById(R.id.options1);// 滚动选项控件1
        wheelOptions2 = findViewById(R.id.options2);// 滚动选项控件2

        // With showReset the cancel button gets a new label, and onClick then also calls
        // resetListener before dismissing.
        if (this.showReset) {
            tvCancel.setText("重置");
        }
        // pickerOptions supplies the default styling values that are copied one by one into
        // optionsPicker below; its optionsSelectListener only logs the positions.
        pickerOptions = new PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS);
        pickerOptions.context = context;
        pickerOptions.optionsSelectListener = new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                LogUtils.debug("options1=" + options1 + ",options2=" + options2);
            }
        };
        pickerOptions.optionsSelectChangeListener = new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {
                //返回的分别是三个级别的选中位置
                if (options1 < MyApplication.getCityList().size()) {
                    CityEntity<List<CityEntity>> province = MyApplication.getCityList().get(options1);
                    if (province.getCities() != null && options2 < province.getCities().size()) {
                        CityEntity city = province.getCities().get(options2);
                        selectedDistrictId = city.getDistrictId();
                        selectedCityName = city.getName();
                        LogUtils.debug("options1=" + province.getName() + ",options2=" + city.getName());
                    }
                }
            }
        };

        optionsPicker = new OptionsPickerView(optionsContainer, false);
        optionsPicker.setCyclic(pickerOptions.cyclic);
        optionsPicker.setInitialOptions(pickerOptions.initialOption1, pickerOptions.initialOption2, pickerOptions.initialOption3);
        optionsPicker.setCursors(pickerOptions.cursor1, pickerOptions.cursor2, pickerOptions.cursor3);
        optionsPicker.setLabels(pickerOptions.labels1, pickerOptions.labels2, pickerOptions.labels3);
        optionsPicker.setLabelEnabled(pickerOptions.labelEnabled);
        optionsPicker.setTextColorOut(pickerOptions.textColorOut);
        optionsPicker.setTextColorCenter(pickerOptions.textColorCenter);
        optionsPicker.setDividerColor(pickerOptions.dividerColor);
        optionsPicker.setLineSpacing(pickerOptions.lineSpacing);
        optionsPicker.setTextSize(pickerOptions.textSize);
        optionsPicker.setCenterLabel(pickerOptions.isCenterLabel);
        // Wiring the change listener is what keeps selectedDistrictId and selectedCityName in step
        // with the wheels as the user scrolls.
        optionsPicker.setOptionsSelectChangeListener(pickerOptions.optionsSelectChangeListener);
        optionsPicker.setVisibleItemCount(9);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_sure).setOnClickListener(this);
        // Runs last so that setupPicker finds optionsPicker fully configured.
        loadCities();
    }

    /**
     * 加载城市
     */
    public final void loadCities() {
        // The province list is cached for the whole application, so once it holds data every later
        // dialog fills its wheels without a network request.
        if (MyApplication.getCityList() != null && MyApplication.getCityList().size() > 0) { // 所有省份对象集合
            setupPicker();
        }else {
            cityCall = ApiClient.create(AccountApi.class).getCities();
            cityCall.enqueue(new MyCallback<BaseCallEntity<List<CityEntity<List<CityEntity>>>>>() {
                @Override
                public void onSuc(Response<BaseCallEntity<List<CityEntity<List<CityEntity>>>>> response) {
                    // A missing or empty payload leaves both the cache and the wheels empty, and
                    // onFail does nothing, so the dialog shows no data until loadCities runs
                    // again.
                    if (response.body() != null && response.body().getData() != null && response.body().getData().size() > 0) {
                        MyApplication.setCityList(response.body().getData());
                        setupPicker();
                    }
                }

                @Override
                public void onFail(Throwable t) {
                }
            });
        }
    }
    public TextView getTvSure() {
        return tvSure;
    }
    /**
     * 选择器
     */
    public final void setupPicker() {
        // Builds the second-wheel data as one city list per province, in the same order as the
        // provinces, with an empty list in place of a null province or null cities so positions
        // stay aligned; no third level is passed.
        List<List<CityEntity>> options2Items = new ArrayList<>();
        for (CityEntity<List<CityEntity>> province : MyApplication.getCityList()) {
            if (province != null && province.getCities() != null) {
                options2Items.add(province.getCities());
            } else {
                options2Items.add(new ArrayList<CityEntity>());
            }
        }
        optionsPicker.setPicker(MyApplication.getCityList(), options2Items, null);
        if (optionsPicker != null) {
            // The selection fields are seeded with the first city of the first province, so
            // tapping sure without moving a wheel still reports a city.
            optionsPicker.setCurrentItems(pickerOptions.items1, pickerOptions.items2, pickerOptions.items3);
            selectedDistrictId = MyApplication.getCityList().get(0).getCities().get(0).getDistrictId();
            selectedCityName = MyApplication.getCityList().get(0).getCities().get(0).getName();
        }
    }

    /**
     * districtId arrives as text and is empty when the stored district id is 0.
     */
    public interface OnCitySelectListener {
        void onCitySelected(String districtId, String cityName);
    }

    public interface OnResetClickListener {
        void onClick();
    }

    public OnCitySelectListener cityListener;
    public OnResetClickListener resetListener;

    public void setCityListener(OnCitySelectListener listener) {
        this.cityListener = listener;
    }

    public void setOnClickResetListener(OnResetClickListener listener) {
        this.resetListener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            if (showReset && resetListener != null) {
                resetListener.onClick();
            }
            dismiss();
        } else if (id == R.id.tv_sure) {
            if (cityListener != null) {
                cityListener.onCitySelected(selectedDistrictId != 0 ? String.valueOf(selectedDistrictId) : "", selectedCityName);
            }
            dismiss();
        }
    }
}
