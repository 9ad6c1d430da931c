/*
 * Keeps three views of the activity_crop_image layout as final fields: a TextView, a
 * ClipImageLayout and a RelativeLayout. It provides static factories that inflate that layout or
 * bind a view already inflated from it. The plain overloads supply DataBindingUtil's default
 * component and forward to deprecated ones that hand ViewDataBinding the layout resource. The Impl
 * passes the views to the constructor.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garnorio.qvpai.widget.ClipImageLayout;

/**
 * Binding for activity_crop_image with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class ActivityCropImageBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnOk;

  @NonNull
  public final ClipImageLayout idClipImageLayout;

  @NonNull
  public final RelativeLayout rlFinish;

  public ActivityCropImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnOk,
      ClipImageLayout idClipImageLayout,
      RelativeLayout rlFinish) {
    // Fields follow alphabetical order, btnOk, idClipImageLayout, rlFinish, and the Impl's casts
    // must keep that order.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.idClipImageLayout = idClipImageLayout;
    this.rlFinish = rlFinish;
  }

  @NonNull
  public static ActivityCropImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view is added to root. With false, root gives only layout
    // parameters, and a null root gives none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCropImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCropImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCropImageBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_crop_image, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityCropImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the view is returned unattached.
    return ViewDataBinding.<ActivityCropImageBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_crop_image, null, false, component);
  }

  /**
   * Binds an already inflated view of activity_crop_image instead of inflating a new one.
   */
  public static ActivityCropImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCropImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base lookup build the matching binding, which is then cast to this
    // type.
    return (ActivityCropImageBinding)bind(component, view, com.garnorio.qvpai.R.layout.activity_crop_image);
  }
}
