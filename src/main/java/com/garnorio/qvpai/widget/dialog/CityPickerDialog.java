/*
 * Shows a one-column wheel of city names in a full-width dialog at the bottom of the window, and
 * reports the chosen name through CitySelectListener. The constructor builds the wheel once from
 * PickerOptions defaults. showOptions must then load the list, reset the wheel and show the
 * dialog. chooseCity is the state these steps share: showOptions sets it to the first entry, the
 * scroll listener overwrites it as the first column moves, and the sure button hands on its last
 * value.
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
import com.garnorio.qvpai.entity.login.CityEntity;
import com.garnorio.qvpai.widget.pickerview.WheelView;
import com.garnorio.qvpai.widget.pickerview.OptionsPickerView;
import com.garnorio.qvpai.widget.pickerview.PickerOptions;

import java.util.ArrayList;
import java.util.List;

import com.garnorio.qvpai.widget.pickerview.OnOptionsSelectChangeListener;
import com.garnorio.qvpai.widget.pickerview.OnOptionsSelectListener;

import retrofit2.Call;

import app.util.LogUtils;

public class CityPickerDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private TextView sureButton, cancelButton;

    private OptionsPickerView optionsPicker;

    private PickerOptions pickerConfig;
    private LinearLayout optionsContainer;
    private WheelView wheel1, wheel2;

    private CitySelectListener selectListener;
    /**
     * Null until showOptions runs, and it stays null if showOptions gets an empty list.
     */
    private String chooseCity;

    public interface CitySelectListener {
        void onSelect(String city);
    }

    public CityPickerDialog(@NonNull Context context) {
        this(context, R.style.LoadingDialog);
    }

    public CityPickerDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setContentView(R.layout.dialog_city);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);//底部显示
        window.setWindowAnimations(R.style.dialog_slide_up_down);//设置窗口弹出动画
        sureButton = findViewById(R.id.tv_sure);
        cancelButton = findViewById(R.id.tv_cancel);
        optionsContainer = findViewById(R.id.optionspicker);
        wheel1 = findViewById(R.id.options1);
        wheel2 = findViewById(R.id.options2);

        pickerConfig = new PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS);
        pickerConfig.context = context;
        pickerConfig.optionsSelectListener = new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                LogUtils.log("options1=" + options1 + ",options2=" + options2);
            }
        };
        // This fires while the wheel scrolls, not just on confirm, so chooseCity follows the first
        // column. The index is read from cityOptions, the list last passed to showOptions.
        pickerConfig.optionsSelectChangeListener = new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {
                if (options1 < MyApplication.getCityList().size()) {
                    chooseCity = cityOptions.get(options1);
                    LogUtils.log("options1=" + chooseCity);
                }
            }
        };

        // The setters below copy the pickerConfig values onto the wheel once, here, so a look
        // change has to be made on pickerConfig before this point.
        optionsPicker = new OptionsPickerView<>(optionsContainer, false);
        optionsPicker.setTextContentSize(pickerConfig.textSizeContent);
        optionsPicker.setLabels(pickerConfig.label1, pickerConfig.label2, pickerConfig.label3);
        optionsPicker.setTextXOffset(pickerConfig.xOffsetOne, pickerConfig.xOffsetTwo, pickerConfig.xOffsetThree);
        optionsPicker.setCyclic(pickerConfig.cyclic1, pickerConfig.cyclic2, pickerConfig.cyclic3);
        optionsPicker.setTypeface(pickerConfig.font);
        optionsPicker.setDividerColor(pickerConfig.dividerColor);
        optionsPicker.setDividerType(pickerConfig.dividerType);
        optionsPicker.setLineSpacingMultiplier(pickerConfig.lineSpacingMultiplier);
        optionsPicker.setTextColorOut(pickerConfig.textColorOut);
        optionsPicker.setTextColorCenter(pickerConfig.textColorCenter);
        optionsPicker.isCenterLabel(pickerConfig.isCenterLabel);
        optionsPicker.setOptionsSelectChangeListener(pickerConfig.optionsSelectChangeListener);
        optionsPicker.setItemsVisible(9);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_sure).setOnClickListener(this);
    }

    public void setSelectListener(CitySelectListener selectListener) {
        this.selectListener = selectListener;
    }

    private List<String> cityOptions = new ArrayList<>();
    private Call<BaseCallEntity<List<CityEntity<List<CityEntity>>>>> cityCall;

    /**
     * A null list returns without showing anything. Otherwise the list replaces cityOptions and
     * fills only the first column, with the other two columns null. The wheel then moves to
     * pickerConfig's starting indexes, and chooseCity becomes the first name, or null for an empty
     * list, before show().
     */
    public void showOptions(List<String> options) {
        if (options == null) {
            return;
        }
        cityOptions = options;
        optionsPicker.setPicker(options, null, null);
        if (optionsPicker != null) {
            optionsPicker.setCurrentItems(pickerConfig.option1, pickerConfig.option2, pickerConfig.option3);
            chooseCity = options.isEmpty() ? null : options.get(0);
        }
        show();
    }

    @Override
    public void onClick(View v) {
        // Cancel closes the dialog without calling the listener. Sure passes chooseCity, which may
        // be null, and closes the dialog even when no listener is set.
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.tv_sure) {
            if (selectListener != null) {
                selectListener.onSelect(chooseCity);
            }
            dismiss();
        }
    }
}
