/*
 * Connects the publish-choose layout's six ID'd views and its RelativeLayout root to the fields of
 * ActivityPublishChooseBinding. mapBindings fills a 7-slot array, and the private constructor
 * casts and forwards the slots. The layout binds no data, so mDirtyFlags only tracks whether a
 * rebind is pending.
 */
package com.garnorio.qvpai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityPublishChooseBindingImpl extends ActivityPublishChooseBinding  {

    // Included layouts
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    // Views
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These slot numbers are the indexes read back in the constructor. tvItem takes slot 1,
        // ivClose takes slot 6, and slot 0 is the root.
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvItem, 1);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.llBottom, 2);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_role1, 3);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_role2, 4);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_role3, 5);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.ivClose, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootView;

    private long mDirtyFlags = -1L;

    public ActivityPublishChooseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityPublishChooseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's order, so ivClose (slot 6) goes first and
        // tvItem (slot 1) goes third. If a slot number changes, its cast here must change too.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.rootView = (android.widget.RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the scheduled rebind runs once; after that,
        // hasPendingBindings returns false.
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
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist for this layout, so any id is reported as handled and nothing is
        // stored.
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
}
