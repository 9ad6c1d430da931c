/*
 * Shows a bottom-sheet picker with province, city and district wheels. It loads the province tree
 * over the network as soon as it is constructed. On success, the response fills parallel lists for
 * the three wheels and seeds the selection with the first entries. A change listener then keeps
 * selectedProvince, selectedCity and selectedDistrict in step with the wheels, and confirm passes
 * their names to an optional listener. onStop cancels a pending request, and onStart requests
 * again if that cancel happened before any data arrived.
 */
package app.dialog;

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
import com.garnorio.qvpai.entity.topic.ProvinceEntity;
import com.garnorio.qvpai.widget.pickerview.OptionsPickerView;
import com.garnorio.qvpai.widget.pickerview.PickerOptions;
import com.garnorio.qvpai.widget.pickerview.WheelView;
import com.garnorio.qvpai.widget.pickerview.OnOptionsSelectChangeListener;
import com.garnorio.qvpai.widget.pickerview.OnOptionsSelectListener;
import retrofit2.Call;
import retrofit2.Response;
import network.ApiClient;
import api.TopicApi;
import app.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class CityPickerDialog extends Dialog implements View.OnClickListener {

    public Context context;
    public TextView confirmView;
    /**
     * Kept so that onStop can cancel the request and onStart can see whether it was canceled.
     */
    public Call<BaseCallEntity<List<ProvinceEntity>>> provinceCall;
    /**
     * Stays null until a response with a non-empty list arrives, and the change listener indexes
     * into it.
     */
    public List<ProvinceEntity> provinces;
    /**
     * Set only by initLocalCities, from the first entry of the local city list.
     */
    public int districtId;
    public String districtName;
    /**
     * Written only by the change listener and read by the confirm click.
     */
    public ProvinceEntity selectedProvince, selectedCity, selectedDistrict;
    public OnCitySelectListener listener;

    public OptionsPickerView pickerView;
    public PickerOptions pickerOptions;
    public LinearLayout pickerLayout;
    public WheelView provinceWheel, cityWheel;

    public CityPickerDialog(@NonNull Context context) {
        this(context, R.style.LoadingDialog);
    }

    public CityPickerDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setContentView(R.layout.dialog_city);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Full width, content height and bottom gravity, together with the slide animation, make
        // the dialog a bottom sheet.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_slide_up_down);//设置窗口弹出动画

        confirmView = findViewById(R.id.tv_sure);
        pickerLayout = findViewById(R.id.optionspicker);
        provinceWheel = findViewById(R.id.options1);
        cityWheel = findViewById(R.id.options2);

        // Holds the picker defaults that are copied onto pickerView below. It also holds the
        // change listener, which is called directly once data arrives.
        pickerOptions = new PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS);
        pickerOptions.context = context;

        pickerOptions.optionsSelectListener = new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                LogUtils.log("options1=" + options1 + ",options2=" + option2);
            }
        };

        // Receives the wheel indices each time a wheel moves, and at load time with 0, 0, 0.
        pickerOptions.optionsSelectChangeListener = new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {
                // provinces must already be loaded. Each level is updated only when its index is
                // in range; otherwise that level and the levels below it are cleared, so a deeper
                // level never keeps a value from an earlier parent.
                if (options1 < provinces.size()) {
                    selectedProvince = provinces.get(options1);

                    if (null != selectedProvince.getCities() && options2 < selectedProvince.getCities().size()) {
                        selectedCity = selectedProvince.getCities().get(options2);

                        if (null != selectedCity.getCities() && options3 < selectedCity.getCities().size()) {
                            selectedDistrict = selectedCity.getCities().get(options3);
                        } else {
                            selectedDistrict = null;
                        }
                    } else {
                        selectedCity = null;
                        selectedDistrict = null;
                    }
                }
            }
        };

        // The picker draws inside the inflated layout, and its styling is copied field by field
        // from pickerOptions.
        pickerView = new OptionsPickerView(pickerLayout, false);
        pickerView.setTextContentSize(pickerOptions.textSizeContent);
        pickerView.setLabels(pickerOptions.label1, pickerOptions.label2, pickerOptions.label3);
        pickerView.setTextXOffset(pickerOptions.xOffsetOne, pickerOptions.xOffsetTwo, pickerOptions.xOffsetThree);
        pickerView.setCyclic(pickerOptions.cyclic1, pickerOptions.cyclic2, pickerOptions.cyclic3);
        pickerView.setTypeface(pickerOptions.font);

        pickerView.setDividerColor(pickerOptions.dividerColor);
        pickerView.setDividerType(pickerOptions.dividerType);
        pickerView.setLineSpacingMultiplier(pickerOptions.lineSpacingMultiplier);
        pickerView.setTextColorOut(pickerOptions.textColorOut);
        pickerView.setTextColorCenter(pickerOptions.textColorCenter);
        pickerView.isCenterLabel(pickerOptions.isCenterLabel);
        // Without this listener the selected fields would never change when the user scrolls.
        pickerView.setOptionsSelectChangeListener(pickerOptions.optionsSelectChangeListener);

        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_sure).setOnClickListener(this);
        // The request starts in the constructor, so data can arrive before the dialog is first
        // shown.
        requestProvinces();
    }

    public final void requestProvinces() {
        provinceCall = ApiClient.create(TopicApi.class).getProvinceList(0);
        provinceCall.enqueue(new MyCallback<BaseCallEntity<List<ProvinceEntity>>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<List<ProvinceEntity>>> response) {
                // A missing body, missing data or an empty list leaves provinces null and the
                // wheels empty.
                if (null != response.body() && null != response.body().getData() && response.body().getData().size() > 0) {
                    provinces = response.body().getData();

                    // cities.get(i) holds the cities of provinces.get(i), and
                    // districts.get(i).get(j) holds the districts of city j in province i. For
                    // example, provinces [P] where P has cities [c1, c2] gives cities [[c1, c2]]
                    // and districts [[c1's list, c2's list]].
                    List<List<ProvinceEntity>> cities = new ArrayList<>();
                    List<List<List<ProvinceEntity>>> districts = new ArrayList<>();

                    for (ProvinceEntity provinceEntity : provinces) {
                        // Provinces with a null city list get an empty second level.
                        if (null != provinceEntity && null != provinceEntity.getCities()) {
                            cities.add(provinceEntity.getCities());
                        } else {
                            // The empty placeholder keeps each index lined up with provinces.
                            cities.add(new ArrayList<ProvinceEntity>());
                        }
                    }
                    // A second pass with the same null checks, so districts also has one entry per
                    // province.
                    for (ProvinceEntity provinceEntity : provinces) {
                        if (null != provinceEntity && null != provinceEntity.getCities()) {
                            List<List<ProvinceEntity>> cityDistricts = new ArrayList<>();
                            for (ProvinceEntity cityEntity : provinceEntity.getCities()) {
                                // Each city's district list is added as it is, which may be null.
                                cityDistricts.add(cityEntity.getCities());
                            }
                            districts.add(cityDistricts);
                        } else {
                            districts.add(new ArrayList<List<ProvinceEntity>>());
                        }
                    }

                    pickerView.setPicker(provinces, cities, districts);

                    // The defaults are the first entry at each level, or null where a level is
                    // empty.
                    pickerOptions.optionsSelectChangeListener.onOptionsSelectChanged(0, 0, 0);
                }
            }

            // Failures are not reported, and provinces stays null.
            @Override
            public void onFail(Throwable t) {

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A request is made again only when no data has arrived and the last call was canceled.
        // For example, if the dialog is dismissed before the response, onStop cancels the call,
        // and the next show triggers a new request.
        if (null == provinces && null != provinceCall && provinceCall.isCanceled()) {
            requestProvinces();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (null != provinceCall) {
            // Cancels the request when the dialog stops. The canceled state is what onStart checks
            // for.
            provinceCall.cancel();
        }
    }

    /**
     * Receives the names of the selected entries. districtName is empty when no district is
     * selected.
     */
    public interface OnCitySelectListener {
        void onCitySelected(String provinceName, String cityName, String districtName);
    }

    public void setListener(OnCitySelectListener listener) {
        this.listener = listener;
    }

    public TextView getConfirmView() {
        return confirmView;
    }


    /**
     * 本地城市选择
     */
    public final void initLocalCities() {
        // Builds a two-level picker from MyApplication.getCityList(). A null entry, or one with no
        // cities, gets an empty list so that indices stay aligned, and the third level is null.
        List<List<CityEntity>> options2Items = new ArrayList<>();
        for (CityEntity<List<CityEntity>> item : MyApplication.getCityList()) {
            if (null != item && null != item.getCities())
                options2Items.add(item.getCities());
            else
                options2Items.add(new ArrayList<CityEntity>());
        }

        pickerView.setPicker(MyApplication.getCityList(), options2Items, null);
        if (pickerView != null) {
            // Moves the wheels to the option1–option3 positions stored in pickerOptions.
            pickerView.setCurrentItems(pickerOptions.option1, pickerOptions.option2, pickerOptions.option3);
            // Takes the first top-level entry whatever the wheel position, so the local list must
            // not be empty.
            districtId = MyApplication.getCityList().get(0).getDistrictId();
            districtName = MyApplication.getCityList().get(0).getName();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                // The listener is called once a province and a city are selected; a missing
                // district is passed as empty. The listener is optional, and the dialog closes
                // either way.
                if (null != listener && null != selectedProvince && null != selectedCity) {
                    listener.onCitySelected(selectedProvince.getName(),
                            selectedCity.getName(),
                            null != selectedDistrict ? selectedDistrict.getName() : "");
                }
                dismiss();
                break;
        }
    }
}
