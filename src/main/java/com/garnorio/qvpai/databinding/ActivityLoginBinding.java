/*
 * Declares the typed view holder for the login layout: two edit fields and a code text view, set
 * once in the constructor and final afterward. The four static inflate overloads all end in
 * inflateInternal with the activity_login resource. The overloads without a component argument
 * pass the default binding component from DataBindingUtil. bind does the same for a view that is
 * already inflated. A concrete subclass finds the views by id and passes them into the
 * constructor.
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
 * Binding for activity_login with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TextView tvCode;

  /**
   * Meant for a subclass that has already located the three views. They are stored exactly as
   * passed, and _localFieldCount tells the parent how many observable fields to track.
   */
  public ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etCode,
      EditText etPhone,
      TextView tvCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.tvCode = tvCode;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form so that only one place names the layout resource.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and lets DataBindingUtil build the binding for it. The
    // result is cast to this type, so the resource id and the binding class must match.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_login, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent with attachToRoot false returns a tree that is not attached to any
    // parent view.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_login, null, false, component);
  }

  /**
   * Binds an already inflated view of activity_login instead of inflating a new one.
   */
  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only if the view came from activity_login. Binding a view from another
    // layout yields a different binding class.
    return (ActivityLoginBinding)bind(component, view, com.garnorio.qvpai.R.layout.activity_login);
  }
}
