/*
 * Binds fragment_view_photo by letting mapBindings collect the root and ten id-tagged views into
 * an array. Each slot is cast to the type the parent constructor expects. Apart from those
 * references, its only state is a dirty-flag word: invalidateAll raises it and requests a rebind,
 * hasPendingBindings reports it, and executeBindings clears it without touching any view.
 */
package com.garnorio.qvpai.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garnorio.qvpai.R;

public class FragmentViewPhotoBindingImpl extends FragmentViewPhotoBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 10 are assigned here; mapBindings puts the root in slot 0.
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.llBottom, 2);
        sViewsWithIds.put(R.id.llSelect, 3);
        sViewsWithIds.put(R.id.ivSelect, 4);
        sViewsWithIds.put(R.id.tvSelect, 5);
        sViewsWithIds.put(R.id.tvNumber, 6);
        sViewsWithIds.put(R.id.flProgress, 7);
        sViewsWithIds.put(R.id.progressBar, 8);
        sViewsWithIds.put(R.id.tvProgress, 9);
        sViewsWithIds.put(R.id.llTip, 10);
    }

    private final LinearLayout mboundView0;
    /**
     * All bits start set, so the binding counts as pending from construction until executeBindings
     * runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentViewPhotoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 11 means the root plus the ten ids in the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentViewPhotoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to its declared type, so a view of another class under one of these
        // ids would throw ClassCastException here.
        super(bindingComponent, root, 0, (FrameLayout) bindings[7], (ImageView) bindings[4], (LinearLayout) bindings[2], (LinearLayout) bindings[3], (LinearLayout) bindings[10], (ProgressBar) bindings[8], (RecyclerView) bindings[1], (TextView) bindings[6], (TextView) bindings[9], (TextView) bindings[5]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's plain tag is cleared before setRootTag records this binding on the root view.
        this.mboundView0.setTag((Object) null);
        setRootTag(root);
        // Requests the first rebind, which executeBindings answers by resetting the flags to 0.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        // The read is done under the same lock that invalidateAll and executeBindings use for
        // their writes.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id without storing the value.
        return true;
    }

    /**
     * Nothing is observed, so no field change ever asks for a rebind.
     */
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
