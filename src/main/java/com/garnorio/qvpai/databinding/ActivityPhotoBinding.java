/*
 * Holds typed, final references to the grid, finish row, commit text and title of activity_photo,
 * plus static factories that inflate the layout or bind an existing view of it. The inflate
 * overloads reach ViewDataBinding.inflateInternal with R.layout.activity_photo, and the bind
 * overloads reach ViewDataBinding.bind with that layout id. Both return the concrete subclass,
 * whose constructor supplies the four views. Overloads that are not deprecated use
 * DataBindingUtil's default component.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_photo with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class ActivityPhotoBinding extends ViewDataBinding {
  @NonNull
  public final GridView gridView;

  @NonNull
  public final RelativeLayout rlFinish;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvTitle;

  /**
   * ActivityPhotoBindingImpl calls this with a local field count of 0 and views taken from its
   * mapped slots.
   */
  public ActivityPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GridView gridView,
      RelativeLayout rlFinish,
      TextView tvCommit,
      TextView tvTitle) {
    // The base class receives the root view and the number of observable fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    // Each view is stored once in a final field.
    this.gridView = gridView;
    this.rlFinish = rlFinish;
    this.tvCommit = tvCommit;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the overload that inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new view under root; either way the binding wraps the layout's
    // root.
    return ViewDataBinding.<ActivityPhotoBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_photo, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false: the view is created detached, and its layout params are
    // not resolved against a container.
    return ViewDataBinding.<ActivityPhotoBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_photo, null, false, component);
  }

  /**
   * Binds an already inflated view of activity_photo instead of inflating a new one.
   */
  public static ActivityPhotoBinding bind(@NonNull View view) {
    // Same as the two-argument form, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an inflated activity_photo.
    return (ActivityPhotoBinding)bind(component, view, com.garnorio.qvpai.R.layout.activity_photo);
  }
}
