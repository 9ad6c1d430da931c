/*
 * Declares the typed holder for the map detail layout: a navigation image, a MapView from the
 * Baidu map SDK, a toolbar and two text views for the name and detail. All five are set once in
 * the constructor and never reassigned. The static inflate and bind overloads all resolve the
 * activity_map_detail resource through inflateInternal or ViewDataBinding.bind. A null component
 * becomes DataBindingUtil's default. The concrete subclass finds the views by slot and supplies
 * them in parameter order.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.baidu.mapapi.map.MapView;

/**
 * Binding for activity_map_detail with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class ActivityMapDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivNav;

  /**
   * This is a MapView from com.baidu.mapapi, not a plain Android view. The field only holds the
   * reference; nothing here forwards lifecycle calls to the map.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final Toolbar toolBarBase;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvName;

  /**
   * The parameters are in field name order: ivNav, mapView, toolBarBase, tvDetail, tvName. A
   * subclass must pass its slots in this order, whatever slot each view has.
   */
  public ActivityMapDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivNav,
      MapView mapView,
      Toolbar toolBarBase,
      TextView tvDetail,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNav = ivNav;
    this.mapView = mapView;
    this.toolBarBase = toolBarBase;
    this.tvDetail = tvDetail;
    this.tvName = tvName;
  }

  @NonNull
  public static ActivityMapDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards to the overload that takes a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMapDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMapDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_map_detail. The cast to this type holds only because that resource maps to
    // this binding class.
    return ViewDataBinding.<ActivityMapDetailBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_map_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMapDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned tree has no parent, because null is passed with attachToRoot false.
    return ViewDataBinding.<ActivityMapDetailBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_map_detail, null, false, component);
  }

  /**
   * Binds an already inflated view of activity_map_detail instead of inflating a new one.
   */
  public static ActivityMapDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMapDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated. It must be the root of an activity_map_detail tree
    // for the cast to succeed.
    return (ActivityMapDetailBinding)bind(component, view, com.garnorio.qvpai.R.layout.activity_map_detail);
  }
}
