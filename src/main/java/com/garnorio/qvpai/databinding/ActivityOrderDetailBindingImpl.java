/*
 * Wires the 25 views that carry ids in an inflated layout into the view fields of
 * ActivityOrderDetailBinding, and runs data binding's dirty-flag cycle with a single flag bit.
 * mapBindings fills an array of 26 slots from sViewsWithIds. The private constructor hands those
 * slots, cast to their view types, to the superclass, clears the root tag and marks the binding
 * dirty. There are no variables or observable fields, so executeBindings writes nothing to the
 * views and only resets the flag that hasPendingBindings reports.
 */
package com.garnorio.qvpai.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityOrderDetailBindingImpl extends ActivityOrderDetailBinding {

    /**
     * Null because the layout's views are all mapped directly, not through included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 25 in the order listed here, and slot 0 is the root. The slot number
        // is the index the constructor reads, so cl1 is bindings[1] and view is bindings[25].
        // Changing an entry means changing the matching cast in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.garnorio.qvpai.R.id.cl1, 1);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.clLoad, 2);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.ivAvatar, 3);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.iv_image, 4);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.recycler_view_status, 5);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.rl_finish, 6);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_cancel, 7);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_change, 8);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_complete_time, 9);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_create_time, 10);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_deliver_time, 11);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_item2, 12);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_item3, 13);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvLook, 14);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_money, 15);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_name, 16);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvNumber, 17);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_order_no, 18);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_pay_time, 19);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_pay_way, 20);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvPromises, 21);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_status, 22);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_status_desc, 23);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_title, 24);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.view, 25);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityOrderDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the 25 id slots plus the root. mapBindings walks the view tree once and places
        // each id-bearing view into its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityOrderDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is cast to the type its superclass parameter declares. A slot that holds a
        // different view type would fail with ClassCastException here. The slots happen to follow
        // the same order as the parameters, from bindings[1] for cl1 to bindings[25] for view. The
        // local field count passed before them is 0.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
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
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.view.View) bindings[25]
            );
        // Slot 0 is always the root LinearLayout, which is kept only in this private field.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the tag inflation put on the root; setRootTag below links the root view to this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves flag 0 set, so the binding counts as pending until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards the flag field shared by invalidateAll, hasPendingBindings and
        // executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule a rebind, which ends in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag value counts as pending, including the initial all-ones value set
            // before the constructor body ran.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for every id without keeping the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so every field change is ignored and no rebind follows.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only the flag is reset; no view is updated, because there are no bound expressions.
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
