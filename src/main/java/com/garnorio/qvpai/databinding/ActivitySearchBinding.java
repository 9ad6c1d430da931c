/*
 * Declares typed fields for the search layout's text input, tab strip, cancel text view and pager,
 * plus the static entry points that produce a binding. The inflate overloads lead to
 * inflateInternal with R.layout.activity_search, and the bind overloads lead to
 * ViewDataBinding.bind with the same id; when a caller gives no component,
 * DataBindingUtil.getDefaultComponent() is used. The fields are final and are set from the views
 * the subclass passes to the constructor.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Binding for activity_search with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class ActivitySearchBinding extends ViewDataBinding {
  @NonNull
  public final EditText etContent;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The parameters follow field name order, and the subclass casts its slots to match.
   */
  public ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etContent,
      TabLayout tabLayout,
      TextView tvCancel,
      ViewPager viewPager) {
    // Passes the observed-field count to the base class.
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.tabLayout = tabLayout;
    this.tvCancel = tvCancel;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component before inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Leads to the overload with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the result under root.
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_search, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result is left unattached, for example for setContentView.
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_search, null, false, component);
  }

  /**
   * Binds an already inflated view of activity_search instead of inflating a new one.
   */
  public static ActivitySearchBinding bind(@NonNull View view) {
    // Uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from activity_search.
    return (ActivitySearchBinding)bind(component, view, com.garnorio.qvpai.R.layout.activity_search);
  }
}
