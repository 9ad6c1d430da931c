/*
 * Holds typed references to the eight views of the real-name entry layout, and offers static
 * factories that either inflate that layout or attach to a view that is already inflated. Every
 * factory ends in a ViewDataBinding helper called with R.layout.activity_real_name_new. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent(). The concrete subclass
 * fills the final fields through the constructor, so callers read the views from these fields once
 * inflate or bind returns.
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

public abstract class ActivityRealNameNewBinding extends ViewDataBinding {
  @NonNull
  public final EditText etCard;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final ImageView llTop;

  @NonNull
  public final TextView tvAli;

  @NonNull
  public final TextView tvSend;

  /**
   * The subclass passes in views it has already found, and they must arrive in this parameter
   * order. The four EditText parameters share one type, so swapping two of them would still
   * compile but would silently attach the wrong fields.
   */
  public ActivityRealNameNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etCard, EditText etCode, EditText etName, EditText etPhone, LinearLayout llBottom,
      ImageView llTop, TextView tvAli, TextView tvSend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCard = etCard;
    this.etCode = etCode;
    this.etName = etName;
    this.etPhone = etPhone;
    this.llBottom = llBottom;
    this.llTop = llTop;
    this.tvAli = tvAli;
    this.tvSend = tvSend;
  }

  @NonNull
  public static ActivityRealNameNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRealNameNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false returns a root that has no parent, so layout
    // attributes on the XML root get no container params.
    return ViewDataBinding.<ActivityRealNameNewBinding>inflateInternal(inflater, R.layout.activity_real_name_new, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityRealNameNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent and attachToRoot false, the parent only supplies layout params. With true, the
    // inflated tree is also added to the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRealNameNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityRealNameNewBinding>inflateInternal(inflater, R.layout.activity_real_name_new, root, attachToRoot, bindingComponent);
  }

  public static ActivityRealNameNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRealNameNewBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Looks up the binding from an existing view tree instead of inflating, so the view passed in
    // must come from activity_real_name_new.
    return (ActivityRealNameNewBinding)bind(bindingComponent, view, R.layout.activity_real_name_new);
  }
}
