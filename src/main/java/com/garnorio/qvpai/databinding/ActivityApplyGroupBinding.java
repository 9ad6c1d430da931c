/*
 * Declares the reason field, toolbar, commit text and role text of activity_apply_group as final,
 * non-null fields. Its factories either inflate that layout or bind an existing view of it.
 * Overloads without a component pass DataBindingUtil's default, and each chain ends in a
 * ViewDataBinding call carrying this layout id.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_apply_group with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class ActivityApplyGroupBinding extends ViewDataBinding {
  @NonNull
  public final EditText etReason;

  @NonNull
  public final Toolbar toolBarBase;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvRole;

  /**
   * The views are stored in the order given, sorted by field name; tvCommit and tvRole are both
   * TextViews, so a caller that mixes them up still compiles.
   */
  public ActivityApplyGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etReason,
      Toolbar toolBarBase,
      TextView tvCommit,
      TextView tvRole) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etReason = etReason;
    this.toolBarBase = toolBarBase;
    this.tvCommit = tvCommit;
    this.tvRole = tvRole;
  }

  @NonNull
  public static ActivityApplyGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityApplyGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityApplyGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root, if given, only
    // supplies its layout params.
    return ViewDataBinding.<ActivityApplyGroupBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_apply_group, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityApplyGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityApplyGroupBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_apply_group, null, false, component);
  }

  /**
   * Binds an already inflated view of activity_apply_group instead of inflating a new one.
   */
  public static ActivityApplyGroupBinding bind(@NonNull View view) {
    // Delegates to the two-argument form with the default component, which may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityApplyGroupBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityApplyGroupBinding)bind(component, view, com.garnorio.qvpai.R.layout.activity_apply_group);
  }
}
