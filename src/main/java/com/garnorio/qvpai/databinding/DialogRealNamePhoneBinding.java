/*
 * Holds typed references to the real-name and phone dialog views: four EditTexts for name, card,
 * phone and code, and three TextViews for ali, send and verify. Callers get an instance either by
 * inflating R.layout.dialog_real_name_phone or by binding an existing root of that layout. Each
 * overload defaults its missing arguments and then calls ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind. DialogRealNamePhoneBindingImpl creates it and fills these final fields
 * once.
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

import com.garnorio.qvpai.R;

public abstract class DialogRealNamePhoneBinding extends ViewDataBinding {
  @NonNull
  public final EditText etCard;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TextView tvAli;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvVerify;

  /**
   * Arguments are assigned by position, so the Impl subclass must pass its seven views in this
   * order; etCard comes first and tvVerify last.
   */
  public DialogRealNamePhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etCard, EditText etCode, EditText etName, EditText etPhone, TextView tvAli,
      TextView tvSend, TextView tvVerify) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCard = etCard;
    this.etCode = etCode;
    this.etName = etName;
    this.etPhone = etPhone;
    this.tvAli = tvAli;
    this.tvSend = tvSend;
    this.tvVerify = tvVerify;
  }

  @NonNull
  public static DialogRealNamePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and delegates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRealNamePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Either inflates under root, attaching it when attachToRoot is true, or, with a null root,
    // returns a detached view.
    return ViewDataBinding.<DialogRealNamePhoneBinding>inflateInternal(inflater, R.layout.dialog_real_name_phone, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRealNamePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false; the returned root must be placed into a
    // window or container by the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogRealNamePhoneBinding bind(@NonNull View view) {
    // Relies on the view being the root of dialog_real_name_phone, since the result is cast to
    // this binding type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRealNamePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogRealNamePhoneBinding>inflateInternal(inflater, R.layout.dialog_real_name_phone, null, false, component);
  }

  @Deprecated
  public static DialogRealNamePhoneBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogRealNamePhoneBinding)bind(component, view, R.layout.dialog_real_name_phone);
  }
}
