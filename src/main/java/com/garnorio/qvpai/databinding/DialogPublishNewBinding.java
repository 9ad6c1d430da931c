/*
 * Exposes the three ImageViews of the dialog_publish_new layout as typed fields and offers static
 * factories that either inflate that layout or wrap an already inflated view. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.dialog_publish_new. Every bind
 * overload ends in ViewDataBinding.bind with that same layout id. DialogPublishNewBindingImpl
 * fills the fields.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garnorio.qvpai.R;

public abstract class DialogPublishNewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivOpus;

  @NonNull
  public final ImageView ivYue;

  /**
   * The argument order matters: the Impl subclass passes views from its bindings array in exactly
   * this order, and swapping two ImageView arguments would silently swap the fields.
   */
  public DialogPublishNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, ImageView ivOpus, ImageView ivYue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivOpus = ivOpus;
    this.ivYue = ivYue;
  }

  @NonNull
  public static DialogPublishNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, so callers need no component of their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPublishNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPublishNewBinding>inflateInternal(inflater, R.layout.dialog_publish_new, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPublishNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, because the two-argument overload passes a null parent and attachToRoot
    // false; the caller must add the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogPublishNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPublishNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogPublishNewBinding>inflateInternal(inflater, R.layout.dialog_publish_new, null, false, component);
  }

  @Deprecated
  public static DialogPublishNewBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind for R.layout.dialog_publish_new, so the view passed
    // in must be the root of that layout.
    return (DialogPublishNewBinding)bind(component, view, R.layout.dialog_publish_new);
  }
}
