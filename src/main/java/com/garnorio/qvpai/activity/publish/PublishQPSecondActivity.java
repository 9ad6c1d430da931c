/*
 * Second step of publishing: the user toggles up to nine setting tabs, and each selected tab adds
 * an editable PublishSettingView to the bottom layout. settingViews and the children of
 * bottomLayout are kept in the same order, because toggleSetting removes an entry from both by one
 * shared index. A setting type is a number from 0 to 8, and type i goes with tabIcons[i], button
 * tv_icon(i+1) and one entity field, used by fillSettings and goNext in the same order. goNext
 * copies each view's text into the entity and opens the third screen. The screen finishes on a
 * CloseQuPaiEvent or on a successful PublishQuPaiEvent.
 */
package com.garnorio.qvpai.activity.publish;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.entity.publish.PublishQuPaiEntity;
import com.garnorio.qvpai.event.publish.CloseQuPaiEvent;
import com.garnorio.qvpai.event.publish.PublishQuPaiEvent;
import com.garnorio.qvpai.widget.PublishSettingView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 曲拍发布页面
 */
public class PublishQPSecondActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds one child view per selected setting, in the same order as settingViews.
     */
    public LinearLayout bottomLayout;
    public PublishQuPaiEntity publishEntity;
    /**
     * Selected settings in the order they were picked; there is at most one view per type, because
     * toggleSetting removes a type that is already present instead of adding it again.
     */
    public List<PublishSettingView> settingViews;
    /**
     * True when the screen opens from the drafts box; it decides whether init prefills settings
     * from the entity and is passed on to the third screen.
     */
    public boolean fromDraft;
    /**
     * Nine tab labels; the array index is the setting type passed to toggleSetting and
     * updateTabStyle.
     */
    public TextView[] tabIcons;

    @Override
    public void init(Bundle savedInstanceState) {
        // The array must be filled here before initListener runs, because initListener sets a
        // click listener on every slot.
        tabIcons = new TextView[9];

        bottomLayout = findViewById(R.id.ll_bottom);

        tabIcons[0] = findViewById(R.id.tv_icon1);
        tabIcons[1] = findViewById(R.id.tv_icon2);
        tabIcons[2] = findViewById(R.id.tv_icon3);
        tabIcons[3] = findViewById(R.id.tv_icon4);
        tabIcons[4] = findViewById(R.id.tv_icon5);
        tabIcons[5] = findViewById(R.id.tv_icon6);
        tabIcons[6] = findViewById(R.id.tv_icon7);
        tabIcons[7] = findViewById(R.id.tv_icon8);
        tabIcons[8] = findViewById(R.id.tv_icon9);

        setBaseBackToolbar(R.id.tool_bar_base, "");
        // Registered here and unregistered in onDestroy, so the two event handlers below only run
        // while the screen exists.
        EventBus.getDefault().register(this);
        if (getIntent() != null) {
            // The same entity object is filled in by goNext and then passed on to the third
            // screen.
            publishEntity = (PublishQuPaiEntity) getIntent().getSerializableExtra("entity");
            fromDraft = getIntent().getBooleanExtra("fromDraft", false);
        }
        settingViews = new ArrayList<>();
        // Without a draft, the screen starts with type 0 selected, so at least one setting is
        // shown.
        if (!fromDraft) {
            //默认选中一个
            toggleSetting(0);
        } else {
            //从草稿箱过来
            fillSettings();
            // A draft with every field empty adds no views, so type 0 is added to keep one setting
            // present.
            if (settingViews.size() == 0) {
                //都会有一个 保证都会勾选一个
                toggleSetting(0);
            }
        }
    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_next).setOnClickListener(this);
        for (TextView textView : tabIcons) {
            textView.setOnClickListener(this);
        }
    }

    @Override
    public void beforeOnCreateSuper() {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_publish_qpsecond;
    }

    @Override
    public void onClick(View v) {
        // For each tab, the result of toggleSetting (true means added, false means removed) sets
        // the tab's selected or unselected style.
        switch (v.getId()) {
            case R.id.tv_next: {
                //下一步
                goNext();
                break;
            }
            case R.id.tv_icon1: {
                updateTabStyle(tabIcons[0], toggleSetting(0));
                break;
            }
            case R.id.tv_icon2: {
                updateTabStyle(tabIcons[1], toggleSetting(1));
                break;
            }
            case R.id.tv_icon3: {
                updateTabStyle(tabIcons[2], toggleSetting(2));
                break;
            }
            case R.id.tv_icon4: {
                updateTabStyle(tabIcons[3], toggleSetting(3));
                break;
            }
            case R.id.tv_icon5: {
                updateTabStyle(tabIcons[4], toggleSetting(4));
                break;
            }
            case R.id.tv_icon6: {
                updateTabStyle(tabIcons[5], toggleSetting(5));
                break;
            }
            case R.id.tv_icon7: {
                updateTabStyle(tabIcons[6], toggleSetting(6));
                break;
            }
            case R.id.tv_icon8: {
                updateTabStyle(tabIcons[7], toggleSetting(7));
                break;
            }
            case R.id.tv_icon9: {
                updateTabStyle(tabIcons[8], toggleSetting(8));
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy stops events from reaching an activity that has been
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PublishQuPaiEvent event) {
        if (event != null) {
            // Only a successful publish closes this screen; a failed one leaves it open so the
            // user can go back and edit.
            if (event.isSuccess()) {
                finish();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CloseQuPaiEvent event) {
        // Posted by the third screen after it saves a draft, so this screen closes as well.
        finish();
    }

    /**
     * Looks up the type with a linear search. If the type is absent, it appends a new view and
     * returns true; if present, it removes the view and returns false. Example: types [0,3];
     * toggling 3 finds index 1, removes it from both lists and returns false, which leaves [0];
     * toggling 5 then returns true and gives [0,5].
     */
    public final boolean toggleSetting(int type) {
        int removeIndex = -1;
        if (settingViews.size() > 0) {
            for (int i = 0; i < settingViews.size(); i++) {
                if (settingViews.get(i).getType() == type) {
                    removeIndex = i;
                    break;
                }
            }
        }

        // The list index of the removed entry is also used as the child index in bottomLayout, so
        // the two must never be changed separately.
        if (removeIndex < 0) {
            PublishSettingView settingView = new PublishSettingView(mContext, type);
            settingViews.add(settingView);
            bottomLayout.addView(settingView);
            return true;

        } else {
            settingViews.remove(removeIndex);
            bottomLayout.removeViewAt(removeIndex);
            return false;
        }
    }

    /**
     * Needs a non-null publishEntity. settingViews is still empty when this runs, so each toggle
     * adds its type and returns true. The new view is therefore always the last element, and that
     * is the view that gets the draft text.
     */
    public final void fillSettings() {
        if (!TextUtils.isEmpty(publishEntity.getRefinement())) {
            updateTabStyle(tabIcons[0], toggleSetting(0));
            settingViews.get(settingViews.size() - 1).setContent(publishEntity.getRefinement());
        }
        if (!TextUtils.isEmpty(publishEntity.getTotal())) {
            updateTabStyle(tabIcons[1], toggleSetting(1));
            settingViews.get(settingViews.size() - 1).setContent(publishEntity.getTotal());
        }
        if (!TextUtils.isEmpty(publishEntity.getPerson())) {
            updateTabStyle(tabIcons[2], toggleSetting(2));
            settingViews.get(settingViews.size() - 1).setContent(publishEntity.getPerson());
        }
        if (!TextUtils.isEmpty(publishEntity.getDressing())) {
            updateTabStyle(tabIcons[3], toggleSetting(3));
            settingViews.get(settingViews.size() - 1).setContent(publishEntity.getDressing());
        }
        if (!TextUtils.isEmpty(publishEntity.getClothing())) {
            updateTabStyle(tabIcons[4], toggleSetting(4));
            settingViews.get(settingViews.size() - 1).setContent(publishEntity.getClothing());
        }
        if (!TextUtils.isEmpty(publishEntity.getPhotoGroups())) {
            updateTabStyle(tabIcons[5], toggleSetting(5));
            settingViews.get(settingViews.size() - 1).setContent(publishEntity.getPhotoGroups());
        }
        if (!TextUtils.isEmpty(publishEntity.getTimeCost())) {
            updateTabStyle(tabIcons[6], toggleSetting(6));
            settingViews.get(settingViews.size() - 1).setContent(publishEntity.getTimeCost());
        }
        if (!TextUtils.isEmpty(publishEntity.getDeliveryTime())) {
            updateTabStyle(tabIcons[7], toggleSetting(7));
            settingViews.get(settingViews.size() - 1).setContent(publishEntity.getDeliveryTime());
        }
        if (!TextUtils.isEmpty(publishEntity.getAppointBefore())) {
            updateTabStyle(tabIcons[8], toggleSetting(8));
            settingViews.get(settingViews.size() - 1).setContent(publishEntity.getAppointBefore());
        }
    }

    /**
     * Both extras are read back under the keys "entity" and "fromDraft" in init.
     */
    public static void start(Context context, PublishQuPaiEntity entity, boolean fromDraft) {
        Intent intent = new Intent(context, PublishQPSecondActivity.class);
        intent.putExtra("entity", entity);
        intent.putExtra("fromDraft", fromDraft);
        context.startActivity(intent);
    }

    /**
     * Only views that are currently selected write to the entity; fields for unselected types keep
     * whatever value the entity already had.
     */
    public final void goNext() {
        for (PublishSettingView view : settingViews) {
            switch (view.getType()) {
                case 0: {
                    publishEntity.setRefinement(view.getContent());
                    break;
                }
                case 1: {
                    publishEntity.setTotal(view.getContent());
                    break;
                }
                case 2: {
                    publishEntity.setPerson(view.getContent());
                    break;
                }
                case 3: {
                    publishEntity.setDressing(view.getContent());
                    break;
                }
                case 4: {
                    publishEntity.setClothing(view.getContent());
                    break;
                }
                case 5: {
                    publishEntity.setPhotoGroups(view.getContent());
                    break;
                }
                case 6: {
                    publishEntity.setTimeCost(view.getContent());
                    break;
                }
                case 7: {
                    publishEntity.setDeliveryTime(view.getContent());
                    break;
                }
                case 8: {
                    publishEntity.setAppointBefore(view.getContent());
                    break;
                }
            }
        }
        // The entity with the copied settings moves on to tag selection, and fromDraft is passed
        // along unchanged.
        PublishQPThirdActivity.start(mContext, publishEntity, fromDraft);
    }

    /**
     * White background with black text marks a selected tab, and the corner_white10_5 background
     * with white text marks an unselected one.
     */
    public final void updateTabStyle(TextView tabView, boolean hasSelect) {
        if (hasSelect) {
            tabView.setBackgroundResource(R.drawable.corner_white_5);
            tabView.setTextColor(Color.BLACK);
        } else {
            tabView.setBackgroundResource(R.drawable.corner_white10_5);
            tabView.setTextColor(Color.WHITE);
        }
    }
}
