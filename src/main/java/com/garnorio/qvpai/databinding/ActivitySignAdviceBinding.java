/*
 * Gives typed, final references to the five views with ids in activity_sign_advice: an EditText, a
 * RecyclerView, a Toolbar and two TextViews. All inflate overloads end in
 * ViewDataBinding.inflateInternal with this layout's resource id, while bind wraps a view already
 * inflated from it. A subclass constructor supplies each view once, and the fields never change
 * afterwards.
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
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for activity_sign_advice with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class ActivitySignAdviceBinding extends ViewDataBinding {
  @NonNull
  public final EditText etContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolBarBase;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvTips;

  /**
   * Views come in alphabetical order of field name. tvNext and tvTips share a type, so a subclass
   * that swaps them still compiles but wires the wrong view.
   */
  public ActivitySignAdviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etContent,
      RecyclerView recyclerView,
      Toolbar toolBarBase,
      TextView tvNext,
      TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.recyclerView = recyclerView;
    this.toolBarBase = toolBarBase;
    this.tvNext = tvNext;
    this.tvTips = tvTips;
  }

  /**
   * Inflates under root and attaches only when attachToRoot is true; the component is whatever
   * DataBindingUtil holds as default, null unless set.
   */
  @NonNull
  public static ActivitySignAdviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attaches nothing, so the layout params on the layout's root are
   * left unapplied.
   */
  @NonNull
  public static ActivitySignAdviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySignAdviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here; the layout id selects the binding class that is built.
    return ViewDataBinding.<ActivitySignAdviceBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_sign_advice, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySignAdviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySignAdviceBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_sign_advice, null, false, component);
  }

  /**
   * Binds an already inflated view of activity_sign_advice instead of inflating a new one.
   */
  public static ActivitySignAdviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySignAdviceBinding bind(@NonNull View view, @Nullable Object component) {
    // Maps the given view with the binding registered for activity_sign_advice; the cast holds
    // only for a view inflated from that layout.
    return (ActivitySignAdviceBinding)bind(component, view, com.garnorio.qvpai.R.layout.activity_sign_advice);
  }
}
