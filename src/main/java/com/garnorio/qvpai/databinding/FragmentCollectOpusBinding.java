/*
 * Holds direct references to the three id-bearing views of the fragment_collect_opus layout: a
 * swipe-enabled list, its pull-to-refresh container and a text view. Every static inflate method
 * ends in ViewDataBinding.inflateInternal with this layout's resource id. The bind methods instead
 * wrap a view tree that was already inflated. Either path returns a concrete subclass whose
 * constructor fills the final view fields, so callers reach the views without searching the tree.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * Binding for fragment_collect_opus with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class FragmentCollectOpusBinding extends ViewDataBinding {
  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvCreateFavorites;

  /**
   * Each field is assigned exactly once here. _localFieldCount goes to the base class, which sizes
   * its table of observed fields by it; a count of 0 means nothing is observed.
   */
  public FragmentCollectOpusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeRecyclerView recyclerView,
      SwipeRefreshLayout swipeRefreshLayout,
      TextView tvCreateFavorites) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvCreateFavorites = tvCreateFavorites;
  }

  @NonNull
  public static FragmentCollectOpusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent, which stays null unless one was
    // registered through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCollectOpusBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so parent layout params are not applied and the returned root is left
    // detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCollectOpusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added under root, but the binding still refers
    // to the layout's own top view, not to root.
    return ViewDataBinding.<FragmentCollectOpusBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.fragment_collect_opus, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentCollectOpusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCollectOpusBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.fragment_collect_opus, null, false, component);
  }

  /**
   * Binds an already inflated view of fragment_collect_opus instead of inflating a new one.
   */
  public static FragmentCollectOpusBinding bind(@NonNull View view) {
    // Same default component as inflate, so inflate and bind behave alike for one view tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCollectOpusBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base method returns a plain ViewDataBinding; the layout id
    // decides which subclass is built.
    return (FragmentCollectOpusBinding)bind(component, view, com.garnorio.qvpai.R.layout.fragment_collect_opus);
  }
}
