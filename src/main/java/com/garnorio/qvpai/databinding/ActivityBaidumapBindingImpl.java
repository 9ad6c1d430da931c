/*
 * Builds the activity_baidumap binding from one walk of the inflated tree. sViewsWithIds assigns
 * each of the twelve id'd views a slot from 1 to 12, mapBindings fills a 13-entry array, and the
 * private constructor casts each slot to its view type and passes them in the superclass's
 * parameter order. Slot 0 holds the root LinearLayout, which is kept privately. A single dirty bit
 * marks a pending rebind: invalidateAll sets it and executeBindings clears it. Since no
 * expressions are bound, the rebind touches no view.
 */
package com.garnorio.qvpai.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityBaidumapBindingImpl extends ActivityBaidumapBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers decide which bindings index each view lands in; slot 0 is left for
        // the root.
        sViewsWithIds.put(com.garnorio.qvpai.R.id.map_view, 1);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.recyclerView, 2);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_mylocation_name, 3);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.image_selected, 4);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.rl_mylocation, 5);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.ll_location_detail, 6);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_send, 7);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.btn_reset_location, 8);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.btn_zoom_in, 9);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.btn_zoom_out, 10);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.fl_search, 11);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tool_bar_base, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityBaidumapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 13 is root slot 0 plus slots 1 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityBaidumapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so slots are read out of sequence. For
        // example, btn_reset_location was put at slot 8 and becomes the first argument,
        // btnResetLocation, while map_view at slot 1 becomes the seventh, mapView.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (com.baidu.mapapi.map.MapView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Narrows mDirtyFlags from its all-ones initial value to 0x1 and schedules the first
        // executeBindings.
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
            // Any set bit counts as pending, including the state left by the constructor's
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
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
