/*
 * Shows a right-side filter panel that collects a sex choice, a city and tags, then hands them as
 * strings to a registered listener. The constructor sizes the window and wires the tag grid, the
 * two-wheel province/city picker and the click handlers. It also starts fetching the recommended
 * tags and starts a one-shot location fix. Each show() resets the sex, the city id and name, and
 * the tag selection, while the city list and the last location live in the shared MyApplication
 * and LocationService singletons. cityId is written from several places: picker scrolling, the
 * picker confirm button, MyApplication's current district and the server's reply to a coordinate
 * lookup, so whichever runs last decides what confirm reports.
 */
package com.garnorio.qvpai.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.garnorio.qvpai.MyApplication;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.adapter.PublishQPThirdAdapter;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.entity.home.CityLocationEntity;
import com.garnorio.qvpai.entity.login.CityEntity;
import com.garnorio.qvpai.entity.publish.AllTagDataEntity;
import com.garnorio.qvpai.retrofit.RetrofitUtils;
import com.garnorio.qvpai.service.HomeService;
import com.garnorio.qvpai.service.LocationService;
import com.garnorio.qvpai.service.LoginService;
import app.util.LogUtils;
import com.garnorio.qvpai.utils.PreferenceManager;
import app.util.ScreenUtils;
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
 * Acts as its own click and touch listener, so every registered button is handled in onClick and
 * both wheels are handled in onTouch.
 */
public class HomeFilterDialog extends Dialog implements View.OnClickListener, View.OnTouchListener {

    private Context mContext;
    /**
     * Receiver of the filter result; when it is null, confirm and cancel only dismiss the dialog.
     */
    private onClickSureListener mOnClickSureListener;

    private RecyclerView recyclerView;
    private PublishQPThirdAdapter mAdapter;

    private GridLayoutManager mLayoutManager;
    private Call<BaseCallEntity<List<AllTagDataEntity>>> call;

    //空未选中 1选中男 2选中女
    private String sexSelect;
    //城市选择
    private TextView tv_city;
    private PickerOptions mPickerOptions;
    private OptionsPickerView wheelOptions;
    private LinearLayout optionsPicker;
    private ScrollView scrollView;
    private WheelView options1;
    private WheelView options2;
    private LinearLayout ll_choose_city;

    private TextView tv_man;
    private TextView tv_woman;


    private Call<BaseCallEntity<List<CityEntity<List<CityEntity>>>>> cityCall;

    //选中的城市
    private String cityName;
    /**
     * 0 means no city is chosen; confirm turns 0 into an empty string rather than "0".
     */
    private int cityId;

    /**
     * Created lazily on the first showProgressDialog call and reused after that.
     */
    private CustomProgressDialog dialog;
    private Call<BaseCallEntity<CityLocationEntity>> baseCall;


    public HomeFilterDialog(Context context) {
        this(context, R.style.LoadingDialog);
    }

