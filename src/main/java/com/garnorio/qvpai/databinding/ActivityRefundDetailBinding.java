/*
 * Exposes typed, final references to the six identified views of the activity_refund_detail
 * layout: a bottom LinearLayout, a RecyclerView and four TextViews. An instance comes from bind on
 * an existing view tree or from an inflate overload. The overloads without a component use
 * DataBindingUtil's default one and forward to those that hand this layout id to ViewDataBinding
 * and cast the result.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garnorio.qvpai.R;

public abstract class ActivityRefundDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCallCenter;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvReApply;

  @NonNull
  public final TextView tvTime;

  /**
   * Stores the views passed in by the concrete subclass; their order must match its casts.
   */
  public ActivityRefundDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llBottom, RecyclerView recyclerView, TextView tvCallCenter, TextView tvCommit,
      TextView tvReApply, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBottom = llBottom;
    this.recyclerView = recyclerView;
    this.tvCallCenter = tvCallCenter;
    this.tvCommit = tvCommit;
    this.tvReApply = tvReApply;
    this.tvTime = tvTime;
  }

  /**
   * The view must be the root of an activity_refund_detail tree, since that layout id is passed on
   * and the result is cast to this type.
   */
  public static ActivityRefundDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRefundDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRefundDetailBinding)bind(component, view, R.layout.activity_refund_detail);
  }

  @NonNull
  public static ActivityRefundDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only lends layout parameters.
   */
  @NonNull
  public static ActivityRefundDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRefundDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityRefundDetailBinding)inflateInternal(inflater, R.layout.activity_refund_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attaching.
   */
  @NonNull
  @Deprecated
  public static ActivityRefundDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityRefundDetailBinding)inflateInternal(inflater, R.layout.activity_refund_detail, null, false, component);
  }
}
