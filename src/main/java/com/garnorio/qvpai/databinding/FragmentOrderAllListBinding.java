/*
 * Gives typed access to the TabLayout and ViewPager2 of fragment_order_all_list. Instances come
 * from inflating that layout or binding to an existing tree of it. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's resource id, and the
 * default component fills in where none is given.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Binding for fragment_order_all_list with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class FragmentOrderAllListBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores the two views as given. _localFieldCount goes to the base class to size its observer
   * table.
   */
  public FragmentOrderAllListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentOrderAllListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component. With attachToRoot true the tree is added to root, otherwise
    // root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOrderAllListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOrderAllListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOrderAllListBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.fragment_order_all_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentOrderAllListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no root and no attachment, the returned tree is detached until the caller adds it.
    return ViewDataBinding.<FragmentOrderAllListBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.fragment_order_all_list, null, false, component);
  }

  /**
   * Binds an already inflated view of fragment_order_all_list instead of inflating a new one.
   */
  public static FragmentOrderAllListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOrderAllListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class for fragment_order_all_list, and the general result
    // is cast to this type.
    return (FragmentOrderAllListBinding)bind(component, view, com.garnorio.qvpai.R.layout.fragment_order_all_list);
  }
}
