/*
 * Maps the views of dialog_yue_unlock into a 23-slot array, with slot 0 for the root LinearLayout
 * and slots 1 to 22 for the id'd views listed in sViewsWithIds. The private constructor casts each
 * slot and passes it to the parent in that class's parameter order. The binding then holds a
 * single dirty bit. invalidateAll sets it and calls requestRebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is still set. No view values are written during a bind.
 */
package com.garnorio.qvpai.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DialogYueUnlockBindingImpl extends DialogYueUnlockBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here are the only link between an id and the constructor's cast. For
        // example, tv_money1 takes slot 1, and the private constructor reads slot 1 into tvMoney1.
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_money1, 1);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.recyclerView, 2);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_content, 3);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_coin_title, 4);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvUnlock, 5);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvUnlock1, 6);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvUnlock2, 7);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvCloseLock, 8);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.cl_member, 9);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvOpen, 10);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvBalance, 11);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvBuy, 12);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.ivMain, 13);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.ll_close_lock, 14);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.ll_unlock, 15);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.cl_vip, 16);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_save, 17);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_money, 18);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_save_percent, 19);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_title, 20);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_item, 21);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_first_price, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogYueUnlockBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 equals the 22 id'd slots plus slot 0 for the root. A new id'd view needs one more
        // slot here and a new put above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private DialogYueUnlockBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example, clMember
        // reads slot 9 (cl_member), clVip reads slot 16 (cl_vip), and tvFirstPrice reads slot 22.
        // Among the TextView slots, a wrong index raises no ClassCastException and only binds a
        // field to another TextView.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root tag so that setRootTag can attach this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Moves mDirtyFlags from all bits set to 0x1 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, once the flag is already set.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock serialises this read with the writes in invalidateAll and executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps no value and returns true for every id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Returns false because 0 local fields were registered with the parent.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Resetting to 0 completes the bind, and hasPendingBindings then returns false.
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
