/*
 * Exposes the two TextViews of dialog_enable_payment, tvCancel and tvCommit, as final fields, and
 * supplies static factories for the binding. The inflate overloads add the default component where
 * the caller gives none and end in inflateInternal with this layout's id. The bind overloads wrap
 * an existing view. The concrete subclass passes the two views and an observable field count up
 * through the constructor.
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
 * Binding for dialog_enable_payment with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class DialogEnablePaymentBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCommit;

  /**
   * Fields are assigned once here and never change, so a caller can hold a field as long as it
   * holds the binding.
   */
  public DialogEnablePaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel,
      TextView tvCommit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvCommit = tvCommit;
  }

  /**
   * The three-argument form defers to the four-argument one with DataBindingUtil's default
   * component.
   */
  @NonNull
  public static DialogEnablePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Without a parent, the view is inflated detached: root is null and attachToRoot is false.
   */
  @NonNull
  public static DialogEnablePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogEnablePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal passes dialog_enable_payment and the component to DataBindingUtil, and the
    // result is typed as this class.
    return ViewDataBinding.<DialogEnablePaymentBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.dialog_enable_payment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogEnablePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as the four-argument form, with the parent fixed to null and attach fixed to
    // false.
    return ViewDataBinding.<DialogEnablePaymentBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.dialog_enable_payment, null, false, component);
  }

  /**
   * Binds an already inflated view of dialog_enable_payment instead of inflating a new one.
   */
  public static DialogEnablePaymentBinding bind(@NonNull View view) {
    // Uses the default component, so bound and inflated instances match.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogEnablePaymentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks which binding the base bind creates for view, and the result is cast
    // down to this class.
    return (DialogEnablePaymentBinding)bind(component, view, com.garnorio.qvpai.R.layout.dialog_enable_payment);
  }
}
