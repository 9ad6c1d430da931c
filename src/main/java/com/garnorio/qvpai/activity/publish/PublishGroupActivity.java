/*
 * Builds and submits a group-shoot post. The user picks images into a draggable three-column grid,
 * chooses a city, their own role, a shoot date within three months, and how many models, makeup
 * artists and photographers to recruit. submit validates these fields and passes the
 * GroupPublishEntity to UploadService. The outcome arrives as a PublishGroupEvent on the main
 * thread, so the EventBus registration in init and the unregistration in onDestroy must bracket
 * the upload. imagePaths is the list the grid shows, and images picked in PhotoActivity come back
 * through the shared MyApplication selected-photo list.
 */
package com.garnorio.qvpai.activity.publish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.garnorio.qvpai.MyApplication;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.adapter.PublishQuPaiAdapter;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.databinding.ActivityPublishGroupBinding;
import com.garnorio.qvpai.entity.group.GroupDetailEntity;
import com.garnorio.qvpai.entity.group.GroupPublishEntity;
import com.garnorio.qvpai.entity.login.CityEntity;
import com.garnorio.qvpai.event.publish.PublishGroupEvent;
import com.garnorio.qvpai.photo.PhotoActivity;
import com.garnorio.qvpai.service.UploadService;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.garnorio.qvpai.widget.GridDivider;
import com.garnorio.qvpai.widget.ItemDragCallback;
import com.garnorio.qvpai.widget.dialog.CityPickerDialog2;
import com.garnorio.qvpai.widget.pickerview.OptionsPickerBuilder;
import com.garnorio.qvpai.widget.pickerview.OptionsPickerView;
import com.garnorio.qvpai.widget.pickerview.TimePickerBuilder;
import com.garnorio.qvpai.widget.pickerview.TimePickerView;
import com.garnorio.qvpai.widget.pickerview.WheelView;

import app.dialog.CustomDialog;
import app.dialog.ListDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import com.garnorio.qvpai.widget.pickerview.OnOptionsSelectChangeListener;
import com.garnorio.qvpai.widget.pickerview.OnOptionsSelectListener;
import com.garnorio.qvpai.widget.pickerview.OnTimeSelectListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import app.util.ChatHelper;
import app.util.MediaUtils;
import app.util.ToastHelper;

public class PublishGroupActivity extends BaseActivity<ActivityPublishGroupBinding> implements View.OnClickListener {
    /**
     * Matched in onActivityResult to recognise the PhotoActivity result.
     */
    public static final int REQUEST_CODE_PHOTO = 100;
    public PublishQuPaiAdapter adapter;
    /**
     * The adapter was built on this same list. onActivityResult refills it in place and then
     * notifies the adapter. The literal "add" marks the placeholder cell, which is kept last while
     * fewer than nine images are present.
     */
    public List<String> imagePaths;
    public ItemDragCallback dragCallback;
    /**
     * Collects each value as the user picks it. submit checks these values and sends the entity
     * only when they all pass.
     */
    public GroupPublishEntity publishEntity;

    public TimePickerView datePicker;
    /**
     * Formats the picked day as yyyy-MM-dd for launch_at.
     */
    public SimpleDateFormat dateFormat;

    public OptionsPickerView cityPicker;
    /**
     * List order fixes the role code: showOwnerRolePicker stores index plus one, so model is 1,
     * photographer 2 and makeup artist 3.
     */
    public List<String> roleNames;
    public ListDialog ownerRolePicker;

    public CustomDialog exitDialog;
    public CityPickerDialog2 cityDialog;

    public Call<BaseCallEntity<List<CityEntity<List<CityEntity>>>>> cityListCall;

