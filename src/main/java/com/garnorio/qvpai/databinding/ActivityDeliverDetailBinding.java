/*
 * Gives typed access to the activity_deliver_detail layout through public fields for its
 * FrameLayout container and its Toolbar. The inflate overloads that take no component fill in
 * DataBindingUtil's default one. They then pass the layout resource id to ViewDataBinding, which
 * inflates the layout and returns the concrete binding with the looked-up views. bind takes the
 * other route and wraps a root view that was inflated earlier.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_deliver_detail with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class ActivityDeliverDetailBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final Toolbar toolBarBase;

  public ActivityDeliverDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContainer,
      Toolbar toolBarBase) {
    // The base must be set up before the view fields are assigned. _localFieldCount sizes its
    // table of observed fields, and the Impl passes zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.toolBarBase = toolBarBase;
  }

  @NonNull
  public static ActivityDeliverDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes to the four-argument overload with the default component, so callers never supply
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDeliverDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout_ params are not resolved
    // against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeliverDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This overload is deprecated, yet every non-deprecated inflate overload ends up here or in
    // the overload below.
    return ViewDataBinding.<ActivityDeliverDetailBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_deliver_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityDeliverDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDeliverDetailBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_deliver_detail, null, false, component);
  }

  /**
   * Binds an already inflated view of activity_deliver_detail instead of inflating a new one.
   */
  public static ActivityDeliverDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeliverDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by this layout's resource id and casts it, so the view should be the
    // root of activity_deliver_detail.
    return (ActivityDeliverDetailBinding)bind(component, view, com.garnorio.qvpai.R.layout.activity_deliver_detail);
  }
}
