/*
 * Exposes the three id'd views of expand_more_view, tvContent, tvMore and viewSeemoreTvlinecount,
 * as final TextView fields set in the constructor. Static factories inflate the layout or bind an
 * existing view. The component-less overloads fetch DataBindingUtil.getDefaultComponent() and
 * forward to the overloads that take a component, which call ViewDataBinding with this layout's
 * id.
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
 * Binding for expand_more_view with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class ExpandMoreViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView viewSeemoreTvlinecount;

  /**
   * All three parameters are TextViews, so a swapped argument still compiles. Only the order links
   * each field to its view.
   */
  public ExpandMoreViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvContent,
      TextView tvMore,
      TextView viewSeemoreTvlinecount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.tvMore = tvMore;
    this.viewSeemoreTvlinecount = viewSeemoreTvlinecount;
  }

  @NonNull
  public static ExpandMoreViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root lends layout parameters but does not receive the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ExpandMoreViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view whose layout parameters are not resolved against a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExpandMoreViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ExpandMoreViewBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.expand_more_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ExpandMoreViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ExpandMoreViewBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.expand_more_view, null, false, component);
  }

  /**
   * Binds an already inflated view of expand_more_view instead of inflating a new one.
   */
  public static ExpandMoreViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExpandMoreViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast needs view to have been inflated from expand_more_view.
    return (ExpandMoreViewBinding)bind(component, view, com.garnorio.qvpai.R.layout.expand_more_view);
  }
}
