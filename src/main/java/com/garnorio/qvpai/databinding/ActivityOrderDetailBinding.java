/*
 * Gives typed, non-null handles to the views of the activity_order_detail layout, among them a
 * RecyclerView, an ImageFilterView and a plain View. The static inflate overloads build a new tree
 * from the layout, and bind wraps an existing one. Both forward to ViewDataBinding, which creates
 * the concrete binding; that binding passes the found views to the constructor, which stores each
 * in a final field. Overloads without a component argument supply DataBindingUtil's default one.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garnorio.qvpai.R;

/**
 * Abstract so that a concrete binding fills the fields; callers get instances through inflate or
 * bind.
 */
public abstract class ActivityOrderDetailBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout clLoad;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * Typed as the ConstraintLayout library's ImageFilterView, unlike ivAvatar, which is held as a
   * plain ImageView.
   */
  @NonNull
  public final ImageFilterView ivImage;

  @NonNull
  public final RecyclerView recyclerViewStatus;

  /**
   * rlFinish is a FrameLayout in this layout.
   */
  @NonNull
  public final FrameLayout rlFinish;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvCompleteTime;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvDeliverTime;

  @NonNull
  public final TextView tvItem2;

  @NonNull
  public final TextView tvItem3;

  @NonNull
  public final TextView tvLook;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvPayTime;

  @NonNull
  public final TextView tvPayWay;

  @NonNull
  public final TextView tvPromises;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatusDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed only as View, so any widget-specific call needs a cast.
   */
  @NonNull
  public final View view;

  /**
   * Parameters follow alphabetical field order. Most are TextViews, so a swapped argument compiles
   * and binds the wrong view.
   */
  public ActivityOrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cl1, ConstraintLayout clLoad, ImageView ivAvatar, ImageFilterView ivImage,
      RecyclerView recyclerViewStatus, FrameLayout rlFinish, TextView tvCancel, TextView tvChange,
      TextView tvCompleteTime, TextView tvCreateTime, TextView tvDeliverTime, TextView tvItem2,
      TextView tvItem3, TextView tvLook, TextView tvMoney, TextView tvName, TextView tvNumber,
      TextView tvOrderNo, TextView tvPayTime, TextView tvPayWay, TextView tvPromises,
      TextView tvStatus, TextView tvStatusDesc, TextView tvTitle, View view) {
    // The base class stores the root and sizes its change tracking for the given number of
    // observable local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.cl1 = cl1;
    this.clLoad = clLoad;
    this.ivAvatar = ivAvatar;
    this.ivImage = ivImage;
    this.recyclerViewStatus = recyclerViewStatus;
    this.rlFinish = rlFinish;
    this.tvCancel = tvCancel;
    this.tvChange = tvChange;
    this.tvCompleteTime = tvCompleteTime;
    this.tvCreateTime = tvCreateTime;
    this.tvDeliverTime = tvDeliverTime;
    this.tvItem2 = tvItem2;
    this.tvItem3 = tvItem3;
    this.tvLook = tvLook;
    this.tvMoney = tvMoney;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvOrderNo = tvOrderNo;
    this.tvPayTime = tvPayTime;
    this.tvPayWay = tvPayWay;
    this.tvPromises = tvPromises;
    this.tvStatus = tvStatus;
    this.tvStatusDesc = tvStatusDesc;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the tree is added to root; otherwise root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_order_detail by id and returns the binding built for it.
    return ViewDataBinding.<ActivityOrderDetailBinding>inflateInternal(inflater, R.layout.activity_order_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated tree stays detached.
    return ViewDataBinding.<ActivityOrderDetailBinding>inflateInternal(inflater, R.layout.activity_order_detail, null, false, component);
  }

  public static ActivityOrderDetailBinding bind(@NonNull View view) {
    // Wraps an already inflated activity_order_detail tree, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOrderDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the general result returned for this layout id to this type.
    return (ActivityOrderDetailBinding)bind(component, view, R.layout.activity_order_detail);
  }
}
