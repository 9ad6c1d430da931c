/*
 * Holds typed, final references to eleven views of activity_previewphoto, plus static factories
 * that inflate the layout or bind an existing view of it. Among the eleven are a DragRecyclerView,
 * a MultiTouchViewPager, a CheckBox, a Button and several RelativeLayouts. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with R.layout.activity_previewphoto, and every bind
 * overload ends in ViewDataBinding.bind with the same layout id. The concrete binding those calls
 * produce passes the views to the constructor, which stores each in its field. The overloads that
 * are not deprecated use DataBindingUtil's default component.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garnorio.qvpai.photo.photoview.MultiTouchViewPager;
import com.wangjing.recyclerview_drag.DragRecyclerView;

/**
 * Binding for activity_previewphoto with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class ActivityPreviewphotoBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCommit;

  @NonNull
  public final CheckBox cbSeclect;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final DragRecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relSelect;

  @NonNull
  public final RelativeLayout rlFinish;

  /**
   * Typed as a RelativeLayout, not a toolbar widget.
   */
  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvCurrentSelect;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final View viewLine;

  @NonNull
  public final MultiTouchViewPager viewPager;

  /**
   * A subclass passes the views in this parameter order, which is alphabetical by field name and
   * not layout order. Reordering parameters means changing every caller's argument list.
   */
  public ActivityPreviewphotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCommit,
      CheckBox cbSeclect,
      LinearLayout llBottom,
      DragRecyclerView recyclerView,
      RelativeLayout relSelect,
      RelativeLayout rlFinish,
      RelativeLayout toolbar,
      TextView tvCurrentSelect,
      TextView tvSelect,
      View viewLine,
      MultiTouchViewPager viewPager) {
    // The base class receives the root and how many observable fields it should track.
    super(_bindingComponent, _root, _localFieldCount);
    // Each view is assigned once; all eleven fields are final and annotated non-null.
    this.btnCommit = btnCommit;
    this.cbSeclect = cbSeclect;
    this.llBottom = llBottom;
    this.recyclerView = recyclerView;
    this.relSelect = relSelect;
    this.rlFinish = rlFinish;
    this.toolbar = toolbar;
    this.tvCurrentSelect = tvCurrentSelect;
    this.tvSelect = tvSelect;
    this.viewLine = viewLine;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityPreviewphotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component for the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPreviewphotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes to the overload that inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPreviewphotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view under root; the returned binding still wraps the
    // layout's own root.
    return ViewDataBinding.<ActivityPreviewphotoBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_previewphoto, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPreviewphotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the view is returned detached and its
    // layout params are not resolved against a container.
    return ViewDataBinding.<ActivityPreviewphotoBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_previewphoto, null, false, component);
  }

  /**
   * Binds an already inflated view of activity_previewphoto instead of inflating a new one.
   */
  public static ActivityPreviewphotoBinding bind(@NonNull View view) {
    // Same as the two-argument form, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPreviewphotoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an inflated activity_previewphoto.
    return (ActivityPreviewphotoBinding)bind(component, view, com.garnorio.qvpai.R.layout.activity_previewphoto);
  }
}
