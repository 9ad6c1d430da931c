/*
 * Gives typed access to the three id-bearing views of the activity_video layout: an ImageView, a
 * Toolbar and a VideoView. The overloads without a component fetch the default one from
 * DataBindingUtil and delegate to the deprecated forms, which pass the layout id to
 * ViewDataBinding. The subclass that is returned sets each final field once through the
 * constructor.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_video with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class ActivityVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final Toolbar toolBarBase;

  @NonNull
  public final VideoView videoView;

  public ActivityVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDelete,
      Toolbar toolBarBase,
      VideoView videoView) {
    // _localFieldCount sizes ViewDataBinding's table of observed fields; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDelete = ivDelete;
    this.toolBarBase = toolBarBase;
    this.videoView = videoView;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_video, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and attachToRoot false leave attaching the returned root to the caller.
    return ViewDataBinding.<ActivityVideoBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_video, null, false, component);
  }

  /**
   * Binds an already inflated view of activity_video instead of inflating a new one.
   */
  public static ActivityVideoBinding bind(@NonNull View view) {
    // Fetches the default component, then binds through the overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the binding that ViewDataBinding returns for this layout id to this class.
    return (ActivityVideoBinding)bind(component, view, com.garnorio.qvpai.R.layout.activity_video);
  }
}
