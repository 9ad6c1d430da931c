/*
 * Links the snapshot activity's inflated layout to typed view references and runs a binding cycle
 * that has nothing to bind. The constructor collects the views into an array using sViewsWithIds
 * and hands them to the superclass. It then tags the root and marks itself dirty. After that,
 * invalidateAll, hasPendingBindings and executeBindings only set, test and clear mDirtyFlags under
 * this object's lock.
 */
package com.garnorio.qvpai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garnorio.qvpai.R;

public class ActivityYpSnapshotBindingImpl extends ActivityYpSnapshotBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    /**
     * -1L marks every bit dirty until the constructor's invalidateAll narrows it to 0x1L. Either
     * way, hasPendingBindings reports true until executeBindings runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    static {
        // Filled once at class load, before any constructor can call mapBindings. For example,
        // R.id.viewPager takes slot 1, and bindings[1] reaches the superclass as its last
        // argument, the MyHorViewPager.
        sViewsWithIds.put(R.id.viewPager, 1);
        sViewsWithIds.put(R.id.circleIndicator, 2);
        sViewsWithIds.put(R.id.view, 3);
        sViewsWithIds.put(R.id.clInfo, 4);
        sViewsWithIds.put(R.id.tvPayment, 5);
        sViewsWithIds.put(R.id.tvLook, 6);
        sViewsWithIds.put(R.id.tvContent, 7);
        sViewsWithIds.put(R.id.tvPromises, 8);
        sViewsWithIds.put(R.id.flBottom, 9);
        sViewsWithIds.put(R.id.flAvatar, 10);
        sViewsWithIds.put(R.id.ivAvatar, 11);
        sViewsWithIds.put(R.id.ivVip, 12);
        sViewsWithIds.put(R.id.tvName, 13);
        sViewsWithIds.put(R.id.llVerify, 14);
        sViewsWithIds.put(R.id.vDeposit, 15);
        sViewsWithIds.put(R.id.vName, 16);
        sViewsWithIds.put(R.id.ivVerify, 17);
        sViewsWithIds.put(R.id.tvLocation, 18);
        sViewsWithIds.put(R.id.tool_bar_base, 19);
        sViewsWithIds.put(R.id.rl_finish, 20);
        sViewsWithIds.put(R.id.ivToolShare, 21);
    }

    public ActivityYpSnapshotBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the array size: the root plus the 21 mapped ids. A new id mapped to slot 22 would
        // fall outside the array unless this count is raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private ActivityYpSnapshotBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, so each cast must name
        // the right slot: the SimpleCircleIndicator comes first but lives in bindings[2]. 0 is the
        // number of observed local fields.
        super(bindingComponent, root, 0
                , (com.garnorio.qvpai.widget.autoviewpager.SimpleCircleIndicator) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (android.widget.FrameLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[21]
                , (android.widget.ImageView) bindings[17]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.ImageView) bindings[20]
                , (androidx.appcompat.widget.Toolbar) bindings[19]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[8]
                , (android.view.View) bindings[15]
                , (android.view.View) bindings[16]
                , (android.view.View) bindings[3]
                , (com.garnorio.qvpai.widget.MyHorViewPager) bindings[1]
                );
        // Slot 0 is the layout root. If the layout's root stops being a RelativeLayout, this cast
        // throws ClassCastException.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        // invalidateAll then schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending. requestRebind is called after the lock is
                // released.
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
            // Accepts any id and value without storing them, and always returns true.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a pass only clears the dirty bits, after
            // which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
}
