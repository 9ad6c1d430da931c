/*
 * Declares typed view fields for the report layout and the static ways to obtain them, either by
 * inflating the layout or by binding a view that already holds it. Every inflate overload ends in
 * inflateInternal with R.layout.activity_report, and every bind overload ends in
 * ViewDataBinding.bind with the same layout; the overloads that take no component fill in
 * DataBindingUtil.getDefaultComponent(). The subclass constructor hands over the views it found,
 * and each field is assigned once and is final from then on.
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

/**
 * Binding for activity_report with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class ActivityReportBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolBarBase;

  @NonNull
  public final TextView tvComplaint;

  @NonNull
  public final TextView tvItem1;

  @NonNull
  public final TextView tvItem2;

  @NonNull
  public final TextView tvItem3;

  @NonNull
  public final TextView tvItem4;

  @NonNull
  public final TextView tvItem5;

  /**
   * Takes the views in field name order; since six of them are TextViews, passing them in a
   * different order would still compile but would attach the wrong view to a field.
   */
  public ActivityReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolBarBase,
      TextView tvComplaint,
      TextView tvItem1,
      TextView tvItem2,
      TextView tvItem3,
      TextView tvItem4,
      TextView tvItem5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolBarBase = toolBarBase;
    this.tvComplaint = tvComplaint;
    this.tvItem1 = tvItem1;
    this.tvItem2 = tvItem2;
    this.tvItem3 = tvItem3;
    this.tvItem4 = tvItem4;
    this.tvItem5 = tvItem5;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so callers only decide the parent and whether to attach.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Leads to the overload that inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root; the returned binding wraps
    // the new views either way.
    return ViewDataBinding.<ActivityReportBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_report, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the new view stays unattached and the caller places it, for
    // example through setContentView.
    return ViewDataBinding.<ActivityReportBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_report, null, false, component);
  }

  /**
   * Binds an already inflated view of activity_report instead of inflating a new one.
   */
  public static ActivityReportBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReportBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view was inflated from activity_report, because the lookup is keyed
    // by that layout id.
    return (ActivityReportBinding)bind(component, view, com.garnorio.qvpai.R.layout.activity_report);
  }
}
