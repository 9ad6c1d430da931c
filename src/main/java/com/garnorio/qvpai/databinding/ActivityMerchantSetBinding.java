/*
 * Declares the typed holder for the merchant settings layout. It holds nine views, each final once
 * the constructor runs: account and mobile edit fields, a selection image and its LinearLayout, a
 * toolbar, and text views for card, name, next and agreement. The four inflate overloads end in
 * inflateInternal with the activity_merchant_set resource, and bind ends in ViewDataBinding.bind
 * with the same resource. The overloads without a component use DataBindingUtil's default.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_merchant_set with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class ActivityMerchantSetBinding extends ViewDataBinding {
  /**
   * Holds an EditText. Text typed there can be read straight from this field, since nothing is
   * bound to it.
   */
  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final ImageView ivSelect;

  /**
   * Declared as LinearLayout, so the view with this id in the layout must be a LinearLayout for
   * the subclass cast to succeed.
   */
  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final Toolbar toolBarBase;

  @NonNull
  public final TextView tvCard;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvXieYi;

  /**
   * The nine parameters follow field name order, etAccount through tvXieYi. A subclass must supply
   * its found views in exactly this order.
   */
  public ActivityMerchantSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etAccount,
      EditText etMobile,
      ImageView ivSelect,
      LinearLayout llSelect,
      Toolbar toolBarBase,
      TextView tvCard,
      TextView tvName,
      TextView tvNext,
      TextView tvXieYi) {
    // Passes the observable field count to the parent before storing the views, which are kept as
    // given.
    super(_bindingComponent, _root, _localFieldCount);
    this.etAccount = etAccount;
    this.etMobile = etMobile;
    this.ivSelect = ivSelect;
    this.llSelect = llSelect;
    this.toolBarBase = toolBarBase;
    this.tvCard = tvCard;
    this.tvName = tvName;
    this.tvNext = tvNext;
    this.tvXieYi = tvXieYi;
  }

  @NonNull
  public static ActivityMerchantSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default binding component and delegates to the overload that names the layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMerchantSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMerchantSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_merchant_set and returns its binding. root and attachToRoot decide where
    // the new tree ends up.
    return ViewDataBinding.<ActivityMerchantSetBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_merchant_set, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMerchantSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the returned root is detached and must be
    // added by the caller.
    return ViewDataBinding.<ActivityMerchantSetBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_merchant_set, null, false, component);
  }

  /**
   * Binds an already inflated view of activity_merchant_set instead of inflating a new one.
   */
  public static ActivityMerchantSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMerchantSetBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_merchant_set tree. Otherwise the cast to this type
    // fails.
    return (ActivityMerchantSetBinding)bind(component, view, com.garnorio.qvpai.R.layout.activity_merchant_set);
  }
}
