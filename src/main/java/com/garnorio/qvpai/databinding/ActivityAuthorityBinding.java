/*
 * Gives typed access to the activity_authority layout, whose only id'd view is the tvNext
 * TextView. The inflate overloads resolve to inflateInternal with this layout's id, and the bind
 * overloads resolve to ViewDataBinding's static bind with the same id.
 * ActivityAuthorityBindingImpl then supplies tvNext from the mapped tree. The shorter overloads
 * add DataBindingUtil's default component, which can be null, and delegate to the deprecated
 * forms.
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

/**
 * Binding for activity_authority with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class ActivityAuthorityBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvNext;

  public ActivityAuthorityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvNext) {
    // The Impl passes 0 for _localFieldCount, because no observable fields are tracked for this
    // layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvNext = tvNext;
  }

  @NonNull
  public static ActivityAuthorityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; a null root means the layout's root layout params
    // are not applied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAuthorityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAuthorityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAuthorityBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_authority, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAuthorityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAuthorityBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_authority, null, false, component);
  }

  /**
   * Binds an already inflated view of activity_authority instead of inflating a new one.
   */
  public static ActivityAuthorityBinding bind(@NonNull View view) {
    // view should be the root of an inflated activity_authority tree so the lookup by layout id
    // matches.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAuthorityBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAuthorityBinding)bind(component, view, com.garnorio.qvpai.R.layout.activity_authority);
  }
}
