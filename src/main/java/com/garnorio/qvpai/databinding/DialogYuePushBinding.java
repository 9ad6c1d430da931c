/*
 * Exposes the views of the dialog_yue_push layout as typed fields and offers static factories that
 * either inflate that layout or attach to a view already inflated from it. Each factory without a
 * component argument fetches DataBindingUtil.getDefaultComponent() and forwards to the overload
 * that takes one. As a result, every path ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the same layout resource id. The fields are final and are set once in
 * the constructor, which a concrete subclass calls after it has found the views.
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
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for dialog_yue_push with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class DialogYuePushBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAll;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final LinearLayout llAll;

  @NonNull
  public final LinearLayout llChange;

  @NonNull
  public final LinearLayout llChat;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvTitle;

  /**
   * Views are stored exactly as received, matched by parameter position. _localFieldCount tells
   * ViewDataBinding how many observed fields it must track for this binding.
   */
  public DialogYuePushBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAll,
      ImageView ivRefresh,
      LinearLayout llAll,
      LinearLayout llChange,
      LinearLayout llChat,
      RecyclerView recyclerView,
      TextView tvAll,
      TextView tvNumber,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAll = ivAll;
    this.ivRefresh = ivRefresh;
    this.llAll = llAll;
    this.llChange = llChange;
    this.llChat = llChat;
    this.recyclerView = recyclerView;
    this.tvAll = tvAll;
    this.tvNumber = tvNumber;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogYuePushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root. With false, root only supplies
    // layout parameters and the view stays detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogYuePushBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false. The returned root view is detached, and
    // its layout parameters are not resolved against any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogYuePushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogYuePushBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.dialog_yue_push, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogYuePushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogYuePushBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.dialog_yue_push, null, false, component);
  }

  /**
   * Binds an already inflated view of dialog_yue_push instead of inflating a new one.
   */
  public static DialogYuePushBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogYuePushBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding.bind is cast to this type, so view must come from
    // dialog_yue_push or the cast fails.
    return (DialogYuePushBinding)bind(component, view, com.garnorio.qvpai.R.layout.dialog_yue_push);
  }
}
