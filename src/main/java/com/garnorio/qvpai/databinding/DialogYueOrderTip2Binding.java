/*
 * Gives typed access to the one id'd view of dialog_yue_order_tip2, a ConstraintLayout, plus
 * inflate and bind entry points for that layout. Each overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the dialog_yue_order_tip2 layout
 * id. It uses DataBindingUtil's default component when none is passed.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for dialog_yue_order_tip2 with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class DialogYueOrderTip2Binding extends ViewDataBinding {
  /**
   * Despite the name, clRoot is not the binding's root: getRoot() returns the LinearLayout, and
   * clRoot is the child in slot 1.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * clRoot is the only view the subclass passes in.
   */
  public DialogYueOrderTip2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
  }

  /**
   * attachToRoot true adds the view to root; root may be null.
   */
  @NonNull
  public static DialogYueOrderTip2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogYueOrderTip2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogYueOrderTip2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogYueOrderTip2Binding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.dialog_yue_order_tip2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogYueOrderTip2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogYueOrderTip2Binding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.dialog_yue_order_tip2, null, false, component);
  }

  /**
   * Binds an already inflated view of dialog_yue_order_tip2 instead of inflating a new one.
   */
  public static DialogYueOrderTip2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the binding found for view, so view should be inflated from dialog_yue_order_tip2.
   */
  @Deprecated
  public static DialogYueOrderTip2Binding bind(@NonNull View view, @Nullable Object component) {
    return (DialogYueOrderTip2Binding)bind(component, view, com.garnorio.qvpai.R.layout.dialog_yue_order_tip2);
  }
}
