/*
 * Gives typed access to five views of the activity_webview layout: a back ImageView, a
 * ProgressBar, a RelativeLayout toolbar, a title TextView and a CustomWebview. Each static bind or
 * inflate overload that lacks a component argument forwards with
 * DataBindingUtil.getDefaultComponent(). The overloads that take a component end in
 * ViewDataBinding's bind or inflateInternal with R.layout.activity_webview and cast the result to
 * this type. ActivityWebviewNoTitleBinding declares the same fields for a different layout, so the
 * two types are not interchangeable.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garnorio.qvpai.R;
import com.wangjing.androidwebview.CustomWebview;

public abstract class ActivityWebviewBinding extends ViewDataBinding {

  @NonNull
  public final ImageView imvBack;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RelativeLayout relToolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final CustomWebview webView;

  /**
   * The arguments arrive in alphabetical field order, which the concrete binding must match when
   * it reads its slot array.
   */
  public ActivityWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imvBack, ProgressBar progressbar, RelativeLayout relToolbar, TextView tvTitle,
      CustomWebview webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imvBack = imvBack;
    this.progressbar = progressbar;
    this.relToolbar = relToolbar;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  public static ActivityWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_webview, because the layout id decides
    // which generated binding the library creates.
    return (ActivityWebviewBinding)bind(component, view, R.layout.activity_webview);
  }

  @Deprecated
  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root and attaches only if attachToRoot is true; with a null root the returned
    // view has no parent layout parameters applied.
    return (ActivityWebviewBinding)inflateInternal(inflater, R.layout.activity_webview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the caller receives a detached root and must
    // place getRoot() in a hierarchy, for example through setContentView.
    return (ActivityWebviewBinding)inflateInternal(inflater, R.layout.activity_webview, null, false, component);
  }
}
