/*
 * Gives typed access to the activity_baidumap layout: a Baidu MapView, a RecyclerView, location
 * detail views, zoom and reset buttons, a search container and the toolbar. The constructor stores
 * the twelve views handed in by ActivityBaidumapBindingImpl, which takes them from the mapped
 * tree. The inflate overloads go through inflateInternal and the bind overloads through
 * ViewDataBinding's static bind, each keyed by this layout's id. DataBindingUtil's default
 * component is added when the caller gives none.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.MapView;

/**
 * Binding for activity_baidumap with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class ActivityBaidumapBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnResetLocation;

  @NonNull
  public final ImageView btnZoomIn;

  @NonNull
  public final ImageView btnZoomOut;

  @NonNull
  public final FrameLayout flSearch;

  @NonNull
  public final ImageView imageSelected;

  @NonNull
  public final LinearLayout llLocationDetail;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlMylocation;

  @NonNull
  public final Toolbar toolBarBase;

  @NonNull
  public final TextView tvMylocationName;

  @NonNull
  public final TextView tvSend;

  /**
   * Parameters follow the field order, not the slot order of the mapped array. Four of them are
   * ImageViews and two are TextViews, so an Impl that swapped two of the same type would still
   * compile but wire the wrong views.
   */
  public ActivityBaidumapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnResetLocation,
      ImageView btnZoomIn,
      ImageView btnZoomOut,
      FrameLayout flSearch,
      ImageView imageSelected,
      LinearLayout llLocationDetail,
      MapView mapView,
      RecyclerView recyclerView,
      RelativeLayout rlMylocation,
      Toolbar toolBarBase,
      TextView tvMylocationName,
      TextView tvSend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnResetLocation = btnResetLocation;
    this.btnZoomIn = btnZoomIn;
    this.btnZoomOut = btnZoomOut;
    this.flSearch = flSearch;
    this.imageSelected = imageSelected;
    this.llLocationDetail = llLocationDetail;
    this.mapView = mapView;
    this.recyclerView = recyclerView;
    this.rlMylocation = rlMylocation;
    this.toolBarBase = toolBarBase;
    this.tvMylocationName = tvMylocationName;
    this.tvSend = tvSend;
  }

  @NonNull
  public static ActivityBaidumapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; a null root means the layout's root layout params
    // are ignored.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBaidumapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the caller must attach getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBaidumapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component is handed to the new binding and may be null.
    return ViewDataBinding.<ActivityBaidumapBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_baidumap, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityBaidumapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBaidumapBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_baidumap, null, false, component);
  }

  /**
   * Binds an already inflated view of activity_baidumap instead of inflating a new one.
   */
  public static ActivityBaidumapBinding bind(@NonNull View view) {
    // view must be the root of an inflated activity_baidumap tree for the layout-id lookup to
    // match.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBaidumapBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on this layout id resolving to this binding class.
    return (ActivityBaidumapBinding)bind(component, view, com.garnorio.qvpai.R.layout.activity_baidumap);
  }
}
