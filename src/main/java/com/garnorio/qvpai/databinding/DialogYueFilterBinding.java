/*
 * Exposes the ten views with ids in dialog_yue_filter as final public fields: a FrameLayout,
 * ImageView and TextView for each of camera, makeup and model, plus tvOpen. The constructor only
 * stores the views it receives. The subclass reads them from the mapped array by slot and passes
 * them in this class's alphabetical field order. Every inflate overload ends in
 * ViewDataBinding.inflateInternal and every bind overload in ViewDataBinding.bind, with the
 * dialog_yue_filter layout id and DataBindingUtil's default component when none is supplied.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for dialog_yue_filter with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class DialogYueFilterBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flCamera;

  @NonNull
  public final FrameLayout flMakeup;

  @NonNull
  public final FrameLayout flModel;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivMakeup;

  @NonNull
  public final ImageView ivModel;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvMakeup;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvOpen;

  /**
   * Parameters are grouped by type, then by camera, makeup, model. The subclass must pass its
   * slots in exactly this order, since swapping two views of the same type still compiles.
   */
  public DialogYueFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flCamera,
      FrameLayout flMakeup,
      FrameLayout flModel,
      ImageView ivCamera,
      ImageView ivMakeup,
      ImageView ivModel,
      TextView tvCamera,
      TextView tvMakeup,
      TextView tvModel,
      TextView tvOpen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flCamera = flCamera;
    this.flMakeup = flMakeup;
    this.flModel = flModel;
    this.ivCamera = ivCamera;
    this.ivMakeup = ivMakeup;
    this.ivModel = ivModel;
    this.tvCamera = tvCamera;
    this.tvMakeup = tvMakeup;
    this.tvModel = tvModel;
    this.tvOpen = tvOpen;
  }

  /**
   * attachToRoot true adds the view to root right away; a null root gives a detached view.
   */
  @NonNull
  public static DialogYueFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogYueFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogYueFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogYueFilterBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.dialog_yue_filter, root, attachToRoot, component);
  }

  /**
   * This is the deprecated form that inflate(inflater) uses, with no parent.
   */
  @Deprecated
  @NonNull
  public static DialogYueFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogYueFilterBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.dialog_yue_filter, null, false, component);
  }

  /**
   * Binds an already inflated view of dialog_yue_filter instead of inflating a new one.
   */
  public static DialogYueFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes view was inflated from dialog_yue_filter.
   */
  @Deprecated
  public static DialogYueFilterBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogYueFilterBinding)bind(component, view, com.garnorio.qvpai.R.layout.dialog_yue_filter);
  }
}
