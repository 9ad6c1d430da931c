/*
 * Holds typed references to the two id-bearing views of fragment_collect_yp: a RecyclerView and
 * the SwipeRefreshLayout that wraps it. The inflate overloads all end in
 * ViewDataBinding.inflateInternal with this layout's id, and the bind overloads wrap an existing
 * tree. The concrete subclass built on either path passes the views into the constructor, which
 * stores them in final fields.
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
 * Binding for fragment_collect_yp with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class FragmentCollectYpBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Assigns both view fields once; _localFieldCount tells the base class how many observed fields
   * to track.
   */
  public FragmentCollectYpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public static FragmentCollectYpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component, null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCollectYpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root comes back detached and without parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCollectYpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the tree is added to root, yet the binding's own root remains the
    // layout's top view.
    return ViewDataBinding.<FragmentCollectYpBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.fragment_collect_yp, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentCollectYpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCollectYpBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.fragment_collect_yp, null, false, component);
  }

  /**
   * Binds an already inflated view of fragment_collect_yp instead of inflating a new one.
   */
  public static FragmentCollectYpBinding bind(@NonNull View view) {
    // For a view that is already inflated; no new views are created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCollectYpBinding bind(@NonNull View view, @Nullable Object component) {
    // Cast from the general ViewDataBinding returned by the base; the layout id selects the
    // subclass.
    return (FragmentCollectYpBinding)bind(component, view, com.garnorio.qvpai.R.layout.fragment_collect_yp);
  }
}
