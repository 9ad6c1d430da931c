/*
 * Holds the seven id-bearing views of layout activity_evaluate_add and offers static entry points
 * that produce a concrete binding for it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and every bind overload ends in
 * ViewDataBinding.bind. Both paths use DataBindingUtil's default component when none is given. The
 * constructor only stores views handed in by ActivityEvaluateAddBindingImpl, which pulls them from
 * the mapped view tree.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for activity_evaluate_add with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class ActivityEvaluateAddBinding extends ViewDataBinding {
  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llAnonymous;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolBarBase;

  @NonNull
  public final TextView tvNext;

  /**
   * Parameters after _localFieldCount arrive in this fixed order. ActivityEvaluateAddBindingImpl
   * passes them as casts from its bindings array, so adding or reordering a view means changing
   * both constructors together.
   */
  public ActivityEvaluateAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etContent,
      ImageView ivClose,
      ImageView ivImage,
      LinearLayout llAnonymous,
      RecyclerView recyclerView,
      Toolbar toolBarBase,
      TextView tvNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.ivClose = ivClose;
    this.ivImage = ivImage;
    this.llAnonymous = llAnonymous;
    this.recyclerView = recyclerView;
    this.toolBarBase = toolBarBase;
    this.tvNext = tvNext;
  }

  @NonNull
  public static ActivityEvaluateAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload so the default component is attached. With
    // attachToRoot true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityEvaluateAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, because the two-argument overload passes a null root and false
    // for attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEvaluateAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEvaluateAddBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_evaluate_add, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityEvaluateAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEvaluateAddBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_evaluate_add, null, false, component);
  }

  /**
   * Binds an already inflated view of activity_evaluate_add instead of inflating a new one.
   */
  public static ActivityEvaluateAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEvaluateAddBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for view against activity_evaluate_add. The cast narrows the
    // base type that the shared bind returns.
    return (ActivityEvaluateAddBinding)bind(component, view, com.garnorio.qvpai.R.layout.activity_evaluate_add);
  }
}
