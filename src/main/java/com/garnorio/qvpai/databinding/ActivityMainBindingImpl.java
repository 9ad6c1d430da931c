/*
 * Builds the main binding, including a nested binding for the bottom tab layout. The include table
 * tells mapBindings to create the bottom_main_tab binding at slot 1 inside the root. The id table
 * puts the container at slot 2. The nested binding is watched as local field 0, and every
 * dirty-state call is passed down to it: invalidateAll, hasPendingBindings, executeBindings and
 * setLifecycleOwner. A change in the nested binding sets bit 0x1, while a full invalidate sets bit
 * 0x2.
 */
package com.garnorio.qvpai.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include table is sized to the binding count of 3. Slot 0 is the root, slot 1 is the
        // included binding and slot 2 is the container.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The first argument 0 means the include sits inside the view at slot 0, the root. The
        // three arrays give its layout tag, its slot (1) and its layout resource.
        sIncludes.setIncludes(0,
            new String[] {"bottom_main_tab"},
            new int[] {1},
            new int[] {com.garnorio.qvpai.R.layout.bottom_main_tab});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.garnorio.qvpai.R.id.fl_container, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings inflates nothing more; it walks the tree, creates the included binding for
        // slot 1 and fills slot 2 from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count so that the parent can register a listener on the
        // included binding as field 0.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , (com.garnorio.qvpai.databinding.BottomMainTabBinding) bindings[1]
            );
        // Must come after the parent constructor has stored includeBottom. It makes this binding
        // the nested binding's container, so the nested binding's rebinds go through this one.
        setContainedBinding(this.includeBottom);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the 0x2 bit, the flag mapping's entry for no variable. The 0x1 bit is only
                // set when the included binding changes.
                mDirtyFlags = 0x2L;
        }
        // The nested binding is invalidated too, so a full refresh also rebinds the bottom tab.
        includeBottom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The main binding counts as pending if the nested binding still has work, even when its
        // own flags are clear.
        if (includeBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed down so that observers inside the included layout follow the same lifecycle as
        // the main layout.
        includeBottom.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the only observed field, the included binding. Any other id falls through to
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeBottom((com.garnorio.qvpai.databinding.BottomMainTabBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeBottom(com.garnorio.qvpai.databinding.BottomMainTabBinding includeBottom, int fieldId) {
        // Only a change to all properties (BR._all) marks this binding dirty. A change to a single
        // property of the nested binding returns false and leaves the flags alone.
        if (fieldId == com.garnorio.qvpai.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the nested binding runs. A change raised during that run
            // sets a new bit instead of being wiped out.
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work as part of this rebind, which is the only
        // binding work this layout has.
        executeBindingsOn(includeBottom);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeBottom
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
