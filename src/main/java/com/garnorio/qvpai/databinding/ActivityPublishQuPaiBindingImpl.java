package com.garnorio.qvpai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds the publish layout's views by id. The layout has no binding variables or expressions, so
 * the dirty flag only records whether the first binding pass has run.
 */
public class ActivityPublishQuPaiBindingImpl extends ActivityPublishQuPaiBinding {

    /**
     * There are no included layouts, so mapBindings fills no include slots.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root LinearLayout. Slots
     * 1 to 51 have no gaps, so a new id needs the next number, a higher count in mapBindings and a
     * matching cast in the constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tool_bar_base, 1);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.rl_finish, 2);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.ivImage, 3);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvRealName, 4);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.rlNext, 5);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.progressbar, 6);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvNext, 7);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvSave, 8);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.viewGroup, 9);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_city, 10);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_city1, 11);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_city2, 12);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_city3, 13);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_city4, 14);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_city5, 15);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_choose_city, 16);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_payment1, 17);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_payment4, 18);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_payment2, 19);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_payment3, 20);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.ll_money, 21);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.ll_price, 22);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_money_low, 23);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_money_high, 24);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_money, 25);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.ll_price_choose, 26);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.iv_price, 27);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.ll_info, 28);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvInfo, 29);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_height, 30);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_weight, 31);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_bust, 32);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_waistline, 33);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tv_hipline, 34);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.llProduct, 35);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvProduct, 36);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.ivProduct, 37);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.llPay, 38);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvAccount, 39);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.viewGroupPromises, 40);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvPromisesAdd, 41);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.et_content, 42);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvSee, 43);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvLength, 44);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvVerifyTitle, 45);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.ivVerifyTitle, 46);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvVerifyContent, 47);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.switchButton, 48);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvRecommendTitle, 49);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.tvRecommendContent, 50);
        sViewsWithIds.put(com.garnorio.qvpai.R.id.switchRecommend, 51);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPublishQuPaiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length is the highest slot plus one: 51 + 1 = 52. A smaller count would leave
        // the later slots out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds));
    }
    private ActivityPublishQuPaiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast passes a slot to the superclass constructor in that constructor's parameter
        // order, not in slot order. For example, et_content in slot 42 goes first. Swapping two
        // lines of the same view type still compiles but binds the wrong view. The 0 is the number
        // of observed local fields.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[42]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[3]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[35]
            , (com.garnorio.qvpai.widget.AutoProgressBar) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[5]
            , (com.garnorio.qvpai.widget.SwitchButton) bindings[48]
            , (com.garnorio.qvpai.widget.SwitchButton) bindings[51]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[31]
            , (com.garnorio.qvpai.widget.MultiTypeViewGroup) bindings[9]
            , (com.garnorio.qvpai.widget.MultiTypeViewGroup) bindings[40]
            );
        // Slot 0 is the root view itself, which has no entry in the id table.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can be found again from the view.
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // There is nothing else to track, so a single flag bit is enough.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags start at all ones, so this reports true until executeBindings has run
            // once.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id, discards the value and always reports success.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
