/*
 * Concrete binding for the buy-product dialog. It locates the layout's views once and passes them
 * to the parent's fields. It keeps the root LinearLayout in a private field. The layout has no
 * variables or expressions, so the dirty flag only tracks whether a rebind is pending, and a
 * rebind leaves every view as it is.
 */
package com.garnorio.qvpai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DialogBuyProductBindingImpl extends DialogBuyProductBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Eight ids take slots 1 to 8 and the root takes slot 0, which is why mapBindings is asked
        // for 9 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garnorio.qvpai.R.id.ivImage, 1);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvPrice, 2);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvPriceQi, 3);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.llPromise, 4);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvPromises, 5);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.viewGroup, 6);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvDesc, 7);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvAdd, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogBuyProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the tree under root once and returns the views indexed by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogBuyProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the parameter list. For example, bindings[1], the view with
        // id ivImage, comes first, and bindings[8], tvAdd, is third.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (com.garnorio.qvpai.widget.MultiTypeViewGroup) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's inflation tag; setRootTag then ties the root view to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending, so one bit suffices.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction, because the field starts as all ones, and true again after
            // each invalidateAll until executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist; every id is reported as accepted and the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The rebind consists only of this reset; there is nothing to evaluate or write.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
