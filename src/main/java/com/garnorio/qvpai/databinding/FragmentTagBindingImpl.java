/*
 * Implements the fragment_tag binding. ViewDataBinding.mapBindings fills a five-slot array from
 * the inflated tree: slot 0 is the root LinearLayout and slots 1 to 4 are the views listed in
 * sViewsWithIds. The private constructor casts each slot into the superclass fields. No variables
 * or observed fields exist, so the only state is mDirtyFlags, which invalidateAll sets,
 * executeBindings clears and hasPendingBindings reads, each inside synchronized(this).
 */
package com.garnorio.qvpai.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garnorio.qvpai.R;

public class FragmentTagBindingImpl extends FragmentTagBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each value is a slot in the array: iv_more 1, tv_search 2, swipeRefreshLayout 3,
        // recyclerView 4. Changing a number requires changing the matching cast in the private
        // constructor, and adding one changes the size 5 below.
        sViewsWithIds.put(R.id.iv_more, 1);
        sViewsWithIds.put(R.id.tv_search, 2);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public FragmentTagBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentTagBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView)bindings[1], (RecyclerView)bindings[4], (SwipeRefreshLayout)bindings[3], (TextView)bindings[2]);
        this.mboundView0 = (LinearLayout)bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        // Marks the binding dirty and requests a rebind, so pending work exists right after
        // construction.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }
}
