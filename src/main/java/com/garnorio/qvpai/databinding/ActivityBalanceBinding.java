/*
 * Gives typed access to the activity_balance layout: an ImageView, the toolbar and nine TextViews.
 * ActivityBalanceBindingImpl supplies the eleven views from the mapped tree through the
 * constructor, which only stores them. The inflate overloads end in inflateInternal and the bind
 * overloads in ViewDataBinding's static bind, both keyed by this layout's id. DataBindingUtil's
 * default component is filled in when none is passed.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_balance with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class ActivityBalanceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final Toolbar toolBarBase;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLook;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSaveTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVipTitle;

  /**
   * Nine parameters share the TextView type, so their order, which matches the field order, is the
   * only thing tying each Impl slot to the right field. A swap would compile and bind the wrong
   * view.
   */
  public ActivityBalanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivImage,
      Toolbar toolBarBase,
      TextView tvBuy,
      TextView tvDate,
      TextView tvLook,
      TextView tvMoney,
      TextView tvProgress,
      TextView tvSave,
      TextView tvSaveTitle,
      TextView tvTitle,
      TextView tvVipTitle) {
    // The Impl passes 0 for _localFieldCount, so no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.toolBarBase = toolBarBase;
    this.tvBuy = tvBuy;
    this.tvDate = tvDate;
    this.tvLook = tvLook;
    this.tvMoney = tvMoney;
    this.tvProgress = tvProgress;
    this.tvSave = tvSave;
    this.tvSaveTitle = tvSaveTitle;
    this.tvTitle = tvTitle;
    this.tvVipTitle = tvVipTitle;
  }

  @NonNull
  public static ActivityBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; a null root leaves the layout's root layout params
    // unapplied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the caller must attach getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBalanceBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_balance, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBalanceBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_balance, null, false, component);
  }

  /**
   * Binds an already inflated view of activity_balance instead of inflating a new one.
   */
  public static ActivityBalanceBinding bind(@NonNull View view) {
    // view must be the root of an inflated activity_balance tree so the layout-id lookup matches.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBalanceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on this layout id resolving to this binding class.
    return (ActivityBalanceBinding)bind(component, view, com.garnorio.qvpai.R.layout.activity_balance);
  }
}
