/*
 * Declares the typed holder for the merchant center layout. It holds seven views, each set once in
 * the constructor and final afterward: an empty-state FrameLayout, an image, a LinearLayout, a
 * toolbar and three text views for card, name and next. All static factories use inflateInternal
 * or ViewDataBinding.bind with the activity_merchant_center resource. When no component is given,
 * DataBindingUtil's default is used. The concrete subclass looks up the views by slot and passes
 * them in here.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_merchant_center with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class ActivityMerchantCenterBinding extends ViewDataBinding {
  /**
   * A FrameLayout container that holds no other field of this binding. The layout decides what
   * goes inside it.
   */
  @NonNull
  public final FrameLayout flEmpty;

  @NonNull
  public final ImageView ivOpen;

  /**
   * Typed as LinearLayout, so the matching view in the layout must be one. The cast in the
   * subclass fails otherwise.
   */
  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final Toolbar toolBarBase;

  @NonNull
  public final TextView tvCard;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNext;

  /**
   * The seven parameters follow field name order, flEmpty through tvNext. That is not the slot
   * order, so a subclass has to map each slot to its position here.
   */
  public ActivityMerchantCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flEmpty,
      ImageView ivOpen,
      LinearLayout llBack,
      Toolbar toolBarBase,
      TextView tvCard,
      TextView tvName,
      TextView tvNext) {
    // _localFieldCount tells the parent how many observable fields to track. The views are stored
    // as given afterward.
    super(_bindingComponent, _root, _localFieldCount);
    this.flEmpty = flEmpty;
    this.ivOpen = ivOpen;
    this.llBack = llBack;
    this.toolBarBase = toolBarBase;
    this.tvCard = tvCard;
    this.tvName = tvName;
    this.tvNext = tvNext;
  }

  @NonNull
  public static ActivityMerchantCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default binding component and forwards to the four-argument inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMerchantCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMerchantCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_merchant_center under root, attaching only if attachToRoot is true, and
    // returns its binding.
    return ViewDataBinding.<ActivityMerchantCenterBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_merchant_center, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMerchantCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the caller receives a detached root to add
    // where needed.
    return ViewDataBinding.<ActivityMerchantCenterBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_merchant_center, null, false, component);
  }

  /**
   * Binds an already inflated view of activity_merchant_center instead of inflating a new one.
   */
  public static ActivityMerchantCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMerchantCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of an inflated activity_merchant_center tree.
    return (ActivityMerchantCenterBinding)bind(component, view, com.garnorio.qvpai.R.layout.activity_merchant_center);
  }
}
