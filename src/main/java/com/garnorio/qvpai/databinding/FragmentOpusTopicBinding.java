/*
 * Holds typed references to the eight view fields of fragment_opus_topic: three LinearLayouts, a
 * RecyclerView, a SwipeRefreshLayout and three TextViews. The constructor sets them once. The
 * static factories either inflate the layout or wrap a tree already built from it. Overloads
 * without a component supply DataBindingUtil's default, and the deprecated overloads pass the
 * fragment_opus_topic layout id to ViewDataBinding.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Binding for fragment_opus_topic with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class FragmentOpusTopicBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llCity;

  @NonNull
  public final LinearLayout llHot;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvTitle2;

  /**
   * The concrete subclass calls this constructor with views already cast from its slot array. This
   * class only stores them, so the caller decides which view lands in which field.
   */
  public FragmentOpusTopicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llCity,
      LinearLayout llHot,
      LinearLayout llLocation,
      RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefreshLayout,
      TextView tvCity,
      TextView tvHot,
      TextView tvTitle2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llCity = llCity;
    this.llHot = llHot;
    this.llLocation = llLocation;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvCity = tvCity;
    this.tvHot = tvHot;
    this.tvTitle2 = tvTitle2;
  }

  @NonNull
  public static FragmentOpusTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates after adding the default component. With attachToRoot true the inflated tree
    // becomes a child of root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOpusTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOpusTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOpusTopicBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.fragment_opus_topic, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentOpusTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated root view has no parent and must be
    // attached by the caller.
    return ViewDataBinding.<FragmentOpusTopicBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.fragment_opus_topic, null, false, component);
  }

  /**
   * Binds an already inflated view of fragment_opus_topic instead of inflating a new one.
   */
  public static FragmentOpusTopicBinding bind(@NonNull View view) {
    // Uses the default component, just as the inflate overloads without a component do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOpusTopicBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id selects the binding class for fragment_opus_topic, and the result is
    // cast back to this type.
    return (FragmentOpusTopicBinding)bind(component, view, com.garnorio.qvpai.R.layout.fragment_opus_topic);
  }
}
