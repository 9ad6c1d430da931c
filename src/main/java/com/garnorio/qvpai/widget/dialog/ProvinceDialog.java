/*
 * Shows a bottom-docked province, city and area picker whose three linked wheels are filled by a
 * network request started in the constructor. The constructor wires an OptionsPickerView to the
 * layout and registers a selection-change listener. When the request succeeds, getCityData builds
 * three aligned level lists, hands them to the wheels and fires the listener once at 0,0,0. The
 * listener keeps the current province, city and area entities in fields. The confirm button reads
 * those fields and passes three names to the registered onClickSureListener only when all three
 * are set.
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

import com.garnorio.qvpai.MyApplication;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.entity.login.CityEntity;
import com.garnorio.qvpai.entity.topic.ProvinceEntity;
import com.garnorio.qvpai.retrofit.RetrofitUtils;
import com.garnorio.qvpai.service.TopicService;
import app.util.LogUtils;
import com.garnorio.qvpai.widget.pickerview.OnOptionsSelectChangeListener;
import com.garnorio.qvpai.widget.pickerview.OnOptionsSelectListener;
import com.garnorio.qvpai.widget.pickerview.PickerOptions;
import com.garnorio.qvpai.widget.pickerview.OptionsPickerView;
import com.garnorio.qvpai.widget.pickerview.WheelView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 省市区三级联动
 */

public class ProvinceDialog extends Dialog implements View.OnClickListener {

    /**
     * Picker settings read once in the constructor to style the wheels; its change listener is
     * also called directly after the data loads.
     */
    private PickerOptions mPickerOptions;
    /**
     * Wheel controller built on the optionspicker layout; it reports scrolling through the change
     * listener held in mPickerOptions.
     */
    private OptionsPickerView wheelOptions;

    private TextView tv_sure;
    private LinearLayout optionsPicker;
    private WheelView options1;
    private WheelView options2;
    /**
     * Receives the three names on confirm; while it is null, confirm only dismisses.
     */
    private onClickSureListener mOnClickSureListener = null;
    // 省份、城市、地区
    private ProvinceEntity mProvinceEntity;
    /**
     * Null until a selection is made, or when the chosen province has no city at that position; a
     * null here or in mAreaEntity makes confirm skip the callback.
     */
    private ProvinceEntity mCityEntity;
    private ProvinceEntity mAreaEntity;
    /**
     * Null until the request succeeds, so the change listener relies on the wheels having been
     * filled first.
     */
    private List<ProvinceEntity> mList;
    private Context mContext;
    /**
     * Written only by setCityData, from the first entry of the application's province list.
     */
    private int cityId;
    private String cityName;
    /**
     * The province request started by getCityData.
     */
    private Call<BaseCallEntity<List<ProvinceEntity>>> call;


    /**
     * Uses the LoadingDialog style as the theme.
     */
    public ProvinceDialog(Context context) {
        this(context, R.style.LoadingDialog);
    }

