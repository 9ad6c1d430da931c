/*
 * Holds the RecyclerView, SwipeRefreshLayout and two title TextViews of the fragment_my_yp layout
 * for callers that inflate or bind it. The inflate overloads all end in inflateInternal and the
 * bind overloads in ViewDataBinding.bind, both with R.layout.fragment_my_yp. The shorter overloads
 * pass DataBindingUtil's default component.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garnorio.qvpai.R;

public abstract class FragmentMyYpBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  /**
   * The fields are set once, after ViewDataBinding's constructor, so they refer to the views of
   * one inflated tree for the binding's lifetime.
   */
  public FragmentMyYpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, TextView tvTitle1,
      TextView tvTitle2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
  }

  /**
   * With attachToRoot false and a non-null root, the root only supplies layout parameters and the
   * caller adds the view itself.
   */
  @NonNull
  public static FragmentMyYpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMyYpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Works only on a view tree inflated from fragment_my_yp, since the lookup is keyed on that
   * layout.
   */
  public static FragmentMyYpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyYpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyYpBinding>inflateInternal(inflater, R.layout.fragment_my_yp, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMyYpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMyYpBinding>inflateInternal(inflater, R.layout.fragment_my_yp, null, false, component);
  }

  @Deprecated
  public static FragmentMyYpBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMyYpBinding)bind(component, view, R.layout.fragment_my_yp);
  }
}
