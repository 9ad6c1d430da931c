/*
 * Holds the two id-bearing views of layout activity_local_webview, a Toolbar and a CustomWebview,
 * for callers that inflate or bind that layout. Inflate overloads without a component add
 * DataBindingUtil.getDefaultComponent() and end in ViewDataBinding.inflateInternal with this
 * layout id. Bind overloads end in ViewDataBinding.bind. The constructor only stores the two views
 * it is given.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wangjing.androidwebview.CustomWebview;

/**
 * Binding for activity_local_webview with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class ActivityLocalWebviewBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolBarBase;

  @NonNull
  public final CustomWebview webView;

  /**
   * Both view parameters are stored as they are, so the caller must pass views from an inflated
   * activity_local_webview tree.
   */
  public ActivityLocalWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolBarBase,
      CustomWebview webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolBarBase = toolBarBase;
    this.webView = webView;
  }

  @NonNull
  public static ActivityLocalWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLocalWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form uses no parent view, no attaching and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLocalWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLocalWebviewBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_local_webview, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityLocalWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the inflated tree stays detached.
    return ViewDataBinding.<ActivityLocalWebviewBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_local_webview, null, false, component);
  }

  /**
   * Binds an already inflated view of activity_local_webview instead of inflating a new one.
   */
  public static ActivityLocalWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLocalWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the shared bind produce the binding class for activity_local_webview, and
    // the cast narrows the result.
    return (ActivityLocalWebviewBinding)bind(component, view, com.garnorio.qvpai.R.layout.activity_local_webview);
  }
}
