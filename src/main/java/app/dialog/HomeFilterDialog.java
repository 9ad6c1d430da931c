/*
 * A filter panel slides in from the right edge and collects three optional criteria: a gender, a
 * city and tags. It hands them back as six strings through FilterCallback. The constructor builds
 * the window, starts loading the tags and makes a first location request. show() clears the
 * choices, and onClick sends each button to the code that updates the shared fields gender,
 * districtId and cityName. The city comes from the two-wheel picker, from the cached list in
 * MyApplication, or from a device location that resolveCityByLocation turns into a district id in
 * the background.
 */
package app.dialog;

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

import androidx.annotation.NonNull;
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
import com.garnorio.qvpai.widget.pickerview.OptionsPickerView;
import com.garnorio.qvpai.widget.pickerview.PickerOptions;
import com.garnorio.qvpai.widget.pickerview.WheelView;

import java.util.ArrayList;
import java.util.List;

import api.AccountApi;
import api.CommentApi;
import api.LocationHelper;
import app.util.LogUtils;
import app.util.ScreenUtils;
import app.util.UserPrefs;
import retrofit2.Call;
import retrofit2.Response;
import network.ApiClient;
import com.garnorio.qvpai.widget.pickerview.OnOptionsSelectChangeListener;
import com.garnorio.qvpai.widget.pickerview.OnOptionsSelectListener;

/**
 * The class is its own click handler for every button and its own touch handler for both wheels,
 * so all taps go through onClick and onTouch.
 */
public class HomeFilterDialog extends Dialog implements View.OnClickListener, View.OnTouchListener {
    public Context context;
    public RecyclerView tagRecycler;
    public TextView cityText;
    public LinearLayout cityChooseLayout;
    public GridLayoutManager layoutManager;
    /**
     * The three Call fields keep the last request of each kind; each new request replaces the
     * stored one.
     */
    public Call<BaseCallEntity<List<AllTagDataEntity>>> tagCall;
    public Call<BaseCallEntity<List<CityEntity<List<CityEntity>>>>> cityCall;
    public Call<BaseCallEntity<CityLocationEntity>> cityLocationCall;
    public PublishQPThirdAdapter tagAdapter;

    public LoadingProgressDialog loadingDialog;
    public OptionsPickerView optionsPicker;
    public PickerOptions pickerOptions;
    public LinearLayout optionsContainer;
    public WheelView provinceWheel;
    public WheelView cityWheel;
    public ScrollView scrollView;
    public TextView manText;
    public TextView womanText;
    /**
     * "" means no gender chosen, "1" comes from the tv_man button and "2" from the tv_woman
     * button; the two toggles in onClick move between these three values.
     */
    public String gender;
    /**
     * 0 means no city; tv_sure sends 0 as an empty string instead of "0".
     */
    public int districtId;
    /**
     * This can stay "" while districtId is set, because resolveCityByLocation writes only
     * districtId.
     */
    public String cityName;
    public FilterCallback listener;


    public HomeFilterDialog(@NonNull Context context) {
        this(context, R.style.LoadingDialog);
    }

