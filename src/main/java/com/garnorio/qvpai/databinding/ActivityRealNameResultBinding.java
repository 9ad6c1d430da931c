/*
 * Holds typed references to the five views of the real-name result layout: an image, a back
 * control and three text lines. Static factories inflate R.layout.activity_real_name_result or
 * attach to an existing view. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated variants, which call the
 * ViewDataBinding helpers. The fields are final and are set once by the subclass constructor.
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

public abstract class ActivityRealNameResultBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Four of the parameters are TextView, so the subclass must pass its views in exactly this order
   * or the text fields end up crossed.
   */
  public ActivityRealNameResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivImage, TextView tvBack, TextView tvMessage, TextView tvName,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.tvBack = tvBack;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityRealNameResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRealNameResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes no parent and false, so the caller must add the returned root to a container itself.
    return ViewDataBinding.<ActivityRealNameResultBinding>inflateInternal(inflater, R.layout.activity_real_name_result, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityRealNameResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root supplies layout params. attachToRoot true also adds the inflated tree to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRealNameResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityRealNameResultBinding>inflateInternal(inflater, R.layout.activity_real_name_result, root, attachToRoot, bindingComponent);
  }

  public static ActivityRealNameResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRealNameResultBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Reuses the binding for a view already inflated from activity_real_name_result rather than
    // inflating anew.
    return (ActivityRealNameResultBinding)bind(bindingComponent, view, R.layout.activity_real_name_result);
  }
}
