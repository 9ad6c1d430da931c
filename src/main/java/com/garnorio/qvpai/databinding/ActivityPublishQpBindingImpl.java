/*
 * Concrete binding for activity_publish_qp: it scans the inflated tree once, puts each identified
 * view into a numbered slot, and passes the 26 views to its parent in constructor order. No
 * variables or observed fields exist, so the rebind cycle reduces to a dirty flag. invalidateAll
 * sets the flag and queues a rebind, executeBindings clears it, and hasPendingBindings reads it.
 * The id table and the slot indices in the private constructor describe the same layout, so
 * changing one requires changing the other.
 */
package com.garnorio.qvpai.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garnorio.qvpai.R;

public class ActivityPublishQpBindingImpl extends ActivityPublishQpBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids fill slots 1 through 26, and slot 0 is left for the root, which is why mapBindings
        // receives a size of 27.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar_base, 1);
        sViewsWithIds.put(R.id.rl_finish, 2);
        sViewsWithIds.put(R.id.ivImage, 3);
        sViewsWithIds.put(R.id.tvRealName, 4);
        sViewsWithIds.put(R.id.rlNext, 5);
        sViewsWithIds.put(R.id.progressbar, 6);
        sViewsWithIds.put(R.id.tvNext, 7);
        sViewsWithIds.put(R.id.ivVip, 8);
        sViewsWithIds.put(R.id.tvSave, 9);
        sViewsWithIds.put(R.id.etContent, 10);
        sViewsWithIds.put(R.id.tvContent1, 11);
        sViewsWithIds.put(R.id.tvContent2, 12);
        sViewsWithIds.put(R.id.tvContent3, 13);
        sViewsWithIds.put(R.id.tvContent4, 14);
        sViewsWithIds.put(R.id.tvSee, 15);
        sViewsWithIds.put(R.id.tvLength, 16);
        sViewsWithIds.put(R.id.llCity, 17);
        sViewsWithIds.put(R.id.tvCity, 18);
        sViewsWithIds.put(R.id.llPortray, 19);
        sViewsWithIds.put(R.id.tvPortray, 20);
        sViewsWithIds.put(R.id.llType, 21);
        sViewsWithIds.put(R.id.tvType, 22);
        sViewsWithIds.put(R.id.llMoney, 23);
        sViewsWithIds.put(R.id.tvMoney, 24);
        sViewsWithIds.put(R.id.llPromise, 25);
        sViewsWithIds.put(R.id.tvPromise, 26);
    }
    @NonNull
    private final android.widget.LinearLayout layoutRoot;

    public ActivityPublishQpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // If an id is added to sViewsWithIds, this size must grow with it, or the new slot index
        // falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityPublishQpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index comes from sViewsWithIds: progressbar is put at 6, so bindings[6] is cast to
        // AutoProgressBar, and a view of another class there throws ClassCastException here.
        // Likewise etContent at 10 becomes etContent, and tvType at 22 is passed last.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[10]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[21]
            , (com.garnorio.qvpai.widget.AutoProgressBar) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[22]
            );
        // Slot 0 is the root of the scanned tree, which must be a LinearLayout.
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        // Stores this binding on the root view so that it can be retrieved from that view later.
        setRootTag(root);
        // Leaves one dirty bit set and a rebind queued, so a pending pass is reported until
        // executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a pass only resets the flags.
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks for a rebind only after the flag is set and the lock is released.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a pass is owed. This includes the all-ones starting value and
            // the 1 set by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored: the value is ignored and true is returned for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever triggers a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
