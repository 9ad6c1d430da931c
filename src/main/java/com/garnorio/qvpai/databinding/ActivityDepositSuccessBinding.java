/*
 * Gives typed access to the activity_deposit_success layout through four public TextView fields:
 * tvBack, tvName, tvTitle and tvXieYi. Inflating passes the layout resource id, with
 * DataBindingUtil's default component when none is given, to ViewDataBinding, which inflates the
 * layout and returns the concrete binding. bind wraps a root view inflated earlier. Every field
 * here shares one type, so only order keeps them apart.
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

/**
 * Binding for activity_deposit_success with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class ActivityDepositSuccessBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvXieYi;

  /**
   * All four parameters are TextViews in alphabetical order, so the compiler cannot catch a
   * swapped pair. Argument order and the Impl's slot choice must stay matched.
   */
  public ActivityDepositSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvBack,
      TextView tvName,
      TextView tvTitle,
      TextView tvXieYi) {
    // The base is initialized first; the Impl passes zero local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBack = tvBack;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.tvXieYi = tvXieYi;
  }

  @NonNull
  public static ActivityDepositSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDepositSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDepositSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This overload is deprecated, but both non-deprecated inflate overloads reach it or the one
    // below.
    return ViewDataBinding.<ActivityDepositSuccessBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_deposit_success, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityDepositSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDepositSuccessBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_deposit_success, null, false, component);
  }

  /**
   * Binds an already inflated view of activity_deposit_success instead of inflating a new one.
   */
  public static ActivityDepositSuccessBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDepositSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by activity_deposit_success's resource id and casts it to this type.
    return (ActivityDepositSuccessBinding)bind(component, view, com.garnorio.qvpai.R.layout.activity_deposit_success);
  }
}
