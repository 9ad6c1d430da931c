/*
 * Gives typed access to the one view with an id in the dialog_safe_order layout, the tvCancel
 * TextView. An instance comes from inflate for a new tree or bind for one already inflated from
 * this layout; all paths give ViewDataBinding the dialog_safe_order layout id, and the concrete
 * binding it returns fills the single final field.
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
 * Binding for dialog_safe_order with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class DialogSafeOrderBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  /**
   * Only the concrete binding calls this, with the view it found in slot 1.
   */
  public DialogSafeOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
  }

  @NonNull
  public static DialogSafeOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component; attachToRoot true adds the tree to root, false uses root only
    // for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSafeOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent here, so the caller must attach the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSafeOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both four-argument paths meet here with the dialog_safe_order layout id.
    return ViewDataBinding.<DialogSafeOrderBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.dialog_safe_order, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogSafeOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSafeOrderBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.dialog_safe_order, null, false, component);
  }

  /**
   * Binds an already inflated view of dialog_safe_order instead of inflating a new one.
   */
  public static DialogSafeOrderBinding bind(@NonNull View view) {
    // Uses the same default component as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSafeOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a dialog_safe_order tree.
    return (DialogSafeOrderBinding)bind(component, view, com.garnorio.qvpai.R.layout.dialog_safe_order);
  }
}
