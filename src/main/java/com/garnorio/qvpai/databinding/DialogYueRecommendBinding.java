/*
 * Exposes the five id'd views of dialog_yue_recommend as final typed fields, which are set once in
 * the constructor. Static inflate and bind factories produce the binding. The overloads without a
 * component argument fetch DataBindingUtil.getDefaultComponent() and forward it, so every path
 * reaches ViewDataBinding with the layout id dialog_yue_recommend.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for dialog_yue_recommend with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class DialogYueRecommendBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvRecommend;

  /**
   * Stores each view as received, matched by position. The concrete subclass must pass them in
   * this order.
   */
  public DialogYueRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivChat,
      ImageView ivNext,
      RecyclerView recyclerView,
      TextView tvFilter,
      TextView tvRecommend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivChat = ivChat;
    this.ivNext = ivNext;
    this.recyclerView = recyclerView;
    this.tvFilter = tvFilter;
    this.tvRecommend = tvRecommend;
  }

  @NonNull
  public static DialogYueRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new view is added to root or only takes layout parameters
    // from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogYueRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is returned detached, and its layout parameters are not
    // resolved.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogYueRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate calls end here, so changing the layout id changes every factory.
    return ViewDataBinding.<DialogYueRecommendBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.dialog_yue_recommend, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogYueRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogYueRecommendBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.dialog_yue_recommend, null, false, component);
  }

  /**
   * Binds an already inflated view of dialog_yue_recommend instead of inflating a new one.
   */
  public static DialogYueRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogYueRecommendBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from dialog_yue_recommend.
    return (DialogYueRecommendBinding)bind(component, view, com.garnorio.qvpai.R.layout.dialog_yue_recommend);
  }
}
