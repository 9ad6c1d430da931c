/*
 * Gives typed access to the seven views with ids in the dialog_publish_choose layout: a close
 * ImageView, three LinearLayout rows and three TextViews. An instance comes from inflate, which
 * builds a new view tree, or from bind, which wraps a tree already inflated from this layout. Both
 * routes hand the layout id to ViewDataBinding, which returns the concrete binding whose
 * constructor fills the final fields, so each binding refers to the views of one tree only.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for dialog_publish_choose with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class DialogPublishChooseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llCamera;

  @NonNull
  public final LinearLayout llMakeUp;

  @NonNull
  public final LinearLayout llModel;

  @NonNull
  public final TextView tvEdit1;

  @NonNull
  public final TextView tvEdit2;

  @NonNull
  public final TextView tvEdit3;

  /**
   * Called by the concrete binding with views it has already found; each argument lands in the
   * field of the same name and is never reassigned.
   */
  public DialogPublishChooseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose,
      LinearLayout llCamera,
      LinearLayout llMakeUp,
      LinearLayout llModel,
      TextView tvEdit1,
      TextView tvEdit2,
      TextView tvEdit3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.llCamera = llCamera;
    this.llMakeUp = llMakeUp;
    this.llModel = llModel;
    this.tvEdit1 = tvEdit1;
    this.tvEdit2 = tvEdit2;
    this.tvEdit3 = tvEdit3;
  }

  @NonNull
  public static DialogPublishChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil. With attachToRoot true the new tree is
    // added to root; otherwise root, which may be null, only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPublishChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes the no-parent route, so the caller must place the returned root view into a dialog or
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPublishChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both four-argument paths meet here, with the dialog_publish_choose layout id fixed.
    return ViewDataBinding.<DialogPublishChooseBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.dialog_publish_choose, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogPublishChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogPublishChooseBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.dialog_publish_choose, null, false, component);
  }

  /**
   * Binds an already inflated view of dialog_publish_choose instead of inflating a new one.
   */
  public static DialogPublishChooseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPublishChooseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a dialog_publish_choose tree.
    return (DialogPublishChooseBinding)bind(component, view, com.garnorio.qvpai.R.layout.dialog_publish_choose);
  }
}
