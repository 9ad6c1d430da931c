/*
 * Holds typed, final references to the six identified views of the activity_refund_call_detail
 * layout: a bottom LinearLayout, a RecyclerView and four TextViews. bind wraps an existing tree
 * and the inflate overloads create one. The overloads without a component use DataBindingUtil's
 * default one and forward to the versions that pass this layout id to ViewDataBinding and cast the
 * result to this type.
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

public abstract class ActivityRefundCallDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCallCenter;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvRestTime;

  @NonNull
  public final TextView tvTitle1;

  /**
   * The concrete subclass supplies the views in this parameter order, so the order must match its
   * casts; _localFieldCount goes to ViewDataBinding unchanged.
   */
  public ActivityRefundCallDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llBottom, RecyclerView recyclerView,
      TextView tvCallCenter, TextView tvDesc, TextView tvRestTime, TextView tvTitle1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBottom = llBottom;
    this.recyclerView = recyclerView;
    this.tvCallCenter = tvCallCenter;
    this.tvDesc = tvDesc;
    this.tvRestTime = tvRestTime;
    this.tvTitle1 = tvTitle1;
  }

  /**
   * Only a view inflated from activity_refund_call_detail fits here, since that layout id is used
   * and the result is cast.
   */
  public static ActivityRefundCallDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRefundCallDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRefundCallDetailBinding)bind(component, view, R.layout.activity_refund_call_detail);
  }

  @NonNull
  public static ActivityRefundCallDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When root is given with attachToRoot false, it only supplies layout parameters and the tree is
   * not added to it.
   */
  @NonNull
  public static ActivityRefundCallDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRefundCallDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityRefundCallDetailBinding)inflateInternal(inflater, R.layout.activity_refund_call_detail, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and false for attaching to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static ActivityRefundCallDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityRefundCallDetailBinding)inflateInternal(inflater, R.layout.activity_refund_call_detail, null, false, component);
  }
}
