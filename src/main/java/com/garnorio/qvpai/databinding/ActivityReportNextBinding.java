/*
 * Declares the typed view fields of the report next layout, a text input, a list, a toolbar and a
 * text view, and the static ways to obtain a binding for it. Inflating goes through
 * inflateInternal with R.layout.activity_report_next, and binding an existing view goes through
 * ViewDataBinding.bind with the same id. Overloads that take no component use
 * DataBindingUtil.getDefaultComponent() and pass the call on to the component-taking overloads.
 * The subclass constructor sets each field exactly once from the views it found.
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
 * Binding for activity_report_next with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class ActivityReportNextBinding extends ViewDataBinding {
  @NonNull
  public final EditText etContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolBarBase;

  @NonNull
  public final TextView tvReport;

  /**
   * The subclass must pass views in this parameter order; the differing types make most swaps fail
   * the casts, except that tvReport relies on its slot alone.
   */
  public ActivityReportNextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etContent,
      RecyclerView recyclerView,
      Toolbar toolBarBase,
      TextView tvReport) {
    // The observed-field count goes to the base class, which sizes its listener tracking from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.recyclerView = recyclerView;
    this.toolBarBase = toolBarBase;
    this.tvReport = tvReport;
  }

  @NonNull
  public static ActivityReportNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and goes on to the overload that inflates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityReportNextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReportNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new layout is added under root.
    return ViewDataBinding.<ActivityReportNextBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_report_next, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityReportNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns an unattached layout; the caller decides where it goes.
    return ViewDataBinding.<ActivityReportNextBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_report_next, null, false, component);
  }

  /**
   * Binds an already inflated view of activity_report_next instead of inflating a new one.
   */
  public static ActivityReportNextBinding bind(@NonNull View view) {
    // The default component is used, the same as when inflating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReportNextBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_report_next for the cast to hold.
    return (ActivityReportNextBinding)bind(component, view, com.garnorio.qvpai.R.layout.activity_report_next);
  }
}
