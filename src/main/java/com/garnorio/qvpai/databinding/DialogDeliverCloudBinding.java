/*
 * Gives typed access to the two id views of dialog_deliver_cloud and supplies the static ways to
 * obtain a binding. Each inflate overload fills in the default component, then hands the layout id
 * to inflateInternal. The bind overloads wrap a view that is already inflated instead. The
 * concrete subclass builds the two views and passes them up, along with the observable field
 * count, through the protected constructor.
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
 * Binding for dialog_deliver_cloud with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class DialogDeliverCloudBinding extends ViewDataBinding {
  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView tvAdd;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track. The concrete
   * subclass passes 0.
   */
  public DialogDeliverCloudBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etContent,
      TextView tvAdd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.tvAdd = tvAdd;
  }

  /**
   * Fetches the default component and defers to the four-argument overload, so a parent and attach
   * flag flow through unchanged.
   */
  @NonNull
  public static DialogDeliverCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the two-argument path, which inflates with a null parent and attachToRoot false. The
   * caller must add the returned root to a view tree itself.
   */
  @NonNull
  public static DialogDeliverCloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDeliverCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal passes the layout id and component on to DataBindingUtil, which inflates
    // dialog_deliver_cloud and returns its binding, typed here as this class.
    return ViewDataBinding.<DialogDeliverCloudBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.dialog_deliver_cloud, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogDeliverCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogDeliverCloudBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.dialog_deliver_cloud, null, false, component);
  }

  /**
   * Binds an already inflated view of dialog_deliver_cloud instead of inflating a new one.
   */
  public static DialogDeliverCloudBinding bind(@NonNull View view) {
    // Uses the default component, so a view bound here behaves like one from the inflate methods.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDeliverCloudBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which binding to create for view; the result is cast to
    // this type.
    return (DialogDeliverCloudBinding)bind(component, view, com.garnorio.qvpai.R.layout.dialog_deliver_cloud);
  }
}
