/*
 * Gives typed access to eight views of dialog_product_pay_add and offers static factories that
 * create or attach a binding for that layout. The constructor only stores references. Which view
 * lands in which field is decided by the caller, DialogProductPayAddBindingImpl, which reads the
 * views from its slot array. Every factory ends in ViewDataBinding's bind or inflateInternal with
 * this layout's id, and the result is cast back to this type.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garnorio.qvpai.R;

public abstract class DialogProductPayAddBinding extends ViewDataBinding {
  @NonNull
  public final EditText etPrice;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceTip;

  @NonNull
  public final TextView tvWay;

  /**
   * Parameter order is the contract with the subclass: swapping two TextView arguments would still
   * compile, yet it would bind tvPrice or tvWay to the wrong view.
   */
  public DialogProductPayAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etPrice, ImageView ivBack, LinearLayout llPrice, TextView tvAdd, TextView tvDelete,
      TextView tvPrice, TextView tvPriceTip, TextView tvWay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPrice = etPrice;
    this.ivBack = ivBack;
    this.llPrice = llPrice;
    this.tvAdd = tvAdd;
    this.tvDelete = tvDelete;
    this.tvPrice = tvPrice;
    this.tvPriceTip = tvPriceTip;
    this.tvWay = tvWay;
  }

  public static DialogProductPayAddBinding bind(@NonNull View view) {
    // Uses the app-wide default component, which stays null unless
    // DataBindingUtil.setDefaultComponent has been called.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogProductPayAddBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogProductPayAddBinding)bind(component, view, R.layout.dialog_product_pay_add);
  }

  @NonNull
  public static DialogProductPayAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogProductPayAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogProductPayAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Even with attachToRoot false, a non-null root still supplies layout parameters for the
    // inflated root LinearLayout.
    return (DialogProductPayAddBinding)inflateInternal(inflater, R.layout.dialog_product_pay_add, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogProductPayAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogProductPayAddBinding)inflateInternal(inflater, R.layout.dialog_product_pay_add, null, false, component);
  }
}