    public ProvinceDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        // Content must be set before the findViewById calls below, which look up views in this
        // layout.
        setContentView(R.layout.dialog_city);
        Window window = getWindow();
        // Full width and content height, docked to the bottom with a slide animation.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;

        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_slide_up_down);
        tv_sure = findViewById(R.id.tv_sure);
        optionsPicker = findViewById(R.id.optionspicker);
        options1 = findViewById(R.id.options1);
        options2 = findViewById(R.id.options2);
        mPickerOptions = new PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS);
        mPickerOptions.context = context;
        // The select callback only logs the two wheel positions; the selection itself is tracked
        // by the change listener below.
        mPickerOptions.optionsSelectListener = new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                LogUtils.infos("options1=" + options1 + ",options2=" + options2);
            }
        };

        mPickerOptions.optionsSelectChangeListener = new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int optionsPosition3) {
                // mList is only assigned in the success callback of getCityData. Each index is
                // bounds-checked because a lower wheel can point past a shorter list. A level
                // whose index is out of range is cleared with the levels below it.
                if (options1 < mList.size()) {
                    ProvinceEntity province = mList.get(options1);
                    mProvinceEntity = province;
                    // Example: if the province has cities [A,B,C] and options2 is 5, the city and
                    // area both become null; if options1 is past the end of mList, all three
                    // fields keep their previous values.
                    if (province.getCities() != null && options2 < province.getCities().size()) {
                        ProvinceEntity city = province.getCities().get(options2);
                        mCityEntity = city;
                        if (city.getCities() != null && optionsPosition3 < city.getCities().size()) {
                            mAreaEntity = city.getCities().get(optionsPosition3);
                        } else {
                            mAreaEntity = null;
                        }
                    } else {
                        mCityEntity = null;
                        mAreaEntity = null;
                    }
                }
            }
        };

        // Every style value below comes from a default PickerOptions, since only its context and
        // listeners are set here.
        wheelOptions = new OptionsPickerView(optionsPicker, false);
        wheelOptions.setTextContentSize(mPickerOptions.textSizeContent);

        wheelOptions.setLabels(mPickerOptions.label1, mPickerOptions.label2, mPickerOptions.label3);
        wheelOptions.setTextXOffset(mPickerOptions.x_offset_one, mPickerOptions.x_offset_two, mPickerOptions.x_offset_three);
        wheelOptions.setCyclic(mPickerOptions.cyclic1, mPickerOptions.cyclic2, mPickerOptions.cyclic3);
        // 设置是否循环滚动
        wheelOptions.setTypeface(mPickerOptions.font);
        wheelOptions.setDividerColor(mPickerOptions.dividerColor);
        wheelOptions.setDividerType(mPickerOptions.dividerType);
        wheelOptions.setLineSpacingMultiplier(mPickerOptions.lineSpacingMultiplier);
        wheelOptions.setTextColorOut(mPickerOptions.textColorOut);
        wheelOptions.setTextColorCenter(mPickerOptions.textColorCenter);
        wheelOptions.isCenterLabel(mPickerOptions.isCenterLabel);
        // Registering this listener keeps mProvinceEntity, mCityEntity and mAreaEntity in step
        // with the user's scrolling.
        wheelOptions.setOptionsSelectChangeListener(mPickerOptions.optionsSelectChangeListener);

        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_sure).setOnClickListener(this);
        // Loading starts as soon as the dialog is built, before it is shown; until the response
        // arrives the wheels are empty and confirm only dismisses.
        getCityData();
    }


    /**
     * Requests the province tree and, on success, turns it into the three parallel lists the
     * picker expects: level two holds each province's cities and level three each city's areas,
     * indexed the same way.
     */
    private void getCityData() {
        call = RetrofitUtils.creatBaseApi(TopicService.class).getAddressProvince(0);
        call.enqueue(new MyCallback<BaseCallEntity<List<ProvinceEntity>>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<List<ProvinceEntity>>> response) {
                // A missing body, missing data or an empty list leaves the wheels and mList
                // untouched.
                if (response.body() != null && response.body().getData() != null && response.body().getData().size() > 0) {
                    List<ProvinceEntity> options1Items = response.body().getData();
                    mList = options1Items;
                    List<List<ProvinceEntity>> options2Items = new ArrayList<>();
                    List<List<List<ProvinceEntity>>> options3Items = new ArrayList<>();
                    // Provinces with a null city list get empty lower levels, so positions stay
                    // aligned with the provinces.
                    for (ProvinceEntity p : options1Items) {
                        if (p != null && p.getCities() != null) {
                            options2Items.add(p.getCities());
                        } else {
                            options2Items.add(new ArrayList<ProvinceEntity>());
                        }
                    }
                    for (ProvinceEntity p : options1Items) {
                        if (p != null && p.getCities() != null) {
                            List<ProvinceEntity> cities = p.getCities();
                            List<List<ProvinceEntity>> areaLists = new ArrayList<>();
                            //循环省底属城市
                            for (ProvinceEntity c : cities) {
                                // A city without areas adds null here; the change listener treats
                                // that as no area, so mAreaEntity stays null and confirm will not
                                // call back.
                                areaLists.add(c.getCities());
                            }
                            options3Items.add(areaLists);
                        } else {
                            options3Items.add(new ArrayList<List<ProvinceEntity>>());
                        }
                    }
                    wheelOptions.setPicker(options1Items, options2Items, options3Items);
                    // Preselect the first entry at each level, or null where a level is empty.
                    mPickerOptions.optionsSelectChangeListener.onOptionsSelectChanged(0, 0, 0);

                }
            }

            @Override
            public void onFail(Throwable t) {
            }
        });
    }

    /**
     * Two-level fill from the province list cached in MyApplication: entries without cities are
     * skipped, the third level is null, the wheel positions come from mPickerOptions, and the
     * first province's id and name are recorded.
     */
    private void setCityData() {
        List<List<CityEntity>> cityLists = new ArrayList<>();
        for (CityEntity<List<CityEntity>> cityEntity : MyApplication.getProvinceList()) {
            if (cityEntity != null && cityEntity.getCities() != null) {
                cityLists.add(cityEntity.getCities());
            }
        }
        wheelOptions.setPicker(MyApplication.getProvinceList(), cityLists, null);
        if (wheelOptions != null) {
            wheelOptions.setCurrentItems(mPickerOptions.option1, mPickerOptions.option2, mPickerOptions.option3);
            cityId = MyApplication.getProvinceList().get(0).getDistrictId();
            cityName = MyApplication.getProvinceList().get(0).getName();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                // 数据未加载完成时不回调
                if (mOnClickSureListener != null && mProvinceEntity != null
                        && mCityEntity != null && mAreaEntity != null) {
                    // Names come from the entities chosen by the change listener; if the user
                    // never scrolls, these are the first province, city and area set right after
                    // loading.
                    mOnClickSureListener.onClick(mProvinceEntity.getName()
                            , mCityEntity.getName()
                            , mAreaEntity.getName()
                    );
                }
                // Dismisses whether or not the callback ran.
                dismiss();
                break;
        }
    }

    public void setOnClickSureListener(onClickSureListener onClickSureListener) {
        mOnClickSureListener = onClickSureListener;
    }

    public interface onClickSureListener {
        void onClick(String province, String city, String area);
    }

    /**
     * Gives callers the confirm label view.
     */
    public TextView getTv_sure() {
        return tv_sure;
    }
}
