/*
 * Holds the publish-failure screen's five views as final fields and offers static factories for
 * the binding. The inflate overloads create the activity_publish_failure layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view already inflated from it.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * overload that takes one.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garnorio.qvpai.R;

public abstract class ActivityPublishFailureBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivItem1;

  @NonNull
  public final ImageView ivPublish;

  @NonNull
  public final TextView tvItem1;

  @NonNull
  public final TextView tvJump;

  /**
   * Each view is assigned once here and never reassigned, so callers can keep these references for
   * as long as they hold the binding.
   */
  public ActivityPublishFailureBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivClose, ImageView ivItem1, ImageView ivPublish,
      TextView tvItem1, TextView tvJump) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivItem1 = ivItem1;
    this.ivPublish = ivPublish;
    this.tvItem1 = tvItem1;
    this.tvJump = tvJump;
  }

  @NonNull
  public static ActivityPublishFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPublishFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates with the given parent. All four inflate paths and both bind paths here use this
    // same layout ID.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_publish_failure, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPublishFailureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPublishFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and detached, so the caller must add the root view itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_publish_failure, null, false, component);
  }

  public static ActivityPublishFailureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPublishFailureBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_publish_failure.
    return (ActivityPublishFailureBinding)bind(component, view, R.layout.activity_publish_failure);
  }
}
