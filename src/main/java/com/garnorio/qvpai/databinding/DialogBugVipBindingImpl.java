/*
 * Concrete binding for the VIP dialog. It locates the layout's views once and hands them to the
 * parent's public fields. The parent keeps the root as llRoot instead of a private field. The
 * layout has no variables or expressions, so the dirty flag only records whether a rebind is
 * pending, and a rebind changes no view.
 */
package com.garnorio.qvpai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DialogBugVipBindingImpl extends DialogBugVipBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // 24 ids take slots 1 to 24 and the root takes slot 0, which gives the 25 passed to
        // mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garnorio.qvpai.R.id.llRoot1, 1);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvTitle, 2);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.barrageView, 3);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.ivClose, 4);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvItem, 5);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.llBuy, 6);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.llMoney1, 7);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvBuyTitle1, 8);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvTitle1, 9);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvPrice1, 10);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvPriceDesc1, 11);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.llMoney2, 12);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvBuyTitle2, 13);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvTitle2, 14);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvPrice2, 15);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvPriceDesc2, 16);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.llMoney3, 17);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvBuyTitle3, 18);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvTitle3, 19);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvPrice3, 20);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvPriceDesc3, 21);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvItem2, 22);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvBuy, 23);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvContent, 24);
    }

    public DialogBugVipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the tree under root once and returns an array indexed by slot. Views
        // with no id entry are not placed, apart from the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private DialogBugVipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are taken out of slot order to match the constructor's parameter order. For
        // example, bindings[3], the view with id barrageView, comes first, and bindings[0], the
        // root, becomes llRoot in seventh place.
        super(bindingComponent, root, 0
            , (com.garnorio.qvpai.widget.easybarrage.BarrageRecyclerView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[19]
            );
        // The root has no private field here, so its inflation tag is cleared through llRoot
        // before setRootTag ties the root to this binding.
        this.llRoot.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so hasPendingBindings reports true until
        // that rebind runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single set bit marks the binding dirty; the exact value does not matter, only
                // that it is nonzero.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction, because the field starts as all ones, and true again after
            // each invalidateAll until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables, yet every id is reported as accepted and the value is ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields, no field change ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting the flag is the entire rebind; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
