/*
 * Holds typed references to the views of R.layout.fragment_my, from the app bar and collapsing
 * toolbar down to the NoHScrollViewPager, plus static factories that inflate or bind that layout.
 * A concrete subclass resolves the views and hands them to the constructor. The constructor stores
 * each one in a public final field, so the set of references is fixed once built. The inflate
 * overloads that take no component fetch the default one from DataBindingUtil and fall through to
 * inflateInternal, while bind wraps a view that is already inflated.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.widget.ExpandMoreView;
import com.garnorio.qvpai.widget.NoHScrollViewPager;

public abstract class FragmentMyBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout clLoad;

  @NonNull
  public final CoordinatorLayout clRoot;

  @NonNull
  public final FrameLayout flAvatar;

  /**
   * Despite its prefix this is a TextView, as are ivEdit and ivFollow, so only TextView methods
   * are reachable through these fields without a cast.
   */
  @NonNull
  public final TextView ivChat;

  @NonNull
  public final ImageView ivDot;

  @NonNull
  public final TextView ivEdit;

  @NonNull
  public final TextView ivFollow;

  @NonNull
  public final ImageView ivInvite;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivOpenVip;

  @NonNull
  public final ImageView ivSign;

  /**
   * ivSigned is a plain View, like vDeposit, vName, view1 to view3 and viewBanner, so only the
   * base View API is reachable through these without a cast.
   */
  @NonNull
  public final View ivSigned;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ImageView ivXinrui;

  @NonNull
  public final LinearLayout llFan;

  @NonNull
  public final LinearLayout llFollow;

  @NonNull
  public final LinearLayout llGender;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llOrder;

  @NonNull
  public final LinearLayout llSinaed;

  /**
   * llTags is a HorizontalScrollView rather than a LinearLayout; being a scroll view, it accepts
   * just one direct child.
   */
  @NonNull
  public final HorizontalScrollView llTags;

  @NonNull
  public final LinearLayout llVerify;

  @NonNull
  public final LinearLayout llZan;

  /**
   * moreView and viewPager use the app's own widget classes, so their behaviour comes from
   * ExpandMoreView and NoHScrollViewPager rather than from the platform.
   */
  @NonNull
  public final ExpandMoreView moreView;

  @NonNull
  public final RelativeLayout rlItem;

  /**
   * Declared as ImageView, so whatever the name suggests, only ImageView members are reachable
   * here.
   */
  @NonNull
  public final ImageView simpleDraweeView;

  @NonNull
  public final ImageView smvAvatar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvDeposit;

  @NonNull
  public final TextView tvItem1;

  @NonNull
  public final TextView tvItem2;

  @NonNull
  public final TextView tvItem3;

  @NonNull
  public final TextView tvItem4;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvOpus;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvPhotographer;

  @NonNull
  public final TextView tvSigned;

  @NonNull
  public final TextView tvSina;

  @NonNull
  public final TextView tvSinaed;

  @NonNull
  public final TextView tvVerify;

  @NonNull
  public final TextView tvYp;

  @NonNull
  public final View vDeposit;

  @NonNull
  public final View vName;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View viewBanner;

  @NonNull
  public final NoHScrollViewPager viewPager;

  /**
   * The 54 views after the three base arguments are taken by position in the same order as the
   * fields, so a subclass must match it exactly. Neighbours that share a type, such as tvItem1 to
   * tvItem4, can be swapped without a compile error and end up wired to the wrong views.
   */
  public FragmentMyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, ConstraintLayout clLoad, CoordinatorLayout clRoot,
      FrameLayout flAvatar, TextView ivChat, ImageView ivDot, TextView ivEdit, TextView ivFollow,
      ImageView ivInvite, ImageView ivMore, ImageView ivOpenVip, ImageView ivSign, View ivSigned,
      ImageView ivVip, ImageView ivXinrui, LinearLayout llFan, LinearLayout llFollow,
      LinearLayout llGender, LinearLayout llName, LinearLayout llOrder, LinearLayout llSinaed,
      HorizontalScrollView llTags, LinearLayout llVerify, LinearLayout llZan, ExpandMoreView moreView,
      RelativeLayout rlItem, ImageView simpleDraweeView, ImageView smvAvatar, Toolbar toolbar,
      CollapsingToolbarLayout toolbarLayout, TextView tvComment, TextView tvDeposit,
      TextView tvItem1, TextView tvItem2, TextView tvItem3, TextView tvItem4, TextView tvLevel,
      TextView tvName, TextView tvNum, TextView tvOpus, TextView tvOrder, TextView tvPhotographer,
      TextView tvSigned, TextView tvSina, TextView tvSinaed, TextView tvVerify, TextView tvYp,
      View vDeposit, View vName, View view1, View view2, View view3, View viewBanner,
      NoHScrollViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.clLoad = clLoad;
    this.clRoot = clRoot;
    this.flAvatar = flAvatar;
    this.ivChat = ivChat;
    this.ivDot = ivDot;
    this.ivEdit = ivEdit;
    this.ivFollow = ivFollow;
    this.ivInvite = ivInvite;
    this.ivMore = ivMore;
    this.ivOpenVip = ivOpenVip;
    this.ivSign = ivSign;
    this.ivSigned = ivSigned;
    this.ivVip = ivVip;
    this.ivXinrui = ivXinrui;
    this.llFan = llFan;
    this.llFollow = llFollow;
    this.llGender = llGender;
    this.llName = llName;
    this.llOrder = llOrder;
    this.llSinaed = llSinaed;
    this.llTags = llTags;
    this.llVerify = llVerify;
    this.llZan = llZan;
    this.moreView = moreView;
    this.rlItem = rlItem;
    this.simpleDraweeView = simpleDraweeView;
    this.smvAvatar = smvAvatar;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.tvComment = tvComment;
    this.tvDeposit = tvDeposit;
    this.tvItem1 = tvItem1;
    this.tvItem2 = tvItem2;
    this.tvItem3 = tvItem3;
    this.tvItem4 = tvItem4;
    this.tvLevel = tvLevel;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvOpus = tvOpus;
    this.tvOrder = tvOrder;
    this.tvPhotographer = tvPhotographer;
    this.tvSigned = tvSigned;
    this.tvSina = tvSina;
    this.tvSinaed = tvSinaed;
    this.tvVerify = tvVerify;
    this.tvYp = tvYp;
    this.vDeposit = vDeposit;
    this.vName = vName;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.viewBanner = viewBanner;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no container layout params and is not attached; the
    // default component comes from DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMyBinding>inflateInternal(inflater, R.layout.fragment_my, null, false, component);
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's root and attachToRoot and only adds the default component before reaching
    // inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyBinding>inflateInternal(inflater, R.layout.fragment_my, root, attachToRoot, component);
  }

  public static FragmentMyBinding bind(@NonNull View view) {
    // view must be the root of an inflated fragment_my layout for the cast in the overload below
    // to yield this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding the base class associates with view for R.layout.fragment_my, cast to
    // this class.
    return (FragmentMyBinding)bind(component, view, R.layout.fragment_my);
  }
}
