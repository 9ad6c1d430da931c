/*
 * Gives typed access to the activity_choose_sex layout: two ImageViews, ivMan and ivWoman, and the
 * tvNext TextView, all stored by the constructor. The inflate overloads end in inflateInternal and
 * the bind overloads in ViewDataBinding's static bind, both keyed by this layout's id.
 * DataBindingUtil's default component is supplied when the caller gives none.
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

/**
 * Binding for activity_choose_sex with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class ActivityChooseSexBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMan;

  @NonNull
  public final ImageView ivWoman;

  @NonNull
  public final TextView tvNext;

  /**
   * ivMan and ivWoman share a type, so only argument order ties each passed view to its field. A
   * swap compiles and binds the wrong image.
   */
  public ActivityChooseSexBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMan,
      ImageView ivWoman,
      TextView tvNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMan = ivMan;
    this.ivWoman = ivWoman;
    this.tvNext = tvNext;
  }

  @NonNull
  public static ActivityChooseSexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; with a null root the layout's root layout params
    // are not applied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChooseSexBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the caller must add getRoot() to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChooseSexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChooseSexBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_choose_sex, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityChooseSexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChooseSexBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_choose_sex, null, false, component);
  }

  /**
   * Binds an already inflated view of activity_choose_sex instead of inflating a new one.
   */
  public static ActivityChooseSexBinding bind(@NonNull View view) {
    // view must be the root of an inflated activity_choose_sex tree for the layout-id lookup to
    // match.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChooseSexBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on this layout id resolving to this binding class.
    return (ActivityChooseSexBinding)bind(component, view, com.garnorio.qvpai.R.layout.activity_choose_sex);
  }
}
