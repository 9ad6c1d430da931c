/*
 * A bottom sheet with two linked wheels, provinces and their cities, for picking one city. The
 * province list is cached in MyApplication; the constructor builds the wheels from that cache, or
 * fetches the list through Retrofit first when the cache is empty. Moving the wheels updates
 * cityId and cityName through the change listener. Pressing Sure hands those two values to the
 * sure listener. The cancel button becomes a reset button when needReset is true.
 */
package com.garnorio.qvpai.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.qvpai.MyApplication;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.entity.login.CityEntity;
import com.garnorio.qvpai.retrofit.RetrofitUtils;
import com.garnorio.qvpai.service.LoginService;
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

public class CityDialog extends Dialog implements View.OnClickListener {
    private OptionsPickerView wheelOptions;
    private TextView tv_sure;
    private TextView tv_cancel;
    private LinearLayout optionsPicker;
    private WheelView options1;
    private WheelView options2;
    private PickerOptions mPickerOptions;
    private Context mContext;
    /**
     * Response type of the city request: a list of provinces, each holding its own list of cities.
     */
    private Call<BaseCallEntity<List<CityEntity<List<CityEntity>>>>>  cityCall;
    /**
     * District id of the current selection. A value of 0 is reported to the sure listener as an
     * empty string.
     */
    private int cityId;
    private String cityName;
    /**
     * When true, the cancel button is relabelled "重置" (reset) and also calls the reset listener
     * before closing.
     */
    private boolean mNeedReset;
    private onClickSureListener mOnClickSureListener;
    private OnClickResetListener mOnClickResetListener;

    public CityDialog(Context context) {
        this(context, R.style.LoadingDialog,false);
    }
    public CityDialog(Context context,boolean needReset) {
        this(context, R.style.LoadingDialog,needReset);
    }

