/*
 * Fills ActivityPublishFailureBinding's view fields from an inflated activity_publish_failure tree
 * with a LinearLayout root. mapBindings collects the root and five ID'd views into a 6-slot array,
 * and the private constructor casts and forwards them. No data is bound, so invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear mDirtyFlags.
 */
package com.garnorio.qvpai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityPublishFailureBindingImpl extends ActivityPublishFailureBinding  {

    // Included layouts
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    // Views
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.garnorio.qvpai.R.id.iv_item1, 1);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_item1, 2);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.iv_publish, 3);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.iv_close, 4);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_jump, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootView;

    /**
     * Every method that touches this value does so under this object's lock.
     */
    private long mDirtyFlags = -1L;

    public ActivityPublishFailureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has six slots: index 0 for the root, plus indexes 1 to 5 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityPublishFailureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the superclass's parameter order: iv_close from slot 4 first, then iv_item1
        // from slot 1, iv_publish from slot 3 and tv_item1 from slot 2.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings. The flag is set first so the pending check already sees it.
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
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // There is nothing to push into the views, so clearing the flag completes the rebind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
