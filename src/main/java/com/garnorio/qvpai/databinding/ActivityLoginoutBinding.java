/*
 * Declares the typed holder for the logout layout: an image view and a toolbar, both assigned once
 * in the constructor and final. Every static factory ends in inflateInternal or
 * ViewDataBinding.bind with the activity_loginout resource. The overloads without a component take
 * DataBindingUtil's default. The concrete subclass resolves the two views from the inflated tree
 * and passes them up in constructor order.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_loginout with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class ActivityLoginoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final Toolbar toolBarBase;

  /**
   * The parameter order here, image first and toolbar second, is the order a subclass must follow.
   * It can differ from the slot order used to find the views.
   */
  public ActivityLoginoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivImage,
      Toolbar toolBarBase) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.toolBarBase = toolBarBase;
  }

  @NonNull
  public static ActivityLoginoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and forwards to the four-argument inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_loginout under the given parent and returns the binding created for it.
    // attachToRoot decides whether the new view is added to that parent.
    return ViewDataBinding.<ActivityLoginoutBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_loginout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityLoginoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the caller must attach the returned root view itself.
    return ViewDataBinding.<ActivityLoginoutBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_loginout, null, false, component);
  }

  /**
   * Binds an already inflated view of activity_loginout instead of inflating a new one.
   */
  public static ActivityLoginoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view tree. It only casts cleanly when the view was inflated from
    // activity_loginout.
    return (ActivityLoginoutBinding)bind(component, view, com.garnorio.qvpai.R.layout.activity_loginout);
  }
}
