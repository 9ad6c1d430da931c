/*
 * Builds the concrete preview binding from a single scan of the inflated tree. A static table
 * assigns each listed view id a slot, mapBindings fills a 17-slot array with the root at slot 0,
 * and the private constructor casts the slots into the parent's fields. invalidateAll sets the
 * dirty flag, executeBindings clears it, and hasPendingBindings reads it. With no variables or
 * observed fields, a rebind does nothing else.
 */
package com.garnorio.qvpai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityOpusPreviewBindingImpl extends ActivityOpusPreviewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers come from these entries. R.id.viewPager is slot 1, so bindings[1] becomes
        // the last constructor argument, cast to MultiTouchViewPager.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garnorio.qvpai.R.id.viewPager, 1);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_num, 2);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tool_bar_base, 3);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.rl_finish, 4);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.ll_user, 5);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.simpleDraweeView, 6);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvName, 7);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_follow, 8);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.ll_like, 9);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.iv_like, 10);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_like, 11);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.iv_chat, 12);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.iv_close, 13);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.iv_share, 14);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.iv_collect, 15);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_collect, 16);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityOpusPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots cover the root at 0 plus the 16 listed ids, whose highest slot is 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityOpusPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is the parent's alphabetical field order, so the first argument, ivChat,
        // reads slot 12. A layout view of another class fails with ClassCastException at its cast.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (com.garnorio.qvpai.photo.photoview.MultiTouchViewPager) bindings[1]
            );
        // The root is a RelativeLayout kept privately. Its plain tag is cleared, and setRootTag
        // links this binding to it so the binding can be found from the view.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that a first rebind is requested.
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
            // Any nonzero flag means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id, stores nothing, and returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the flag, since there are no binding expressions to apply.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
