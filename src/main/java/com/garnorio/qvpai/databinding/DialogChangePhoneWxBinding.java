/*
 * Exposes the three views of the dialog_change_phone_wx layout as typed final fields: two option
 * containers and a cancel label. Callers inflate the layout or bind an existing view through the
 * static methods. Each method ends in ViewDataBinding with this layout id and a binding component,
 * which is the default one unless one is passed. The concrete subclass supplies the located views
 * to the constructor.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garnorio.qvpai.R;

public abstract class DialogChangePhoneWxBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llChangePhone;

  @NonNull
  public final LinearLayout llChangeWx;

  @NonNull
  public final TextView tvCancel;

  /**
   * Views are stored exactly as passed, in alphabetical order of the field names. Callers must
   * pass them in that order.
   */
  public DialogChangePhoneWxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llChangePhone, LinearLayout llChangeWx, TextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llChangePhone = llChangePhone;
    this.llChangeWx = llChangeWx;
    this.tvCancel = tvCancel;
  }

  @NonNull
  public static DialogChangePhoneWxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component; the four-argument overload performs the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogChangePhoneWxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogChangePhoneWxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogChangePhoneWxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogChangePhoneWxBinding>inflateInternal(inflater, R.layout.dialog_change_phone_wx, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogChangePhoneWxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogChangePhoneWxBinding>inflateInternal(inflater, R.layout.dialog_change_phone_wx, null, false, component);
  }

  @Deprecated
  public static DialogChangePhoneWxBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a dialog_change_phone_wx layout, because the
    // base bind chooses the binding by that layout id.
    return (DialogChangePhoneWxBinding)bind(component, view, R.layout.dialog_change_phone_wx);
  }
}
