/*
 * Exposes the real-name screen's four LinearLayouts and three TextViews as public final fields,
 * with static methods to inflate activity_real_name or bind to an existing view from it. Each
 * overload without a component fills in DataBindingUtil's default and forwards to a deprecated
 * overload that takes the component explicitly and casts the base class's result.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ActivityRealNameBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Although it is named like an image, this field is typed as a LinearLayout.
   */
  @NonNull
  public final LinearLayout ivPay;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llWay1;

  @NonNull
  public final LinearLayout llWay2;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvVerify;

  /**
   * Subclasses supply every view, in this parameter order. Nothing here checks that a view belongs
   * to the expected id.
   */
  public ActivityRealNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout ivPay, LinearLayout llBottom, LinearLayout llWay1, LinearLayout llWay2,
      TextView tvBack, TextView tvPay, TextView tvVerify) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPay = ivPay;
    this.llBottom = llBottom;
    this.llWay1 = llWay1;
    this.llWay2 = llWay2;
    this.tvBack = tvBack;
    this.tvPay = tvPay;
    this.tvVerify = tvVerify;
  }

  @NonNull
  public static ActivityRealNameBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }


  /**
   * With attachToRoot true, the tree is added to root, which must be non-null. With false, root
   * only provides layout parameters.
   */
  @NonNull
  public static ActivityRealNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }


  @NonNull
  @Deprecated
  public static ActivityRealNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      return (ActivityRealNameBinding)androidx.databinding.ViewDataBinding.<ActivityRealNameBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_real_name, root, attachToRoot, component);
  }


  /**
   * Inflates with a null parent, so the root view gets no container layout parameters.
   */
  @NonNull
  @Deprecated
  public static ActivityRealNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      return (ActivityRealNameBinding)androidx.databinding.ViewDataBinding.<ActivityRealNameBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_real_name, null, false, component);
  }


  public static ActivityRealNameBinding bind(@NonNull View view) {
      return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }


  /**
   * Casts the binding that the base class returns for a view from activity_real_name.
   */
  @Deprecated
  public static ActivityRealNameBinding bind(@NonNull View view, @Nullable Object component) {
      return (ActivityRealNameBinding)bind(component, view, com.garnorio.qvpai.R.layout.activity_real_name);
  }
}
