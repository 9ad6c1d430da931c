/*
 * Offers typed access to the activity_deliver_photo layout: a close ImageView, a RecyclerView, a
 * Toolbar and a commit TextView, each held in a public final field. Inflating passes
 * DataBindingUtil's default component to ViewDataBinding, which inflates the layout resource and
 * returns the concrete binding. bind instead wraps a root view inflated earlier. Only views are
 * exposed, with no data variables.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for activity_deliver_photo with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class ActivityDeliverPhotoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolBarBase;

  @NonNull
  public final TextView tvCommit;

  /**
   * Parameters follow the fields' alphabetical order, which differs from the slot order the Impl
   * reads them from. Both sides must change together when a view is added.
   */
  public ActivityDeliverPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose,
      RecyclerView recyclerView,
      Toolbar toolBarBase,
      TextView tvCommit) {
    // Zero local fields are expected here, since the Impl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
    this.toolBarBase = toolBarBase;
    this.tvCommit = tvCommit;
  }

  @NonNull
  public static ActivityDeliverPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDeliverPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root is neither attached nor given layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeliverPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This overload is deprecated, yet both non-deprecated inflate overloads reach it or the next
    // one.
    return ViewDataBinding.<ActivityDeliverPhotoBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_deliver_photo, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityDeliverPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDeliverPhotoBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_deliver_photo, null, false, component);
  }

  /**
   * Binds an already inflated view of activity_deliver_photo instead of inflating a new one.
   */
  public static ActivityDeliverPhotoBinding bind(@NonNull View view) {
    // Uses the default component, just as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeliverPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by this layout's resource id and casts the result to this type.
    return (ActivityDeliverPhotoBinding)bind(component, view, com.garnorio.qvpai.R.layout.activity_deliver_photo);
  }
}
