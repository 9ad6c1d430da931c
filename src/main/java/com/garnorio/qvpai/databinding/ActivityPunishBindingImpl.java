/*
 * Fills the punishment screen binding from an inflated view tree and keeps a single dirty flag for
 * it. mapBindings places the root in slot 0 and the ten id-bearing views in slots 1 to 10
 * according to sViewsWithIds. The private constructor then casts those slots into the parent's
 * fields. Because there are no bound variables, invalidateAll, hasPendingBindings and
 * executeBindings only set, read and clear that flag under the object's lock.
 */
package com.garnorio.qvpai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityPunishBindingImpl extends ActivityPunishBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers are array indices for mapBindings and need not follow the parent's field order.
     * For example, tvReason is slot 1 but is the eighth view argument.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvReason, 1);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvMeasure, 2);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvNumber, 3);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvTime, 4);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvSubmit, 5);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.llBottom, 6);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvDeposit, 7);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvOrder, 8);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvMessage, 9);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvLoginOut, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPunishBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 11 is slot 0 for the root plus the ten ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityPunishBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. A wrong index or widget
        // type fails the cast here. The 0 means no observed fields.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // The root is a LinearLayout in slot 0, and a different root type would fail this cast.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests the first rebind. This overwrites the all-ones initial
        // value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports pending work only while the flag is nonzero.
     */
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
        // Accepts any id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flag without touching any view, because there are no expressions to apply.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
