/*
 * Exposes five TextViews of the dialog_refund_detail layout, tvAdd, tvDesc, tvMoney, tvNo and
 * tvTime, as final fields. It also provides factories that inflate R.layout.dialog_refund_detail
 * or bind to an existing root of it. Overloads without a component use DataBindingUtil's default.
 * The one-argument inflate also passes a null parent and attachToRoot false. Every path ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garnorio.qvpai.R;

public abstract class DialogRefundDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvTime;

  /**
   * A subclass passes the five TextViews by position, so their order must match these parameters
   * exactly.
   */
  public DialogRefundDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAdd, TextView tvDesc, TextView tvMoney, TextView tvNo, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAdd = tvAdd;
    this.tvDesc = tvDesc;
    this.tvMoney = tvMoney;
    this.tvNo = tvNo;
    this.tvTime = tvTime;
  }

  @NonNull
  public static DialogRefundDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRefundDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true the view is added to root; otherwise it is
    // returned unattached.
    return ViewDataBinding.<DialogRefundDetailBinding>inflateInternal(inflater, R.layout.dialog_refund_detail, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRefundDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is never attached; the caller adds the returned root where it is needed.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogRefundDetailBinding bind(@NonNull View view) {
    // The view must be the root of dialog_refund_detail, because the component-taking overload
    // casts the result to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRefundDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogRefundDetailBinding>inflateInternal(inflater, R.layout.dialog_refund_detail, null, false, component);
  }

  @Deprecated
  public static DialogRefundDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogRefundDetailBinding)bind(component, view, R.layout.dialog_refund_detail);
  }
}
