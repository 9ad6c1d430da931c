/*
 * Gives typed access to the eight id-bearing views of layout activity_evaluate_detail, among them
 * a ConstraintLayout, a RecyclerView and three TextViews. Static inflate overloads fill in
 * DataBindingUtil's default component and reach ViewDataBinding.inflateInternal with this layout
 * id. Bind overloads reach ViewDataBinding.bind the same way. Views enter only through the
 * constructor, which ActivityEvaluateDetailBindingImpl calls with casts from its mapped array.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for activity_evaluate_detail with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class ActivityEvaluateDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clOrder;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolBarBase;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  /**
   * Three TextView parameters come in the order tvComment, tvTitle, tvType.
   * ActivityEvaluateDetailBindingImpl fills them from slots 2, 6 and 7, and a mismatch in this
   * order would still compile.
   */
  public ActivityEvaluateDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clOrder,
      ImageView ivImage,
      LinearLayout llEmpty,
      RecyclerView recyclerView,
      Toolbar toolBarBase,
      TextView tvComment,
      TextView tvTitle,
      TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clOrder = clOrder;
    this.ivImage = ivImage;
    this.llEmpty = llEmpty;
    this.recyclerView = recyclerView;
    this.toolBarBase = toolBarBase;
    this.tvComment = tvComment;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @NonNull
  public static ActivityEvaluateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and forwards to the four-argument overload
    // below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityEvaluateDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEvaluateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_evaluate_detail into root, attaching only when attachToRoot is true, and
    // returns the binding typed as this class.
    return ViewDataBinding.<ActivityEvaluateDetailBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_evaluate_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityEvaluateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and does no attaching, as used by the one-argument inflate.
    return ViewDataBinding.<ActivityEvaluateDetailBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_evaluate_detail, null, false, component);
  }

  /**
   * Binds an already inflated view of activity_evaluate_detail instead of inflating a new one.
   */
  public static ActivityEvaluateDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEvaluateDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the ViewDataBinding returned by the shared bind. The layout id selects which binding
    // class is created for view.
    return (ActivityEvaluateDetailBinding)bind(component, view, com.garnorio.qvpai.R.layout.activity_evaluate_detail);
  }
}
