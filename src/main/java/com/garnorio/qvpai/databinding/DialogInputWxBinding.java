/*
 * Exposes the dialog_input_wx views editText and tvCommit as final fields, together with static
 * factories. The inflate overloads supply the default component where it is missing and end at
 * inflateInternal with this layout's id. The bind overloads wrap a view that is already inflated.
 * The concrete subclass creates the views and passes them, along with an observable field count,
 * through the constructor.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for dialog_input_wx with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class DialogInputWxBinding extends ViewDataBinding {
  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView tvCommit;

  /**
   * Both views are stored once. The concrete subclass passes 0 for _localFieldCount.
   */
  public DialogInputWxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editText,
      TextView tvCommit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.tvCommit = tvCommit;
  }

  /**
   * Defers to the four-argument form with DataBindingUtil's default component.
   */
  @NonNull
  public static DialogInputWxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller attaches the root itself.
   */
  @NonNull
  public static DialogInputWxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogInputWxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal passes dialog_input_wx and the component to DataBindingUtil, and returns the
    // binding typed as this class.
    return ViewDataBinding.<DialogInputWxBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.dialog_input_wx, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogInputWxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent and attach are fixed to null and false.
    return ViewDataBinding.<DialogInputWxBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.dialog_input_wx, null, false, component);
  }

  /**
   * Binds an already inflated view of dialog_input_wx instead of inflating a new one.
   */
  public static DialogInputWxBinding bind(@NonNull View view) {
    // Uses the default component, so bound and inflated instances behave alike.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogInputWxBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding the base bind creates, and the result is cast to this
    // class.
    return (DialogInputWxBinding)bind(component, view, com.garnorio.qvpai.R.layout.dialog_input_wx);
  }
}
