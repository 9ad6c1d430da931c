/*
 * Gives typed access to the activity_apply_success layout, whose one id'd view is the toolbar.
 * Each inflate overload ends in inflateInternal with this layout's resource id, and each bind
 * overload ends in ViewDataBinding's static bind keyed by the same id.
 * ActivityApplySuccessBindingImpl then maps the tree and supplies toolBarBase. Overloads without a
 * component argument fetch DataBindingUtil's default component and delegate to the deprecated ones
 * that take it.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_apply_success with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class ActivityApplySuccessBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolBarBase;

  /**
   * The Impl passes 0 for _localFieldCount, so the superclass tracks no observable fields for this
   * layout.
   */
  public ActivityApplySuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolBarBase) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolBarBase = toolBarBase;
  }

  @NonNull
  public static ActivityApplySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with a null root the layout's own root
    // layout params are dropped.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityApplySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent and no attaching, so the caller must add getRoot() to a view hierarchy
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityApplySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityApplySuccessBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_apply_success, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityApplySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityApplySuccessBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_apply_success, null, false, component);
  }

  /**
   * Binds an already inflated view of activity_apply_success instead of inflating a new one.
   */
  public static ActivityApplySuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityApplySuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on this layout id resolving to this binding class.
    return (ActivityApplySuccessBinding)bind(component, view, com.garnorio.qvpai.R.layout.activity_apply_success);
  }
}
