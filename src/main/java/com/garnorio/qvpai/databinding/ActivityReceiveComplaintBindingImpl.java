/*
 * Concrete binding for the received-complaint layout. Nine view ids get slots 1 to 9 in a static
 * table, mapBindings walks the root into a ten-slot array, and the constructor casts slots 1 to 9
 * into the parent's fields. Slot 0 is kept here as the LinearLayout root. mDirtyFlags is the only
 * mutable state. It is read and written under the instance lock by invalidateAll,
 * hasPendingBindings and executeBindings.
 */
package com.garnorio.qvpai.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityReceiveComplaintBindingImpl extends ActivityReceiveComplaintBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The size 10 passed to mapBindings below is the highest slot here, 9, plus one for the
        // root in slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvName, 1);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvNo, 2);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvComplaintTime, 3);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvMoney, 4);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvComplaintReason, 5);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.recyclerView, 6);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvStatus, 7);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvComplaint, 8);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvAgree, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityReceiveComplaintBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityReceiveComplaintBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example, recyclerView
        // is slot 6 but comes first, and tvStatus is slot 7 but comes last. A table change must be
        // mirrored here or a wrong view is cast.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the root's plain tag, then stores this binding on it, so later bind calls on the
        // root find this instance.
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and requests a rebind, so
        // hasPendingBindings is true until executeBindings clears it.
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
        // The class keeps no variable fields; the id and value are ignored and true is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed local fields, any change callback is declined.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind, since no view takes a value from data.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
