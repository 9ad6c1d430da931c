/*
 * Gives typed access to the views of the dialog_buy_product layout. These are an image shown
 * through ConstraintLayout's ImageFilterView, price and description texts, a promise row, an add
 * label, and a MultiTypeViewGroup from the app's widgets. Static methods inflate the layout or
 * bind an existing view through ViewDataBinding, using the default binding component unless one is
 * passed. The concrete subclass finds the views and passes them to the constructor, which fixes
 * them in final fields.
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
import com.garnorio.qvpai.widget.MultiTypeViewGroup;

public abstract class DialogBuyProductBinding extends ViewDataBinding {
  @NonNull
  public final ImageFilterView ivImage;

  /**
   * Container whose slot, 4, sits between the price texts and tvPromises in the view lookup.
   */
  @NonNull
  public final LinearLayout llPromise;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceQi;

  @NonNull
  public final TextView tvPromises;

  /**
   * App widget from the com.garnorio.qvpai.widget package, filled from slot 6.
   */
  @NonNull
  public final MultiTypeViewGroup viewGroup;

  /**
   * Parameters follow the alphabetical order of the field names. The subclass maps each from its
   * lookup slot, so this order and the call site must change together.
   */
  public DialogBuyProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageFilterView ivImage, LinearLayout llPromise, TextView tvAdd, TextView tvDesc,
      TextView tvPrice, TextView tvPriceQi, TextView tvPromises, MultiTypeViewGroup viewGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.llPromise = llPromise;
    this.tvAdd = tvAdd;
    this.tvDesc = tvDesc;
    this.tvPrice = tvPrice;
    this.tvPriceQi = tvPriceQi;
    this.tvPromises = tvPromises;
    this.viewGroup = viewGroup;
  }

  @NonNull
  public static DialogBuyProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component; the four-argument overload performs the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogBuyProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result, so the caller decides where it goes.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogBuyProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBuyProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogBuyProductBinding>inflateInternal(inflater, R.layout.dialog_buy_product, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogBuyProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogBuyProductBinding>inflateInternal(inflater, R.layout.dialog_buy_product, null, false, component);
  }

  @Deprecated
  public static DialogBuyProductBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a dialog_buy_product layout, because the base
    // bind chooses the binding by that layout id.
    return (DialogBuyProductBinding)bind(component, view, R.layout.dialog_buy_product);
  }
}
