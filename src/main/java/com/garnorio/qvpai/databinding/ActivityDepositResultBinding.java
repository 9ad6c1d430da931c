/*
 * Exposes the activity_deposit_result layout as a typed object with public fields for a Toolbar,
 * five TextViews and one plain View. The inflate overloads without a component use
 * DataBindingUtil's default one and pass the layout resource id to ViewDataBinding, which inflates
 * it and returns the concrete binding. bind wraps a root that was inflated elsewhere. The field
 * named view is typed only as View, so callers get no widget-specific methods from it.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_deposit_result with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class ActivityDepositResultBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolBarBase;

  @NonNull
  public final TextView tvAliPay;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvReturn;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvWithdraw;

  @NonNull
  public final View view;

  /**
   * Parameters follow the fields' alphabetical order. Five are TextViews, so swapping any two of
   * them would compile and bind the wrong text.
   */
  public ActivityDepositResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolBarBase,
      TextView tvAliPay,
      TextView tvMoney,
      TextView tvReturn,
      TextView tvStatus,
      TextView tvWithdraw,
      View view) {
    // Base setup runs before the fields are set; the Impl gives zero local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.toolBarBase = toolBarBase;
    this.tvAliPay = tvAliPay;
    this.tvMoney = tvMoney;
    this.tvReturn = tvReturn;
    this.tvStatus = tvStatus;
    this.tvWithdraw = tvWithdraw;
    // The view field accepts any View, since its parameter is not narrowed to a widget type.
    this.view = view;
  }

  @NonNull
  public static ActivityDepositResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDepositResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root is not attached and gets no container layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDepositResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This overload is deprecated, yet every non-deprecated inflate overload reaches it or the one
    // below.
    return ViewDataBinding.<ActivityDepositResultBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_deposit_result, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityDepositResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDepositResultBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_deposit_result, null, false, component);
  }

  /**
   * Binds an already inflated view of activity_deposit_result instead of inflating a new one.
   */
  public static ActivityDepositResultBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDepositResultBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by activity_deposit_result's resource id and casts the result.
    return (ActivityDepositResultBinding)bind(component, view, com.garnorio.qvpai.R.layout.activity_deposit_result);
  }
}
