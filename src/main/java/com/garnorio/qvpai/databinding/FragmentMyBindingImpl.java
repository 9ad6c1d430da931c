/*
 * Binds the views of the fragment_my layout to the fields of FragmentMyBinding without evaluating
 * any data expressions. The static table gives each view id a slot. The public constructor has
 * mapBindings walk the inflated tree into an array of 55 views, and the private constructor hands
 * those slots to the superclass and tags the root. The only state is mDirtyFlags, which
 * invalidateAll sets and executeBindings clears; with no variables or observed fields, a rebind
 * does nothing but clear the flag.
 */
package com.garnorio.qvpai.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garnorio.qvpai.R;

public class FragmentMyBindingImpl extends FragmentMyBinding {

    /**
     * No included layouts carry their own bindings, so mapBindings gets null for this table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is left for the root, so the 54
     * ids fill slots 1 to 54 and the array needs 55 entries. Adding a view means adding an id
     * here, raising the count passed to mapBindings and passing the new slot on to the superclass.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_root, 1);
        sViewsWithIds.put(R.id.appBarLayout, 2);
        sViewsWithIds.put(R.id.toolbar_layout, 3);
        sViewsWithIds.put(R.id.simpleDraweeView, 4);
        sViewsWithIds.put(R.id.flAvatar, 5);
        sViewsWithIds.put(R.id.smv_avatar, 6);
        sViewsWithIds.put(R.id.ivEdit, 7);
        sViewsWithIds.put(R.id.tv_name, 8);
        sViewsWithIds.put(R.id.ll_tags, 9);
        sViewsWithIds.put(R.id.ivOpenVip, 10);
        sViewsWithIds.put(R.id.tvVerify, 11);
        sViewsWithIds.put(R.id.tvSina, 12);
        sViewsWithIds.put(R.id.tvPhotographer, 13);
        sViewsWithIds.put(R.id.tvDeposit, 14);
        sViewsWithIds.put(R.id.ivVip, 15);
        sViewsWithIds.put(R.id.ivXinrui, 16);
        sViewsWithIds.put(R.id.llVerify, 17);
        sViewsWithIds.put(R.id.vDeposit, 18);
        sViewsWithIds.put(R.id.vName, 19);
        sViewsWithIds.put(R.id.llGender, 20);
        sViewsWithIds.put(R.id.tvLevel, 21);
        sViewsWithIds.put(R.id.tvNum, 22);
        sViewsWithIds.put(R.id.llSinaed, 23);
        sViewsWithIds.put(R.id.tvSinaed, 24);
        sViewsWithIds.put(R.id.moreView, 25);
        sViewsWithIds.put(R.id.llOrder, 26);
        sViewsWithIds.put(R.id.ll_zan, 27);
        sViewsWithIds.put(R.id.tv_item1, 28);
        sViewsWithIds.put(R.id.ll_follow, 29);
        sViewsWithIds.put(R.id.tv_item2, 30);
        sViewsWithIds.put(R.id.ll_fan, 31);
        sViewsWithIds.put(R.id.tv_item3, 32);
        sViewsWithIds.put(R.id.tv_item4, 33);
        sViewsWithIds.put(R.id.tvOrder, 34);
        sViewsWithIds.put(R.id.llName, 35);
        sViewsWithIds.put(R.id.iv_follow, 36);
        sViewsWithIds.put(R.id.iv_chat, 37);
        sViewsWithIds.put(R.id.view_banner, 38);
        sViewsWithIds.put(R.id.toolbar, 39);
        sViewsWithIds.put(R.id.iv_more, 40);
        sViewsWithIds.put(R.id.ivInvite, 41);
        sViewsWithIds.put(R.id.rlItem, 42);
        sViewsWithIds.put(R.id.tvSigned, 43);
        sViewsWithIds.put(R.id.ivSign, 44);
        sViewsWithIds.put(R.id.ivSigned, 45);
        sViewsWithIds.put(R.id.ivDot, 46);
        sViewsWithIds.put(R.id.tv_opus, 47);
        sViewsWithIds.put(R.id.tv_yp, 48);
        sViewsWithIds.put(R.id.tvComment, 49);
        sViewsWithIds.put(R.id.viewPager, 50);
        sViewsWithIds.put(R.id.clLoad, 51);
        sViewsWithIds.put(R.id.view1, 52);
        sViewsWithIds.put(R.id.view2, 53);
        sViewsWithIds.put(R.id.view3, 54);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * mapBindings puts each view found under root at the slot its id maps to, for example the view
     * with id tv_name at index 8, and puts the root itself at index 0.
     */
    public FragmentMyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 55, sIncludes, sViewsWithIds));
    }
    /**
     * The casts must follow the parameter order of the FragmentMyBinding constructor, and each
     * index must agree with sViewsWithIds. The 0 passed after root means no observable fields are
     * tracked.
     */
    private FragmentMyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[51]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[37]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[36]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[44]
            , (android.view.View) bindings[45]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.HorizontalScrollView) bindings[9]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[27]
            , (com.garnorio.qvpai.widget.ExpandMoreView) bindings[25]
            , (android.widget.RelativeLayout) bindings[42]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[39]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[3]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[48]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[52]
            , (android.view.View) bindings[53]
            , (android.view.View) bindings[54]
            , (android.view.View) bindings[38]
            , (com.garnorio.qvpai.widget.NoHScrollViewPager) bindings[50]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root loses its layout tag and setRootTag attaches this binding to it so the binding
        // can be found from the view; invalidateAll then schedules the first pass.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single dirty bit under the lock and then asks for a rebind, which runs
     * executeBindings on a later frame rather than at once.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports true from construction until executeBindings has cleared mDirtyFlags; the lock keeps
     * the read consistent with a write from invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores nothing and returns true for every variableId and value, including null.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * With 0 local fields registered, no change event is acted on and false is returned.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing is bound to the views, so a pass only clears the dirty flags, after which
     * hasPendingBindings returns false.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
