/*
 * Holds typed, final references to the tab layout, toolbar and pager of activity_order_list, plus
 * the static entry points that inflate the layout or bind an existing view of it. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.activity_order_list, and every
 * bind overload ends in ViewDataBinding.bind with the same layout id. Both produce the concrete
 * subclass, which fills these fields through the constructor. The overloads that are not
 * deprecated pass DataBindingUtil's default component.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Binding for activity_order_list with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class ActivityOrderListBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolBarBase;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityOrderListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout,
      Toolbar toolBarBase,
      ViewPager2 viewPager) {
    // _localFieldCount sets how many observable fields the base class tracks;
    // ActivityOrderListBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    // Assigned once, so each field keeps pointing at the same view for the life of the binding.
    this.tabLayout = tabLayout;
    this.toolBarBase = toolBarBase;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, supplying DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the parent-less overload, so the view is created without a container and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root. The binding still wraps the
    // layout's own root view.
    return ViewDataBinding.<ActivityOrderListBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_order_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so layout params from the layout's root
    // are not resolved against any container.
    return ViewDataBinding.<ActivityOrderListBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_order_list, null, false, component);
  }

  /**
   * Binds an already inflated view of activity_order_list instead of inflating a new one.
   */
  public static ActivityOrderListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOrderListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an inflated activity_order_list.
    return (ActivityOrderListBinding)bind(component, view, com.garnorio.qvpai.R.layout.activity_order_list);
  }
}
