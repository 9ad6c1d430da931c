/*
 * Holds the six views of dialog_product_pay, among them a ConstraintLayout ImageFilterView and two
 * LinearLayout containers. It also exposes factories that inflate the layout or bind to an
 * existing tree. Overloads without a component supply DataBindingUtil's default one and forward to
 * the component-taking variants. Those pass R.layout.dialog_product_pay to ViewDataBinding and
 * cast the returned binding.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garnorio.qvpai.R;

public abstract class DialogProductPayBinding extends ViewDataBinding {
  @NonNull
  public final ImageFilterView ivImage;

  @NonNull
  public final LinearLayout llChat;

  @NonNull
  public final LinearLayout llPromise;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceQi;

  @NonNull
  public final TextView tvPromises;

  /**
   * Stores the views unchanged. ViewDataBinding keeps the root and the local field count, which
   * DialogProductPayBindingImpl passes as 0.
   */
  public DialogProductPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageFilterView ivImage, LinearLayout llChat, LinearLayout llPromise, TextView tvPrice,
      TextView tvPriceQi, TextView tvPromises) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.llChat = llChat;
    this.llPromise = llPromise;
    this.tvPrice = tvPrice;
    this.tvPriceQi = tvPriceQi;
    this.tvPromises = tvPromises;
  }

  public static DialogProductPayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogProductPayBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogProductPayBinding)bind(component, view, R.layout.dialog_product_pay);
  }

  @NonNull
  public static DialogProductPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogProductPayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent container is consulted during inflation, so the caller attaches getRoot() wherever
    // it is needed.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogProductPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogProductPayBinding)inflateInternal(inflater, R.layout.dialog_product_pay, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogProductPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument form called with a null root and attachToRoot false.
    return (DialogProductPayBinding)inflateInternal(inflater, R.layout.dialog_product_pay, null, false, component);
  }
}
