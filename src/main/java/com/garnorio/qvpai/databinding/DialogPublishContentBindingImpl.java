/*
 * Finds the twelve views of DialogPublishContentBinding in one walk of an inflated tree and tracks
 * rebinding with a single dirty bit. mapBindings fills a 13-slot array keyed by sViewsWithIds; the
 * private constructor casts those slots into the base fields, tags the root and schedules a first
 * pass. Since the layout has no variables or observed fields, that pass and later ones only reset
 * the flag.
 */
package com.garnorio.qvpai.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DialogPublishContentBindingImpl extends DialogPublishContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot order follows the order these ids are put, ll_root first at 1 and tv_role last at
        // 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.garnorio.qvpai.R.id.ll_root, 1);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.fl_edit, 2);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.et_content, 3);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.fl_refresh, 4);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvNumber, 5);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.ll_back, 6);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.cl_content, 7);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.ivEdit, 8);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvAuthor, 9);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_title, 10);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_content, 11);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_role, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogPublishContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: slot 0 for the root LinearLayout and slots 1 to 12 for the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DialogPublishContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to the base's alphabetical parameters: clContent takes bindings[7],
        // tvNumber bindings[5], tvTitle bindings[10]. Swapping two TextView slots would still
        // compile but put text in the wrong view.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.EditText) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            );
        // llRoot holds slot 1, a child; the tree's actual root is slot 0 and is kept privately
        // here.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // After the root's tag is cleared, setRootTag links this binding to root so it can be
        // found from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with the single flag bit 0x1.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True between invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every id with true; nothing is stored and no rebind is requested.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no change ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view depends on data, so the pass only resets the flag to 0.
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
