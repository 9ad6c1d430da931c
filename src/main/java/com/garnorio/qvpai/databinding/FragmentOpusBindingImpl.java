/*
 * Concrete binding for fragment_opus that resolves fourteen id-bearing views at construction and
 * has no expressions to evaluate later. mapBindings walks the view tree into a fifteen-slot array.
 * Slot 0 is the root LinearLayout, kept privately, and slots 1 to 14 go to the parent constructor.
 * mDirtyFlags is shared by invalidateAll, hasPendingBindings and executeBindings. It only tracks
 * whether a rebind is pending, so a pass changes no view.
 */
package com.garnorio.qvpai.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentOpusBindingImpl extends FragmentOpusBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // One entry per id, slots 1 through 14; slot 0 stays reserved for the root, giving 14 ids
        // plus the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.garnorio.qvpai.R.id.banner, 1);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.ivSearch, 2);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.ll_login, 3);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.recyclerView, 4);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.recycler_view_square, 5);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.rl_root, 6);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.swipeRefreshLayout, 7);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.swipe_refresh_layout_square, 8);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.toolbar, 9);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvFollow, 10);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvLocal, 11);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvRecommend, 12);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvTitle1, 13);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvTitle2, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentOpusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 15 is the root plus fourteen ids; if the array were smaller, the reads of
        // bindings[14] below would throw ArrayIndexOutOfBoundsException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentOpusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here slot order matches parameter order one to one, for example bindings[1] to the
        // Banner and bindings[14] to the last TextView. Reordering sViewsWithIds without
        // reordering these casts would hand views to the wrong fields or throw ClassCastException.
        // Slots 3 and 6 hold a LinearLayout and a RelativeLayout, distinct from the root at slot
        // 0.
        super(bindingComponent, root, 0
            , (com.youth.banner.Banner) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[7]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag mapBindings used to find the root, before setRootTag records this
        // binding on it for DataBindingUtil.getBinding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Puts the binding in the dirty state and schedules its first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag bit 0 exists, so 0x1 marks everything dirty.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // For example, the flags are 0x1 after construction, so this returns true until
            // executeBindings stores 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored; any id and value, null included, gets true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field can request a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing to bind, so a pass consists of resetting the flags.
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
