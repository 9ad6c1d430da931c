/*
 * Exposes the two id'd views of dialog_yue_require, tvConfirm and tvQuit, as final fields set in
 * the constructor. Static factories inflate the layout or bind an existing view. The
 * component-less overloads supply DataBindingUtil.getDefaultComponent() and delegate to the
 * overloads that take one.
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

/**
 * Binding for dialog_yue_require with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class DialogYueRequireBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvQuit;

  /**
   * Stores the two views in parameter order. The subclass decides which found view goes where.
   */
  public DialogYueRequireBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvConfirm,
      TextView tvQuit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvConfirm = tvConfirm;
    this.tvQuit = tvQuit;
  }

  @NonNull
  public static DialogYueRequireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates against root, which either adopts the view or only provides its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogYueRequireBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogYueRequireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogYueRequireBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.dialog_yue_require, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogYueRequireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogYueRequireBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.dialog_yue_require, null, false, component);
  }

  /**
   * Binds an already inflated view of dialog_yue_require instead of inflating a new one.
   */
  public static DialogYueRequireBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogYueRequireBinding bind(@NonNull View view, @Nullable Object component) {
    // Casting fails if view was not inflated from dialog_yue_require.
    return (DialogYueRequireBinding)bind(component, view, com.garnorio.qvpai.R.layout.dialog_yue_require);
  }
}
