/*
 * Wraps the activity_net_video layout, whose single named view is the AliyunVodPlayerView exposed
 * as playerView. Callers can inflate the layout through one of four inflate overloads or attach to
 * an existing view with bind. The overloads that lack a component argument fill it in with
 * DataBindingUtil.getDefaultComponent(). They then call the overloads that cast the base class's
 * result to this type.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.widget.ali.AliyunVodPlayerView;

public abstract class ActivityNetVideoBinding extends ViewDataBinding {
  @NonNull
  public final AliyunVodPlayerView playerView;

  /**
   * Only the player view is passed in. The root itself is held by the base class.
   */
  public ActivityNetVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AliyunVodPlayerView playerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerView = playerView;
  }

  @NonNull
  public static ActivityNetVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNetVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent, so the caller must attach the returned root.
    return (ActivityNetVideoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_net_video, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityNetVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNetVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When root is non-null and attachToRoot is false, root only provides layout parameters and
    // the view is not added to it.
    return (ActivityNetVideoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_net_video, root, attachToRoot, bindingComponent);
  }

  public static ActivityNetVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNetVideoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id tells the base class which layout the existing view is expected to show.
    return (ActivityNetVideoBinding)bind(bindingComponent, view, R.layout.activity_net_video);
  }
}
