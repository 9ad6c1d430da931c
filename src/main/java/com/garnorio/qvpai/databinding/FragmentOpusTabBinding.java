/*
 * Exposes the five view fields of fragment_opus_tab, which include a TabLayout, a ViewPager2 and a
 * RecyclerView. It also offers static ways to inflate that layout or bind to an existing tree of
 * it. The inflate overloads end in ViewDataBinding.inflateInternal and the bind overloads in
 * ViewDataBinding.bind, both given the fragment_opus_tab layout id. The concrete subclass those
 * calls produce fills the fields through the constructor.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Binding for fragment_opus_tab with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class FragmentOpusTabBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Each parameter is stored unchanged into its final field. _localFieldCount is handed to the
   * base class for its observer bookkeeping.
   */
  public FragmentOpusTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSearch,
      RecyclerView recyclerView,
      RelativeLayout rlRoot,
      TabLayout tabLayout,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSearch = ivSearch;
    this.recyclerView = recyclerView;
    this.rlRoot = rlRoot;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentOpusTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOpusTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and leaves both root and attachment out, so the inflated tree
    // comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOpusTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes the return type. The result is whatever binding inflateInternal
    // builds for fragment_opus_tab.
    return ViewDataBinding.<FragmentOpusTabBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.fragment_opus_tab, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentOpusTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOpusTabBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.fragment_opus_tab, null, false, component);
  }

  /**
   * Binds an already inflated view of fragment_opus_tab instead of inflating a new one.
   */
  public static FragmentOpusTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOpusTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind producing the binding class registered for
    // fragment_opus_tab.
    return (FragmentOpusTabBinding)bind(component, view, com.garnorio.qvpai.R.layout.fragment_opus_tab);
  }
}
