/*
 * Gives typed access to the views of the activity_webview_no_title layout: a back ImageView, a
 * ProgressBar, a RelativeLayout toolbar, a title TextView and a CustomWebview. Its fields and
 * their types match ActivityWebviewBinding, but every bind and inflate path passes
 * R.layout.activity_webview_no_title. Overloads without a component argument forward with
 * DataBindingUtil.getDefaultComponent(), and every path ends in ViewDataBinding's bind or
 * inflateInternal, with the result cast to this type.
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

public abstract class ActivityWebviewNoTitleBinding extends ViewDataBinding {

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
   * Arguments arrive in alphabetical field order regardless of where each view sits in the layout;
   * the concrete binding reorders its slots to match.
   */
  public ActivityWebviewNoTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imvBack, ProgressBar progressbar, RelativeLayout relToolbar,
      TextView tvTitle, CustomWebview webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imvBack = imvBack;
    this.progressbar = progressbar;
    this.relToolbar = relToolbar;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  public static ActivityWebviewNoTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWebviewNoTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebviewNoTitleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id decides which generated binding the library builds for the view, so the cast
    // is valid only for a tree inflated from activity_webview_no_title.
    return (ActivityWebviewNoTitleBinding)bind(component, view, R.layout.activity_webview_no_title);
  }

  @Deprecated
  @NonNull
  public static ActivityWebviewNoTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new views are added to root; with false, root only supplies
    // layout parameters.
    return (ActivityWebviewNoTitleBinding)inflateInternal(inflater, R.layout.activity_webview_no_title, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWebviewNoTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWebviewNoTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller owns placing the returned root
    // view into a hierarchy.
    return (ActivityWebviewNoTitleBinding)inflateInternal(inflater, R.layout.activity_webview_no_title, null, false, component);
  }
}
