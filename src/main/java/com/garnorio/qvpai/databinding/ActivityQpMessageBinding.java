/*
 * Holds the message screen's RecyclerView and SwipeRefreshLayout as public fields and offers
 * static methods to inflate activity_qp_message or bind to a view already inflated from it.
 * Overloads without a component pass DataBindingUtil's default one and forward to the deprecated
 * overloads, which call the base class with this layout's resource id.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class ActivityQpMessageBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Subclasses supply both views. The local field count tells the base class how many observables
   * it may track.
   */
  public ActivityQpMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public static ActivityQpMessageBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }


  /**
   * With attachToRoot true, the new tree is added to root, which must then be non-null. With
   * false, root is used only for layout parameters.
   */
  @NonNull
  public static ActivityQpMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }


  @NonNull
  @Deprecated
  public static ActivityQpMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      return (ActivityQpMessageBinding)androidx.databinding.ViewDataBinding.<ActivityQpMessageBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_qp_message, root, attachToRoot, component);
  }


  /**
   * Inflates with no parent, so no container layout parameters are applied.
   */
  @NonNull
  @Deprecated
  public static ActivityQpMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      return (ActivityQpMessageBinding)androidx.databinding.ViewDataBinding.<ActivityQpMessageBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_qp_message, null, false, component);
  }


  public static ActivityQpMessageBinding bind(@NonNull View view) {
      return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }


  /**
   * Casts the binding that the base class returns for this view and layout id.
   */
  @Deprecated
  public static ActivityQpMessageBinding bind(@NonNull View view, @Nullable Object component) {
      return (ActivityQpMessageBinding)bind(component, view, com.garnorio.qvpai.R.layout.activity_qp_message);
  }
}
