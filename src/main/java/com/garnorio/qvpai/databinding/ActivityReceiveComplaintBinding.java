/*
 * Holds typed references to the nine views of the received-complaint layout: a RecyclerView and
 * eight TextViews, two of which act as buttons. Static factories inflate
 * R.layout.activity_receive_complaint or attach to an existing view. Overloads without a component
 * delegate with DataBindingUtil.getDefaultComponent(). The subclass fills the final fields through
 * the constructor, and callers use them after inflate or bind returns.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garnorio.qvpai.R;

public abstract class ActivityReceiveComplaintBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvComplaint;

  @NonNull
  public final TextView tvComplaintReason;

  @NonNull
  public final TextView tvComplaintTime;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvStatus;

  /**
   * Eight parameters share the TextView type, so the compiler cannot catch a mismatch. The
   * subclass must supply the views in exactly this order.
   */
  public ActivityReceiveComplaintBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, TextView tvAgree, TextView tvComplaint,
      TextView tvComplaintReason, TextView tvComplaintTime, TextView tvMoney, TextView tvName,
      TextView tvNo, TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvAgree = tvAgree;
    this.tvComplaint = tvComplaint;
    this.tvComplaintReason = tvComplaintReason;
    this.tvComplaintTime = tvComplaintTime;
    this.tvMoney = tvMoney;
    this.tvName = tvName;
    this.tvNo = tvNo;
    this.tvStatus = tvStatus;
  }

  @NonNull
  public static ActivityReceiveComplaintBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, and the call below then inflates with no parent and no
    // attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReceiveComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and false, the returned root is detached and needs to be added to a
    // container or set as content by the caller.
    return ViewDataBinding.<ActivityReceiveComplaintBinding>inflateInternal(inflater, R.layout.activity_receive_complaint, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityReceiveComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root gives layout params. attachToRoot true also adds the tree to that root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReceiveComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityReceiveComplaintBinding>inflateInternal(inflater, R.layout.activity_receive_complaint, root, attachToRoot, bindingComponent);
  }

  public static ActivityReceiveComplaintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReceiveComplaintBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Returns the binding for a view already inflated from activity_receive_complaint, without
    // inflating again.
    return (ActivityReceiveComplaintBinding)bind(bindingComponent, view, R.layout.activity_receive_complaint);
  }
}
