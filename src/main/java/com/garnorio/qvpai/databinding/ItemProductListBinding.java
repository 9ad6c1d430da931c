/*
 * Gives typed access to the four TextViews of the item_product_list layout. The inflate and bind
 * entry points pick a binding component, by default DataBindingUtil's, and pass it with this
 * layout's resource id to the ViewDataBinding helpers. The concrete subclass finds the views and
 * passes them to the constructor in the order tvDesc, tvName, tvPrice, tvType.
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

/**
 * Binding for item_product_list with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class ItemProductListBinding extends ViewDataBinding {
  /**
   * Holds the view with id tvDesc, which the Impl reads from slot 4.
   */
  @NonNull
  public final TextView tvDesc;

  /**
   * Holds the view with id tv_name, not tvName, which the Impl reads from slot 1.
   */
  @NonNull
  public final TextView tvName;

  /**
   * Holds the view with id tvPrice, from slot 3.
   */
  @NonNull
  public final TextView tvPrice;

  /**
   * Holds the view with id tvType, from slot 2.
   */
  @NonNull
  public final TextView tvType;

  /**
   * The parameter order here is fixed and differs from the id order in the Impl's map. The
   * subclass must pass each slot to the matching parameter.
   */
  public ItemProductListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDesc,
      TextView tvName,
      TextView tvPrice,
      TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvType = tvType;
  }

  @NonNull
  public static ItemProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemProductListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the item view starts detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives the layout params, and attachToRoot decides whether the view is added to root.
    return ViewDataBinding.<ItemProductListBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.item_product_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false leave the view detached, with no container layout params.
    return ViewDataBinding.<ItemProductListBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.item_product_list, null, false, component);
  }

  /**
   * Binds an already inflated view of item_product_list instead of inflating a new one.
   */
  public static ItemProductListBinding bind(@NonNull View view) {
    // Maps an already inflated item view onto the fields rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemProductListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only succeeds for a view inflated from item_product_list.
    return (ItemProductListBinding)bind(component, view, com.garnorio.qvpai.R.layout.item_product_list);
  }
}
