/*
 * Typed holder for the activity_account layout. It keeps 23 id-bearing views as final fields:
 * eleven RelativeLayout rows, a Toolbar and eleven TextViews. Static inflate and bind entry points
 * resolve through ViewDataBinding with that layout's id, and the non-deprecated ones fill in
 * DataBindingUtil's default component.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAccountBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlAli;

  @NonNull
  public final RelativeLayout rlCamera;

  @NonNull
  public final RelativeLayout rlDeposit;

  @NonNull
  public final RelativeLayout rlFinish;

  @NonNull
  public final RelativeLayout rlMyWx;

  @NonNull
  public final RelativeLayout rlName;

  @NonNull
  public final RelativeLayout rlPassword;

  @NonNull
  public final RelativeLayout rlPhone;

  @NonNull
  public final RelativeLayout rlQq;

  @NonNull
  public final RelativeLayout rlWeibo;

  @NonNull
  public final RelativeLayout rlWx;

  @NonNull
  public final Toolbar toolBarBase;

  @NonNull
  public final TextView tvAli;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvDeposit;

  @NonNull
  public final TextView tvMyWx;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvQq;

  @NonNull
  public final TextView tvToolbarTitle;

  @NonNull
  public final TextView tvWeibo;

  @NonNull
  public final TextView tvWx;

  /**
   * Parameters follow the alphabetical order of the field names, and a subclass constructor must
   * pass views in exactly this order. The eleven RelativeLayouts share a type, as do the eleven
   * TextViews, so swapping two arguments would compile yet wire each field to the other's view.
   */
  public ActivityAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlAli, RelativeLayout rlCamera, RelativeLayout rlDeposit,
      RelativeLayout rlFinish, RelativeLayout rlMyWx, RelativeLayout rlName,
      RelativeLayout rlPassword, RelativeLayout rlPhone, RelativeLayout rlQq,
      RelativeLayout rlWeibo, RelativeLayout rlWx, Toolbar toolBarBase, TextView tvAli,
      TextView tvCamera, TextView tvDeposit, TextView tvMyWx, TextView tvName, TextView tvPassword,
      TextView tvPhone, TextView tvQq, TextView tvToolbarTitle, TextView tvWeibo, TextView tvWx) {
    // _localFieldCount tells the superclass how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.rlAli = rlAli;
    this.rlCamera = rlCamera;
    this.rlDeposit = rlDeposit;
    this.rlFinish = rlFinish;
    this.rlMyWx = rlMyWx;
    this.rlName = rlName;
    this.rlPassword = rlPassword;
    this.rlPhone = rlPhone;
    this.rlQq = rlQq;
    this.rlWeibo = rlWeibo;
    this.rlWx = rlWx;
    this.toolBarBase = toolBarBase;
    this.tvAli = tvAli;
    this.tvCamera = tvCamera;
    this.tvDeposit = tvDeposit;
    this.tvMyWx = tvMyWx;
    this.tvName = tvName;
    this.tvPassword = tvPassword;
    this.tvPhone = tvPhone;
    this.tvQq = tvQq;
    this.tvToolbarTitle = tvToolbarTitle;
    this.tvWeibo = tvWeibo;
    this.tvWx = tvWx;
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component; the deprecated overload that takes a
    // component does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller has to attach the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_account and returns its binding; when attachToRoot is
    // true, the new views are also added to root.
    return ViewDataBinding.<ActivityAccountBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_account, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_account, null, false, component);
  }

  public static ActivityAccountBinding bind(@NonNull View view) {
    // Wraps an existing view tree instead of inflating a new one. The cast in the overload below
    // assumes the view was inflated from activity_account.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAccountBinding)bind(component, view, com.garnorio.qvpai.R.layout.activity_account);
  }
}
