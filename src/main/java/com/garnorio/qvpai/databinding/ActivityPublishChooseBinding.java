/*
 * Holds the publish-choose screen's views as final fields and gives static ways to get a binding
 * for it. The inflate overloads build the activity_publish_choose layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view already inflated from that
 * layout. The overloads without a component argument pass DataBindingUtil.getDefaultComponent() to
 * the overload that takes one. The constructor stores each view it is handed.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garnorio.qvpai.R;

public abstract class ActivityPublishChooseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView tvItem;

  @NonNull
  public final TextView tvRole1;

  @NonNull
  public final TextView tvRole2;

  @NonNull
  public final TextView tvRole3;

  /**
   * The views arrive already looked up and cast. _localFieldCount tells the superclass how many
   * observable fields to track, and the layout implementation passes 0.
   */
  public ActivityPublishChooseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, LinearLayout llBottom, TextView tvItem, TextView tvRole1, TextView tvRole2,
      TextView tvRole3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.llBottom = llBottom;
    this.tvItem = tvItem;
    this.tvRole1 = tvRole1;
    this.tvRole2 = tvRole2;
    this.tvRole3 = tvRole3;
  }

  @NonNull
  public static ActivityPublishChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPublishChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root and attaches it only when attachToRoot is true. If root is
    // null, the layout's root view gets no parent layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_publish_choose, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPublishChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPublishChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Works like the overload above but with no parent, so the view comes back detached and
    // without parent layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_publish_choose, null, false, component);
  }

  public static ActivityPublishChooseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPublishChooseBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses a view already inflated from activity_publish_choose. The cast assumes the view came
    // from that layout.
    return (ActivityPublishChooseBinding)bind(component, view, R.layout.activity_publish_choose);
  }
}
