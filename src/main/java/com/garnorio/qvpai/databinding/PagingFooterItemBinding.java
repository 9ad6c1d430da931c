/*
 * Wraps the paging_footer_item layout, which has no views with ids, so the binding exposes only
 * what ViewDataBinding holds, including the root. Each inflate or bind entry point picks a binding
 * component, by default DataBindingUtil's, and passes it with this layout's resource id to the
 * ViewDataBinding helpers.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for paging_footer_item. The layout has no views with ids, so the binding only holds the root.
 */
public abstract class PagingFooterItemBinding extends ViewDataBinding {
  /**
   * Takes no views, only the component, root and local field count. The shown subclass passes 0
   * for the count.
   */
  public PagingFooterItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PagingFooterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, which may be null, and delegates to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PagingFooterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the footer view starts detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PagingFooterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout params, and attachToRoot decides whether the footer view is added
    // to root.
    return ViewDataBinding.<PagingFooterItemBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.paging_footer_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PagingFooterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false give a detached view with no container layout params.
    return ViewDataBinding.<PagingFooterItemBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.paging_footer_item, null, false, component);
  }

  /**
   * Binds an already inflated view of paging_footer_item instead of inflating a new one.
   */
  public static PagingFooterItemBinding bind(@NonNull View view) {
    // Maps an existing footer view rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PagingFooterItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only succeeds for a view inflated from paging_footer_item.
    return (PagingFooterItemBinding)bind(component, view, com.garnorio.qvpai.R.layout.paging_footer_item);
  }
}
