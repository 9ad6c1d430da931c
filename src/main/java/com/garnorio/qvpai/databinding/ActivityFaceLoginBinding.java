/*
 * Gives typed access to the two text views of the activity_face_login layout, and creates that
 * access either by inflating the layout or by attaching to a view already inflated from it. Each
 * factory ends in ViewDataBinding's inflateInternal or static bind, passing the layout resource
 * id; the library then builds the concrete subclass, which fills the final fields. The overloads
 * without a component pass DataBindingUtil's default component and are the ones to call, since the
 * component-taking variants are deprecated.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garnorio.qvpai.R;

public abstract class ActivityFaceLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvVerify;

  /**
   * Stores views that the caller has already found in the inflated tree; no lookup happens here,
   * and _localFieldCount tells the parent how many observable fields to track.
   */
  public ActivityFaceLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvName, TextView tvVerify) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
    this.tvVerify = tvVerify;
  }

  @NonNull
  public static ActivityFaceLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFaceLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the returned root is detached and its XML layout
    // params are not resolved against any container.
    return ViewDataBinding.<ActivityFaceLoginBinding>inflateInternal(inflater, R.layout.activity_face_login, null, false, component);
  }

  @NonNull
  public static ActivityFaceLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot true, the inflated tree is added to root; with false,
    // root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFaceLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFaceLoginBinding>inflateInternal(inflater, R.layout.activity_face_login, root, attachToRoot, component);
  }

  /**
   * Binds to an existing view from activity_face_login instead of inflating a new tree.
   */
  public static ActivityFaceLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFaceLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFaceLoginBinding)bind(component, view, R.layout.activity_face_login);
  }
}
