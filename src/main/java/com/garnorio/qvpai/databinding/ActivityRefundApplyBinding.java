/*
 * Holds typed references to the twelve views of the refund-apply layout: a text input, an
 * ImageFilterView from ConstraintLayout, a LinearLayout, a RecyclerView and eight TextViews.
 * Static factories inflate R.layout.activity_refund_apply or attach to an existing view. Overloads
 * without a component delegate with DataBindingUtil.getDefaultComponent(), and the deprecated
 * overloads call the ViewDataBinding helpers. Every field is final and is set once by the subclass
 * constructor, so callers read the views straight from the returned binding.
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

public abstract class ActivityRefundApplyBinding extends ViewDataBinding {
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
  public final TextView tvNext;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvRefundMoney;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  /**
   * Eight trailing parameters are TextView, so order alone decides which field gets which view.
   * The subclass must keep to this sequence.
   */
  public ActivityRefundApplyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etContent, ImageFilterView ivImage, LinearLayout llMoney, RecyclerView recyclerView,
      TextView tvMaxMoney, TextView tvMoney, TextView tvNext, TextView tvNum, TextView tvNumber,
      TextView tvRefundMoney, TextView tvTitle, TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.ivImage = ivImage;
    this.llMoney = llMoney;
    this.recyclerView = recyclerView;
    this.tvMaxMoney = tvMaxMoney;
    this.tvMoney = tvMoney;
    this.tvNext = tvNext;
    this.tvNum = tvNum;
    this.tvNumber = tvNumber;
    this.tvRefundMoney = tvRefundMoney;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @NonNull
  public static ActivityRefundApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is added here, and the call below inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRefundApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent and false return a detached root, with no container layout params applied to
    // the XML root.
    return ViewDataBinding.<ActivityRefundApplyBinding>inflateInternal(inflater, R.layout.activity_refund_apply, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityRefundApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a root supplies layout params. attachToRoot true also adds the inflated tree to that
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRefundApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Every inflating path reaches this helper or the one above with the same layout id.
    return ViewDataBinding.<ActivityRefundApplyBinding>inflateInternal(inflater, R.layout.activity_refund_apply, root, attachToRoot, bindingComponent);
  }

  public static ActivityRefundApplyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRefundApplyBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Reuses the binding for a view already inflated from activity_refund_apply instead of
    // inflating again.
    return (ActivityRefundApplyBinding)bind(bindingComponent, view, R.layout.activity_refund_apply);
  }
}
