/*
 * Holds the FrameLayout of the activity_complaint layout as a final field and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. The
 * non-deprecated factories fill in DataBindingUtil's default component and forward to the
 * deprecated ones, which hand the layout resource to ViewDataBinding. The concrete Impl then
 * supplies the view through the constructor.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_complaint with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class ActivityComplaintBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContainer;

  public ActivityComplaintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContainer) {
    // The base class is built first. The count passed through tells it how many observable fields
    // the subclass tracks, which the Impl gives as 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
  }

  @NonNull
  public static ActivityComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityComplaintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityComplaintBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_complaint, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the view comes back detached and without layout parameters from
    // any parent.
    return ViewDataBinding.<ActivityComplaintBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_complaint, null, false, component);
  }

  /**
   * Binds an already inflated view of activity_complaint instead of inflating a new one.
   */
  public static ActivityComplaintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityComplaintBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is handed over with the view so the base lookup can build the matching
    // binding, and the result is cast back to this type.
    return (ActivityComplaintBinding)bind(component, view, com.garnorio.qvpai.R.layout.activity_complaint);
  }
}
