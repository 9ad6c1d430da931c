/*
 * Wires the nine views that carry ids in an inflated layout into the view fields of
 * ActivityMerchantSetBinding, and keeps the dirty-flag cycle that data binding expects. The public
 * constructor collects the views with mapBindings. The private constructor then passes them to the
 * superclass by array slot, tags the root and marks the binding dirty. No variables or observable
 * fields are handled, so invalidateAll, hasPendingBindings and executeBindings only set, read and
 * clear a single flag bit.
 */
package com.garnorio.qvpai.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityMerchantSetBindingImpl extends ActivityMerchantSetBinding {

    /**
     * Null because no included layouts are mapped into the bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array. Slot 0 is kept for the root
        // LinearLayout, which has no entry here, so tv_next takes slot 1 and tool_bar_base takes
        // slot 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_next, 1);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.llSelect, 2);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.iv_select, 3);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.etAccount, 4);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.et_mobile, 5);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_name, 6);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_card, 7);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvXieYi, 8);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tool_bar_base, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMerchantSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 10 is the nine id slots plus the root at slot 0. Adding an id to sViewsWithIds
        // needs this count raised, or its slot falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityMerchantSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: etAccount is first and
        // comes from bindings[4]. A local field count of 0 means no observable fields are watched.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that inflation set on the root. setRootTag then links this binding to the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets flag 0 so that hasPendingBindings reports true until the first executeBindings
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is read and written under this object's lock, so a flag set by invalidateAll on
        // one thread is seen by the thread running the bindings.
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
        // Nothing is stored, and true is returned for every variable id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there is nothing to react to, so no rebind is requested.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the flag; no view property is written. The flag field starts with all bits
        // set, and the constructor narrows it to 0x1 through invalidateAll.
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
