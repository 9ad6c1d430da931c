/*
 * Declares the typed holder for the main layout: a FrameLayout container and the binding of an
 * included bottom tab layout, both final once the constructor runs. The included part is held as
 * its own binding object, so its views are reached through that nested binding rather than as
 * direct fields. The static factories all resolve to inflateInternal or ViewDataBinding.bind with
 * the activity_main resource, using DataBindingUtil's default component when none is given.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_main with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContainer;

  /**
   * A whole binding, not a view. Rebinding, pending checks and lifecycle owner changes on the main
   * binding are forwarded to it by the subclass.
   */
  @NonNull
  public final BottomMainTabBinding includeBottom;

  /**
   * A subclass builds the nested binding before this call and passes it in already created. This
   * constructor only stores it.
   */
  public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContainer,
      BottomMainTabBinding includeBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.includeBottom = includeBottom;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and defers to the overload that names the layout resource.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout must be activity_main for the cast to this type to hold.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_main, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned root is detached, because the parent is null and attachToRoot is false.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_main, null, false, component);
  }

  /**
   * Binds an already inflated view of activity_main instead of inflating a new one.
   */
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_main, or the cast to this type fails.
    return (ActivityMainBinding)bind(component, view, com.garnorio.qvpai.R.layout.activity_main);
  }
}
