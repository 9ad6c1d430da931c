/*
 * Holds the seven views of the activity_complaint_commit layout as final fields: an EditText, a
 * RecyclerView, a Toolbar and four TextViews. It also gives static factories that inflate the
 * layout or bind a view already inflated from it. Each non-deprecated factory supplies
 * DataBindingUtil's default component and forwards to a deprecated overload that names the layout
 * resource to ViewDataBinding. The constructor is called by the Impl, which passes each view found
 * in the tree.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for activity_complaint_commit with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class ActivityComplaintCommitBinding extends ViewDataBinding {
  @NonNull
  public final EditText etReason;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolBarBase;

  @NonNull
  public final TextView tvComplaintReason;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvNo;

  public ActivityComplaintCommitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etReason,
      RecyclerView recyclerView,
      Toolbar toolBarBase,
      TextView tvComplaintReason,
      TextView tvMoney,
      TextView tvNext,
      TextView tvNo) {
    // Parameters arrive in alphabetical field order, not layout order, so a subclass must pass
    // each view in exactly this sequence or the fields receive the wrong views.
    super(_bindingComponent, _root, _localFieldCount);
    this.etReason = etReason;
    this.recyclerView = recyclerView;
    this.toolBarBase = toolBarBase;
    this.tvComplaintReason = tvComplaintReason;
    this.tvMoney = tvMoney;
    this.tvNext = tvNext;
    this.tvNo = tvNo;
  }

  @NonNull
  public static ActivityComplaintCommitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root. With false, root supplies only
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityComplaintCommitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityComplaintCommitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the given layout resource and returns its binding, typed by the
    // explicit type argument.
    return ViewDataBinding.<ActivityComplaintCommitBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_complaint_commit, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityComplaintCommitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityComplaintCommitBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_complaint_commit, null, false, component);
  }

  /**
   * Binds an already inflated view of activity_complaint_commit instead of inflating a new one.
   */
  public static ActivityComplaintCommitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityComplaintCommitBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id goes with the view so the base lookup can create the matching binding, which
    // is then cast to this type.
    return (ActivityComplaintCommitBinding)bind(component, view, com.garnorio.qvpai.R.layout.activity_complaint_commit);
  }
}
