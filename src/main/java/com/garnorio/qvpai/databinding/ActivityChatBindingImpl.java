/*
 * Finds the views of activity_chat by ID and passes them to ActivityChatBinding's constructor. A
 * static table gives each view ID an index, mapBindings fills a 25-slot array from the root view
 * using that table, and the private constructor casts each slot to its field's type. The layout
 * has no variables, so the dirty-flag methods only track whether a rebind is pending.
 * invalidateAll sets the flag and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package com.garnorio.qvpai.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garnorio.qvpai.R;

/**
 * An implementation of ActivityChatBinding that only does not have any variables or values which
 * have been marked as being able to change at runtime.
 */
public class ActivityChatBindingImpl extends ActivityChatBinding {

    /**
     * Null because the layout has no included layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view ID to its slot in the bindings array. Slot 0 is the root LinearLayout, so
        // the IDs use slots 1 to 24.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar_base, 1);
        sViewsWithIds.put(R.id.rl_finish, 2);
        sViewsWithIds.put(R.id.tv_toolbar_title, 3);
        sViewsWithIds.put(R.id.ivDeposit, 4);
        sViewsWithIds.put(R.id.ivRealName, 5);
        sViewsWithIds.put(R.id.iv_dot, 6);
        sViewsWithIds.put(R.id.rlGroupInfo, 7);
        sViewsWithIds.put(R.id.ivAvatar, 8);
        sViewsWithIds.put(R.id.tvTitle, 9);
        sViewsWithIds.put(R.id.tvPerson, 10);
        sViewsWithIds.put(R.id.ivClose, 11);
        sViewsWithIds.put(R.id.tvInvite, 12);
        sViewsWithIds.put(R.id.rlYueInfo, 13);
        sViewsWithIds.put(R.id.ivYueImage, 14);
        sViewsWithIds.put(R.id.tvYueTitle, 15);
        sViewsWithIds.put(R.id.tvYueBuy, 16);
        sViewsWithIds.put(R.id.tvStatus, 17);
        sViewsWithIds.put(R.id.keyboard, 18);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 19);
        sViewsWithIds.put(R.id.recyclerView, 20);
        sViewsWithIds.put(R.id.input_panel, 21);
        sViewsWithIds.put(R.id.flForbidden, 22);
        sViewsWithIds.put(R.id.voice_sending, 23);
        sViewsWithIds.put(R.id.tvQpInvite, 24);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the slot count: the root at slot 0 plus the 24 indexed IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private ActivityChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, and each is cast from the
        // slot its ID was given. For example, flForbidden comes first and reads slot 22, where
        // R.id.flForbidden was put. The 0 means there are no observable fields to track.
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[22]
                , (com.garnorio.qvpai.im.ui.ChatInput) bindings[21]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[5]
                , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[14]
                , (com.garnorio.qvpai.widget.KeyBoardChangeLinearLayout) bindings[18]
                , (androidx.recyclerview.widget.RecyclerView) bindings[20]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.RelativeLayout) bindings[7]
                , (android.widget.RelativeLayout) bindings[13]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[19]
                , (androidx.appcompat.widget.Toolbar) bindings[1]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[15]
                , (com.garnorio.qvpai.im.ui.VoiceSendingView) bindings[23]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears any tag on the root LinearLayout before setRootTag marks the root for this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding pending, so a first pass is scheduled right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag this class uses; it just marks that a pass is owed.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from the time invalidateAll sets the flag until executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variableId and stores nothing, because the layout declares no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // No view is written in this pass; it only clears the pending flag, synchronized on this
        // like every other access to mDirtyFlags.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
