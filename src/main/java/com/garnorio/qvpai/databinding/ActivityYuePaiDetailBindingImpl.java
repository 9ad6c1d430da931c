/*
 * Connects the detail activity's layout to the typed fields declared in
 * ActivityYuePaiDetailBinding. The constructor resolves 33 id-mapped views plus the root into one
 * array and passes them to the superclass in field order. The constructor also tags the root and
 * requests a first pass. Apart from that, the class only keeps a dirty flag, because the layout
 * binds no variables or observable fields.
 */
package com.garnorio.qvpai.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.widget.MyHorViewPager;
import com.garnorio.qvpai.widget.autoviewpager.SimpleCircleIndicator;

public class ActivityYuePaiDetailBindingImpl extends ActivityYuePaiDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts fully dirty. The constructor's invalidateAll reduces it to 0x1L, and executeBindings
     * clears it to 0.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout mboundView0;

    static {
        // Runs at class load. For example, R.id.drawerLayout takes slot 1, so bindings[1] becomes
        // the DrawerLayout, the fourth superclass argument.
        sViewsWithIds.put(R.id.drawerLayout, 1);
        sViewsWithIds.put(R.id.rlRoot, 2);
        sViewsWithIds.put(R.id.appBar, 3);
        sViewsWithIds.put(R.id.viewPager, 4);
        sViewsWithIds.put(R.id.circleIndicator, 5);
        sViewsWithIds.put(R.id.view, 6);
        sViewsWithIds.put(R.id.clInfo, 7);
        sViewsWithIds.put(R.id.tvPayment, 8);
        sViewsWithIds.put(R.id.tvLook, 9);
        sViewsWithIds.put(R.id.tvContent, 10);
        sViewsWithIds.put(R.id.tvPromises, 11);
        sViewsWithIds.put(R.id.tvSafe, 12);
        sViewsWithIds.put(R.id.tvComment, 13);
        sViewsWithIds.put(R.id.recyclerViewComment, 14);
        sViewsWithIds.put(R.id.flBottom, 15);
        sViewsWithIds.put(R.id.flAvatar, 16);
        sViewsWithIds.put(R.id.ivAvatar, 17);
        sViewsWithIds.put(R.id.ivVip, 18);
        sViewsWithIds.put(R.id.tvName, 19);
        sViewsWithIds.put(R.id.llVerify, 20);
        sViewsWithIds.put(R.id.vDeposit, 21);
        sViewsWithIds.put(R.id.vName, 22);
        sViewsWithIds.put(R.id.ivVerify, 23);
        sViewsWithIds.put(R.id.tvLocation, 24);
        sViewsWithIds.put(R.id.llChat, 25);
        sViewsWithIds.put(R.id.tvOrder, 26);
        sViewsWithIds.put(R.id.tvChat, 27);
        sViewsWithIds.put(R.id.tool_bar_base, 28);
        sViewsWithIds.put(R.id.rl_finish, 29);
        sViewsWithIds.put(R.id.ivToolShare, 30);
        sViewsWithIds.put(R.id.tvAudit, 31);
        sViewsWithIds.put(R.id.flContainer, 32);
        sViewsWithIds.put(R.id.flLoad, 33);
    }

    public ActivityYuePaiDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 slots: the root in slot 0 plus the 33 mapped ids. Adding an id to the map means
        // raising this count too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }

    private ActivityYuePaiDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameters, which are in alphabetical field order, not slot
        // order. Swapping two slots of the same type still compiles but wires the wrong view:
        // bindings[10] and bindings[24] are both TextViews, and they belong to tvContent and
        // tvLocation respectively.
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[3]
                , (SimpleCircleIndicator) bindings[5]
                , (ConstraintLayout) bindings[7]
                , (DrawerLayout) bindings[1]
                , (FrameLayout) bindings[16]
                , (LinearLayout) bindings[15]
                , (FrameLayout) bindings[32]
                , (FrameLayout) bindings[33]
                , (ImageView) bindings[17]
                , (ImageView) bindings[30]
                , (ImageView) bindings[23]
                , (ImageView) bindings[18]
                , (FrameLayout) bindings[25]
                , (LinearLayout) bindings[20]
                , (RecyclerView) bindings[14]
                , (ImageView) bindings[29]
                , (RelativeLayout) bindings[2]
                , (Toolbar) bindings[28]
                , (TextView) bindings[31]
                , (ImageView) bindings[27]
                , (TextView) bindings[13]
                , (TextView) bindings[10]
                , (TextView) bindings[24]
                , (TextView) bindings[9]
                , (TextView) bindings[19]
                , (ImageView) bindings[26]
                , (TextView) bindings[8]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (View) bindings[21]
                , (View) bindings[22]
                , (View) bindings[6]
                , (MyHorViewPager) bindings[4]
                );
        // The layout root must be a FrameLayout, or this cast throws ClassCastException.
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the tag the layout left on the root view.
        this.mboundView0.setTag(null);
        // Records this binding on the root view, then marks it dirty and schedules a pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only dirty bit used.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll and executeBindings use to write the
            // flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 observed local fields, no change can require a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No views are updated here; the pass just clears the pending state.
            mDirtyFlags = 0;
        }
    }

}
