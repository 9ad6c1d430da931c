/*
 * Exposes the activity_deliver_way layout as a typed object with public fields for two
 * LinearLayouts, llCloud and llSend, and a Toolbar. The inflate overloads without a component add
 * DataBindingUtil's default one and pass the layout resource id to ViewDataBinding, which inflates
 * it and returns the concrete binding. bind wraps a view that is already inflated, looking it up
 * by the same resource id.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_deliver_way with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class ActivityDeliverWayBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llCloud;

  @NonNull
  public final LinearLayout llSend;

  @NonNull
  public final Toolbar toolBarBase;

  /**
   * llCloud and llSend share a type. Passing them in swapped order would still compile but would
   * put each view in the other's field.
   */
  public ActivityDeliverWayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llCloud,
      LinearLayout llSend,
      Toolbar toolBarBase) {
    // The base is initialized first; the Impl gives zero local fields because nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.llCloud = llCloud;
    this.llSend = llSend;
    this.toolBarBase = toolBarBase;
  }

  @NonNull
  public static ActivityDeliverWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so the three-argument form behaves like the deprecated
    // one given that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDeliverWayBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeliverWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This overload is deprecated, yet every non-deprecated inflate overload arrives here or
    // below.
    return ViewDataBinding.<ActivityDeliverWayBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_deliver_way, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityDeliverWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDeliverWayBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_deliver_way, null, false, component);
  }

  /**
   * Binds an already inflated view of activity_deliver_way instead of inflating a new one.
   */
  public static ActivityDeliverWayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeliverWayBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast, so the view should be the root of activity_deliver_way.
    return (ActivityDeliverWayBinding)bind(component, view, com.garnorio.qvpai.R.layout.activity_deliver_way);
  }
}