    /**
     * Clears the shared selection so a new form does not inherit earlier picks.
     * onBackPressedSupport also reads this list to decide whether the form is dirty.
     */
    public static void start(Context context){
        MyApplication.getSelectedPhotos().clear();
        Intent intent = new Intent(context, PublishGroupActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_publish_group;
    }

    @Override
    public void beforeOnCreateSuper() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        setBaseBackToolbar(R.id.tool_bar_base,"");
        EventBus.getDefault().register(this);
        imagePaths = new ArrayList<>();
        // The grid starts with only the placeholder cell.
        imagePaths.add("add");
        GridLayoutManager layoutManager = new GridLayoutManager(mContext,3);
        adapter = new PublishQuPaiAdapter(R.layout.item_publish_photo,imagePaths);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addItemDecoration(new GridDivider(mContext,5,getResources().getColor(R.color.color_212121)));
        binding.recyclerView.setAdapter(adapter);

        // The callback moves only the positions that syncImageItems gives it after each photo
        // pick.
        dragCallback = new ItemDragCallback(adapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(dragCallback);
        touchHelper.attachToRecyclerView(binding.recyclerView);
        binding.recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        publishEntity = new GroupPublishEntity();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        roleNames = new ArrayList<>();
        roleNames.add("模特");
        roleNames.add("摄影师");
        roleNames.add("化妆师");

        if(cityDialog == null){
            cityDialog = new CityPickerDialog2(mContext);
        }
    }

    @Override
    public void initListener() {
        binding.tvNext.setOnClickListener(this);
        binding.tvCity.setOnClickListener(this);
        binding.tvHeight.setOnClickListener(this);
        binding.tvWeight.setOnClickListener(this);
        binding.ivSubtract1.setOnClickListener(this);
        binding.ivSubtract2.setOnClickListener(this);
        binding.ivSubtract3.setOnClickListener(this);
        binding.ivAdd1.setOnClickListener(this);
        binding.ivAdd2.setOnClickListener(this);
        binding.ivAdd3.setOnClickListener(this);
        // Any cell, image or placeholder, opens PhotoActivity with 9. That is the same count at
        // which onActivityResult stops adding the placeholder. The result replaces the whole grid
        // instead of appending to it.
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                hideSoftKeyboard();
                PhotoActivity.startForResult(PublishGroupActivity.this,9,REQUEST_CODE_PHOTO);
            }
        });
    }

    public final void showCityDialog() {
        // The listener is set again on each call. It stores the city id for submit and shows the
        // city name.
        cityDialog.setCityListener(new CityPickerDialog2.OnCitySelectListener() {
            @Override
            public void onCitySelected(String id, String text) {
                publishEntity.setCity_id(id);
                binding.tvCity.setText(text);
            }
        });
        cityDialog.show();
    }

    /**
     * Checks run in a fixed order, and the first failure shows its toast and returns. Only when
     * every check passes are intro set, the progress dialog shown and the upload started. For
     * example, empty text with no city reports the text and never reaches the city check.
     */
    public final void submit(){
        String content = binding.etContent.getText().toString();
        if(TextUtils.isEmpty(content)){
            ToastHelper.showToastIfLoggedIn ("说说你的要求吧~");
            return;
        }
        if(TextUtils.isEmpty(publishEntity.getCity_id())){
            ToastHelper.showToastIfLoggedIn ("请选择城市");
            return;
        }
        // The display order, which dragging may change, is the order sent for upload.
        publishEntity.getImageList().clear();
        for(String path : imagePaths){
            if(!path.equals("add")){
                publishEntity.getImageList().add(path);
            }
        }
        // Zero images remain once the placeholder is filtered out.
        if(publishEntity.getImageList().size() == 0){
            ToastHelper.showToastIfLoggedIn("请至少选择一张照片");
            return;
        }
        // The length check comes after the image check. A 3-character text with no images
        // therefore reports the images first. A 4-character text is rejected and a 5-character
        // text passes.
        if(content.length() < 5){
            ToastHelper.showToastIfLoggedIn ("再多说一点，不可低于5个字");
            return;
        }
        // 0 means no role was chosen, because the picker only stores 1 to 3.
        if(publishEntity.getOwner_role() == 0){
            ToastHelper.showToastIfLoggedIn ("请选择我的身份~");
            return;
        }
        if(TextUtils.isEmpty(publishEntity.getLaunch_at())){
            ToastHelper.showToastIfLoggedIn ("请选择计划拍摄时间~");
            return;
        }
        if(TextUtils.isEmpty(publishEntity.getLaunch_at())){
            ToastHelper.showToastIfLoggedIn ("请选择计划拍摄时间~");
            return;
        }
        // Rejected only when all three counts are zero. Models 1, makeup 0 and photographers 0
        // passes.
        if(publishEntity.getModels() == 0 && publishEntity.getMakeup() == 0 && publishEntity.getCamerist() == 0){
            ToastHelper.showToastIfLoggedIn ("请选择招募位置~");
            return;
        }
        publishEntity.setIntro(content);
        // The dialog stays up until onMessageEvent or onDestroy closes it.
        showProgressDialog();
        Intent intent = new Intent(mContext, UploadService.class);
        intent.putExtra("type",9);
        intent.putExtra("dataEntity",publishEntity);
        mContext.startService(intent);
    }

    /**
     * Recomputes the draggable positions from the current list. Videos are excluded as well as the
     * placeholder. For example [a.jpg, b.mp4, c.jpg, add] gives positions [0, 2].
     */
    public final void syncImageItems(){
        // Only the picked images qualify for dragging, not the "add" slot
        List<Integer> draggablePositions = new ArrayList<>();
        for(int i=0;i<imagePaths.size();i++){
            if(!imagePaths.get(i).equals("add") && !MediaUtils.isVideo(imagePaths.get(i))){
                draggablePositions.add(i);
            }
        }
        dragCallback.setDraggablePositions(draggablePositions);
    }

    /**
     * Built from MyApplication's city list on the first call and reused afterwards. It then closes
     * any progress dialog before showing.
     */
    public final void showCityPicker(){
        if(cityPicker == null){
            cityPicker = new OptionsPickerBuilder(PublishGroupActivity.this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    CityEntity<List<CityEntity>> city = MyApplication.getCityList().get(options1);
                    CityEntity district = city.getCities().get(options2);
                }
            }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                @Override
                public void onOptionsSelectChanged(int options1, int options2, int options3) {

                }
            }).build();
            // The second-level list is built in the same order as the city list, so entry i holds
            // the cities of province i.
            List<List<CityEntity>> options2Items = new ArrayList<>();
            for(CityEntity<List<CityEntity>> entity : MyApplication.getCityList()){
                // Entries that are null or have no cities get an empty second level.
                if(entity != null && entity.getCities() != null){
                    options2Items.add(entity.getCities());
                }else{
                    options2Items.add(new ArrayList<CityEntity>());
                }
            }
            cityPicker.setPicker(MyApplication.getCityList(),options2Items);
        }
        closeProgressDialog();
        cityPicker.show();

    }
    /**
     * The picker returns the full selection, so the grid is rebuilt rather than appended to. Four
     * picks give five cells, four images plus "add". Nine picks give nine cells and no
     * placeholder. The entity's image list set here is rebuilt again by submit in the dragged
     * order.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == REQUEST_CODE_PHOTO && resultCode == RESULT_OK){
            imagePaths.clear();
            imagePaths.addAll(MyApplication.getSelectedPhotos());
            publishEntity.getImageList().clear();
            publishEntity.getImageList().addAll(MyApplication.getSelectedPhotos());
            if(imagePaths.size() < 9)
                imagePaths.add("add");
            adapter.notifyDataSetChanged();
            syncImageItems();
        }
    }

    @Override
    public void onBackPressedSupport() {
        // Back leaves at once only when the text is empty and no photos are selected. City, role,
        // date and counts do not count toward this. Otherwise a confirm dialog opens, created once
        // and given fresh button listeners each time.
        if(TextUtils.isEmpty(binding.etContent.getText().toString()) && MyApplication.getSelectedPhotos().size() == 0){
            super.onBackPressedSupport();
        }else {
           if(exitDialog == null){
               exitDialog = new CustomDialog(mContext);
           }
           exitDialog.showMessage("是否离开？","确定","取消");
           exitDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   exitDialog.dismiss();
                   finish();
               }
           });
           exitDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   exitDialog.dismiss();
               }
           });
        }
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden before every click, including the counter buttons.
        hideSoftKeyboard();
        switch (v.getId()){
            case R.id.tv_next:
                submit();
                break;
            case R.id.tv_city:
                showCityDialog();
                break;
            // tv_height opens the owner-role picker and tv_weight opens the date picker.
            case R.id.tv_height:
                showOwnerRolePicker();
                break;
            case R.id.tv_weight:
                showDatePicker();
                break;
            // Add buttons have no upper bound. The subtract cases stop at zero: from 0 they
            // compute -1 and leave both the count and its label unchanged.
            case R.id.ivAdd1:
                publishEntity.setModels(publishEntity.getModels()+1);
                binding.tvNumber1.setText(String.valueOf(publishEntity.getModels()));
                break;
            case R.id.ivAdd2:
                publishEntity.setMakeup(publishEntity.getMakeup()+1);
                binding.tvNumber2.setText(String.valueOf(publishEntity.getMakeup()));
                break;
            case R.id.ivAdd3:
                publishEntity.setCamerist(publishEntity.getCamerist()+1);
                binding.tvNumber3.setText(String.valueOf(publishEntity.getCamerist()));
                break;
            case R.id.ivSubtract1:
                int models = publishEntity.getModels() - 1;
                if(models >=0){
                    publishEntity.setModels(models);
                    binding.tvNumber1.setText(String.valueOf(models));
                }
                break;
            case R.id.ivSubtract2:
                int makeup = publishEntity.getMakeup() - 1;
                if(makeup >=0){
                    publishEntity.setMakeup(makeup);
                    binding.tvNumber2.setText(String.valueOf(makeup));
                }
                break;
            case R.id.ivSubtract3:
                int camerist = publishEntity.getCamerist() - 1;
                if(camerist >=0){
                    publishEntity.setCamerist(camerist);
                    binding.tvNumber3.setText(String.valueOf(camerist));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        closeProgressDialog();
        // Unregistering here pairs with the registration in init, so no event reaches a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so it may update dialogs and start activities directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PublishGroupEvent event) {
        // The progress dialog is closed before the null check, so it never stays up, even for a
        // null event.
        closeProgressDialog();
        if(event == null){
            return;
        }
        if(event.isSuccess()){
            ToastHelper.showToastIfLoggedIn ("约拍组队创建成功");
            if(event.getDetailEntity() != null){
                GroupDetailEntity groupDetailEntity = event.getDetailEntity();
                // On success with group details, the group chat opens using the group's tim_id and
                // name. The activity finishes whether or not details came back.
                ChatHelper.ChatRouterImpl.startChat(mContext, groupDetailEntity.getTim_id(), groupDetailEntity.getName(),"", 1);
            }
            finish();
        }else {
            ToastHelper.showToastIfLoggedIn ("" + event.getMsg());
        }
    }

    public final void showOwnerRolePicker(){
        if(ownerRolePicker == null)
            ownerRolePicker = new ListDialog(mContext);
        ownerRolePicker.setOnItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Index plus one keeps 0 free to mean not chosen, e.g. position 1 stores
                // photographer as 2.
                publishEntity.setOwner_role(position+1);
                binding.tvHeight.setText(roleNames.get(position));
                ownerRolePicker.dismiss();
            }
        });
        ownerRolePicker.showItems(roleNames);
    }

    //选择时间
    public final void showDatePicker() {
        if(datePicker == null){
            Calendar startCalendar = Calendar.getInstance();
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.add(Calendar.MONTH,3);
            datePicker = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // The yyyy-MM-dd string is both stored as launch_at and shown in the field.
                    String dateString = dateFormat.format(date);
                    publishEntity.setLaunch_at(dateString);
                    binding.tvWeight.setText(dateString);
                }
            }).setType(new boolean[]{true,true,true,false,false,false}).setLineSpacingMultiplier(1.6f).setDividerType(WheelView.DividerType.WRAP)
                    .setTextColorCenter(mContext.getResources().getColor(R.color.white)).setTextColorOut(mContext.getResources().getColor(R.color.white)).setContentTextSize(18)
                    .setRangDate(startCalendar,endCalendar).setLabel("年","月","日","时","分","秒")
                    .setDecorView(getWindow().getDecorView().findViewById(android.R.id.content)).build();
            Calendar selectCalendar = Calendar.getInstance();
            datePicker.setDate(selectCalendar);
        }
        datePicker.show();
    }
}
