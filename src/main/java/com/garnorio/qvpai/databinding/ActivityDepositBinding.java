/*
 * Gives typed access to the activity_deposit layout through public fields for a pay ImageView, a
 * bottom LinearLayout and three TextViews: tvBack, tvTitle and tvXieYi. Inflating passes the
 * layout resource id to ViewDataBinding, with DataBindingUtil's default component when none is
 * given, and returns the concrete binding. bind wraps an already inflated root instead. Unlike the
 * delivery layouts, this one has no Toolbar field.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_deposit with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class ActivityDepositBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPay;

  @NonNull
  public final LinearLayout llBottom2;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvXieYi;

  /**
   * Fields arrive in alphabetical order. Three of them are TextViews, so swapping tvBack, tvTitle
   * or tvXieYi would compile silently.
   */
  public ActivityDepositBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPay,
      LinearLayout llBottom2,
      TextView tvBack,
      TextView tvTitle,
      TextView tvXieYi) {
    // Base setup comes first; the Impl passes zero local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPay = ivPay;
    this.llBottom2 = llBottom2;
    this.tvBack = tvBack;
    this.tvTitle = tvTitle;
    this.tvXieYi = tvXieYi;
  }

  @NonNull
  public static ActivityDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDepositBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and its layout_ params are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This overload is deprecated, but every non-deprecated inflate overload ends in it or the one
    // below.
    return ViewDataBinding.<ActivityDepositBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_deposit, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDepositBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_deposit, null, false, component);
  }

  /**
   * Binds an already inflated view of activity_deposit instead of inflating a new one.
   */
  public static ActivityDepositBinding bind(@NonNull View view) {
    // Supplies the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDepositBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by activity_deposit's resource id and casts it to this type.
    return (ActivityDepositBinding)bind(component, view, com.garnorio.qvpai.R.layout.activity_deposit);
  }
}
