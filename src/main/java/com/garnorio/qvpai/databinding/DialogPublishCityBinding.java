/*
 * Gives typed access to the dialog_publish_city layout's views with ids: two TextViews and a
 * LinearLayout named viewGroup. Callers get an instance from inflate for a new tree or from bind
 * for a tree already inflated from this layout; every path reaches ViewDataBinding with the
 * dialog_publish_city layout id, and the concrete binding it returns fills the three final fields
 * once.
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

/**
 * Binding for dialog_publish_city with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class DialogPublishCityBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCityAdd;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final LinearLayout viewGroup;

  /**
   * Only the concrete binding calls this, passing the three views it located; the zero local field
   * count comes from there.
   */
  public DialogPublishCityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCityAdd,
      TextView tvCommit,
      LinearLayout viewGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCityAdd = tvCityAdd;
    this.tvCommit = tvCommit;
    this.viewGroup = viewGroup;
  }

  @NonNull
  public static DialogPublishCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component; with attachToRoot false, root may be null or serve only for
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPublishCityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, leaving it to the caller to add the root view somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPublishCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The four-argument paths meet here with the dialog_publish_city layout id.
    return ViewDataBinding.<DialogPublishCityBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.dialog_publish_city, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogPublishCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogPublishCityBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.dialog_publish_city, null, false, component);
  }

  /**
   * Binds an already inflated view of dialog_publish_city instead of inflating a new one.
   */
  public static DialogPublishCityBinding bind(@NonNull View view) {
    // Uses the same default component as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPublishCityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a dialog_publish_city tree.
    return (DialogPublishCityBinding)bind(component, view, com.garnorio.qvpai.R.layout.dialog_publish_city);
  }
}
