/*
 * Gives typed access to the recommend filter dialog: a SwitchButton and nine TextViews covering
 * camera, model, makeup, location, city, a time range, stop and recommend. Static factories
 * inflate R.layout.dialog_recommend_filter or bind an existing root of that layout. Shorter
 * overloads supply the default component or a null, unattached parent. They then reach
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. DialogRecommendFilterBindingImpl
 * supplies the views, which are never reassigned.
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

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.widget.SwitchButton;

public abstract class DialogRecommendFilterBinding extends ViewDataBinding {
  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvMakeup;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvRecommend;

  @NonNull
  public final TextView tvStop;

  @NonNull
  public final TextView tvTimeFrom;

  @NonNull
  public final TextView tvTimeTo;

  /**
   * Ten views are passed by position, so the caller's order must match these parameters; the Impl
   * subclass passes the SwitchButton first and tvTimeTo last.
   */
  public DialogRecommendFilterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SwitchButton switchButton, TextView tvCamera, TextView tvCity,
      TextView tvLocation, TextView tvMakeup, TextView tvModel, TextView tvRecommend,
      TextView tvStop, TextView tvTimeFrom, TextView tvTimeTo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchButton = switchButton;
    this.tvCamera = tvCamera;
    this.tvCity = tvCity;
    this.tvLocation = tvLocation;
    this.tvMakeup = tvMakeup;
    this.tvModel = tvModel;
    this.tvRecommend = tvRecommend;
    this.tvStop = tvStop;
    this.tvTimeFrom = tvTimeFrom;
    this.tvTimeTo = tvTimeTo;
  }

  @NonNull
  public static DialogRecommendFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRecommendFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflation paths for this layout end here, passing the layout id with the given parent,
    // attach flag and component.
    return ViewDataBinding.<DialogRecommendFilterBinding>inflateInternal(inflater, R.layout.dialog_recommend_filter, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRecommendFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root, because the next overload passes a null parent and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogRecommendFilterBinding bind(@NonNull View view) {
    // The cast in the component-taking overload means this view must be the root of
    // dialog_recommend_filter.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRecommendFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // component may be null; the parent is always null here and the view is never attached.
    return ViewDataBinding.<DialogRecommendFilterBinding>inflateInternal(inflater, R.layout.dialog_recommend_filter, null, false, component);
  }

  @Deprecated
  public static DialogRecommendFilterBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogRecommendFilterBinding)bind(component, view, R.layout.dialog_recommend_filter);
  }
}
