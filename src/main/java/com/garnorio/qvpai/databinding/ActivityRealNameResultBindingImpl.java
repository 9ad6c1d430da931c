/*
 * Concrete binding for the real-name result layout. The static table gives five view ids slots 1
 * to 5, mapBindings fills a six-slot array from the root, and the constructor hands the slots to
 * the parent. Slot 0, the LinearLayout root, stays here as mboundView0. No data is bound, so
 * mDirtyFlags only tracks whether a rebind is pending, and all access to it is synchronized on the
 * instance.
 */
package com.garnorio.qvpai.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityRealNameResultBindingImpl extends ActivityRealNameResultBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The XML ids iv_image, tv_title and tv_message use underscores, while the parent fields
        // are ivImage, tvTitle and tvMessage. The link between them is only the slot number.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.garnorio.qvpai.R.id.iv_image, 1);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_title, 2);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_message, 3);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvBack, 4);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvName, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityRealNameResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityRealNameResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent parameters, not the slots. tvBack is slot 4 and comes
        // second, while tvTitle is slot 2 and comes last.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding after clearing its plain tag, so bind on the same root
        // returns this object.
        setRootTag(root);
        // mDirtyFlags starts with every bit set from its initializer and becomes 0x1 here, and a
        // rebind is requested.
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
            // Any non-zero value counts as pending: the all-ones initial value, the 0x1 set by
            // invalidateAll, or any other.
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
        // The local field count passed up is 0, so no observable is registered and any change
        // report is declined.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the flags, since there are no expressions to evaluate.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
