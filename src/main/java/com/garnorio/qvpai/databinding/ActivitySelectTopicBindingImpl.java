/*
 * Fills the abstract activity_select_topic binding by walking the inflated view tree once and
 * handing the found views to the superclass. The static table sViewsWithIds gives each view id a
 * slot number. mapBindings then fills a ten-slot array with the root in slot 0, and the private
 * constructor casts each slot to its view type. There are no variables or expressions, so the
 * dirty flag is the only state: invalidateAll sets it and schedules a rebind, executeBindings
 * clears it, and hasPendingBindings reports whether it is set.
 */
package com.garnorio.qvpai.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivitySelectTopicBindingImpl extends ActivitySelectTopicBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots start at 1 because slot 0 is kept for the root LinearLayout; the largest slot, 9,
        // plus the root gives the array size 10 used by the public constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.garnorio.qvpai.R.id.recyclerView, 1);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.viewPager, 2);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tabLayout, 3);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.et_content, 4);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.ll_search, 5);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.ll_search_data, 6);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tool_bar_base, 7);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_cancel, 8);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_search, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySelectTopicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 must be one more than the largest slot in sViewsWithIds, or a view mapped to a
        // higher slot has no place in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivitySelectTopicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 matches onFieldChange never accepting a change. Slot order and
        // argument order differ: et_content is slot 4 but the first view argument, while
        // recyclerView is slot 1 but the fourth.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the root carried for lookup; setRootTag then stores this binding on root
        // so a later bind on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a rebind pending, so executeBindings runs on the next frame even though nothing
        // was set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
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
        // Stores nothing and reports true for any variable id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the flag: with no expressions there is nothing to write to the views, and
        // hasPendingBindings turns false afterwards.
        synchronized(this) {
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
