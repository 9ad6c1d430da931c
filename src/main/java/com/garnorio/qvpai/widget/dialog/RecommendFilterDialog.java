/*
 * Loads the user's push-recommendation preferences from the server into a bottom sheet and saves
 * them back. The sheet offers toggleable role tags, a city chosen from a list or from the device
 * location, a start/end time window and a mute switch. The constructor inflates the layout, wires
 * every tag to the single onClick and immediately starts the load. Until that load fills
 * pushPrefer, any click only retries it. The pickers, the location lookup and the click handlers
 * all edit that one pushPrefer object, and submitPushPrefer reads it to build the save request.
 */
package com.garnorio.qvpai.widget.dialog;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.databinding.DialogRecommendFilterBinding;
import com.garnorio.qvpai.entity.home.CityLocationEntity;
import com.garnorio.qvpai.entity.home.PushPreferDistrictEntity;
import com.garnorio.qvpai.entity.home.PushPreferEntity;
import com.garnorio.qvpai.widget.pickerview.TimePickerBuilder;
import com.garnorio.qvpai.widget.pickerview.TimePickerView;
import com.garnorio.qvpai.widget.pickerview.WheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import api.CommentApi;
import api.LocationHelper;

import retrofit2.Call;
import retrofit2.Response;

import network.ApiClient;

import com.garnorio.qvpai.widget.pickerview.OnTimeSelectListener;

import com.tbruyelle.rxpermissions3.RxPermissions;

import app.util.LogUtils;
import app.util.PermissionUtils;
import app.util.ToastHelper;
import app.util.UserPrefs;

/**
 * Every clickable view shares this class's onClick, which dispatches on the view id, so a new tag
 * needs both a bindClickListeners entry and a case in the switch.
 */
public class RecommendFilterDialog extends BottomSheetDialog implements View.OnClickListener {
    /**
     * Stays null until the first successful load. Its role list holds the codes "1" (tvModel), "2"
     * (tvCamera) and "3" (tvMakeup) as strings.
     */
    public PushPreferEntity pushPrefer;
    public DialogRecommendFilterBinding binding;
    public Context context;
    public CityPickerDialog2 cityPicker;
    public TimePickerView timePicker;
    /**
     * Tells the one shared time picker which field to write: 1 for start, 2 for end. onClick sets
     * it before showing the picker; with the initial 0 a selection changes nothing.
     */
    public int timeTarget = 0;
    public SimpleDateFormat timeFormat;
    public Call<BaseCallEntity<PushPreferEntity>> loadCall;
    public Call<BaseCallEntity> saveCall;
    public Call<BaseCallEntity<CityLocationEntity>> locationCall;
    /**
     * The city label captured just before a location fix overwrites it, so restoreCityLabel can
     * put it back if the server lookup fails.
     */
    private CharSequence cityLabelBeforeLocate;
    public RxPermissions permissionRequest;

    public RecommendFilterDialog(Context context) {
        this(context, R.style.LoadingDialog);
    }

    public RecommendFilterDialog(Context context, int dialogStyle) {
        super(context, dialogStyle);
        this.context = context;
        // Inflated without a parent and not attached; setContentView below attaches the root to
        // the dialog.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_recommend_filter, null, false);
        setContentView(binding.getRoot());
        Window dialogWindow = getWindow();


        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;

        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialogWindow.setWindowAnimations(
                R.style.dialog_slide_up_down);

        // design_bottom_sheet is the container BottomSheetDialog wraps the content in, so it
        // exists only after setContentView. Expanding it makes the sheet open fully rather than at
        // its peek height.
        BottomSheetBehavior behavior = BottomSheetBehavior.from(this.findViewById(R.id.design_bottom_sheet));
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        bindClickListeners();

        // One city picker is kept for the dialog's lifetime; showCityPicker replaces its listener
        // on each open.
        if (cityPicker == null) {
            cityPicker = new CityPickerDialog2(this.context);
        }
        // 24-hour pattern, so a pick of 7:05 pm is stored and shown as "19:05".
        timeFormat = new SimpleDateFormat("HH:mm");
        // Starts the load at construction; clicks made before it succeeds fall into the retry
        // branch of onClick.
        loadPushPrefer();
    }