    public HomeFilterDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);

        // The layout must be set before any findViewById call below, or those lookups find no
        // views.
        setContentView(R.layout.dialog_home_filter);

        this.context = context;

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();     //获取对话框当前的参数值
        int screenWidth  = ScreenUtils.getScreenWidth();
        // The width is the screen width minus 67 dp as ScreenUtils converts it. If that comes to
        // 201 px on a 1080 px screen, the panel is 879 px wide, leaving a strip of the screen
        // uncovered on the left.
        params.width = screenWidth - ScreenUtils.dp2px(this.context,67f);
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setGravity(Gravity.RIGHT);
        dialogWindow.setAttributes(params);
        dialogWindow.setWindowAnimations(R.style.dialog_slide_right_to_left);
        tagRecycler = findViewById(R.id.recyclerView);
        cityText = findViewById(R.id.tv_city);
        optionsContainer = findViewById(R.id.optionspicker);
        scrollView =  findViewById(com.lihang.R.id.scrollView);
        provinceWheel = findViewById(R.id.options1);
        cityWheel = findViewById(R.id.options2);
        cityChooseLayout = findViewById(R.id.ll_choose_city);
        manText = findViewById(R.id.tv_man);
        womanText = findViewById(R.id.tv_woman);

        // Tags show in three columns, and the request starts at once, so the list may fill in
        // after the dialog is already visible.
        layoutManager = new GridLayoutManager(context,3);
        tagAdapter = new PublishQPThirdAdapter(R.layout.item_all_tag,new ArrayList<>(),false);
        tagRecycler.setLayoutManager(layoutManager);
        tagRecycler.setAdapter(tagAdapter);
        loadTags();

        // pickerOptions mainly holds style defaults that are copied one by one onto optionsPicker
        // below; its select listener only logs the chosen positions.
        pickerOptions = new PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS);
        pickerOptions.context=context;
        pickerOptions.optionsSelectListener=new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3,View v) {
                //返回的分别是三个级别的选中位置
                LogUtils.debug("options1=" + options1+",options2=" +option2);
            }
        };

        // This listener runs while the wheels scroll, so districtId and cityName follow the wheels
        // live, before tv_city_sure is pressed.
        pickerOptions.optionsSelectChangeListener=new OnOptionsSelectChangeListener(){

            @Override
            public void onOptionsSelectChanged(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                CityEntity province = (CityEntity) MyApplication.getCityList().get(options1);
                // If the first-level entry or its city list is null, the method returns and
                // districtId and cityName keep their earlier values.
                if (null == province || null == province.getCities()) {
                    return;
                }
                // option2 indexes the chosen province's own city list, so the second position is
                // only meaningful inside the first.
                CityEntity selectedCity = ((List<CityEntity>)province.getCities()).get(option2);
                districtId = selectedCity.getDistrictId();
                cityName = selectedCity.getName();

                LogUtils.debug("options1=" + province.getName()+",options2=" +selectedCity.getName());
            }
        };

        optionsPicker = new OptionsPickerView<CityEntity>(optionsContainer,false);
        optionsPicker.setTextContentSize(pickerOptions.textSizeContent);
        optionsPicker.setLabels(pickerOptions.label1, pickerOptions.label2, pickerOptions.label3);
        optionsPicker.setTextXOffset(pickerOptions.xOffsetOne, pickerOptions.xOffsetTwo, pickerOptions.xOffsetThree);
        optionsPicker.setCyclic(pickerOptions.cyclic1, pickerOptions.cyclic2, pickerOptions.cyclic3);
        optionsPicker.setTypeface(pickerOptions.font);
        optionsPicker.setDividerColor(pickerOptions.dividerColor);
        optionsPicker.setDividerType(pickerOptions.dividerType);
        optionsPicker.setLineSpacingMultiplier(pickerOptions.lineSpacingMultiplier);
        optionsPicker.setTextColorOut(pickerOptions.textColorOut);
        optionsPicker.setTextColorCenter(pickerOptions.textColorCenter);
        optionsPicker.isCenterLabel(pickerOptions.isCenterLabel);
        // Of the two listeners in pickerOptions, only the change listener is passed to the picker.
        optionsPicker.setOptionsSelectChangeListener(pickerOptions.optionsSelectChangeListener);


        // All of these buttons route to onClick, which switches on the view id.
        findViewById(R.id.tv_choose_city).setOnClickListener(this);

        findViewById(R.id.tv_city_cancel).setOnClickListener(this);
        findViewById(R.id.tv_city_sure).setOnClickListener(this);
        findViewById(R.id.tv_man).setOnClickListener(this);
        findViewById(R.id.tv_woman).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_sure).setOnClickListener(this);
        findViewById(R.id.tv_city).setOnClickListener(this);

        // Both wheels use onTouch so that dragging them does not scroll the surrounding
        // ScrollView.
        provinceWheel.setOnTouchListener(this);
        cityWheel.setOnTouchListener(this);

        // Location is requested once when the dialog is built and stopped on the first callback. A
        // longitude of 0 or Double.MIN_VALUE is treated as no fix and only logged. A valid fix is
        // stored in LocationHelper, where tv_sure and locateCity read it later.
        LocationHelper.getInstance().startLocation(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                LocationHelper.getInstance().stopLocation();
                if(null!=bdLocation&&bdLocation.getLocType()!=BDLocation.TypeServerError){
                    if(bdLocation.getLongitude()==Double.MIN_VALUE||bdLocation.getLongitude()==0){
                        LogUtils.error(bdLocation.getLocationDescribe()+"");
                    }else{
                        LocationHelper.getInstance().updateLocation(bdLocation);
                    }
                }
            }
        });
    }

    public void setListener(FilterCallback listener) {
        this.listener = listener;
    }

    /**
     * The loading dialog is created on first use and reused after that.
     */
    public void showLoading() {
        if (this.loadingDialog == null) {
            this.loadingDialog = new LoadingProgressDialog(this.context);
        }
        this.loadingDialog.show();
    }

    /**
     * dismissLoading checks both null and isShowing, so it is harmless when no loading dialog was
     * ever shown.
     */
    public void dismissLoading() {
        if (this.loadingDialog != null && loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }

    @Override
    public void show() {
        // Each time the panel opens, gender, district, city name and tag selection are cleared.
        // cityText keeps its label; only tv_cancel sets it back to the placeholder.
        super.show();
        gender = "";
        setGenderSelected(manText,false);
        setGenderSelected(womanText,false);
        districtId = 0;
        cityName = "";
        tagAdapter.clearSelection();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_choose_city:
                chooseCity();
                break;
            case R.id.tv_city_sure:
                // cityName and districtId both come from the second-level entry.
                int[] selectOnes =  optionsPicker.getCurrentItems();
                CityEntity<List<CityEntity>> province = MyApplication.getCityList().get(selectOnes[0]);
                // break here leaves the picker panel open and the fields unchanged.
                if (null == province || null == province.getCities()) {
                    break;
                }
                CityEntity selectedCity = province.getCities().get(selectOnes[1]);
                cityName = selectedCity.getName();
                districtId = selectedCity.getDistrictId();
                // The label now shows a name rather than the placeholder, so later taps on tv_city
                // no longer start locating.
                cityText.setText(cityName);
                cityChooseLayout.setVisibility(View.GONE);
                break;

            case R.id.tv_city_cancel:
                cityChooseLayout.setVisibility(View.GONE);
                break;
            case R.id.tv_man:
                // With gender empty, the first man tap selects "1". A second tap clears it. If
                // woman ("2") was selected, the tap switches to "1" and turns the woman button
                // off, so at most one button is highlighted.
                if(TextUtils.isEmpty(this.gender)){
                    this.gender = "1";
                    setGenderSelected(manText,true);
                }else if("1".equals(this.gender)){
                    this.gender = "";
                    setGenderSelected(manText,false);
                }else if("2".equals(this.gender)){
                    this.gender = "1";
                    setGenderSelected(manText,true);
                    setGenderSelected(womanText,false);
                }
                break;
            case R.id.tv_woman:
                // This mirrors the man toggle with "1" and "2" swapped.
                if(TextUtils.isEmpty(this.gender)){
                    this.gender = "2";
                    setGenderSelected(womanText,true);
                }else if("1".equals(this.gender)){
                    this.gender = "2";
                    setGenderSelected(manText,false);
                    setGenderSelected(womanText,true);
                }else if("2".equals(this.gender)){
                    this.gender = "";
                    setGenderSelected(womanText,false);
                }
                break;
            case R.id.tv_cancel:
                // Cancel clears the fields and sends six empty strings, so the receiver can drop
                // all filters; the tag selection is cleared by the next show().
                districtId = 0;
                cityName = "";
                gender = "";
                cityText.setText("获取");
                if(null!=listener){
                    listener.onFilterConfirmed("","","","","","");
                }
                dismiss();
                break;
            case R.id.tv_sure:
                if(null!=listener){
                    // districtId 0 becomes "" and 1101 would become "1101". Longitude and latitude
                    // are "" when no location has been stored yet.
                    String city = districtId==0?"":String.valueOf(districtId);
                    String lon="";
                    String lat="";
                    if(null!=LocationHelper.getInstance().getLastLocation()){
                        BDLocation bdLocation = LocationHelper.getInstance().getLastLocation();
                        lon = String.valueOf(bdLocation.getLongitude());
                        lat = String.valueOf(bdLocation.getLatitude());
                    }
                    listener.onFilterConfirmed(gender,city,cityName,lon,lat,tagAdapter.getSelectedTagId());
                }
                dismiss();
                break;
            case R.id.tv_city:
                // Locating runs only while the label still shows the placeholder text.
                if("获取".equals(cityText.getText().toString())) {
                    locateCity();
                }
                break;
        }
    }

    /**
     * With a stored location that has a city name, the city is shown at once and a refresh is
     * requested. districtId is taken from MyApplication, or resolved from the server when that
     * value is 0. Without such a location, a new one-shot request is made, and only a valid fix
     * updates the label and starts the lookup.
     */
    public final void locateCity() {

        if (null != LocationHelper.getInstance().getLastLocation() && !TextUtils.isEmpty(LocationHelper.getInstance().getLastLocation().getCity())) {
            cityText.setText(LocationHelper.getInstance().getLastLocation().getCity());
            LocationHelper.getInstance().requestLocation();//更新定位
            if(MyApplication.getDistrictId()==0){
                resolveCityByLocation(LocationHelper.getInstance().getLastLocation());
            }else{
                districtId = MyApplication.getDistrictId();
            }
        }else{
            LocationHelper.getInstance().startLocation(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    LocationHelper.getInstance().stopLocation();
                    if(null!=bdLocation&&bdLocation.getLocType()!=BDLocation.TypeServerError){
                        if(bdLocation.getLongitude()==Double.MIN_VALUE||bdLocation.getLongitude()==0){
                            LogUtils.error(bdLocation.getLocationDescribe()+"");
                        }else{
                            LocationHelper.getInstance().updateLocation(bdLocation);
                            cityText.setText(LocationHelper.getInstance().getLastLocation().getCity());
                            resolveCityByLocation(bdLocation);
                        }
                    }
                }
            });
        }
    }

    /**
     * On a reply with at least one tag, the list is cached in MyApplication and shown in the grid.
     * Null data, an empty list or a failure leaves the grid as it was.
     */
    public final void loadTags() {
        this.tagCall = ApiClient.create(CommentApi.class).getAllTags();
        this.tagCall.enqueue(new MyCallback<BaseCallEntity<List<AllTagDataEntity>>>() {

            @Override
            public void onFail(Throwable t) {
            }

            @Override
            public void onSuc(Response<BaseCallEntity<List<AllTagDataEntity>>> response) {
                if (response.body() != null) {
                    if (null != response.body().getData() && response.body().getData().size() > 0) {
                        MyApplication.setTagList(response.body().getData());

                        tagAdapter.setNewData(response.body().getData());
                    }
                }
            }
        });
    }

    /**
     * Coordinates are sent as decimal strings built by concatenation. The reply is saved to
     * UserPrefs and sets districtId only; because it is asynchronous, a tap on tv_sure before it
     * arrives sends the older districtId.
     */
    public final void resolveCityByLocation(BDLocation bdLocation) {
        this.cityLocationCall = ApiClient.create(CommentApi.class).getCityByLocation(bdLocation.getLongitude()+"",bdLocation.getLatitude()+"");
        this.cityLocationCall.enqueue(new MyCallback<BaseCallEntity<CityLocationEntity>>() {

            @Override
            public void onFail(Throwable t) {
            }

            @Override
            public void onSuc(Response<BaseCallEntity<CityLocationEntity>> response) {
                if (response.body() != null) {
                    if (null != response.body().getData()) {
                        UserPrefs.getInstance().saveCityLocation(response.body().getData());
                        districtId = response.body().getData().getDistrictId();
                    }
                }
            }
        });
    }

    /**
     * The city list is fetched only when MyApplication has none cached. A successful non-empty
     * reply is cached and the picker opens; an empty reply leaves the picker closed.
     */
    public final void chooseCity() {
        if (MyApplication.getCityList() != null && MyApplication.getCityList().size() > 0) {
            showCityPicker();
        } else {
            this.cityCall = ApiClient.create(AccountApi.class).getCityList();
            this.cityCall.enqueue(new MyCallback<BaseCallEntity<List<CityEntity<List<CityEntity>>>>>() {

                @Override
                public void onFail(Throwable t) {
                    dismissLoading();
                }

                @Override
                public void onSuc(Response<BaseCallEntity<List<CityEntity<List<CityEntity>>>>> response) {

                    if (response.body() != null) {
                        if (null != response.body().getData() && response.body().getData().size() > 0) {
                            MyApplication.setCityList(response.body().getData());
                            showCityPicker();
                        }
                    }
                }
            });
        }

    }

    public final void showCityPicker() {
        cityChooseLayout.setVisibility(View.VISIBLE);
        // The second wheel lists the cities of each first-level entry; entries with null cities
        // get an empty list so both wheels stay aligned.
        List<List<CityEntity>> option2Items = new ArrayList<>();
        for (CityEntity<List<CityEntity>> city : MyApplication.getCityList()) {
            if(null!=city&&null!=city.getCities()){
                option2Items.add(city.getCities());
            }else{
                option2Items.add(new ArrayList<CityEntity>());
            }
        }

        // The third level is null, so only two wheels are filled.
        optionsPicker.setPicker(MyApplication.getCityList(), option2Items, null);

        if (optionsPicker != null) {
            // Each time the picker opens, the wheels go back to the positions stored in
            // pickerOptions, not to the last confirmed city.
            optionsPicker.setCurrentItems(pickerOptions.option1, pickerOptions.option2, pickerOptions.option3);
        }
    }

    /**
     * A selected button gets the corner_white_5 background with black text; an unselected one gets
     * corner_white10_5 with white text.
     */
    public final void setGenderSelected(TextView tv,boolean isSelected){
        if(isSelected){
            tv.setBackgroundResource(R.drawable.corner_white_5);
            tv.setTextColor(Color.BLACK);
        }else{
            tv.setBackgroundResource(R.drawable.corner_white10_5);
            tv.setTextColor(Color.WHITE);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // keep the scroll view from taking over touches on the wheels
        scrollView.requestDisallowInterceptTouchEvent(true);
        // Returning false lets the wheel still receive and handle the touch itself.
        return false;
    }

    /**
     * Every value is a string, and an empty string means that criterion is not set. cityName can
     * be empty while city holds a district id obtained from location.
     */
    public interface  FilterCallback{
        void onFilterConfirmed(String gender,String city,String cityName,String longitude,String latitude,String tagId);
    }
}
