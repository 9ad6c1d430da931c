/*
 * Fills ActivityPublishGroupBinding's nineteen view fields from an inflated activity_publish_group
 * tree whose root is a LinearLayout. The public constructor has mapBindings gather the root and
 * every listed ID into a 20-slot array. The private constructor casts each slot into the
 * superclass, and the binding starts dirty. No variables or observed fields exist, so the binding
 * methods only move mDirtyFlags between pending and done.
 */
package com.garnorio.qvpai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityPublishGroupBindingImpl extends ActivityPublishGroupBinding  {

    // Included layouts
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    // Views
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot numbers follow the IDs' order in this table, from 1 to 19. Adding an ID means
        // adding a new slot, raising the size passed to mapBindings and adding a matching cast
        // below.
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tool_bar_base, 1);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.rl_finish, 2);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_next, 3);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.et_content, 4);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_photo, 5);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.recyclerView, 6);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.ll_info, 7);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_height, 8);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_weight, 9);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_city, 10);
        // Each set takes consecutive slots for its subtract, number and add views: 11 to 13 for
        // set 1, 14 to 16 for set 2 and 17 to 19 for set 3.
        sViewsWithIds.put(com.garnorio.qvpai.R.id.ivSubtract1, 11);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvNumber1, 12);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.ivAdd1, 13);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.ivSubtract2, 14);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvNumber2, 15);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.ivAdd2, 16);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.ivSubtract3, 17);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvNumber3, 18);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.ivAdd3, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootView;

    private long mDirtyFlags = -1L;

    public ActivityPublishGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size is 20: the root in slot 0 plus the 19 IDs above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityPublishGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are ordered by the superclass's parameters, so the slot numbers jump around:
        // etContent takes slot 4, ivAdd1 to ivAdd3 take slots 13, 16 and 19, and toolBarBase takes
        // slot 1. A slot whose view has a different type throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            );
        // Slot 0 is the layout root, so this cast must match the layout's root type.
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 1 and posts a rebind, so hasPendingBindings returns true until
        // executeBindings runs.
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
        // The layout declares no variables, so the id and value are ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields, no observed field can call into this method.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
