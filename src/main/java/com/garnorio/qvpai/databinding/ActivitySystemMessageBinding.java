/*
 * Gives typed, final references to the three views with ids in activity_system_message: a
 * RecyclerView, a SwipeRefreshLayout and a Toolbar. The inflate overloads reach
 * ViewDataBinding.inflateInternal with this layout's resource id, and bind maps a view already
 * inflated from it. A subclass constructor supplies each view once, after which the fields are
 * fixed.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Binding for activity_system_message with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class ActivitySystemMessageBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolBarBase;

  /**
   * Views are taken in alphabetical order of field name; each has a distinct type, so a swapped
   * argument in a subclass fails to compile.
   */
  public ActivitySystemMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefreshLayout,
      Toolbar toolBarBase) {
    // _localFieldCount is the number of observable fields ViewDataBinding will track for this
    // binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolBarBase = toolBarBase;
  }

  /**
   * Inflates under root and attaches only when attachToRoot is true, with the default component,
   * null unless set.
   */
  @NonNull
  public static ActivitySystemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attaches nothing, so the layout params on the layout's root are
   * not applied.
   */
  @NonNull
  public static ActivitySystemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySystemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here; the layout id picks the binding class built.
    return ViewDataBinding.<ActivitySystemMessageBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_system_message, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySystemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySystemMessageBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_system_message, null, false, component);
  }

  /**
   * Binds an already inflated view of activity_system_message instead of inflating a new one.
   */
  public static ActivitySystemMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySystemMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // Maps the view with the binding registered for activity_system_message; the cast holds only
    // for a view inflated from that layout.
    return (ActivitySystemMessageBinding)bind(component, view, com.garnorio.qvpai.R.layout.activity_system_message);
  }
}
