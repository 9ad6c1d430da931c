/*
 * Gives a screen typed, final references to the twelve identified views of the
 * activity_refund_call_apply layout, among them an EditText, an ImageFilterView, a RecyclerView
 * and several TextViews. Instances come from bind on an existing view tree or from an inflate
 * overload. The overloads without a component supply DataBindingUtil's default one and forward to
 * those that pass this layout id to ViewDataBinding's bind or inflateInternal and cast the result.
 * The concrete subclass finds each view and hands it to the constructor.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garnorio.qvpai.R;

public abstract class ActivityRefundCallApplyBinding extends ViewDataBinding {
  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageFilterView ivImage;

  @NonNull
  public final LinearLayout llMoney;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvMaxMoney;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvMoneyTitle;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvRefundMoney;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  /**
   * Each view is stored once and never reassigned; the subclass passes them in this parameter
   * order, so changing the order here requires matching its casts.
   */
  public ActivityRefundCallApplyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etContent, ImageFilterView ivImage, LinearLayout llMoney, RecyclerView recyclerView,
      TextView tvMaxMoney, TextView tvMoney, TextView tvMoneyTitle, TextView tvNext,
      TextView tvNumber, TextView tvRefundMoney, TextView tvTitle, TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.ivImage = ivImage;
    this.llMoney = llMoney;
    this.recyclerView = recyclerView;
    this.tvMaxMoney = tvMaxMoney;
    this.tvMoney = tvMoney;
    this.tvMoneyTitle = tvMoneyTitle;
    this.tvNext = tvNext;
    this.tvNumber = tvNumber;
    this.tvRefundMoney = tvRefundMoney;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  /**
   * The view must be the root of an activity_refund_call_apply tree, since that layout id is
   * passed on and the result is cast to this type.
   */
  public static ActivityRefundCallApplyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRefundCallApplyBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityRefundCallApplyBinding)bind(component, view, R.layout.activity_refund_call_apply);
  }

  @NonNull
  public static ActivityRefundCallApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is false, root only lends layout parameters and the new tree is not added to
   * it.
   */
  @NonNull
  public static ActivityRefundCallApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRefundCallApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityRefundCallApplyBinding)inflateInternal(inflater, R.layout.activity_refund_call_apply, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attaching, so the returned root carries no parent layout
   * parameters.
   */
  @NonNull
  @Deprecated
  public static ActivityRefundCallApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityRefundCallApplyBinding)inflateInternal(inflater, R.layout.activity_refund_call_apply, null, false, component);
  }
}
