/*
 * Declares typed fields for the select address layout's search input, location row, list, toolbar
 * and two text views, along with the static factories for a binding. The inflate overloads end in
 * inflateInternal with R.layout.activity_select_address, and the bind overloads end in
 * ViewDataBinding.bind with the same id; overloads without a component supply
 * DataBindingUtil.getDefaultComponent(). The subclass constructor passes in the found views and
 * each final field keeps its view for the life of the binding.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for activity_select_address with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class ActivitySelectAddressBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolBarBase;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvNoLocation;

  /**
   * The order follows the field names; tvCity and tvNoLocation share a type, so passing them the
   * other way round would compile without complaint.
   */
  public ActivitySelectAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearch,
      LinearLayout llLocation,
      RecyclerView recyclerView,
      Toolbar toolBarBase,
      TextView tvCity,
      TextView tvNoLocation) {
    // The observed-field count is handed to the base class as given.
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.llLocation = llLocation;
    this.recyclerView = recyclerView;
    this.toolBarBase = toolBarBase;
    this.tvCity = tvCity;
    this.tvNoLocation = tvNoLocation;
  }

  @NonNull
  public static ActivitySelectAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and goes on to the inflating overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySelectAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes to the overload that uses no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySelectAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true places the new layout inside root.
    return ViewDataBinding.<ActivitySelectAddressBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_select_address, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySelectAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching; the caller adds the returned root itself.
    return ViewDataBinding.<ActivitySelectAddressBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_select_address, null, false, component);
  }

  /**
   * Binds an already inflated view of activity_select_address instead of inflating a new one.
   */
  public static ActivitySelectAddressBinding bind(@NonNull View view) {
    // The default component is used here, as in the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from activity_select_address, or the cast fails.
    return (ActivitySelectAddressBinding)bind(component, view, com.garnorio.qvpai.R.layout.activity_select_address);
  }
}