    public CityDialog(Context context, int style, boolean needReset) {
        super(context, style);
        mContext = context;
        mNeedReset = needReset;
        setContentView(R.layout.dialog_city);
        Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        win.setGravity(Gravity.BOTTOM);
        win.setWindowAnimations(R.style.dialog_slide_up_down);
        tv_sure = findViewById(R.id.tv_sure);
        tv_cancel = findViewById(R.id.tv_cancel);
        optionsPicker = findViewById(R.id.optionspicker);
        options1 = findViewById(R.id.options1);
        options2 = findViewById(R.id.options2);
        if(mNeedReset){
            tv_cancel.setText("重置");
        }
        mPickerOptions = new PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS);
        mPickerOptions.context = mContext;
        mPickerOptions.optionsSelectListener = new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                LogUtils.infos("options1="+options1+",options2="+options2);
            }
        };
        // Runs when a wheel moves and maps the two indices back to the cached list. For example,
        // indices (2, 5) give the sixth city of the third province.
        mPickerOptions.optionsSelectChangeListener = new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {
                // Bounds-checks the province index against the cached list before reading from it.
                if(options1 < MyApplication.getProvinceList().size()){
                    CityEntity<List<CityEntity>> province = MyApplication.getProvinceList().get(options1);
                    // A province may have no city list. In that case, or when the city index is
                    // out of range, the previous selection is kept.
                    if(province.getCities() != null && options2 < province.getCities().size()){
                        CityEntity cityEntity = province.getCities().get(options2);
                        cityId = cityEntity.getDistrictId();
                        cityName = cityEntity.getName();
                        LogUtils.infos("options1="+province.getName()+",options2="+cityEntity.getName());
                    }
                }
            }
        };
        wheelOptions = new OptionsPickerView<CityEntity>(optionsPicker,false);
        wheelOptions.setTextContentSize(mPickerOptions.textSizeContent);
        wheelOptions.setLabels(mPickerOptions.label1, mPickerOptions.label2, mPickerOptions.label3);
        wheelOptions.setTextXOffset(mPickerOptions.x_offset_one, mPickerOptions.x_offset_two,  mPickerOptions.x_offset_three);
        wheelOptions.setCyclic(mPickerOptions.cyclic1, mPickerOptions.cyclic2, mPickerOptions.cyclic3);
        wheelOptions.setTypeface(mPickerOptions.font);
        wheelOptions.setDividerColor(mPickerOptions.dividerColor);
        wheelOptions.setDividerType(mPickerOptions.dividerType);
        wheelOptions.setLineSpacingMultiplier(mPickerOptions.lineSpacingMultiplier);
        wheelOptions.setTextColorOut(mPickerOptions.textColorOut);
        wheelOptions.setTextColorCenter(mPickerOptions.textColorCenter);
        wheelOptions.isCenterLabel(mPickerOptions.isCenterLabel);
        wheelOptions.setOptionsSelectChangeListener(mPickerOptions.optionsSelectChangeListener);
        // Sets the number of rows each wheel shows at once.
        wheelOptions.setItemsVisible(9);
        final int[] clickView = new int[]{
                R.id.tv_cancel, R.id.tv_sure};
        for(int id : clickView ) {
            findViewById(id).setOnClickListener(this);
        }
        // Loading starts in the constructor, so the wheels may fill in after the dialog is already
        // visible when a network fetch is needed.
        getCityData();
    }

    private void getCityData() {
        // The network is used only when the cache is null or empty; otherwise the wheels are built
        // at once from memory.
        if(MyApplication.getProvinceList() == null || MyApplication.getProvinceList().size()<=0){
            cityCall = RetrofitUtils.creatBaseApi(LoginService.class).getCityList();
            cityCall.enqueue(new MyCallback<BaseCallEntity<List<CityEntity<List<CityEntity>>>>>() {

                @Override
                public void onSuc(Response<BaseCallEntity<List<CityEntity<List<CityEntity>>>>> response) {
                    if(response.body() != null && response.body().getData()!= null && response.body().getData().size()>0){
                        // The result is stored in MyApplication before the wheels are built, so
                        // later dialogs skip the request. An empty or missing body is ignored.
                        MyApplication.setProvinceList(response.body().getData());
                        setCityData();
                    }
                }

                @Override
                public void onFail(Throwable t) {

                }
            });
        }else{
            setCityData();
        }
    }

    /**
     * Builds the second-level list in step with the provinces, one entry per province. A null
     * province or a null city list gets an empty list so the indices stay aligned. For example, [A
     * with cities x and y, B with null] gives [[x, y], []].
     */
    private void setCityData() {
        List<List<CityEntity>> cities = new ArrayList<>();
        for (CityEntity<List<CityEntity>> provinceEntity : MyApplication.getProvinceList()) {
            if(provinceEntity != null && provinceEntity.getCities() != null) {
                cities.add(provinceEntity.getCities());
            } else {
                cities.add(new ArrayList<CityEntity>());
            }
        }
        // Passes null for the third level, so only two wheels are fed.
        wheelOptions.setPicker(MyApplication.getProvinceList(),cities, null);
        if (wheelOptions != null) {
            wheelOptions.setCurrentItems(mPickerOptions.option1, mPickerOptions.option2, mPickerOptions.option3);
            // Seeds the selection with the first city of the first province, so Sure still reports
            // a city when the change listener has not run.
            cityId = MyApplication.getProvinceList().get(0).getCities().get(0).getDistrictId();
            cityName = MyApplication.getProvinceList().get(0).getCities().get(0).getName();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Without needReset the button only closes the dialog, even if a reset listener is
                // set.
                if(mNeedReset && mOnClickResetListener != null){
                    mOnClickResetListener.onClick();
                }
                dismiss();
                break;
            case R.id.tv_sure:
                if(mOnClickSureListener != null){
                    // The id is sent as text. An unset id of 0 becomes an empty string, while
                    // cityName may still be null.
                    mOnClickSureListener.onClick(cityId == 0?"":String.valueOf(cityId),cityName);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setOnClickSureListener(onClickSureListener listener) {
        mOnClickSureListener = listener;
    }
    public interface onClickSureListener{
        void onClick(String cityId, String cityName);
    }
    public void setOnClickResetListener(OnClickResetListener listener) {
        mOnClickResetListener = listener;
    }
    public interface OnClickResetListener{
        void onClick();
    }

    /**
     * Returns the Sure text view itself, so callers can change its text or look.
     */
    public TextView getTv_sure() {
        return tv_sure;
    }
}
