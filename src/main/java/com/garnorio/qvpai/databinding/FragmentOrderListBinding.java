/*
 * Gives typed access to the fragment_order_list layout's list view and the pull-to-refresh
 * container around it. Every inflate or bind entry point picks a binding component (by default the
 * one held by DataBindingUtil) and passes it on to the ViewDataBinding helpers along with this
 * layout's resource id. The concrete subclass then finds both views and hands them to the
 * constructor.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Binding for fragment_order_list with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class FragmentOrderListBinding extends ViewDataBinding {
  /**
   * Holds the view with id recyclerView. It is final, so it stays the same instance for as long as
   * the binding lives.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the view with id swipeRefreshLayout, which FragmentOrderListBindingImpl reads from slot
   * 1 of its mapped view array.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Only stores views the subclass has already found. _localFieldCount goes up to ViewDataBinding
   * for observable tracking, and the shown subclass passes 0.
   */
  public FragmentOrderListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public static FragmentOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, which may be null, and delegates to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the overload above, but with no parent, so the result is never attached to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout params, and attachToRoot decides whether the new view is also added
    // to root.
    return ViewDataBinding.<FragmentOrderListBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.fragment_order_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false leaves the view detached, with no container layout params
    // until someone adds it.
    return ViewDataBinding.<FragmentOrderListBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.fragment_order_list, null, false, component);
  }

  /**
   * Binds an already inflated view of fragment_order_list instead of inflating a new one.
   */
  public static FragmentOrderListBinding bind(@NonNull View view) {
    // Unlike inflate, this creates no views. It maps an existing view tree onto the fields.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOrderListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from fragment_order_list.
    return (FragmentOrderListBinding)bind(component, view, com.garnorio.qvpai.R.layout.fragment_order_list);
  }
}
