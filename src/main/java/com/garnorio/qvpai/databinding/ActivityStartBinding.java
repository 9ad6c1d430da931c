/*
 * Gives a typed, final reference to the single view with an id in activity_start, a FrameLayout.
 * The inflate overloads reach ViewDataBinding.inflateInternal with this layout's id, while bind
 * maps a view already inflated from it. A subclass constructor supplies the view once.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_start with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class ActivityStartBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout splashContainer;

  /**
   * _localFieldCount is passed to ViewDataBinding as the number of observable fields it tracks;
   * splashContainer is stored as given.
   */
  public ActivityStartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout splashContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.splashContainer = splashContainer;
  }

  /**
   * Inflates under root and attaches only when attachToRoot is true, using the default component,
   * which is null unless set.
   */
  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attaches nothing, so the layout params on the layout's root are
   * not applied.
   */
  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here; the layout id selects the binding class built.
    return ViewDataBinding.<ActivityStartBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_start, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityStartBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_start, null, false, component);
  }

  /**
   * Binds an already inflated view of activity_start instead of inflating a new one.
   */
  public static ActivityStartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStartBinding bind(@NonNull View view, @Nullable Object component) {
    // Maps the view with the binding registered for activity_start; the cast holds only for a view
    // inflated from that layout.
    return (ActivityStartBinding)bind(component, view, com.garnorio.qvpai.R.layout.activity_start);
  }
}
