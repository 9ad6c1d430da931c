/*
 * Holds typed, final references to the text input, toolbar, next text and count text of
 * activity_refuse_order, plus static factories that inflate the layout or bind an existing view of
 * it. The inflate overloads route to ViewDataBinding.inflateInternal with
 * R.layout.activity_refuse_order, and the bind overloads route to ViewDataBinding.bind with that
 * id. The concrete binding those calls return passes the four views to the constructor. The
 * overloads that are not deprecated use DataBindingUtil's default component.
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

/**
 * Binding for activity_refuse_order with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class ActivityRefuseOrderBinding extends ViewDataBinding {
  @NonNull
  public final EditText etContent;

  @NonNull
  public final Toolbar toolBarBase;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvNum;

  /**
   * A subclass supplies the views in this parameter order, which is alphabetical by field name.
   */
  public ActivityRefuseOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etContent,
      Toolbar toolBarBase,
      TextView tvNext,
      TextView tvNum) {
    // The base class gets the root view and the number of observable fields to watch.
    super(_bindingComponent, _root, _localFieldCount);
    // Stored once; the fields are final, so they never point at another view.
    this.etContent = etContent;
    this.toolBarBase = toolBarBase;
    this.tvNext = tvNext;
    this.tvNum = tvNum;
  }

  @NonNull
  public static ActivityRefuseOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRefuseOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the overload that inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRefuseOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true places the new view under root; the binding still wraps the layout's root.
    return ViewDataBinding.<ActivityRefuseOrderBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_refuse_order, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityRefuseOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false return a detached view whose layout params are not
    // resolved against a container.
    return ViewDataBinding.<ActivityRefuseOrderBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_refuse_order, null, false, component);
  }

  /**
   * Binds an already inflated view of activity_refuse_order instead of inflating a new one.
   */
  public static ActivityRefuseOrderBinding bind(@NonNull View view) {
    // Same as the two-argument form, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRefuseOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an inflated activity_refuse_order.
    return (ActivityRefuseOrderBinding)bind(component, view, com.garnorio.qvpai.R.layout.activity_refuse_order);
  }
}
