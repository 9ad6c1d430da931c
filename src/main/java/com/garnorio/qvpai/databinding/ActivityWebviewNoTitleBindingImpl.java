/*
 * Locates the root ConstraintLayout and the five views of activity_webview_no_title and passes
 * them to the parent's final fields. Nothing in the layout is bound to data, so invalidateAll only
 * sets a pending flag and requests a rebind, and executeBindings only clears it. The slot
 * numbering differs from that of ActivityWebviewBindingImpl even though the field set is the same.
 */
package com.garnorio.qvpai.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityWebviewNoTitleBindingImpl extends ActivityWebviewNoTitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to a slot in the array mapBindings fills; with slot 0 taken by the root,
        // the five ids make the size 6 passed below.
        sViewsWithIds.put(com.garnorio.qvpai.R.id.webView, 1);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.progressbar, 2);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.rel_toolbar, 3);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.imv_back, 4);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_title, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityWebviewNoTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityWebviewNoTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read as 4, 2, 3, 5, 1 to fit the parent's alphabetical parameters: imvBack
        // from 4, progressbar from 2, relToolbar from 3, tvTitle from 5 and webView from 1.
        // Changing an id's slot above means changing its index here as well.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (com.wangjing.androidwebview.CustomWebview) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the build-time tag on the root before setRootTag records this binding there, so a
        // later bind of the same view returns it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Defers the pass to executeBindings; repeated calls before it runs cost one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is accepted and dropped, because there is nothing to store.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // False here means observed field changes never schedule a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
