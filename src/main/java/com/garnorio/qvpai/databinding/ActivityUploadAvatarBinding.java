/*
 * Gives typed access to the three id-bearing views of the activity_upload_avatar layout and the
 * static ways to obtain them. Each inflate or bind overload without a component argument adds the
 * default component from DataBindingUtil and falls through to the deprecated form. That form
 * passes the activity_upload_avatar layout id to ViewDataBinding. The subclass instance that comes
 * back assigns the final fields once through the constructor.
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

/**
 * Binding for activity_upload_avatar with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class ActivityUploadAvatarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView simpleDraweeView;

  @NonNull
  public final TextView tvItem;

  @NonNull
  public final TextView tvNext;

  /**
   * Takes the views the subclass has already found and cast; _localFieldCount is the number of
   * observable fields to watch.
   */
  public ActivityUploadAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView simpleDraweeView,
      TextView tvItem,
      TextView tvNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.simpleDraweeView = simpleDraweeView;
    this.tvItem = tvItem;
    this.tvNext = tvNext;
  }

  @NonNull
  public static ActivityUploadAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component, then lets the four-argument overload inflate under root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUploadAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, through the two-argument component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUploadAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUploadAvatarBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_upload_avatar, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityUploadAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with a null root and attachToRoot false, so no parent
    // layout params are applied to the inflated root.
    return ViewDataBinding.<ActivityUploadAvatarBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_upload_avatar, null, false, component);
  }

  /**
   * Binds an already inflated view of activity_upload_avatar instead of inflating a new one.
   */
  public static ActivityUploadAvatarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUploadAvatarBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityUploadAvatarBinding)bind(component, view, com.garnorio.qvpai.R.layout.activity_upload_avatar);
  }
}
