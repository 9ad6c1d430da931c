/*
 * Holds typed references to the five id-bearing views of fragment_opus_follow. They are a
 * LinearLayout, a RecyclerView, the SwipeRefreshLayout around it and two TextViews. The inflate
 * overloads all reach ViewDataBinding.inflateInternal with this layout's id, and the bind
 * overloads wrap a tree inflated elsewhere. The concrete subclass built on either path passes the
 * views in alphabetical field order to the constructor, which stores each once.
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
 * Binding for fragment_opus_follow with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class FragmentOpusFollowBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llLogin;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  /**
   * Parameter order is alphabetical and unrelated to view position; tvTitle1 and tvTitle2 share a
   * type, so swapping them compiles but binds each field to the wrong view.
   */
  public FragmentOpusFollowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llLogin,
      RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefreshLayout,
      TextView tvTitle1,
      TextView tvTitle2) {
    // _localFieldCount goes to the base class, which sizes its observed-field tracking by it.
    super(_bindingComponent, _root, _localFieldCount);
    this.llLogin = llLogin;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
  }

  @NonNull
  public static FragmentOpusFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOpusFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the result is detached and parent layout params are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOpusFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the tree is placed under root; the binding's root remains the
    // inflated layout's top view.
    return ViewDataBinding.<FragmentOpusFollowBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.fragment_opus_follow, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentOpusFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<FragmentOpusFollowBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.fragment_opus_follow, null, false, component);
  }

  /**
   * Binds an already inflated view of fragment_opus_follow instead of inflating a new one.
   */
  public static FragmentOpusFollowBinding bind(@NonNull View view) {
    // For an existing fragment_opus_follow tree; no inflation happens.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOpusFollowBinding bind(@NonNull View view, @Nullable Object component) {
    // Cast from the base's ViewDataBinding result; the layout id decides the subclass.
    return (FragmentOpusFollowBinding)bind(component, view, com.garnorio.qvpai.R.layout.fragment_opus_follow);
  }
}