    public HomeFilterDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_home_filter);
        this.mContext = context;
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Leaves a 67dp strip on the left. For example, a 1080px-wide screen at density 3 gives
        // 1080 - 201 = 879px. Together with right gravity the full height makes the dialog a
        // full-height side panel.
        params.width = ScreenUtils.getScreenWidth() - ScreenUtils.dip2px(mContext, 67.0F);
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.RIGHT);
        window.setAttributes(params);
        window.setWindowAnimations(R.style.dialog_slide_right_to_left);

        recyclerView = findViewById(R.id.recyclerView);
        tv_city = findViewById(R.id.tv_city);
        optionsPicker = findViewById(R.id.optionspicker);
        scrollView = findViewById(R.id.scrollView);
        options1 = findViewById(R.id.options1);
        options2 = findViewById(R.id.options2);
        ll_choose_city = findViewById(R.id.ll_choose_city);
        tv_man = findViewById(R.id.tv_man);
        tv_woman = findViewById(R.id.tv_woman);


        //region 选择标签属性配置
        mLayoutManager = new GridLayoutManager(mContext, 3);
        // Starts with an empty list, and the grid fills only once getTagData's response arrives;
        // the third argument is passed to the adapter unchanged.
        mAdapter = new PublishQPThirdAdapter(R.layout.item_all_tag, new ArrayList(), false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);
        // Runs once per dialog instance at construction, not on each show, so the tags are loaded
        // a single time.
        getTagData();
        //endregion

        //region 城市选项器配置
        mPickerOptions = new PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS);
        mPickerOptions.context = mContext;
        mPickerOptions.optionsSelectListener = new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                LogUtils.infos("options1=" + options1 + ",options2=" + options2);
            }
        };
        // Fires while the wheels scroll, so cityId and cityName follow the highlighted city before
        // any confirm is pressed. The main confirm therefore reports the scrolled-to city even
        // though tv_city still shows its old text.
        mPickerOptions.optionsSelectChangeListener = new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {
                //返回的分别是三个级别的选中位置
                CityEntity provinceEntity = MyApplication.getProvinceList().get(options1);
                // A province without a city list leaves the previous cityId and cityName
                // untouched.
                if (null == provinceEntity || null == provinceEntity.getCities()) {
                    return;
                }
                // options2 indexes into the chosen province's city list; for example options1 3
                // and options2 0 read the first city of the fourth province.
                CityEntity cityEntity = (CityEntity) ((List) provinceEntity.getCities()).get(options2);
                cityId = cityEntity.getDistrictId();
                cityName = cityEntity.getName();
                LogUtils.infos("options1=" + provinceEntity.getName() + ",options2=" + cityEntity.getName());
            }
        };


        //创建城市选项器
        wheelOptions = new OptionsPickerView(optionsPicker, false);

        wheelOptions.setTextContentSize(mPickerOptions.textSizeContent);
        wheelOptions.setLabels(mPickerOptions.label1, mPickerOptions.label2, mPickerOptions.label3);  //设置选择的三级单位
        wheelOptions.setTextXOffset(mPickerOptions.x_offset_one, mPickerOptions.x_offset_two, mPickerOptions.x_offset_three); //设置X轴偏移量
        wheelOptions.setCyclic(mPickerOptions.cyclic1, mPickerOptions.cyclic2, mPickerOptions.cyclic3);//循环滚动
        wheelOptions.setTypeface(mPickerOptions.font); //设置字体样式
        wheelOptions.setDividerColor(mPickerOptions.dividerColor);//设置分隔线的颜色
        wheelOptions.setDividerType(mPickerOptions.dividerType);//设置分隔线的类型
        wheelOptions.setLineSpacingMultiplier(mPickerOptions.lineSpacingMultiplier); //设置间距倍数
        wheelOptions.setTextColorOut(mPickerOptions.textColorOut);
        wheelOptions.setTextColorCenter(mPickerOptions.textColorCenter);
        wheelOptions.isCenterLabel(mPickerOptions.isCenterLabel); //设置是否只显示中间选中项的label文字，false则每项item全部都带有label。

        // Only the change listener is attached to the wheels, so selection is tracked by
        // scrolling.
        wheelOptions.setOptionsSelectChangeListener(mPickerOptions.optionsSelectChangeListener);//滚动回调
        //endregion

        findViewById(R.id.tv_choose_city).setOnClickListener(this);
        findViewById(R.id.tv_city_cancel).setOnClickListener(this);
        findViewById(R.id.tv_city_sure).setOnClickListener(this);
        findViewById(R.id.tv_man).setOnClickListener(this);
        findViewById(R.id.tv_woman).setOnClickListener(this);

        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_sure).setOnClickListener(this);
        findViewById(R.id.tv_city).setOnClickListener(this);

        // Both wheels share onTouch, so the surrounding ScrollView does not take their vertical
        // drags.
        options1.setOnTouchListener(this);
        options2.setOnTouchListener(this);

        //开始定位服务
        LocationService.getInstance().startLocation(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                LocationService.getInstance().stopLocation();
                if (location != null && location.getLocType() != BDLocation.TypeServerError) {
                    // A longitude of Double.MIN_VALUE or 0 is treated as no fix, and such a result
                    // is logged with its description instead of being stored.
                    if (location.getLongitude() != Double.MIN_VALUE && location.getLongitude() != 0) {
                        LocationService.getInstance().setBdLocation(location);
                    } else {
                        LogUtils.errors("" + location.getLocationDescribe());
                    }
                }
            }
        });
    }

    //region 获取公共标签信息
    private void getTagData() {
        // Keeps the Call in a field; each call to this method replaces the previous reference.
        call = RetrofitUtils.creatBaseApi(HomeService.class).getRecommendTags();
        call.enqueue(new MyCallback<BaseCallEntity<List<AllTagDataEntity>>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<List<AllTagDataEntity>>> response) {
                // Missing or empty data leaves both the shared tag cache and the grid as they
                // were, and failures are ignored.
                if (response.body() != null && response.body().getData() != null && response.body().getData().size() > 0) {
                    MyApplication.setRecommendTags(response.body().getData());
                    mAdapter.setNewData(response.body().getData());
                }
            }

            @Override
            public void onFail(Throwable t) {
            }
        });
    }
    //endregion

    @Override
    public void show() {
        // Resets after super.show(), so each opening starts with no sex, city id 0 and no tags
        // selected; tv_city keeps its text, and only cancel restores the placeholder.
        super.show();
        sexSelect = "";
        updateViewSelect(tv_man, false);
        updateViewSelect(tv_woman, false);
        cityId = 0;
        cityName = "";
        //标签选择初始化
        mAdapter.clearSelection();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_city: {
                //根据地址上面的名称判断是否是重新定位
                if ("获取".equals(tv_city.getText().toString())) {
                    getLocationData();
                }
                break;
            }
            case R.id.tv_cancel: {
                // Clears the state and reports six empty strings, whatever was selected, then
                // closes.
                cityId = 0;
                cityName = "";
                sexSelect = "";
                tv_city.setText("获取");
                if (mOnClickSureListener != null) {
                    mOnClickSureListener.onClick("", "", "", "", "", "");
                }
                dismiss();
                break;
            }
            case R.id.tv_sure: {
                if (mOnClickSureListener != null) {
                    // For example, 0 becomes "" and 110100 becomes "110100".
                    String cityStr = cityId == 0 ? "" : cityId + "";
                    String longitude = "";
                    String latitude = "";
                    // The coordinates come from the last stored fix, not from the selected city,
                    // so both are empty when no fix was ever stored.
                    if (LocationService.getInstance().getLastLocationData() != null) {
                        BDLocation bdLocation = LocationService.getInstance().getLastLocationData();
                        longitude = String.valueOf(bdLocation.getLongitude());
                        latitude = String.valueOf(bdLocation.getLatitude());
                    }
                    // Arguments are passed in the order of onClickSureListener.onClick: sex, city
                    // id, city name, longitude, latitude, tag ids.
                    mOnClickSureListener.onClick(sexSelect, cityStr, cityName, longitude, latitude, mAdapter.getSelectedTagId());
                }
                dismiss();
                break;
            }
            case R.id.tv_choose_city: {
                // Loads the province list on first use or reuses the cached one, then shows the
                // picker.
                getCityData();
                break;
            }
            case R.id.tv_city_cancel: {
                // Hides the picker only; a cityId and cityName already changed by scrolling keep
                // their new values.
                ll_choose_city.setVisibility(View.GONE);
                break;
            }
            case R.id.tv_city_sure: {
                // Index 0 is the province position and index 1 the city position; the third list
                // given to setPicker is null.
                int[] options = wheelOptions.getCurrentItems();
                CityEntity<List<CityEntity>> provinceEntity = MyApplication.getProvinceList().get(options[0]);
                if (null == provinceEntity || null == provinceEntity.getCities()) {
                    break;
                }
                // Unlike the scroll listener, this path also writes the chosen name into tv_city.
                cityName = provinceEntity.getCities().get(options[1]).getName();
                cityId = provinceEntity.getCities().get(options[1]).getDistrictId();
                tv_city.setText(cityName);
                ll_choose_city.setVisibility(View.GONE);
                break;
            }
            case R.id.tv_man: {
                // Tapping man cycles the state: empty becomes "1" and highlights man, "1" becomes
                // empty and clears man, and "2" becomes "1", which highlights man and clears
                // woman.
                if (TextUtils.isEmpty(sexSelect)) {
                    sexSelect = "1";
                    updateViewSelect(tv_man, true);
                } else if ("1".equals(sexSelect)) {
                    sexSelect = "";
                    updateViewSelect(tv_man, false);
                } else if ("2".equals(sexSelect)) {
                    sexSelect = "1";
                    updateViewSelect(tv_man, true);
                    updateViewSelect(tv_woman, false);
                }
                break;
            }
            case R.id.tv_woman: {
                // Mirrors the man button: empty becomes "2", "1" switches to woman and clears man,
                // and "2" becomes empty.
                if (TextUtils.isEmpty(sexSelect)) {
                    sexSelect = "2";
                    updateViewSelect(tv_woman, true);
                } else if ("1".equals(sexSelect)) {
                    sexSelect = "2";
                    updateViewSelect(tv_man, false);
                    updateViewSelect(tv_woman, true);
                } else if ("2".equals(sexSelect)) {
                    sexSelect = "";
                    updateViewSelect(tv_woman, false);
                }
                break;
            }
        }
    }

    //region 获取城市
    private void getCityData() {
        // Fetches only when the shared province list is null or empty; a failed or empty reply
        // leaves the picker hidden.
        if (MyApplication.getProvinceList() == null || MyApplication.getProvinceList().size() <= 0) {
            cityCall = RetrofitUtils.creatBaseApi(LoginService.class).getCityList();
            cityCall.enqueue(new MyCallback<BaseCallEntity<List<CityEntity<List<CityEntity>>>>>() {
                @Override
                public void onSuc(Response<BaseCallEntity<List<CityEntity<List<CityEntity>>>>> response) {
                    if (response.body() != null && response.body().getData() != null && response.body().getData().size() > 0) {
                        MyApplication.setProvinceList(response.body().getData());
                        setCityData();
                    }
                }

                @Override
                public void onFail(Throwable t) {
                    // On failure this only closes the progress dialog, and the picker stays
                    // hidden.
                    closeProgressDialog();
                }
            });
        } else {
            setCityData();
        }
    }
    //endregion

    private void setCityData() {
        // Makes the picker visible before the wheels are filled.
        ll_choose_city.setVisibility(View.VISIBLE);
        // Builds one second-level list per province and puts an empty list in place of a province
        // with no cities, so the indices of both levels stay aligned; for example, a province at
        // index 2 with no cities gets an empty list at index 2.
        List<List<CityEntity>> options2Items = new ArrayList<>();
        for (CityEntity<List<CityEntity>> provinceEntity : MyApplication.getProvinceList()) {
            if (provinceEntity != null && provinceEntity.getCities() != null) {
                options2Items.add(provinceEntity.getCities());
            } else {
                options2Items.add(new ArrayList<CityEntity>());
            }
        }
//                刷新选择器
        wheelOptions.setPicker(MyApplication.getProvinceList(), options2Items, null);
        // Moves the wheels to the positions stored in mPickerOptions each time the picker is
        // filled.
        if (wheelOptions != null) {
            //                        自定义默认选中位置
            wheelOptions.setCurrentItems(mPickerOptions.option1, mPickerOptions.option2, mPickerOptions.option3);
        }
    }

    //region 对话框
    public void showProgressDialog() {
        // The same instance is shown again on later calls.
        if (dialog == null) {
            dialog = new CustomProgressDialog(mContext);
        }
        dialog.show();
    }

    public void closeProgressDialog() {
        // Does nothing when no progress dialog was created or it is already hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
    //endregion

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //通知ScrollView不要拦截触摸事件
        scrollView.requestDisallowInterceptTouchEvent(true);
        // Returning false lets the wheel handle the event itself; the request only stops the
        // ScrollView from intercepting the current gesture.
        return false;
    }

    /**
     * Used by show() to clear both sex buttons and by onClick to toggle them.
     */
    private void updateViewSelect(TextView button, boolean isSelect) {
        if (isSelect) {
            button.setBackgroundResource(R.drawable.corner_white_5);
            button.setTextColor(Color.BLACK);
        } else {
            button.setBackgroundResource(R.drawable.corner_white10_5);
            button.setTextColor(Color.WHITE);
        }
    }

    private void getLocationData() {
        // When a stored fix has a city name, it is shown at once and a fresh fix is requested. The
        // district id comes from MyApplication when that value is non-zero, and otherwise from the
        // server lookup in requestLocation.
        if (LocationService.getInstance().getLastLocationData() != null && !TextUtils.isEmpty(LocationService.getInstance().getLastLocationData().getCity())) {
            tv_city.setText(LocationService.getInstance().getLastLocationData().getCity());
            LocationService.getInstance().refreshLocation();
            if (MyApplication.getCurrentDistrictId() == 0) {
                requestLocation(LocationService.getInstance().getLastLocationData());
            } else {
                cityId = MyApplication.getCurrentDistrictId();
            }
        } else {
            // Without a usable stored fix, starts a one-shot location request and uses its result
            // to fill tv_city and to run the server lookup.
            LocationService.getInstance().startLocation(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    LocationService.getInstance().stopLocation();
                    if (location != null && location.getLocType() != BDLocation.TypeServerError) {
                        if (location.getLongitude() != Double.MIN_VALUE && location.getLongitude() != 0) {
                            LocationService.getInstance().setBdLocation(location);
                            tv_city.setText(LocationService.getInstance().getLastLocationData().getCity());
                            requestLocation(location);
                        } else {
                            LogUtils.errors("" + location.getLocationDescribe());
                        }
                    }
                }
            });
        }
    }

    //监听筛选回调
    public void setOnClickSureListener(onClickSureListener onClickSureListener) {
        // Replaces any earlier listener; with null, confirm and cancel only dismiss.
        this.mOnClickSureListener = onClickSureListener;
    }

    //region 提交地址信息
    private void requestLocation(BDLocation location) {
        // Sends the coordinates as decimal strings. The reply's district id overwrites cityId
        // asynchronously, so it can replace a city picked in the picker before the reply arrived.
        baseCall = RetrofitUtils.creatBaseApi(HomeService.class).requestLocation(location.getLongitude() + "", location.getLatitude() + "");
        baseCall.enqueue(new MyCallback<BaseCallEntity<CityLocationEntity>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<CityLocationEntity>> response) {
                if (response.body() != null && response.body().getData() != null) {
                    // Stores the resolved location entity in PreferenceManager as well as setting
                    // cityId; a failed request leaves cityId unchanged.
                    PreferenceManager.getInstance().setCityLocationEntity(response.body().getData());
                    cityId = response.body().getData().getDistrictId();
                }
            }

            @Override
            public void onFail(Throwable t) {

            }
        });
    }
    //endregion

    public interface onClickSureListener {
        /**
         * Every value is a string, and an empty string stands for no choice; tagId is whatever the
         * adapter's getSelectedTagId returns.
         */
        void onClick(String sex, String cityId, String cityName, String longitude, String latitude, String tagId);
    }
}
