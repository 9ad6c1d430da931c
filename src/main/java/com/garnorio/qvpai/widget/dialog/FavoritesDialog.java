/*
 * Shows a bottom-sheet picker with one wheel of favorites entries and keeps the entry under the
 * wheel in selectEntity, which the caller reads after its own handling of the confirm view. The
 * wheel is an OptionsPickerView styled from default PickerOptions, and its change listener indexes
 * mList, so mList must refer to the same list handed to setPicker. Data arrives through
 * showDialog, through initYpData (which turns detail entities into titled entries), or through a
 * reload after CreateFavoritesDialog reports a refresh. Cancel dismisses the dialog.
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

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.entity.home.YuePaiDetailEntity;
import com.garnorio.qvpai.entity.my.FavoritesEntity;
import com.garnorio.qvpai.retrofit.RetrofitUtils;
import com.garnorio.qvpai.service.HomeService;
import app.util.LogUtils;
import com.garnorio.qvpai.widget.listener.OnRefreshListener;
import com.garnorio.qvpai.widget.pickerview.OnOptionsSelectChangeListener;
import com.garnorio.qvpai.widget.pickerview.OnOptionsSelectListener;
import com.garnorio.qvpai.widget.pickerview.PickerOptions;
import com.garnorio.qvpai.widget.pickerview.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class FavoritesDialog extends Dialog implements View.OnClickListener{
    private Context mContext;
    private TextView tv_sure;
    /**
     * Holds only the latest request; each getFavorites call replaces it.
     */
    private Call<BaseCallEntity<List<FavoritesEntity>>> favoritesCall;
    private List<FavoritesEntity> mList;
    private PickerOptions mPickerOptions;
    private OptionsPickerView wheelOptions;
    private CreateFavoritesDialog favoritesDialog;
    /**
     * Null until a non-empty list is loaded; after that it is reset to index 0 on each load and
     * then follows the wheel.
     */
    private FavoritesEntity selectEntity;
    public FavoritesDialog(Context context) {
        this(context, R.style.LoadingDialog);
    }

    public FavoritesDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        setContentView(R.layout.dialog_favorities);
        LinearLayout optionsContainer = findViewById(R.id.optionspicker);
        tv_sure = findViewById(R.id.tv_sure);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_slide_up_down);
        mList = new ArrayList<>();

        mPickerOptions = new PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS);
        mPickerOptions.context = context;
        mPickerOptions.optionsSelectListener = new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                LogUtils.infos("options1="+options1 +",options2="+options2);
            }
        };
        mPickerOptions.optionsSelectChangeListener = new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {
                // options1 is a wheel position and matches mList only because setPicker receives
                // the very list object mList refers to.
                selectEntity = mList.get(options1);
                LogUtils.infos("options1="+mList.get(options1).getTitle());
            }
        };
        wheelOptions = new OptionsPickerView(optionsContainer, false);
        wheelOptions.setTextContentSize(mPickerOptions.textSizeContent);
        wheelOptions.setLabels(mPickerOptions.label1, mPickerOptions.label2, mPickerOptions.label3);
        wheelOptions.setTextXOffset(mPickerOptions.x_offset_one, mPickerOptions.x_offset_two, mPickerOptions.x_offset_three);
        wheelOptions.setCyclic(mPickerOptions.cyclic1, mPickerOptions.cyclic2, mPickerOptions.cyclic3);
        wheelOptions.setTypeface(mPickerOptions.font);
        wheelOptions.setDividerColor(mPickerOptions.dividerColor);
        wheelOptions.setDividerType(mPickerOptions.dividerType);
        wheelOptions.setLineSpacingMultiplier(mPickerOptions.lineSpacingMultiplier);
        wheelOptions.setTextColorOut(mPickerOptions.textColorOut);
        wheelOptions.setTextColorCenter(mPickerOptions.textColorCenter);
        wheelOptions.isCenterLabel(mPickerOptions.isCenterLabel);
        // Only the change listener is attached, so the selection is tracked as the wheel moves
        // rather than on a confirm event.
        wheelOptions.setOptionsSelectChangeListener(mPickerOptions.optionsSelectChangeListener);
        findViewById(R.id.tv_add).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_add:
                // Created once and reused; the refresh listener is set again on each tap and
                // replaces the earlier one.
                if (favoritesDialog == null){
                    favoritesDialog = new CreateFavoritesDialog(mContext);
                }
                favoritesDialog.setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Fetches the list again from the service and loads it into the wheel
                        // through setData.
                        getFavorites();
                    }
                });
                favoritesDialog.show();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }

    }

    public void showDialog(List<FavoritesEntity>list) {
        setData(list);
        show();
    }
    private void setData(List<FavoritesEntity>list){
        // A null or empty list is ignored, which leaves the previous items and selection on the
        // wheel.
        if (list != null && list.size()>0){
            mList = list;
            wheelOptions.setPicker(list, null, null);
            if (wheelOptions != null) {
                wheelOptions.setCurrentItems(mPickerOptions.option1, mPickerOptions.option2, mPickerOptions.option3);
            }
            // Set to index 0 whatever positions were passed to setCurrentItems.
            selectEntity = mList.get(0);
        }
    }
    private void getFavorites(){
        favoritesCall =  RetrofitUtils.creatBaseApi(HomeService.class).requestCollectionList();
        favoritesCall.enqueue(new MyCallback<BaseCallEntity<List<FavoritesEntity>>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<List<FavoritesEntity>>> response) {
                // A null body is skipped, and null or empty data changes nothing through setData;
                // onFail does nothing, so the wheel keeps its items.
                if (response.body() != null){
                    setData(response.body().getData());
                }

            }

            @Override
            public void onFail(Throwable e) {

            }
        });
    }

    public TextView getTv_sure() {
        return tv_sure;
    }

    public FavoritesEntity getSelectEntity() {
        return selectEntity;
    }

    /**
     * Hides the add view, so in this mode the items come only from the given details.
     */
    public void initYpData(List<YuePaiDetailEntity> details) {
        findViewById(R.id.tv_add).setVisibility(View.GONE);
        // Entries are built into a fresh list, so a list passed to showDialog is left untouched.
        List<FavoritesEntity> newList = new ArrayList<>();
        // Each title is a type tag, then a payment tag, then the content. Types 1 and 2 get their
        // own tags and any other type gets the third. Payment 1 gets the 互免 tag. Payments 2 and 3
        // show one cost when payment_type is 1 and a min-max range otherwise. Any other payment
        // gets 协商. For example, type 2, payment 2, payment_type 1, cost 200 and content "x" give
        // "[摄影师][需要收费200]x".
        for (YuePaiDetailEntity entity:details){
            FavoritesEntity favorite = new FavoritesEntity();
            // The publish id goes into collect_id, so getSelectEntity returns the chosen detail's
            // publish id there.
            favorite.setCollect_id(entity.getPublishId());
            StringBuilder titleBuilder = new StringBuilder();
            if (entity.getType() == 1)titleBuilder.append("[模特]");
            else if (entity.getType() == 2)titleBuilder.append("[摄影师]");
            else titleBuilder.append("[化妆师]");
            if (entity.getPayment() == 1)titleBuilder.append("[互免]");
            else if (entity.getPayment() == 2){
                if(entity.getPayment_type()== 1){
                    titleBuilder.append(String.format("[需要收费%s]", entity.getCost()));
                }else {
                    titleBuilder.append(String.format("[需要收费%s-%s]", entity.getCost_min(), entity.getCost_max()));
                }
            }
            else if (entity.getPayment() == 3){
                if(entity.getPayment_type() == 1){
                    titleBuilder.append(String.format("[需要付费%s]", entity.getCost()));
                }else {
                    titleBuilder.append(String.format("[需要付费%s-%s]", entity.getCost_min(), entity.getCost_max()));
                }
            }
            else titleBuilder.append("[协商]");
            titleBuilder.append(entity.getContent());
            favorite.setTitle(titleBuilder.toString());
            newList.add(favorite);
        }
        // An empty details list leaves the previous wheel items and selection in place.
        if (newList.size()>0){
            mList = newList;
            wheelOptions.setPicker(mList, null, null);
            if (wheelOptions != null) {
                wheelOptions.setCurrentItems(mPickerOptions.option1, mPickerOptions.option2, mPickerOptions.option3);
            }
            selectEntity = mList.get(0);
        }
    }
}
