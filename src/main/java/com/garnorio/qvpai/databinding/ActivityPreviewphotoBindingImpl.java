/*
 * Binds the preview-photo layout's views to the fields of ActivityPreviewphotoBinding. The public
 * constructor has mapBindings walk the view tree into a 12-slot array, and the private constructor
 * casts each slot, hands it to the superclass and marks the binding dirty. The layout has no
 * variables or observed fields, so mDirtyFlags only records that a rebind was requested:
 * invalidateAll sets it, hasPendingBindings reads it, and executeBindings clears it.
 */
package com.garnorio.qvpai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityPreviewphotoBindingImpl extends ActivityPreviewphotoBinding  {

    // Included layouts
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    // Views
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each view ID maps to its slot in the bindings array. Slot 0 holds the root, so these IDs
        // take slots 1 to 11 and the array needs 12 entries.
        sViewsWithIds.put(com.garnorio.qvpai.R.id.viewPager, 1);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.ll_bottom, 2);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.recyclerView, 3);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.view_line, 4);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.rel_select, 5);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_select, 6);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.cb_seclect, 7);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.toolbar, 8);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.rl_finish, 9);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.btn_commit, 10);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_current_select, 11);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootView;

    /**
     * All bits start set, so the binding reads as pending even before the constructor's
     * invalidateAll narrows the value to 1.
     */
    private long mDirtyFlags = -1L;

    public ActivityPreviewphotoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityPreviewphotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass constructor's parameter order, not in slot order, so
        // bindings[10] (btn_commit) comes first. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[10]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (com.wangjing.recyclerview_drag.DragRecyclerView) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[4]
            , (com.garnorio.qvpai.photo.photoview.MultiTouchViewPager) bindings[1]
            );
        this.rootView = (android.widget.FrameLayout) bindings[0];
        // Drops the tag that mapBindings matched on the root. setRootTag then attaches this
        // binding to the root view, so DataBindingUtil.getBinding on that view returns it.
        this.rootView.setTag(null);
        setRootTag(root);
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
            mDirtyFlags = 0;
        }
    }
}
