/*
 * Fills the activity_apply_photographer binding. mapBindings walks the tree into a fourteen-slot
 * array using the id table, and the private constructor casts the slots and passes them to the
 * parent in field-name order. Nothing is bound, so the only state is a dirty word. invalidateAll
 * sets 0x1 and requests a rebind, executeBindings resets it, and hasPendingBindings tests it.
 */
package com.garnorio.qvpai.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityApplyPhotographerBindingImpl extends ActivityApplyPhotographerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow this table, not the field order; slot 0 is the root, so the ids take
        // slots 1 to 13.
        sViewsWithIds.put(com.garnorio.qvpai.R.id.llPhone, 1);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.llRealName, 2);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.llOpusNumber, 3);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.llOpusRecommend, 4);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.llBottom, 5);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_phone, 6);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.iv_phone, 7);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvRealName, 8);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.ivRealName, 9);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_opus_number, 10);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.iv_opus_number, 11);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_opus_recommend, 12);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.iv_opus_recommend, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityApplyPhotographerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen is the root slot plus thirteen ids. iv_phone, for instance, is slot 7 and
        // reaches the parent third, as ivPhone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityApplyPhotographerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type its parameter needs, so a slot holding another view type
        // would throw ClassCastException here; zero observable fields are declared.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initialiser has set all dirty bits, so the flags become 0x1 and one
        // rebind is requested.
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
            // Any set bit counts as pending; only executeBindings returns the word to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any id without keeping the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clears the flags under the same lock that hasPendingBindings reads them with; there are
        // no view updates to apply.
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
