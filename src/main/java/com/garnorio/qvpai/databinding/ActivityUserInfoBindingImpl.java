/*
 * Fills the fourteen view fields of the user info binding from the inflated tree. mapBindings
 * walks root and fills a 15-slot array: slot 0 is the root LinearLayout, and slots 1 to 14 are the
 * views whose ids the static table lists. The private constructor casts the slots into the
 * superclass, marks the binding dirty and schedules a pass. Since the layout has no variables,
 * that pass only clears the flag.
 */
package com.garnorio.qvpai.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityUserInfoBindingImpl extends ActivityUserInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow this table, not the field order. For example, etName takes slot 1
        // and et_id_code takes slot 2, yet the constructor passes slot 2 first because etIdCode is
        // the first superclass parameter.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.garnorio.qvpai.R.id.etName, 1);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.et_id_code, 2);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.et_sign, 3);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.smv_avatar, 4);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvSex, 5);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_birthday, 6);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_city, 7);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_role, 8);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.fl_photo, 9);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.ll_birthday, 10);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.ll_city, 11);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.ll_profession, 12);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.ll_sex, 13);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_commit, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityUserInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 counts the root slot plus the 14 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityUserInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Same-typed views, such as the EditTexts in slots 1 to 3, are told apart only by index,
        // so a swapped index still compiles but puts a view in the wrong field.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view after the line above cleared its layout tag.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Defers the work to a later frame rather than running executeBindings now.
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
        // Any id returns true and nothing is kept, because the layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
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
