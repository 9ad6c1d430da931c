/*
 * Exposes the back image, progress bar, title text and a CustomWebview from the activity_advice
 * layout as final fields, alongside static factories. Inflate overloads funnel into
 * ViewDataBinding.inflateInternal and bind overloads into the inherited static bind, both keyed by
 * this layout id. The short forms fill in DataBindingUtil's default component.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wangjing.androidwebview.CustomWebview;

/**
 * Binding for activity_advice with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class ActivityAdviceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imvBack;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final CustomWebview webView;

  /**
   * Views arrive sorted by field name; the subclass must match this order, since each argument is
   * simply stored in the field at the same position.
   */
  public ActivityAdviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imvBack,
      ProgressBar progressbar,
      TextView tvTitle,
      CustomWebview webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imvBack = imvBack;
    this.progressbar = progressbar;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @NonNull
  public static ActivityAdviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, null unless one was registered, to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAdviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, going through the overload that fixes root to null and
    // attachToRoot to false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAdviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAdviceBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_advice, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAdviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAdviceBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_advice, null, false, component);
  }

  /**
   * Binds an already inflated view of activity_advice instead of inflating a new one.
   */
  public static ActivityAdviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAdviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The unqualified call resolves to the inherited static bind(Object, View, int), not to this
    // class's two-argument form, so there is no recursion; its result is cast to this type.
    return (ActivityAdviceBinding)bind(component, view, com.garnorio.qvpai.R.layout.activity_advice);
  }
}
