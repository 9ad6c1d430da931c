/*
 * Builds the concrete opus-detail binding by scanning the inflated tree once and handing each view
 * that has a listed id to the abstract parent's constructor. A static table maps resource ids to
 * slots of an array, and mapBindings fills that array with the root in slot 0. The private
 * constructor then casts each slot to the parent's parameter type. A dirty flag drives the rebind
 * cycle: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports it. With no variables or observed fields, a rebind only resets the
 * flag.
 */
package com.garnorio.qvpai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityOpusDetailBindingImpl extends ActivityOpusDetailBinding  {

    /**
     * Null, so mapBindings resolves no included layouts for this tree.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the bindings array; slots start at 1 because
        // slot 0 holds the root. For example, R.id.fl_comment maps to 5, so bindings[5] is cast to
        // TextView and passed as the flComment argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garnorio.qvpai.R.id.drawerLayout, 1);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.llImage, 2);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvVisit, 3);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.flBottom, 4);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.fl_comment, 5);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.ivLike, 6);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvLike, 7);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.ivComment, 8);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvCommentNum, 9);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.ivShare, 10);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.iv_collect, 11);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_collect, 12);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.svLocation, 13);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvLocation, 14);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvTopic, 15);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.ivTopicType, 16);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.simpleDraweeView, 17);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvName, 18);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvFollow, 19);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.rlGame, 20);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvGameName, 21);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvNo, 22);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvVotes, 23);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.flVote, 24);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvVote, 25);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvAudit, 26);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tool_bar_base, 27);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.ivToolShare, 28);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.flContainer, 29);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.flLoad, 30);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * 31 is the array size: the root in slot 0 plus the 30 listed ids, whose highest slot is 30.
     * The size must cover the highest slot in the table.
     */
    public ActivityOpusDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private ActivityOpusDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameter order, not slot order. The first
        // argument, drawerLayout, reads slot 1, while the third, flComment, reads slot 5. A view
        // whose real class differs from its cast throws ClassCastException here. The count of 0
        // means no observable local fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[29]
            , (android.widget.FrameLayout) bindings[30]
            , (android.widget.FrameLayout) bindings[24]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.HorizontalScrollView) bindings[13]
            , (androidx.appcompat.widget.Toolbar) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[23]
            );
        // Slot 0 is the root, kept privately because it is not one of the parent's public fields.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the plain tag on the root. setRootTag then attaches this binding to root, so
        // later lookups from the view return it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag so that a first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier flag value is replaced by the single
                // all-invalid bit.
                mDirtyFlags = 0x1L;
        }
        // requestRebind has the base class schedule executeBindings instead of running it on the
        // spot.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId without storing the object.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the base class that no field change needs a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag under the lock is the entire rebind, since there are no
            // expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
