/*
 * Binds the item_yue_recommend views once and keeps no variables. mapBindings fills a
 * nineteen-slot array: slot 0 is the root LinearLayout, and sViewsWithIds assigns slots 1 to 18.
 * The private constructor then reorders those slots to fit the base constructor's parameter order.
 * One dirty flag, guarded by this object's lock, is set by invalidateAll, read by
 * hasPendingBindings and cleared by executeBindings.
 */
package com.garnorio.qvpai.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemYueRecommendBindingImpl extends ItemYueRecommendBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow this list, from tvLook at 1 to recyclerView at 18. Many ids here are snake
        // case, such as tv_role, while the fields are camel case.
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvLook, 1);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_role, 2);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_distance, 3);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.ivAvatar, 4);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_height, 5);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.ll_location, 6);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_location, 7);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_payment, 8);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_content, 9);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.llVerify, 10);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.ivVerify, 11);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.vName, 12);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.vDeposit, 13);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.viewPager, 14);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvMore, 15);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.circleIndicator, 16);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_name, 17);
        // The highest slot, 18, has to stay below the array size of 19.
        sViewsWithIds.put(com.garnorio.qvpai.R.id.recyclerView, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemYueRecommendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 19 is the root slot plus the eighteen ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ItemYueRecommendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in parameter order, not slot order. For example, the first argument
        // is bindings[16], the circleIndicator, and tvLook comes eleventh as bindings[1]. Because
        // TextView and View repeat, a wrong slot would not fail the cast; it would just bind the
        // wrong view.
        super(bindingComponent, root, 0
            , (com.garnorio.qvpai.widget.autoviewpager.SimpleCircleIndicator) bindings[16]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[12]
            , (androidx.viewpager.widget.ViewPager) bindings[14]
            );
        // The root is slot 0 and is cast to LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view for later lookups.
        setRootTag(root);
        // Replaces the all-ones initial flag with 0x1 and schedules one rebind.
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
                // Stays true from invalidateAll until the next executeBindings.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true for any id and stores nothing.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A local field count of 0 leaves nothing observed, so this never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flag. There are no expressions to apply to the eighteen views.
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
