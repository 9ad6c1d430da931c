/*
 * Holds typed, final references to the save button text, count text and pager of
 * activity_photoseeandsave, plus static factories that inflate the layout or bind an existing view
 * of it. The inflate overloads go through ViewDataBinding.inflateInternal with
 * R.layout.activity_photoseeandsave, and the bind overloads go through ViewDataBinding.bind with
 * that id. Both return the concrete subclass, which supplies the three views to the constructor.
 * The overloads that are not deprecated use DataBindingUtil's default component.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

/**
 * Binding for activity_photoseeandsave with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class ActivityPhotoseeandsaveBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSave;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final ViewPager viewPager;

  /**
   * ActivityPhotoseeandsaveBindingImpl calls this with 0 local fields and the views from its
   * mapped slots.
   */
  public ActivityPhotoseeandsaveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSave,
      TextView tvNum,
      ViewPager viewPager) {
    // The base class takes the root view and the count of observable fields to watch.
    super(_bindingComponent, _root, _localFieldCount);
    // Stored once; the fields are final.
    this.btnSave = btnSave;
    this.tvNum = tvNum;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityPhotoseeandsaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPhotoseeandsaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the form that inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPhotoseeandsaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root; the binding still wraps the layout's root.
    return ViewDataBinding.<ActivityPhotoseeandsaveBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_photoseeandsave, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPhotoseeandsaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false attach: the view comes back detached.
    return ViewDataBinding.<ActivityPhotoseeandsaveBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_photoseeandsave, null, false, component);
  }

  /**
   * Binds an already inflated view of activity_photoseeandsave instead of inflating a new one.
   */
  public static ActivityPhotoseeandsaveBinding bind(@NonNull View view) {
    // Same as the two-argument form, with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPhotoseeandsaveBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an inflated activity_photoseeandsave.
    return (ActivityPhotoseeandsaveBinding)bind(component, view, com.garnorio.qvpai.R.layout.activity_photoseeandsave);
  }
}
