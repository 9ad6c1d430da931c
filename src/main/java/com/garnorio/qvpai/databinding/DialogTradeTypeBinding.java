/*
 * Holds the four TextViews of dialog_trade_type that have ids as final public fields, and gives
 * typed inflate and bind entry points for that layout. The constructor only stores what it is
 * handed. The subclass takes the views out of the mapped array and passes them in the field order
 * used here, which is alphabetical rather than layout order. All factory overloads resolve to
 * ViewDataBinding.inflateInternal or bind with the dialog_trade_type layout id.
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
 * Binding for dialog_trade_type with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class DialogTradeTypeBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvItem1;

  @NonNull
  public final TextView tvItem2;

  @NonNull
  public final TextView tvItem3;

  /**
   * Argument order must match the subclass call: tvCancel first, then tvItem1 to tvItem3. Swapping
   * two TextViews still compiles but binds the wrong view.
   */
  public DialogTradeTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel,
      TextView tvItem1,
      TextView tvItem2,
      TextView tvItem3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvItem1 = tvItem1;
    this.tvItem2 = tvItem2;
    this.tvItem3 = tvItem3;
  }

  @NonNull
  public static DialogTradeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must attach getRoot().
   */
  @NonNull
  public static DialogTradeTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTradeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogTradeTypeBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.dialog_trade_type, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogTradeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogTradeTypeBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.dialog_trade_type, null, false, component);
  }

  /**
   * Binds an already inflated view of dialog_trade_type instead of inflating a new one.
   */
  public static DialogTradeTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from dialog_trade_type; the cast assumes the binding found for it is of
   * this type.
   */
  @Deprecated
  public static DialogTradeTypeBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogTradeTypeBinding)bind(component, view, com.garnorio.qvpai.R.layout.dialog_trade_type);
  }
}
