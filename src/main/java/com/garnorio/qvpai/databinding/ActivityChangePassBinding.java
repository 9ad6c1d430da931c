/*
 * Gives typed access to the activity_change_pass layout: two EditTexts, the toolbar and two
 * TextViews. The constructor stores these from the views ActivityChangePassBindingImpl maps. The
 * inflate overloads end in inflateInternal and the bind overloads in ViewDataBinding's static
 * bind, both with this layout's id. DataBindingUtil's default component is added when the caller
 * passes none.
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
 * Binding for activity_change_pass with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class ActivityChangePassBinding extends ViewDataBinding {
  @NonNull
  public final EditText etOldPass;

  @NonNull
  public final EditText etPass;

  @NonNull
  public final Toolbar toolBarBase;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvForget;

  /**
   * etOldPass and etPass share a type, as do tvCommit and tvForget, so only argument order keeps
   * each Impl slot on its field. A swap compiles and binds the wrong view.
   */
  public ActivityChangePassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etOldPass,
      EditText etPass,
      Toolbar toolBarBase,
      TextView tvCommit,
      TextView tvForget) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etOldPass = etOldPass;
    this.etPass = etPass;
    this.toolBarBase = toolBarBase;
    this.tvCommit = tvCommit;
    this.tvForget = tvForget;
  }

  @NonNull
  public static ActivityChangePassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; with a null root the layout's root layout params
    // are dropped.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChangePassBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the caller must attach getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChangePassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChangePassBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_change_pass, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityChangePassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChangePassBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_change_pass, null, false, component);
  }

  /**
   * Binds an already inflated view of activity_change_pass instead of inflating a new one.
   */
  public static ActivityChangePassBinding bind(@NonNull View view) {
    // view must be the root of an inflated activity_change_pass tree for the layout-id lookup to
    // match.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangePassBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on this layout id resolving to this binding class.
    return (ActivityChangePassBinding)bind(component, view, com.garnorio.qvpai.R.layout.activity_change_pass);
  }
}
