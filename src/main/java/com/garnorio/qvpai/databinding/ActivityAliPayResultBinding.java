/*
 * Gives typed access to the close row and the two text views of activity_ali_pay_result. It also
 * offers static helpers to inflate the layout or bind a view already inflated from it. Every path
 * reaches ViewDataBinding with this layout id, and the forms without a component use
 * DataBindingUtil's default one.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_ali_pay_result: the close row, the result text and the commit button.
 */
public abstract class ActivityAliPayResultBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlFinish;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvResult;

  /**
   * Arguments follow field-name order; tvCommit and tvResult share a type, so passing them swapped
   * would compile yet bind each field to the other view.
   */
  public ActivityAliPayResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlFinish, TextView tvCommit, TextView tvResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlFinish = rlFinish;
    this.tvCommit = tvCommit;
    this.tvResult = tvResult;
  }

  @NonNull
  public static ActivityAliPayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAliPayResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the two-argument overload, which inflates with a null parent and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAliPayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id with the given parent, attach flag and component,
    // and returns the matching binding.
    return ViewDataBinding.<ActivityAliPayResultBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_ali_pay_result, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAliPayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAliPayResultBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_ali_pay_result, null, false, component);
  }

  /**
   * Binds an already inflated view of activity_ali_pay_result instead of inflating a new one.
   */
  public static ActivityAliPayResultBinding bind(@NonNull View view) {
    // Uses the default component, which is null until one is set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAliPayResultBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAliPayResultBinding)bind(component, view, com.garnorio.qvpai.R.layout.activity_ali_pay_result);
  }
}
