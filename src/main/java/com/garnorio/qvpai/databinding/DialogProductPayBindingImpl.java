/*
 * Concrete binding for dialog_product_pay. mapBindings fills a seven-slot array from the inflated
 * tree, the private constructor casts slots 1 to 6 into the base fields and keeps slot 0 as the
 * root LinearLayout, and the binding is then marked dirty. With no variables or observed fields, a
 * rebind only clears mDirtyFlags, so hasPendingBindings turns false once the scheduled rebind has
 * run.
 */
package com.garnorio.qvpai.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ViewDataBinding;

import com.garnorio.qvpai.R;

public class DialogProductPayBindingImpl extends DialogProductPayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // ivImage takes slot 1 and llChat takes slot 6. The constructor below reads the same
        // indexes, so a change on one side needs the same change on the other.
        sViewsWithIds.put(R.id.ivImage, 1);
        sViewsWithIds.put(R.id.tvPrice, 2);
        sViewsWithIds.put(R.id.tvPriceQi, 3);
        sViewsWithIds.put(R.id.llPromise, 4);
        sViewsWithIds.put(R.id.tvPromises, 5);
        sViewsWithIds.put(R.id.llChat, 6);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public DialogProductPayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogProductPayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The ImageFilterView cast requires the ivImage view in the layout to be that widget or a
        // subclass of it; otherwise construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (ImageFilterView) bindings[1]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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

    /**
     * Clears the flag under the lock and pushes nothing to the views, since there are no bound
     * values to apply.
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
