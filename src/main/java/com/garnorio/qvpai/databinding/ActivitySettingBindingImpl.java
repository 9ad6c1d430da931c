/*
 * Fills the abstract activity_setting binding by walking the inflated view tree once and passing
 * the found views to the superclass. The static table sViewsWithIds gives each of the seventeen
 * ids a slot. mapBindings fills an eighteen-slot array with the root LinearLayout in slot 0, and
 * the private constructor casts each slot to its type. No variables or expressions exist, so a
 * single dirty flag is the only state. invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reads it under the same lock.
 */
package com.garnorio.qvpai.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivitySettingBindingImpl extends ActivitySettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 17 plus the root in slot 0 give the array size 18 below. Slot numbers follow
        // this table, not field names: tvSafe is slot 3 though it is near the end of the
        // constructor's arguments.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.garnorio.qvpai.R.id.switchButton, 1);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.switch_safe, 2);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvSafe, 3);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tool_bar_base, 4);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_cache, 5);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_item1, 6);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_item10, 7);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_item11, 8);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_item2, 9);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_item3, 10);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_item4, 11);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_item5, 12);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_item6, 13);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_item7, 14);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_item8, 15);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_item9, 16);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_toolbar_title, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 must stay one more than the largest slot in sViewsWithIds, or a view mapped past it
        // has no place in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0, as nothing is observed. As a worked case, bindings[3] is tvSafe
        // and is passed as the sixteenth view argument, and bindings[4] is the toolbar and is
        // passed third; each cast must match the type of the view mapped to that slot.
        super(bindingComponent, root, 0
            , (com.garnorio.qvpai.widget.SwitchButton) bindings[1]
            , (com.garnorio.qvpai.widget.SwitchButton) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[17]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the lookup tag on the root; setRootTag then stores this binding on root so a
        // later bind on that view returns it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a rebind pending, so executeBindings runs on the next frame and
        // hasPendingBindings reports true until then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writes and reads of mDirtyFlags are guarded by this object's lock, because
                // requestRebind can lead to executeBindings on another path.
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
        // Stores nothing and reports true for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the flag; there are no expressions, so no view is written.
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
