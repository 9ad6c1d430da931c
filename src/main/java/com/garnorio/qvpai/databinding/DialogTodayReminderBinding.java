/*
 * Gives callers typed ways to inflate dialog_today_reminder or to attach to a view already
 * inflated from it. Every inflate overload ends in ViewDataBinding.inflateInternal and every bind
 * overload ends in ViewDataBinding.bind, all keyed by the same layout id. The shorter overloads
 * fill in DataBindingUtil.getDefaultComponent() when the caller gives no component.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for dialog_today_reminder. The layout has no views with ids, so the binding only holds the root.
 */
public abstract class DialogTodayReminderBinding extends ViewDataBinding {
  /**
   * The count goes straight to ViewDataBinding; the subclass for this layout passes 0 because
   * nothing in it is observed.
   */
  public DialogTodayReminderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * With attachToRoot true the new view is added to root; root may be null, and then no parent is
   * used to resolve the layout params of the dialog's top view.
   */
  @NonNull
  public static DialogTodayReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The result has no parent, so the caller must add getRoot() to a window or view itself.
   */
  @NonNull
  public static DialogTodayReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTodayReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogTodayReminderBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.dialog_today_reminder, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogTodayReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogTodayReminderBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.dialog_today_reminder, null, false, component);
  }

  /**
   * Binds an already inflated view of dialog_today_reminder instead of inflating a new one.
   */
  public static DialogTodayReminderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTodayReminderBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogTodayReminderBinding)bind(component, view, com.garnorio.qvpai.R.layout.dialog_today_reminder);
  }
}
