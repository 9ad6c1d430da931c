/*
 * Keeps the three ImageViews of the activity_contact_us layout as final fields and offers static
 * factories that inflate that layout or bind a view already inflated from it. Plain overloads add
 * DataBindingUtil's default component and forward to deprecated ones that give ViewDataBinding the
 * layout resource. The Impl constructor supplies the views.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_contact_us with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class ActivityContactUsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivItem2;

  @NonNull
  public final ImageView ivItem3;

  public ActivityContactUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack,
      ImageView ivItem2,
      ImageView ivItem3) {
    // The superclass is set up before the fields. Parameters go in alphabetical order, ivBack,
    // ivItem2, ivItem3, and the Impl's casts follow that order.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivItem2 = ivItem2;
    this.ivItem3 = ivItem3;
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new view to root; false takes only layout parameters from root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityContactUsBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_contact_us, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns the view unattached.
    return ViewDataBinding.<ActivityContactUsBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_contact_us, null, false, component);
  }

  /**
   * Binds an already inflated view of activity_contact_us instead of inflating a new one.
   */
  public static ActivityContactUsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityContactUsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id travels with the view so the matching binding is created, then cast to this
    // type.
    return (ActivityContactUsBinding)bind(component, view, com.garnorio.qvpai.R.layout.activity_contact_us);
  }
}
