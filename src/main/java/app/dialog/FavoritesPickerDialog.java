/*
 * Bottom sheet with one wheel picker for choosing a favorites folder, or a listing instead when it
 * is fed through setFromYuePai. The wheel shows the items list. applyItems and setFromYuePai
 * replace that list, move the wheel to pickerOptions' stored indices and reset selected to the
 * first entry, and the wheel's change listener keeps selected in step as the user scrolls. The add
 * button opens CreateFavoritesDialog, whose refresh callback reloads folders from CommentApi
 * through loadFavorites and applyItems. Callers read the choice with getSelected after wiring
 * sureView.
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

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.entity.home.YuePaiDetailEntity;
import com.garnorio.qvpai.entity.my.FavoritesEntity;
import com.garnorio.qvpai.widget.pickerview.OptionsPickerView;
import com.garnorio.qvpai.widget.pickerview.PickerOptions;

import java.util.ArrayList;
import java.util.List;

import api.CommentApi;
import com.garnorio.qvpai.widget.listener.OnRefreshListener;
import com.garnorio.qvpai.widget.pickerview.OnOptionsSelectChangeListener;
import com.garnorio.qvpai.widget.pickerview.OnOptionsSelectListener;
import network.ApiClient;
import retrofit2.Call;
import retrofit2.Response;
import app.util.LogUtils;

public class FavoritesPickerDialog extends Dialog implements View.OnClickListener {
    public Context context;
    public PickerOptions pickerOptions;
    public OptionsPickerView pickerView;
    public TextView sureView;

    public TextView getSureView() {
        return sureView;
    }

    /**
     * selected is null until a non-empty list has been applied. After that it tracks the entry
     * under the wheel's center.
     */
    public FavoritesEntity selected;

    public FavoritesEntity getSelected() {
        return selected;
    }

    /**
     * This list backs the wheel. The change listener indexes into it, so it must be the same list
     * that was handed to setPicker.
     */
    public List<FavoritesEntity> items;
    public CreateFavoritesDialog addDialog;
    public Call<BaseCallEntity<List<FavoritesEntity>>> loadCall;

    /**
     * Each call issues a fresh request and keeps it in loadCall. A null body changes nothing, and
     * applyItems ignores null or empty data, so a reload that returns no folders leaves the old
     * ones showing.
     */
    public final void loadFavorites() {
        loadCall = ApiClient.create(CommentApi.class).getFavorites();
        loadCall.enqueue(new MyCallback<BaseCallEntity<List<FavoritesEntity>>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<List<FavoritesEntity>>> response) {
                if (response.body() != null) {
                    applyItems(response.body().getData());
                }
            }

            @Override
            public void onFail(Throwable t) {

            }
        });
    }

    /**
     * Hides the add button and refills items in place from listings. Each listing becomes a
     * FavoritesEntity whose collect id is the publish id and whose title is a tag summary followed
     * by the content.
     */
    public void setFromYuePai(List<YuePaiDetailEntity> list) {
        findViewById(R.id.tv_add).setVisibility(View.GONE);
        items.clear();
        for (YuePaiDetailEntity item : list) {
            FavoritesEntity favoritesEntity = new FavoritesEntity();
            favoritesEntity.setCollect_id(item.getPublishId());
            StringBuilder builder = new StringBuilder();
            // The role tag comes from type: 1 is model, 2 is photographer, and any other value is
            // makeup artist.
            if (item.getType() == 1) {
                builder.append("[模特]");
            } else if (item.getType() == 2) {
                builder.append("[摄影师]");
            } else {
                builder.append("[化妆师]");
            }
            // The payment tag comes from payment: 1 is mutual waiver, 2 charges, 3 pays, and
            // anything else is negotiable. For 2 and 3, payment_type 1 shows one cost and any
            // other value shows a min-max range. For example, type 2, payment 2, payment_type 2,
            // cost_min 100, cost_max 200 and content x give [摄影师][需要收费100-200]x.
            int payment = item.getPayment();
            if (payment == 1) {
                builder.append("[互免]");
            } else if (payment == 2) {
                if (item.getPayment_type() == 1) {
                    builder.append(String.format("[需要收费%s]", item.getCost()));
                } else {
                    builder.append(String.format("[需要收费%s-%s]", item.getCost_min(), item.getCost_max()));
                }
            } else if (payment == 3) {
                if (item.getPayment_type() == 1) {
                    builder.append(String.format("[需要付费%s]", item.getCost()));
                } else {
                    builder.append(String.format("[需要付费%s-%s]", item.getCost_min(), item.getCost_max()));
                }
            } else {
                builder.append("[协商]");
            }
            builder.append(item.getContent());
            favoritesEntity.setTitle(builder.toString());
            items.add(favoritesEntity);
        }
        // An empty input list leaves the picker and selected as they were, even though items has
        // already been cleared.
        if (items.size() > 0) {
            pickerView.setPicker(items, null, null);
            if (pickerView != null) {
                pickerView.setCurrentItems(pickerOptions.option1, pickerOptions.option2, pickerOptions.option3);
            }
            selected = items.get(0);
        }
    }

    /**
     * Adopts the passed list itself as items rather than copying it.
     */
    public final void applyItems(List<FavoritesEntity> data) {
        if (data != null && data.size() > 0) {
            items = data;
            pickerView.setPicker(items, null, null);
            if (pickerView != null) {
                pickerView.setCurrentItems(pickerOptions.option1, pickerOptions.option2, pickerOptions.option3);
            }
            selected = items.get(0);
        }
    }

    /**
     * The dialog is shown even when the list is null or empty; in that case the wheel keeps its
     * previous contents.
     */
    public void showItems(List<FavoritesEntity> data) {
        applyItems(data);
        show();
    }

    public FavoritesPickerDialog(@NonNull Context context) {
        this(context, R.style.LoadingDialog);
    }

    public FavoritesPickerDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setContentView(R.layout.dialog_favorities);
        LinearLayout pickerContainer = findViewById(R.id.optionspicker);
        sureView = findViewById(R.id.tv_sure);
        // The window is full width, pinned to the bottom and given the slide-up/down animation.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialog_slide_up_down);
        // items starts as an empty list so that setFromYuePai can clear it before any load has
        // run.
        items = new ArrayList<>();
        pickerOptions = new PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS);
        pickerOptions.context = context;
        pickerOptions.optionsSelectListener = new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                LogUtils.log("options1=" + options1 + ",options2=" + option2);
            }
        };
        pickerOptions.optionsSelectChangeListener = new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {
                // options1 is the centered row's index into items. The wheel must have been given
                // this same list, or the index can fall outside it.
                selected = items.get(options1);
                LogUtils.log("options1=" + items.get(options1).getTitle());
            }
        };

        // The wheel is built straight into pickerContainer and styled from pickerOptions' fields.
        // Only the change listener is installed, so selected follows the wheel as it scrolls.
        pickerView = new OptionsPickerView<>(pickerContainer, false);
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
        pickerView.setOptionsSelectChangeListener(pickerOptions.optionsSelectChangeListener);
        findViewById(R.id.tv_add).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_add:
                // The add dialog is created once and reused. Its refresh listener is set again on
                // every tap, each time pointing at loadFavorites so that a newly created folder
                // reaches the wheel.
                if (addDialog == null) {
                    addDialog = new CreateFavoritesDialog(context);
                }
                addDialog.setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        loadFavorites();
                    }
                });
                addDialog.show();
                break;
            default:
                break;
        }
    }
}
