/*
 * Holds the thirteen id'd views of activity_apply_photographer in final, non-null fields: four
 * ImageViews, five LinearLayouts and four TextViews. Static inflate overloads all end in
 * ViewDataBinding.inflateInternal with this layout id, and bind overloads end in the inherited
 * static bind. The short forms pass DataBindingUtil's default component. A subclass passes the
 * views to the constructor once.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_apply_photographer with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class ActivityApplyPhotographerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivOpusNumber;

  @NonNull
  public final ImageView ivOpusRecommend;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView ivRealName;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llOpusNumber;

  @NonNull
  public final LinearLayout llOpusRecommend;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final LinearLayout llRealName;

  @NonNull
  public final TextView tvOpusNumber;

  @NonNull
  public final TextView tvOpusRecommend;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRealName;

  /**
   * Parameters are sorted by field name: ImageViews first, then LinearLayouts, then TextViews.
   * Within each type a swapped pair compiles fine but binds the wrong view, so the caller must
   * follow this order exactly.
   */
  public ActivityApplyPhotographerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivOpusNumber,
      ImageView ivOpusRecommend,
      ImageView ivPhone,
      ImageView ivRealName,
      LinearLayout llBottom,
      LinearLayout llOpusNumber,
      LinearLayout llOpusRecommend,
      LinearLayout llPhone,
      LinearLayout llRealName,
      TextView tvOpusNumber,
      TextView tvOpusRecommend,
      TextView tvPhone,
      TextView tvRealName) {
    // Passes the count of observable fields for ViewDataBinding to watch before any view is
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivOpusNumber = ivOpusNumber;
    this.ivOpusRecommend = ivOpusRecommend;
    this.ivPhone = ivPhone;
    this.ivRealName = ivRealName;
    this.llBottom = llBottom;
    this.llOpusNumber = llOpusNumber;
    this.llOpusRecommend = llOpusRecommend;
    this.llPhone = llPhone;
    this.llRealName = llRealName;
    this.tvOpusNumber = tvOpusNumber;
    this.tvOpusRecommend = tvOpusRecommend;
    this.tvPhone = tvPhone;
    this.tvRealName = tvRealName;
  }

  @NonNull
  public static ActivityApplyPhotographerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, null unless one was registered, to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityApplyPhotographerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: the two-argument form uses a null parent and attachToRoot false, so the
    // layout's root params are not resolved against any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityApplyPhotographerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityApplyPhotographerBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_apply_photographer, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityApplyPhotographerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form, with root fixed to null and attachToRoot false.
    return ViewDataBinding.<ActivityApplyPhotographerBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_apply_photographer, null, false, component);
  }

  /**
   * Binds an already inflated view of activity_apply_photographer instead of inflating a new one.
   */
  public static ActivityApplyPhotographerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityApplyPhotographerBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves to the inherited three-argument static bind, not to this method, so the call does
    // not recurse; the result is cast to this binding type.
    return (ActivityApplyPhotographerBinding)bind(component, view, com.garnorio.qvpai.R.layout.activity_apply_photographer);
  }
}