    /**
     * Shows a tag as selected (selected drawable, yellow text) or normal (grey text); only
     * appearance changes, never pushPrefer.
     */
    public final void applyTagStyle(TextView tv, boolean select) {
        if (select) {
            tv.setBackgroundResource(R.drawable.corner_recommend_filter_select);
            tv.setTextColor(context.getResources().getColor(R.color.color_ffd110));
        } else {
            tv.setBackgroundResource(R.drawable.corner_recommend_filter_normal);
            tv.setTextColor(context.getResources().getColor(R.color.color_999999));
        }
    }

    public final void loadPushPrefer() {
        loadCall = ApiClient.create(CommentApi.class).getPushPrefer();
        loadCall.enqueue(new MyCallback<BaseCallEntity<PushPreferEntity>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<PushPreferEntity>> response) {
                // A missing body or a false status leaves pushPrefer null, and so does onFail, so
                // the next click retries the load.
                if (response.body() == null || !response.body().isStatus()) {
                    return;
                }
                pushPrefer = response.body().getData();
                // When the server has no saved preference, all three roles are preselected and
                // mute is 2, which checks the switch below.
                if (pushPrefer == null) {
                    pushPrefer = new PushPreferEntity();
                    pushPrefer.setRole(new ArrayList<>(Arrays.asList("1", "2", "3")));
                    pushPrefer.setMute(2);
                }
                // Only the start time is tested: an empty start resets both bounds to 09:00–22:00,
                // replacing any end value that came back.
                if (TextUtils.isEmpty(pushPrefer.getStart())) {
                    pushPrefer.setStart("09:00");
                    pushPrefer.setEnd("22:00");
                }
                applyTagStyle(binding.tvCamera, pushPrefer.getRole().contains("2"));
                applyTagStyle(binding.tvModel, pushPrefer.getRole().contains("1"));
                applyTagStyle(binding.tvMakeup, pushPrefer.getRole().contains("3"));
                if (pushPrefer.getDistrict() != null) {
                    binding.tvCity.setText(pushPrefer.getDistrict().getCity_name());
                }
                applyTagStyle(binding.tvCity, pushPrefer.getDistrict() != null);
                binding.switchButton.setChecked(pushPrefer.getMute() == 2);
                // Created after the label and style are set, so the city tag still shows as
                // unselected. This keeps getDistrict() non-null for submitPushPrefer, which
                // dereferences it directly.
                if (pushPrefer.getDistrict() == null) {
                    pushPrefer.setDistrict(new PushPreferDistrictEntity());
                }
                binding.tvTimeFrom.setText("最早" + pushPrefer.getStart());
                binding.tvTimeTo.setText("最晚" + pushPrefer.getEnd());
            }

            @Override
            public void onFail(Throwable throwable) {

            }
        });
    }

    /**
     * Asks the location SDK for a fix, shows the helper's city name at once, then
     * queryCityByLocation resolves the city id that submission needs.
     */
    public final void locateCity() {
        LocationHelper.getInstance().startLocation(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // Stopped on the first callback, so each tap yields at most one fix.
                LocationHelper.getInstance().stopLocation();
                if (bdLocation == null || bdLocation.getLocType() == BDLocation.TypeServerError) {
                    return;
                }
                // A longitude of Double.MIN_VALUE or 0 is treated as no usable fix; only the
                // location description is logged and the label is left unchanged.
                if (bdLocation.getLongitude() == Double.MIN_VALUE || bdLocation.getLongitude() == 0) {
                    LogUtils.log("" + bdLocation.getLocationDescribe());
                    return;
                }
                LocationHelper.getInstance().updateLocation(bdLocation);
                // Saved before the label is overwritten; pushPrefer's city id is not updated until
                // the server lookup succeeds.
                cityLabelBeforeLocate = binding.tvCity.getText();
                binding.tvCity.setText(LocationHelper.getInstance().getLastLocation().getCity());
                applyTagStyle(binding.tvCity, true);

                queryCityByLocation(bdLocation);
            }
        });
    }

    /**
     * A denial does nothing, and the city label and selection stay as they were.
     */
    private void onPermissionResult(Boolean granted) throws Throwable {
        if (granted) {
            locateCity();
        }
    }

    /**
     * 申请定位权限
     */
    public final void requestLocationPermission() {
        // Below Android 6 location permission is granted at install, so no runtime request is
        // made.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            locateCity();
        } else {
            // The cast requires the dialog to have been built with a FragmentActivity context; any
            // other context throws ClassCastException here.
            permissionRequest = new RxPermissions((FragmentActivity) context);
            permissionRequest.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                    .subscribe(this::onPermissionResult);
        }
    }


    public final void bindClickListeners() {
        binding.tvCamera.setOnClickListener(this);
        binding.tvModel.setOnClickListener(this);
        binding.tvMakeup.setOnClickListener(this);

        binding.tvLocation.setOnClickListener(this);
        binding.tvCity.setOnClickListener(this);

        binding.tvTimeFrom.setOnClickListener(this);
        binding.tvTimeTo.setOnClickListener(this);

        binding.tvStop.setOnClickListener(this);
        binding.tvRecommend.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Nothing can be edited or submitted without loaded preferences, so every tap first
        // retries the load.
        if (pushPrefer == null) {
            loadPushPrefer();
            return;
        }
        switch (v.getId()) {
            // Each role tag toggles its code in the list and restyles the tag to match. For
            // example, with roles ["1","2"], tapping tvCamera finds "2", removes it to leave
            // ["1"], and styles the tag unselected.
            case R.id.tvCamera:
                boolean selected = pushPrefer.getRole().contains("2");
                if (selected) {
                    pushPrefer.getRole().remove("2");
                } else {
                    pushPrefer.getRole().add("2");
                }
                applyTagStyle((TextView) v, !selected);
                break;
            case R.id.tvModel:
                selected = pushPrefer.getRole().contains("1");
                if (selected) {
                    pushPrefer.getRole().remove("1");
                } else {
                    pushPrefer.getRole().add("1");
                }
                applyTagStyle((TextView) v, !selected);
                break;
            case R.id.tvMakeup:
                selected = pushPrefer.getRole().contains("3");
                if (selected) {
                    pushPrefer.getRole().remove("3");
                } else {
                    pushPrefer.getRole().add("3");
                }
                applyTagStyle((TextView) v, !selected);
                break;
            case R.id.tvLocation:
                if (PermissionUtils.hasLocationPermission(context)) {
                    locateCity();
                } else {
                    requestLocationPermission();
                }
                break;
            case R.id.tvCity:
                showCityPicker();
                break;
            case R.id.tvTimeFrom:
                timeTarget = 1;
                showTimePicker();
                break;
            case R.id.tvTimeTo:
                timeTarget = 2;
                showTimePicker();
                break;
            case R.id.tvRecommend:
                // Status 1 turns recommendations on and needs a city; status 2 stops them and
                // sends no city.
                submitPushPrefer(1);
                break;
            case R.id.tvStop:
                submitPushPrefer(2);
                break;
        }
    }

    public final void submitPushPrefer(int status) {
        StringBuilder roles = new StringBuilder();
        String cityId = null;
        // Only status 1 requires a city id; for status 2 cityId stays null in the request.
        if (status == 1) {
            if (TextUtils.isEmpty(pushPrefer.getDistrict().getCity_id())) {
                ToastHelper.showToastIfLoggedIn("请选择城市");
                return;
            }
            cityId = pushPrefer.getDistrict().getCity_id();
        }
        // An empty role list blocks both statuses with a toast, and nothing is sent.
        if (pushPrefer.getRole().isEmpty()) {
            ToastHelper.showToastIfLoggedIn("请选择角色");
            return;
        }

        // Sorting changes the entity's own list, so the joined string is stable. For example,
        // ["3","1"] becomes "1,3"; a comma is added only once the builder already holds a code.
        Collections.sort(pushPrefer.getRole());
        for (String r : pushPrefer.getRole()) {
            if (!roles.toString().isEmpty()) {
                roles.append(",");
            }
            roles.append(r);
        }
        // A checked switch maps to mute 2, otherwise 1. Mute and status are stored on the entity,
        // while the request carries city id, roles, status, start and end.
        int mute = binding.switchButton.isChecked() ? 2 : 1;
        pushPrefer.setMute(mute);
        pushPrefer.setStatus(status);
        saveCall = ApiClient.create(CommentApi.class).setPushPrefer(cityId, roles.toString(), status, pushPrefer.getStart(), pushPrefer.getEnd());
        saveCall.enqueue(new MyCallback<BaseCallEntity>() {
            @Override
            public void onFail(Throwable throwable) {
                ToastHelper.showToastIfLoggedIn("" + throwable.getMessage());
            }

            @Override
            public void onSuc(Response<BaseCallEntity> response) {
                // A null body is ignored silently; the dialog closes only on a true status, and
                // otherwise the server message is shown.
                if (response.body() != null) {
                    if (response.body().isStatus()) {
                        ToastHelper.showToastIfLoggedIn("设置成功");
                        dismiss();
                    } else {
                        ToastHelper.showToastIfLoggedIn(response.body().getMsg());
                    }
                }
            }
        });
    }

    public final void queryCityByLocation(BDLocation bdLocation) {
        // Coordinates are sent as decimal strings, longitude before latitude.
        locationCall = ApiClient.create(CommentApi.class).getCityByLocation("" + bdLocation.getLongitude(),
                "" + bdLocation.getLatitude());
        locationCall.enqueue(new MyCallback<BaseCallEntity<CityLocationEntity>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<CityLocationEntity>> response) {
                if (response.body() != null && response.body().getData() != null) {
                    CityLocationEntity locationEntity = response.body().getData();
                    // The resolved city is also cached in UserPrefs, then copied into pushPrefer
                    // so a later status-1 submit passes the city check.
                    UserPrefs.getInstance().saveCityLocation(locationEntity);
                    if (pushPrefer.getDistrict() == null) {
                        pushPrefer.setDistrict(new PushPreferDistrictEntity());
                    }
                    pushPrefer.getDistrict().setCity_name(locationEntity.getName());
                    pushPrefer.getDistrict().setCity_id(String.valueOf(locationEntity.getDistrictId()));
                } else {
                    // No city data comes back, so the label set from the fix is undone.
                    restoreCityLabel();
                }
            }

            @Override
            public void onFail(Throwable throwable) {
                restoreCityLabel();
                ToastHelper.showToastIfLoggedIn("" + throwable.getMessage());
            }
        });
    }

    /**
     * The tag counts as selected only when a non-empty city id is stored, so a name with no id
     * shows as unselected.
     */
    private void restoreCityLabel() {
        binding.tvCity.setText(cityLabelBeforeLocate);
        applyTagStyle(binding.tvCity, pushPrefer.getDistrict() != null
                && !TextUtils.isEmpty(pushPrefer.getDistrict().getCity_id()));
    }

    public final void showCityPicker() {
        // Setting a new listener on each open keeps a single picker instance while always writing
        // into the current pushPrefer.
        cityPicker.setCityListener(new CityPickerDialog2.OnCitySelectListener() {
            @Override
            public void onCitySelected(String cityId, String name) {
                binding.tvCity.setText(name);


                if (pushPrefer.getDistrict() == null) {
                    pushPrefer.setDistrict(new PushPreferDistrictEntity());
                }
                pushPrefer.getDistrict().setCity_id(cityId);
                pushPrefer.getDistrict().setCity_name(name);
                applyTagStyle(binding.tvCity, true);
            }
        });
        cityPicker.show();
    }

    /**
     * Built lazily on first use and reused after that. Only the hour and minute wheels are
     * visible, while the range runs from today at 00:00 to three months ahead.
     */
    public final void showTimePicker() {
        if (timePicker == null) {
            Calendar selectedDate = Calendar.getInstance();//当天零点
            selectedDate.set(Calendar.HOUR_OF_DAY, 0);
            selectedDate.set(Calendar.MINUTE, 0);
            selectedDate.set(Calendar.SECOND, 0);
            selectedDate.set(Calendar.MILLISECOND, 0);
            Calendar endDate = Calendar.getInstance();
            endDate.add(Calendar.MONTH, 3);//三个月后
            //时间选择器
            timePicker = new TimePickerBuilder(context, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    // Only hour and minute are kept from the picked date, e.g. "08:30"; no check
                    // is made that start comes before end.
                    String time = timeFormat.format(date);
                    if (timeTarget == 1) {
                        pushPrefer.setStart(time);
                        binding.tvTimeFrom.setText("最早" + time);
                    } else if (timeTarget == 2) {
                        pushPrefer.setEnd(time);
                        binding.tvTimeTo.setText("最晚" + time);
                    }
                }
            })
                    .setType(new boolean[]{false, false, false, true, true, false})//分别对应年月日时分秒
                    .setLineSpacingMultiplier(1.6f)//滚轮行间距倍数
                    .setDividerType(WheelView.DividerType.WRAP)//设置分割线的类型
                    .setTextColorCenter(context.getResources().getColor(R.color.white))
                    .setTextColorOut(context.getResources().getColor(R.color.white))
                    .setContentTextSize(18)
                    .setRangDate(selectedDate, endDate)
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .setDecorView(getWindow().getDecorView().findViewById(android.R.id.content))//挂在对话框的内容布局上
                    .build();
            // The wheel starts at the current time only when the picker is first built; later
            // openings keep the last position.
            Calendar selected = Calendar.getInstance();
            timePicker.setDate(selected);
        }
        timePicker.show();
    }


}
