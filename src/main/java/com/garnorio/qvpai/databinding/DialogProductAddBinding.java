/*
 * Holds typed references to ten views of the dialog_product_add layout and offers static entry
 * points that either inflate that layout or attach to a view that is already inflated. The short
 * inflate and bind overloads fill in DataBindingUtil's default component and forward to the
 * component-taking versions. Those versions pass R.layout.dialog_product_add to the
 * ViewDataBinding helpers and cast the result back to this type. The views are assigned once in
 * the constructor and never change.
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

public abstract class DialogProductAddBinding extends ViewDataBinding {
  @NonNull
  public final EditText etDesc;

  @NonNull
  public final EditText etName;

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
   * Receives views the subclass has already looked up and stores them as final fields. The local
   * field count goes straight to ViewDataBinding, and DialogProductAddBindingImpl passes 0 because
   * nothing in the layout is observed.
   */
  public DialogProductAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etDesc, EditText etName, EditText etPrice, ImageView ivBack, LinearLayout llPrice,
      TextView tvAdd, TextView tvDelete, TextView tvPrice, TextView tvPriceTip, TextView tvWay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etDesc = etDesc;
    this.etName = etName;
    this.etPrice = etPrice;
    this.ivBack = ivBack;
    this.llPrice = llPrice;
    this.tvAdd = tvAdd;
    this.tvDelete = tvDelete;
    this.tvPrice = tvPrice;
    this.tvPriceTip = tvPriceTip;
    this.tvWay = tvWay;
  }

  public static DialogProductAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogProductAddBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogProductAddBinding)bind(component, view, R.layout.dialog_product_add);
  }

  @NonNull
  public static DialogProductAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters for the inflated root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogProductAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogProductAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogProductAddBinding)inflateInternal(inflater, R.layout.dialog_product_add, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogProductAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the returned tree unparented, so the caller must
    // add getRoot() to a container itself.
    return (DialogProductAddBinding)inflateInternal(inflater, R.layout.dialog_product_add, null, false, component);
  }
}
