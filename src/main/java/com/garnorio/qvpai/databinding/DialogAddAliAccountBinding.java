/*
 * Gives typed access to the three views of the dialog_add_ali_account layout: two text inputs and
 * a commit label. Callers get an instance by inflating the layout or by binding a view that
 * already holds it. Every static method ends in ViewDataBinding with this layout id and a binding
 * component, which is the default one unless the caller passes one. The concrete subclass then
 * supplies the located views to the constructor.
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

public abstract class DialogAddAliAccountBinding extends ViewDataBinding {
  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etName;

  @NonNull
  public final TextView tvCommit;

  /**
   * Each view argument is stored unchanged in its final field. _localFieldCount tells the base
   * class how many observable fields this binding tracks.
   */
  public DialogAddAliAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etAccount, EditText etName, TextView tvCommit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etAccount = etAccount;
    this.etName = etName;
    this.tvCommit = tvCommit;
  }

  @NonNull
  public static DialogAddAliAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component so callers need not supply one; the four-argument overload does
    // the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogAddAliAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root is not added to any container
    // here.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogAddAliAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAddAliAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAddAliAccountBinding>inflateInternal(inflater, R.layout.dialog_add_ali_account, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogAddAliAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogAddAliAccountBinding>inflateInternal(inflater, R.layout.dialog_add_ali_account, null, false, component);
  }

  @Deprecated
  public static DialogAddAliAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a dialog_add_ali_account layout, because the
    // base bind picks the binding by that layout id.
    return (DialogAddAliAccountBinding)bind(component, view, R.layout.dialog_add_ali_account);
  }
}
