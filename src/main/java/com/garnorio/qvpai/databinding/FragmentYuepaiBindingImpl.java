/*
 * Binds fragment_yuepai by having mapBindings place the root in slot 0 and seventeen id-tagged
 * views in slots 1 to 17. Each slot is then cast into the parent's constructor. Because the root
 * is exposed as llRoot, no separate root field is kept. The only extra state is a dirty-flag word,
 * which invalidateAll sets, hasPendingBindings reads and executeBindings clears, with no view
 * updates.
 */
package com.garnorio.qvpai.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.widget.AutoProgressBar;

public class FragmentYuepaiBindingImpl extends FragmentYuepaiBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The root has no entry here; mapBindings always stores it in slot 0, which is why the
        // first id starts at 1.
        sViewsWithIds.put(R.id.llSearch, 1);
        sViewsWithIds.put(R.id.llFilter, 2);
        sViewsWithIds.put(R.id.ivFilter, 3);
        sViewsWithIds.put(R.id.tvFilter, 4);
        sViewsWithIds.put(R.id.tvReset, 5);
        sViewsWithIds.put(R.id.ivSort, 6);
        // This id uses a different naming style from the rest and fills the field tvSearch at slot
        // 7.
        sViewsWithIds.put(R.id.tv_search, 7);
        sViewsWithIds.put(R.id.rlPublish, 8);
        sViewsWithIds.put(R.id.ivPublishImage, 9);
        sViewsWithIds.put(R.id.tvPublishMsg, 10);
        sViewsWithIds.put(R.id.progressbar, 11);
        sViewsWithIds.put(R.id.ivPublishClose, 12);
        sViewsWithIds.put(R.id.llLocation, 13);
        sViewsWithIds.put(R.id.tvOpenLocation, 14);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 15);
        sViewsWithIds.put(R.id.recyclerView, 16);
        sViewsWithIds.put(R.id.tvRefresh, 17);
    }

    /**
     * Every bit set means a rebind is pending until executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentYuepaiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: the root in slot 0 plus the seventeen ids from the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private FragmentYuepaiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, goes into llRoot, and the other slots follow the parent's alphabetical
        // parameter order, such as recyclerView from slot 16 and tvSearch from slot 7.
        super(bindingComponent, root, 0, (ImageView) bindings[3], (ImageView) bindings[12], (ImageFilterView) bindings[9], (ImageView) bindings[6], (LinearLayout) bindings[2], (LinearLayout) bindings[13], (LinearLayout) bindings[0], (LinearLayout) bindings[1], (AutoProgressBar) bindings[11], (RecyclerView) bindings[16], (RelativeLayout) bindings[8], (SwipeRefreshLayout) bindings[15], (TextView) bindings[4], (TextView) bindings[14], (TextView) bindings[10], (TextView) bindings[17], (TextView) bindings[5], (ImageView) bindings[7]);
        // Clears the root's plain tag through llRoot, since the root is reached via that field,
        // before setRootTag records this binding on the root.
        this.llRoot.setTag((Object) null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, so the binding reports pending work until
        // executeBindings clears it.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Guarded by the same lock as the writes in invalidateAll and executeBindings.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and value, stores nothing, and reports success.
        return true;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observed field ever triggers a rebind.
        return false;
    }

    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
