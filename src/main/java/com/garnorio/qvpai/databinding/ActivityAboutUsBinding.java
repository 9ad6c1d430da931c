/*
 * Typed holder for the activity_about_us layout. It keeps the seven views that carry ids as final
 * fields and offers static inflate and bind entry points that all resolve through ViewDataBinding
 * with that layout's id. ActivityAboutUsBindingImpl supplies the views to the constructor.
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

import com.garnorio.qvpai.widget.SwitchButton;

public abstract class ActivityAboutUsBinding extends ViewDataBinding {
  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvWebsite;

  @NonNull
  public final TextView tvXieyi;

  @NonNull
  public final TextView tvYinsi;

  /**
   * Views arrive in parameter order, which ActivityAboutUsBindingImpl must match. The six
   * TextViews share a type, so swapping two of them would still compile but wire each field to the
   * wrong view.
   */
  public ActivityAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchButton switchButton, TextView tvCopy, TextView tvLogout, TextView tvVersion,
      TextView tvWebsite, TextView tvXieyi, TextView tvYinsi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchButton = switchButton;
    this.tvCopy = tvCopy;
    this.tvLogout = tvLogout;
    this.tvVersion = tvVersion;
    this.tvWebsite = tvWebsite;
    this.tvXieyi = tvXieyi;
    this.tvYinsi = tvYinsi;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads pass DataBindingUtil's default component to the deprecated
    // ones, which do the work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller has to add the returned root
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAboutUsBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_about_us, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAboutUsBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_about_us, null, false, component);
  }

  public static ActivityAboutUsBinding bind(@NonNull View view) {
    // Binds an already inflated view tree of this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutUsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAboutUsBinding)bind(component, view, com.garnorio.qvpai.R.layout.activity_about_us);
  }
}
