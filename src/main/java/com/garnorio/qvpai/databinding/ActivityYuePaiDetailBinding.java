/*
 * Declares typed handles to the views of R.layout.activity_yue_pai_detail and the static ways to
 * get a binding for that layout. Each public final field holds one view. The constructor only
 * copies its arguments into these fields; ActivityYuePaiDetailBindingImpl finds the views and
 * passes them in. Callers use inflate to create the layout, or bind to wrap a view that is already
 * inflated. The overloads without a component argument pass DataBindingUtil.getDefaultComponent()
 * on to the deprecated overloads, and those call into ViewDataBinding.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.widget.MyHorViewPager;
import com.garnorio.qvpai.widget.autoviewpager.SimpleCircleIndicator;

/**
 * Abstract, so view lookup lives in ActivityYuePaiDetailBindingImpl, which passes the resolved
 * views to this constructor.
 */
public abstract class ActivityYuePaiDetailBinding extends ViewDataBinding {
    /**
     * Field names follow the layout ids, but the types follow the actual views, so prefixes can
     * mislead: tvChat, tvOrder and rlFinish are ImageViews, flBottom is a LinearLayout and llChat
     * is a FrameLayout.
     */
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final SimpleCircleIndicator circleIndicator;
    @NonNull
    public final ConstraintLayout clInfo;
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final FrameLayout flAvatar;
    @NonNull
    public final LinearLayout flBottom;
    @NonNull
    public final FrameLayout flContainer;
    @NonNull
    public final FrameLayout flLoad;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView ivToolShare;
    @NonNull
    public final ImageView ivVerify;
    @NonNull
    public final ImageView ivVip;
    @NonNull
    public final FrameLayout llChat;
    @NonNull
    public final LinearLayout llVerify;
    /**
     * Nothing in this class sets an adapter or a layout manager on this list; whoever uses the
     * binding must attach them.
     */
    @NonNull
    public final RecyclerView recyclerViewComment;
    @NonNull
    public final ImageView rlFinish;
    @NonNull
    public final RelativeLayout rlRoot;
    @NonNull
    public final Toolbar toolBarBase;
    @NonNull
    public final TextView tvAudit;
    @NonNull
    public final ImageView tvChat;
    @NonNull
    public final TextView tvComment;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvLocation;
    @NonNull
    public final TextView tvLook;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final ImageView tvOrder;
    @NonNull
    public final TextView tvPayment;
    @NonNull
    public final TextView tvPromises;
    @NonNull
    public final TextView tvSafe;
    @NonNull
    public final View vDeposit;
    @NonNull
    public final View vName;
    @NonNull
    public final View view;
    @NonNull
    public final MyHorViewPager viewPager;

    /**
     * Parameters are in alphabetical order of field name. Neighbouring parameters of the same
     * type, such as the TextViews tvContent, tvLocation, tvLook and tvName, can be swapped by a
     * caller without any compile error, wiring the wrong view to a field. _localFieldCount goes
     * straight to the superclass; the subclass passes 0.
     */
    public ActivityYuePaiDetailBinding(Object _bindingComponent, View _root,
            int _localFieldCount, AppBarLayout appBar, SimpleCircleIndicator circleIndicator,
            ConstraintLayout clInfo, DrawerLayout drawerLayout, FrameLayout flAvatar,
            LinearLayout flBottom, FrameLayout flContainer, FrameLayout flLoad,
            ImageView ivAvatar, ImageView ivToolShare, ImageView ivVerify, ImageView ivVip,
            FrameLayout llChat, LinearLayout llVerify, RecyclerView recyclerViewComment,
            ImageView rlFinish, RelativeLayout rlRoot, Toolbar toolBarBase, TextView tvAudit,
            ImageView tvChat, TextView tvComment, TextView tvContent, TextView tvLocation,
            TextView tvLook, TextView tvName, ImageView tvOrder, TextView tvPayment,
            TextView tvPromises, TextView tvSafe, View vDeposit, View vName, View view,
            MyHorViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        // Each argument is stored unchanged under the field of the same name. Because the fields
        // are final, a binding keeps the same views for its whole life.
        this.appBar = appBar;
        this.circleIndicator = circleIndicator;
        this.clInfo = clInfo;
        this.drawerLayout = drawerLayout;
        this.flAvatar = flAvatar;
        this.flBottom = flBottom;
        this.flContainer = flContainer;
        this.flLoad = flLoad;
        this.ivAvatar = ivAvatar;
        this.ivToolShare = ivToolShare;
        this.ivVerify = ivVerify;
        this.ivVip = ivVip;
        this.llChat = llChat;
        this.llVerify = llVerify;
        this.recyclerViewComment = recyclerViewComment;
        this.rlFinish = rlFinish;
        this.rlRoot = rlRoot;
        this.toolBarBase = toolBarBase;
        this.tvAudit = tvAudit;
        this.tvChat = tvChat;
        this.tvComment = tvComment;
        this.tvContent = tvContent;
        this.tvLocation = tvLocation;
        this.tvLook = tvLook;
        this.tvName = tvName;
        this.tvOrder = tvOrder;
        this.tvPayment = tvPayment;
        this.tvPromises = tvPromises;
        this.tvSafe = tvSafe;
        this.vDeposit = vDeposit;
        this.vName = vName;
        this.view = view;
        this.viewPager = viewPager;
    }

    /**
     * With attachToRoot false, the parent only supplies layout parameters and the new root is not
     * added to it. With true, the root is added to the parent.
     */
    @NonNull
    public static ActivityYuePaiDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the returned root is detached and gets no layout parameters from
     * a container.
     */
    @NonNull
    public static ActivityYuePaiDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a root view that already holds this layout instead of inflating a new one.
     */
    public static ActivityYuePaiDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component-free overloads all end here or in the two overloads below, with the default
     * component filled in.
     */
    @Deprecated
    @NonNull
    public static ActivityYuePaiDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns a ViewDataBinding, hence the cast to
        // this type.
        return (ActivityYuePaiDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_yue_pai_detail, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityYuePaiDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Behaves like the four-argument form with a null parent and attachToRoot false.
        return (ActivityYuePaiDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_yue_pai_detail, null, false, component);
    }

    @Deprecated
    public static ActivityYuePaiDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind takes its arguments in the order component, view, layout id, which
        // differs from this method's own parameter order.
        return (ActivityYuePaiDetailBinding)ViewDataBinding.bind(component, view, R.layout.activity_yue_pai_detail);
    }
}
