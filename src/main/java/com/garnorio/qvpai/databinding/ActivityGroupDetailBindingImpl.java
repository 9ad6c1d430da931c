/*
 * Concrete binding for the group detail layout. A static table maps each view id to a slot index.
 * The constructor has ViewDataBinding walk the inflated tree into a 40-slot array, casts each slot
 * to its widget type and passes the results to the abstract parent. The layout declares no
 * variables or expressions, so the dirty flag only records whether a rebind is pending, and
 * executeBindings just clears it. The constructor calls invalidateAll last, which schedules the
 * first pass.
 */
package com.garnorio.qvpai.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garnorio.qvpai.R;

public class ActivityGroupDetailBindingImpl extends ActivityGroupDetailBinding  {

    /**
     * Null because the layout contains no included layouts that need their own bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view's resource id to its index in the bindings array. Index 0 is never listed
     * because that slot holds the root view.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // For example, R.id.banner maps to 1, so bindings[1] is the view cast to Banner in the
        // constructor. The indices run from 1 to 39 with no gaps.
        sViewsWithIds.put(R.id.banner, 1);
        sViewsWithIds.put(R.id.tvCity, 2);
        sViewsWithIds.put(R.id.tvTime, 3);
        sViewsWithIds.put(R.id.tvPerson, 4);
        sViewsWithIds.put(R.id.tvContent, 5);
        sViewsWithIds.put(R.id.tvTotal, 6);
        sViewsWithIds.put(R.id.ivWx, 7);
        sViewsWithIds.put(R.id.llRole, 8);
        sViewsWithIds.put(R.id.ivAvatar, 9);
        sViewsWithIds.put(R.id.tvRole, 10);
        sViewsWithIds.put(R.id.llJoin1, 11);
        sViewsWithIds.put(R.id.tvRole1, 12);
        sViewsWithIds.put(R.id.tvJoin1, 13);
        sViewsWithIds.put(R.id.llJoin2, 14);
        sViewsWithIds.put(R.id.tvRole2, 15);
        sViewsWithIds.put(R.id.tvJoin2, 16);
        sViewsWithIds.put(R.id.llJoin3, 17);
        sViewsWithIds.put(R.id.tvRole3, 18);
        sViewsWithIds.put(R.id.tvJoin3, 19);
        sViewsWithIds.put(R.id.recyclerView, 20);
        sViewsWithIds.put(R.id.toolbar, 21);
        sViewsWithIds.put(R.id.tv_toolbar_title, 22);
        sViewsWithIds.put(R.id.tvJoin, 23);
        sViewsWithIds.put(R.id.tvViews, 24);
        sViewsWithIds.put(R.id.scrollView, 25);
        sViewsWithIds.put(R.id.rlShare, 26);
        sViewsWithIds.put(R.id.ivIncludeAvatar, 27);
        sViewsWithIds.put(R.id.tvIncludeName, 28);
        sViewsWithIds.put(R.id.tvIncludeTotal, 29);
        sViewsWithIds.put(R.id.ivImage, 30);
        sViewsWithIds.put(R.id.ivIncludeImage, 31);
        sViewsWithIds.put(R.id.llDot, 32);
        sViewsWithIds.put(R.id.llIncludeItem, 33);
        sViewsWithIds.put(R.id.tvIncludeCity, 34);
        sViewsWithIds.put(R.id.tvIncludeTime, 35);
        sViewsWithIds.put(R.id.tvIncludePerson, 36);
        sViewsWithIds.put(R.id.tvIncludeContent, 37);
        sViewsWithIds.put(R.id.llIncludeCode, 38);
        sViewsWithIds.put(R.id.ivIncludeCode, 39);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * mapBindings fills an array of size 40, which is the 39 mapped ids plus slot 0 for the root.
     * A new view id needs both a new table entry and a larger size, or its index falls outside the
     * array.
     */
    public ActivityGroupDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the array already filled by mapBindings; this constructor performs no lookups of
     * its own.
     */
    private ActivityGroupDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because nothing is observed. The cast order must follow the
        // parent's parameters: the second argument is bindings[9] because R.id.ivAvatar maps to 9
        // and ivAvatar is the second parameter.
        super(bindingComponent, root, 0
            , (com.youth.banner.Banner) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[27]
            , (com.garnorio.qvpai.widget.RoundAngleImageView) bindings[39]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[31]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.ScrollView) bindings[25]
            , (androidx.appcompat.widget.Toolbar) bindings[21]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[24]
            );
        // The root sits in slot 0. The cast throws ClassCastException if the layout's root stops
        // being a RelativeLayout.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's plain tag once mapping has read it, leaving the tag free for other
        // uses.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so later binding lookups on the same view return
        // this instance instead of creating another.
        setRootTag(root);
        // Runs last so that every field is assigned before a rebind is scheduled. It also replaces
        // the field's initial all-ones value with 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which invalidateAll writes and a later rebind reads and
        // clears. The value 1 is the only flag bit this layout uses.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it right away, so several invalidations
        // fold into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from any invalidateAll until the next executeBindings clears the flag.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so any id is reported as handled even though nothing
        // is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so false signals that no rebind is needed.
        return false;
    }

    @Override
    public void executeBindings() {
        // No expressions write to the views; resetting the flag is the whole pass and makes
        // hasPendingBindings return false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
