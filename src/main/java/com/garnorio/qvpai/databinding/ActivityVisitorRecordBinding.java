/*
 * Gives typed access to the views of the activity_visitor_record layout through its RecyclerView
 * and SwipeRefreshLayout fields. The static bind and inflate overloads create a binding either
 * from a view tree that is already inflated or by inflating the layout. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() on, and every path ends in
 * ViewDataBinding's bind or inflateInternal with R.layout.activity_visitor_record, whose result is
 * cast to this type.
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

import com.garnorio.qvpai.R;

public abstract class ActivityVisitorRecordBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Receives views the concrete binding has already located; being final, the fields stay fixed
   * for the binding's lifetime.
   */
  public ActivityVisitorRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  public static ActivityVisitorRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVisitorRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVisitorRecordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the binding library which generated binding to create for the view, and
    // the cast assumes that binding is of this type.
    return (ActivityVisitorRecordBinding)bind(component, view, R.layout.activity_visitor_record);
  }

  @Deprecated
  @NonNull
  public static ActivityVisitorRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityVisitorRecordBinding)inflateInternal(inflater, R.layout.activity_visitor_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVisitorRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVisitorRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the inflated root detached, so the caller must
    // add getRoot() to a hierarchy itself.
    return (ActivityVisitorRecordBinding)inflateInternal(inflater, R.layout.activity_visitor_record, null, false, component);
  }
}
