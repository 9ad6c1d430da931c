/*
 * Holds thirteen views of the activity_complaint_detail layout as final fields: two RecyclerViews,
 * a Toolbar and ten TextViews. It provides static factories that inflate that layout or bind a
 * view already inflated from it. The non-deprecated factories fill in DataBindingUtil's default
 * component and forward to deprecated overloads, which give ViewDataBinding the layout resource.
 * The fields are set once by the constructor, which the Impl calls with views taken from its slot
 * array.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for activity_complaint_detail with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class ActivityComplaintDetailBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewAppeal;

  @NonNull
  public final Toolbar toolBarBase;

  @NonNull
  public final TextView tvAppealName;

  @NonNull
  public final TextView tvAppealReason;

  @NonNull
  public final TextView tvAppealTime;

  @NonNull
  public final TextView tvComplaintReason;

  @NonNull
  public final TextView tvComplaintTime;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvStatus;

  public ActivityComplaintDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      RecyclerView recyclerViewAppeal,
      Toolbar toolBarBase,
      TextView tvAppealName,
      TextView tvAppealReason,
      TextView tvAppealTime,
      TextView tvComplaintReason,
      TextView tvComplaintTime,
      TextView tvDesc,
      TextView tvMoney,
      TextView tvName,
      TextView tvNo,
      TextView tvStatus) {
    // Views are taken in alphabetical field order, and the Impl maps its slots onto this order.
    // Adding or moving a parameter therefore means changing that cast list too.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.recyclerViewAppeal = recyclerViewAppeal;
    this.toolBarBase = toolBarBase;
    this.tvAppealName = tvAppealName;
    this.tvAppealReason = tvAppealReason;
    this.tvAppealTime = tvAppealTime;
    this.tvComplaintReason = tvComplaintReason;
    this.tvComplaintTime = tvComplaintTime;
    this.tvDesc = tvDesc;
    this.tvMoney = tvMoney;
    this.tvName = tvName;
    this.tvNo = tvNo;
    this.tvStatus = tvStatus;
  }

  @NonNull
  public static ActivityComplaintDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A true attachToRoot adds the new view to root. False uses root only for layout parameters,
    // and a null root supplies neither.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityComplaintDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityComplaintDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityComplaintDetailBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_complaint_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityComplaintDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned view is unattached.
    return ViewDataBinding.<ActivityComplaintDetailBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_complaint_detail, null, false, component);
  }

  /**
   * Binds an already inflated view of activity_complaint_detail instead of inflating a new one.
   */
  public static ActivityComplaintDetailBinding bind(@NonNull View view) {
    // The default component is read on each call, so a component set on DataBindingUtil later is
    // still picked up.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityComplaintDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id lets the base lookup create the matching binding, which is then cast
    // to this type.
    return (ActivityComplaintDetailBinding)bind(component, view, com.garnorio.qvpai.R.layout.activity_complaint_detail);
  }
}
