/*
 * Gives typed, final references to the nine views with ids in the activity_select_topic layout: an
 * EditText, two LinearLayouts, a RecyclerView, a TabLayout, a Toolbar, two TextViews and a
 * ViewPager. Callers get an instance in one of two ways. The inflate overloads all reach
 * ViewDataBinding.inflateInternal with this layout's resource id, and bind works on a view already
 * inflated from that layout. A subclass constructor looks the views up once and passes them in, so
 * the fields never change after construction.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Binding for activity_select_topic with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class ActivitySelectTopicBinding extends ViewDataBinding {
  @NonNull
  public final EditText etContent;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llSearchData;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolBarBase;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Views arrive in alphabetical order of field name, not their order in the layout, and a
   * subclass must pass them in exactly this order. The two LinearLayouts and the two TextViews
   * share types, so swapping either pair would still compile but would wire the wrong view.
   */
  public ActivitySelectTopicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etContent,
      LinearLayout llSearch,
      LinearLayout llSearchData,
      RecyclerView recyclerView,
      TabLayout tabLayout,
      Toolbar toolBarBase,
      TextView tvCancel,
      TextView tvSearch,
      ViewPager viewPager) {
    // The first three arguments go to ViewDataBinding unchanged; _localFieldCount is the number of
    // observable fields the base class tracks for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.llSearch = llSearch;
    this.llSearchData = llSearchData;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.toolBarBase = toolBarBase;
    this.tvCancel = tvCancel;
    this.tvSearch = tvSearch;
    this.viewPager = viewPager;
  }

  /**
   * Inflates under root and attaches only when attachToRoot is true; the component comes from
   * DataBindingUtil.getDefaultComponent, which is null unless one was set.
   */
  @NonNull
  public static ActivitySelectTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attaches nothing, so the layout params written on the layout's
   * root are not applied by a container.
   */
  @NonNull
  public static ActivitySelectTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySelectTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here; the generic type argument fixes the return type, and the
    // layout id selects which binding class the library builds.
    return ViewDataBinding.<ActivitySelectTopicBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_select_topic, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySelectTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectTopicBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_select_topic, null, false, component);
  }

  /**
   * Binds an already inflated view of activity_select_topic instead of inflating a new one.
   */
  public static ActivitySelectTopicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectTopicBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding registered for activity_select_topic and maps the given view; the cast
    // holds only if view was inflated from that layout.
    return (ActivitySelectTopicBinding)bind(component, view, com.garnorio.qvpai.R.layout.activity_select_topic);
  }
}
