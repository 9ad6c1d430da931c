/*
 * Declares typed fields for the views of the report complaint layout, five text inputs, a list, a
 * toolbar and a text view, along with static factories that inflate the layout or bind a view that
 * already exists. The two-argument inflate and the one-argument bind fill in
 * DataBindingUtil.getDefaultComponent() and pass the call on; the component-taking variants do the
 * work through inflateInternal or ViewDataBinding.bind, each keyed by
 * R.layout.activity_report_complaint. The subclass supplies the found views to the constructor,
 * and each field stays fixed after that.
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
 * Binding for activity_report_complaint with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class ActivityReportComplaintBinding extends ViewDataBinding {
  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etMoney;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etReason;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolBarBase;

  @NonNull
  public final TextView tvNext;

  /**
   * The view arguments follow the field order; the five EditText parameters share a type, so a
   * mix-up among them would compile and go unnoticed.
   */
  public ActivityReportComplaintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etAccount,
      EditText etMoney,
      EditText etName,
      EditText etPhone,
      EditText etReason,
      RecyclerView recyclerView,
      Toolbar toolBarBase,
      TextView tvNext) {
    // Passes the observed-field count on to the base class unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.etAccount = etAccount;
    this.etMoney = etMoney;
    this.etName = etName;
    this.etPhone = etPhone;
    this.etReason = etReason;
    this.recyclerView = recyclerView;
    this.toolBarBase = toolBarBase;
    this.tvNext = tvNext;
  }

  @NonNull
  public static ActivityReportComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is filled in here, and the call goes on to the deprecated overload
    // that does the inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityReportComplaintBinding inflate(@NonNull LayoutInflater inflater) {
    // Leads to the overload that passes no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReportComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new layout under root; with false, root at most informs the
    // layout parameters.
    return ViewDataBinding.<ActivityReportComplaintBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_report_complaint, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityReportComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, which suits a view that is handed straight to setContentView.
    return ViewDataBinding.<ActivityReportComplaintBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_report_complaint, null, false, component);
  }

  /**
   * Binds an already inflated view of activity_report_complaint instead of inflating a new one.
   */
  public static ActivityReportComplaintBinding bind(@NonNull View view) {
    // Binds with the default component, in the same way inflate does.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReportComplaintBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view came from activity_report_complaint; the lookup is done by that layout
    // id.
    return (ActivityReportComplaintBinding)bind(component, view, com.garnorio.qvpai.R.layout.activity_report_complaint);
  }
}
