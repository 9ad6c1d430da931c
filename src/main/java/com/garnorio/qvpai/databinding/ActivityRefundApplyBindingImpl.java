/*
 * Concrete binding for the refund-apply layout. Twelve view ids get slots 1 to 12 in a static
 * table, mapBindings walks the root into a thirteen-slot array, and the constructor casts slots 1
 * to 12 into the parent's fields. Slot 0 stays here as the LinearLayout root. No variables or
 * observables exist, so mDirtyFlags alone records whether a rebind is pending. invalidateAll sets
 * it, hasPendingBindings tests it and executeBindings clears it, each under the instance lock.
 */
package com.garnorio.qvpai.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityRefundApplyBindingImpl extends ActivityRefundApplyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so ids begin at 1. The size 13 given to mapBindings is the top slot,
        // 12, plus one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.garnorio.qvpai.R.id.ivImage, 1);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvTitle, 2);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvNumber, 3);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvType, 4);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvMoney, 5);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.etContent, 6);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvNum, 7);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.llMoney, 8);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvMaxMoney, 9);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvRefundMoney, 10);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.recyclerView, 11);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvNext, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityRefundApplyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityRefundApplyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts go in parent parameter order, not slot order. For example, etContent is slot 6 but
        // comes first, and tvNext is slot 12 but comes seventh. The ImageFilterView cast needs the
        // ConstraintLayout widget class at run time.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[6]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the root's plain tag, then records this binding on the root, so bind on it
        // returns this instance.
        setRootTag(root);
        // The initializer left all bits set; this call sets 0x1 and requests a rebind, so a
        // pending binding is reported from construction until executeBindings runs.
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
            // Any non-zero flag value counts as pending, whether the initial all-ones value or the
            // 0x1 from invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variable fields are held, so every id is accepted and nothing is stored.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields are observed, so every change callback returns false.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only zeroes the flags, since there are no expressions to evaluate;
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
