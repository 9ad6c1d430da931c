/*
 * Exposes the punishment screen's ten views as public final fields and provides static entry
 * points that either inflate the activity_punish layout or attach to a view already inflated from
 * it. Each short overload fills in DataBindingUtil's default component and forwards to a
 * deprecated overload that takes the component explicitly. The concrete subclass is the one that
 * locates the views and passes them to the constructor.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ActivityPunishBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView tvDeposit;

  @NonNull
  public final TextView tvLoginOut;

  @NonNull
  public final TextView tvMeasure;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTime;

  /**
   * Only subclasses supply the views. Each argument must be the view with the matching id, because
   * no check is made here. The local field count tells the base class how many observables it may
   * track.
   */
  public ActivityPunishBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llBottom, TextView tvDeposit, TextView tvLoginOut, TextView tvMeasure,
      TextView tvMessage, TextView tvNumber, TextView tvOrder, TextView tvReason, TextView tvSubmit,
      TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBottom = llBottom;
    this.tvDeposit = tvDeposit;
    this.tvLoginOut = tvLoginOut;
    this.tvMeasure = tvMeasure;
    this.tvMessage = tvMessage;
    this.tvNumber = tvNumber;
    this.tvOrder = tvOrder;
    this.tvReason = tvReason;
    this.tvSubmit = tvSubmit;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ActivityPunishBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }


  /**
   * With attachToRoot true, the inflated tree is added to root, so root must be non-null. With
   * false, root only supplies layout parameters.
   */
  @NonNull
  public static ActivityPunishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }


  @NonNull
  @Deprecated
  public static ActivityPunishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // Inflates by layout resource id and casts the binding that the base class builds for it.
      return (ActivityPunishBinding)androidx.databinding.ViewDataBinding.<ActivityPunishBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_punish, root, attachToRoot, component);
  }


  /**
   * Inflates without a parent, so the root view receives no layout parameters from a container.
   */
  @NonNull
  @Deprecated
  public static ActivityPunishBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      return (ActivityPunishBinding)androidx.databinding.ViewDataBinding.<ActivityPunishBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_punish, null, false, component);
  }


  public static ActivityPunishBinding bind(@NonNull View view) {
      return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }


  /**
   * Returns the binding for a view inflated from activity_punish, cast to this type.
   */
  @Deprecated
  public static ActivityPunishBinding bind(@NonNull View view, @Nullable Object component) {
      return (ActivityPunishBinding)bind(component, view, com.garnorio.qvpai.R.layout.activity_punish);
  }
}
