/*
 * Holds typed references to the three text views of the activity_merchant_step2 layout. Its static
 * factories either inflate that layout or wrap a view that already shows it. Each overload without
 * a component argument passes DataBindingUtil.getDefaultComponent() to the overload that takes
 * one. That overload asks ViewDataBinding for the binding of this layout id and casts the result
 * to this type. The fields are final and set once by the constructor, which a concrete subclass
 * calls with views it has already found in the tree.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garnorio.qvpai.R;

public abstract class ActivityMerchantStep2Binding extends ViewDataBinding {
  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Receives views already found in the inflated tree. _localFieldCount goes to the base class as
   * the number of observable fields this binding tracks.
   */
  public ActivityMerchantStep2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvChange, TextView tvDesc, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvChange = tvChange;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityMerchantStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMerchantStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and attachToRoot false, the root's XML layout parameters are not resolved
    // against any container, and the caller must add the returned root to one itself.
    return (ActivityMerchantStep2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_merchant_step2, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityMerchantStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMerchantStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is true the inflater adds the new view to root. When it is false, root
    // only supplies fitting layout parameters.
    return (ActivityMerchantStep2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_merchant_step2, root, attachToRoot, bindingComponent);
  }

  public static ActivityMerchantStep2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMerchantStep2Binding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Uses the base bind with this layout id, so the given view is wrapped rather than inflated
    // again.
    return (ActivityMerchantStep2Binding)bind(bindingComponent, view, R.layout.activity_merchant_step2);
  }
}
