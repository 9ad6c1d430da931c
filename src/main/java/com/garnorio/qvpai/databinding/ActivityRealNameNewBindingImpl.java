/*
 * Concrete binding for the real-name entry layout. A static table maps view ids to slots, the
 * constructor has mapBindings walk the tree into a nine-slot array, and the views in slots one to
 * eight go to the parent's fields. Slot zero is the RelativeLayout root. The class has no
 * variables or observed fields, so its only state is mDirtyFlags. invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it, each under the object's lock.
 */
package com.garnorio.qvpai.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityRealNameNewBindingImpl extends ActivityRealNameNewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, read below as mboundView0, so ids start at 1. The array size of 9
        // passed to mapBindings is the highest slot, 8, plus one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.garnorio.qvpai.R.id.llTop, 1);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.etName, 2);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.etCard, 3);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.etPhone, 4);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvAli, 5);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.etCode, 6);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvSend, 7);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.llBottom, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityRealNameNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityRealNameNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the matching parent parameter in order. For example, etCard comes
        // from slot 3 because R.id.etCard maps to 3 above, so any change to the table must be
        // matched here. The 0 is the count of observed local fields.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's own tag; setRootTag then marks the root with this binding so that
        // later bind calls on that view find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer sets every bit, and this call narrows the flags to 0x1 and
        // requests a rebind. hasPendingBindings therefore reports true until executeBindings runs.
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
            // No variable fields exist in this class, so nothing is stored and true is returned
            // for every id.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No values are bound from data, so executing only zeroes the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
