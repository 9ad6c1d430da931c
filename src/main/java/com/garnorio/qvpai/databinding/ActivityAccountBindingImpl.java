/*
 * Data binding for the account screen layout: it finds 23 id-bearing views plus the root and hands
 * them to ActivityAccountBinding's fields. The layout binds no variables or expressions, so the
 * cycle of invalidateAll, requestRebind and executeBindings only sets and clears one dirty flag.
 * mapBindings fills an array from the root using sViewsWithIds, and the private constructor casts
 * each slot in the order the base class expects.
 */
package com.garnorio.qvpai.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityAccountBindingImpl extends ActivityAccountBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the bindings array; slot 0 is the root, so the
        // slots run 1 to 23 and the array needs 24 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.garnorio.qvpai.R.id.rlAli, 1);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.rlCamera, 2);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.rlDeposit, 3);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.rl_finish, 4);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.rlMyWx, 5);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.rl_name, 6);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.rl_password, 7);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.rl_phone, 8);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.rl_qq, 9);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.rl_weibo, 10);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.rl_wx, 11);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tool_bar_base, 12);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvAli, 13);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvCamera, 14);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvDeposit, 15);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_my_wx, 16);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_name, 17);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_password, 18);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_phone, 19);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_qq, 20);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_toolbar_title, 21);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_weibo, 22);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvWx, 23);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the array size: slot 0 for the root plus the 23 mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, none here; the casts follow the slot
        // numbers, so sViewsWithIds and the base constructor's parameter order must change
        // together.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (androidx.appcompat.widget.Toolbar) bindings[12]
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
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is cleared, then setRootTag stores this binding on the root so it
        // can be looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules a first bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x1 is the single invalidate-all flag; with no variables there are no other
                // bits to set.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a bind pass is still due; once executeBindings clears the
            // flags this returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist in this layout, so any id is accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is written to views, so executing bindings only clears the pending state.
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
