/*
 * Exposes the dialog_permission_tip TextViews tvContent and tvTitle as final fields, with static
 * factories for the binding. Each inflate overload fills in the default component if absent and
 * reaches inflateInternal with this layout's id. The bind overloads wrap a view that already
 * exists. The concrete subclass passes both views and the observable field count through the
 * constructor.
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
 * Binding for dialog_permission_tip with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class DialogPermissionTipBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * The concrete subclass passes 0 for _localFieldCount. Because the fields are final, they refer
   * to the same views for the binding's whole life.
   */
  public DialogPermissionTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvContent,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  /**
   * Adds the default component and calls the four-argument form.
   */
  @NonNull
  public static DialogPermissionTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached, with a null parent and attachToRoot false.
   */
  @NonNull
  public static DialogPermissionTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPermissionTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal passes dialog_permission_tip and the component to DataBindingUtil, and types
    // the returned binding as this class.
    return ViewDataBinding.<DialogPermissionTipBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.dialog_permission_tip, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogPermissionTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is fixed to null and attach to false.
    return ViewDataBinding.<DialogPermissionTipBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.dialog_permission_tip, null, false, component);
  }

  /**
   * Binds an already inflated view of dialog_permission_tip instead of inflating a new one.
   */
  public static DialogPermissionTipBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate methods do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPermissionTipBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding that the base bind creates for view, and the result is
    // cast to this class.
    return (DialogPermissionTipBinding)bind(component, view, com.garnorio.qvpai.R.layout.dialog_permission_tip);
  }
}
