/*
 * Gives typed access to twenty-one views of the activity_yp_snapshot layout, held in final public
 * fields. Among them are a toolbar, image views, text views, linear layouts, a constraint layout,
 * a frame layout, three plain Views, a MyHorViewPager and a SimpleCircleIndicator. The static bind
 * overloads wrap a tree that is already inflated, and the inflate overloads create one from
 * R.layout.activity_yp_snapshot. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which call ViewDataBinding's bind
 * or inflateInternal and cast the result to this type. Holding every view here lets callers reach
 * them without repeated findViewById lookups.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.widget.MyHorViewPager;
import com.garnorio.qvpai.widget.autoviewpager.SimpleCircleIndicator;

public abstract class ActivityYpSnapshotBinding extends ViewDataBinding {

  @NonNull
  public final SimpleCircleIndicator circleIndicator;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final FrameLayout flAvatar;

  /**
   * Typed as LinearLayout, not FrameLayout, so only LinearLayout methods and layout parameters
   * apply to it.
   */
  @NonNull
  public final LinearLayout flBottom;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivToolShare;

  @NonNull
  public final ImageView ivVerify;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout llVerify;

  /**
   * Typed as ImageView, so it offers image methods but not those of a RelativeLayout.
   */
  @NonNull
  public final ImageView rlFinish;

  @NonNull
  public final Toolbar toolBarBase;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvLook;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPayment;

  @NonNull
  public final TextView tvPromises;

  /**
   * This field and the next two are typed only as View, so callers get generic methods such as
   * visibility and click handling, not those of a subclass.
   */
  @NonNull
  public final View vDeposit;

  @NonNull
  public final View vName;

  /**
   * Named view; inside the static bind overloads that name means the method parameter instead,
   * since a static method cannot read this field.
   */
  @NonNull
  public final View view;

  @NonNull
  public final MyHorViewPager viewPager;

  /**
   * Takes the views in alphabetical field order, which the concrete binding must follow when it
   * reads its slot array; a wrong index there would fail with ClassCastException or pass the wrong
   * view of the same type.
   */
  public ActivityYpSnapshotBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleCircleIndicator circleIndicator, ConstraintLayout clInfo, FrameLayout flAvatar,
      LinearLayout flBottom, ImageView ivAvatar, ImageView ivToolShare, ImageView ivVerify,
      ImageView ivVip, LinearLayout llVerify, ImageView rlFinish, Toolbar toolBarBase,
      TextView tvContent, TextView tvLocation, TextView tvLook, TextView tvName, TextView tvPayment,
      TextView tvPromises, View vDeposit, View vName, View view, MyHorViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circleIndicator = circleIndicator;
    this.clInfo = clInfo;
    this.flAvatar = flAvatar;
    this.flBottom = flBottom;
    this.ivAvatar = ivAvatar;
    this.ivToolShare = ivToolShare;
    this.ivVerify = ivVerify;
    this.ivVip = ivVip;
    this.llVerify = llVerify;
    this.rlFinish = rlFinish;
    this.toolBarBase = toolBarBase;
    this.tvContent = tvContent;
    this.tvLocation = tvLocation;
    this.tvLook = tvLook;
    this.tvName = tvName;
    this.tvPayment = tvPayment;
    this.tvPromises = tvPromises;
    this.vDeposit = vDeposit;
    this.vName = vName;
    this.view = view;
    this.viewPager = viewPager;
  }

  public static ActivityYpSnapshotBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityYpSnapshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityYpSnapshotBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id makes the binding library choose the generated binding for
    // activity_yp_snapshot, and the cast assumes the view was inflated from that layout.
    return (ActivityYpSnapshotBinding)bind(component, view, R.layout.activity_yp_snapshot);
  }

  @Deprecated
  @NonNull
  public static ActivityYpSnapshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_yp_snapshot under root; root supplies layout parameters either way, and
    // attachToRoot decides whether the views are also added to it.
    return (ActivityYpSnapshotBinding)inflateInternal(inflater, R.layout.activity_yp_snapshot, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityYpSnapshotBinding inflate(@NonNull LayoutInflater inflater) {
    // The usual entry point for an activity: it inflates with no parent, so the caller passes
    // getRoot() to setContentView or adds it elsewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityYpSnapshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false return a detached root with no parent layout parameters
    // applied.
    return (ActivityYpSnapshotBinding)inflateInternal(inflater, R.layout.activity_yp_snapshot, null, false, component);
  }
}
