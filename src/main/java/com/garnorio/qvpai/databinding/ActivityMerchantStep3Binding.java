/*
 * Exposes two image views and one text view of the activity_merchant_step3 layout as typed final
 * fields: ivAli, tvOpen and tvTips, where tvTips holds an ImageView. Static inflate methods create
 * the layout and static bind methods wrap an existing view. The overloads without a binding
 * component pass DataBindingUtil.getDefaultComponent() to the overload that takes one, and that
 * overload casts what ViewDataBinding returns for this layout id. A concrete subclass supplies the
 * three views to the constructor after locating them in the tree.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garnorio.qvpai.R;

public abstract class ActivityMerchantStep3Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAli;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final ImageView tvTips;

  /**
   * Stores the views in the fields. The parent keeps the component, the root view and the
   * _localFieldCount observable field count.
   */
  public ActivityMerchantStep3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAli, TextView tvOpen, ImageView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAli = ivAli;
    this.tvOpen = tvOpen;
    this.tvTips = tvTips;
  }

  @NonNull
  public static ActivityMerchantStep3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMerchantStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent is given, so the returned root is detached and the caller must add it to a
    // container.
    return (ActivityMerchantStep3Binding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_merchant_step3, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityMerchantStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMerchantStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // attachToRoot decides whether the inflater adds the view to root. If it is false, root is
    // used only to build layout parameters.
    return (ActivityMerchantStep3Binding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_merchant_step3, root, attachToRoot, bindingComponent);
  }

  public static ActivityMerchantStep3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMerchantStep3Binding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Wraps the given view for this layout id instead of inflating a new tree. The result is cast
    // to this type.
    return (ActivityMerchantStep3Binding)bind(bindingComponent, view, R.layout.activity_merchant_step3);
  }
}
