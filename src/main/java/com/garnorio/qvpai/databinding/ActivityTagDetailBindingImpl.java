/*
 * Connects the inflated tag detail layout to the typed view fields of its base binding.
 * mapBindings walks the views under root and fills a 25-slot array. Slot 0 holds the root
 * LinearLayout, and slots 1 to 24 hold the views whose ids the static table lists. The private
 * constructor casts each slot and passes it to the superclass. No variables are declared, so the
 * update cycle only sets and clears one dirty bit and never touches a view.
 */
package com.garnorio.qvpai.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityTagDetailBindingImpl extends ActivityTagDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each slot must be unique and below the 25 passed to mapBindings. A new id here also
        // needs a larger count and a matching cast in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.garnorio.qvpai.R.id.viewPager, 1);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tabLayout, 2);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.app_bar, 3);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_toolbar_title, 4);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_follow, 5);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvFollow1, 6);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.simpleDraweeView, 7);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_view, 8);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_distance, 9);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_topic_desc, 10);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_location, 11);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_view1, 12);
        // The view with this id must be a MapView, or the cast of slot 13 in the constructor
        // throws ClassCastException.
        sViewsWithIds.put(com.garnorio.qvpai.R.id.map_view, 13);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.rl_map, 14);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_view2, 15);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_tag_title, 16);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.ll_location, 17);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.ll_locations, 18);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.ll_right, 19);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.rl_activities, 20);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.rl_normal, 21);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.toolbar, 22);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_item1, 23);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_publish, 24);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityTagDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityTagDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 3 from app_bar
        // comes first as the AppBarLayout, and slot 1, the viewPager, comes last. The 0 means no
        // observable fields are watched.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (com.baidu.mapapi.map.MapView) bindings[13]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.ImageView) bindings[7]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[22]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the layout tag that mapBindings used to recognise this root view.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with the one flag this binding has; any
                // nonzero value counts as a pending rebind.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later frame rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so any id returns true and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all that is left to do, so hasPendingBindings returns false
            // after the first pass.
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
