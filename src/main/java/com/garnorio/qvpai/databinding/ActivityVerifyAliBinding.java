/*
 * Gives typed access to the five id-bearing views of the activity_verify_ali layout: two
 * EditTexts, a FrameLayout, a LinearLayout and a TextView. The overloads without a component add
 * the default one from DataBindingUtil and delegate to the deprecated forms. Those forms hand the
 * activity_verify_ali layout id to ViewDataBinding.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_verify_ali with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class ActivityVerifyAliBinding extends ViewDataBinding {
  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etName;

  @NonNull
  public final FrameLayout flType;

  @NonNull
  public final LinearLayout llCommit;

  @NonNull
  public final TextView tvType;

  /**
   * etCode and etName share a type, so the subclass must pass them in this order; swapping them
   * would still compile.
   */
  public ActivityVerifyAliBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etCode,
      EditText etName,
      FrameLayout flType,
      LinearLayout llCommit,
      TextView tvType) {
    // _localFieldCount sizes ViewDataBinding's table of observed fields; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.etCode = etCode;
    this.etName = etName;
    this.flType = flType;
    this.llCommit = llCommit;
    this.tvType = tvType;
  }

  @NonNull
  public static ActivityVerifyAliBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVerifyAliBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, through the two-argument component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVerifyAliBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVerifyAliBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_verify_ali, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityVerifyAliBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the caller attaches the returned root view.
    return ViewDataBinding.<ActivityVerifyAliBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_verify_ali, null, false, component);
  }

  /**
   * Binds an already inflated view of activity_verify_ali instead of inflating a new one.
   */
  public static ActivityVerifyAliBinding bind(@NonNull View view) {
    // Fetches the default component, then binds through the overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVerifyAliBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityVerifyAliBinding)bind(component, view, com.garnorio.qvpai.R.layout.activity_verify_ali);
  }
}
