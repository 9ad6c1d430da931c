/*
 * Holds typed references to the six id-bearing views of fragment_message. They are a
 * ConstraintLayout, a FrameLayout, a Guideline, an ImageView, a TextView and a ViewPager. The
 * inflate overloads all end in ViewDataBinding.inflateInternal with this layout's id, and the bind
 * overloads wrap an existing tree. The concrete binding built on either path supplies the six
 * views to the constructor, which stores them in final fields for direct access.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

/**
 * Binding for fragment_message with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class FragmentMessageBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView tvPush;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameters and fields are in alphabetical order. Callers must pass the views in that order,
   * since adjacent parameters such as ivMore and tvPush share a supertype only through View, not
   * each other.
   */
  public FragmentMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot,
      FrameLayout flContainer,
      Guideline guideline,
      ImageView ivMore,
      TextView tvPush,
      ViewPager viewPager) {
    // _localFieldCount sizes the base class's observed-field table; the views are assigned once
    // after it.
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.flContainer = flContainer;
    this.guideline = guideline;
    this.ivMore = ivMore;
    this.tvPush = tvPush;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default component from DataBindingUtil, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, so parent layout params are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added under root, while the binding's root stays the
    // layout's own top view.
    return ViewDataBinding.<FragmentMessageBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.fragment_message, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<FragmentMessageBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.fragment_message, null, false, component);
  }

  /**
   * Binds an already inflated view of fragment_message instead of inflating a new one.
   */
  public static FragmentMessageBinding bind(@NonNull View view) {
    // Wraps an already inflated fragment_message tree; no views are created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // Cast from the base's general result; the layout id selects which subclass is built.
    return (FragmentMessageBinding)bind(component, view, com.garnorio.qvpai.R.layout.fragment_message);
  }
}
