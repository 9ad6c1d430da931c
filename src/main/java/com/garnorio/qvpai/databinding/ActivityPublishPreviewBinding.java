/*
 * Exposes the one view tvChange from the activity_publish_preview layout, together with static
 * factories that inflate or bind that layout. Each overload forwards to a library inflateInternal
 * or bind call keyed on R.layout.activity_publish_preview and casts the result to this type. The
 * overloads that take no component supply DataBindingUtil's default component.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garnorio.qvpai.R;

public abstract class ActivityPublishPreviewBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvChange;

  /**
   * Only stores the TextView, so the caller must pass the view found under tv_change.
   */
  public ActivityPublishPreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvChange) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvChange = tvChange;
  }

  public static ActivityPublishPreviewBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPublishPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPublishPreviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the library producing a binding for this layout id.
    return (ActivityPublishPreviewBinding)bind(component, view, R.layout.activity_publish_preview);
  }

  @Deprecated
  @NonNull
  public static ActivityPublishPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityPublishPreviewBinding)inflateInternal(inflater, R.layout.activity_publish_preview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPublishPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPublishPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the inflated root is returned detached, and the
    // caller must attach it.
    return (ActivityPublishPreviewBinding)inflateInternal(inflater, R.layout.activity_publish_preview, null, false, component);
  }
}
