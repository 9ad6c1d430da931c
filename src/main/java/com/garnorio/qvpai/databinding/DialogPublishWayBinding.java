/*
 * Gives typed access to six views of the dialog_publish_way layout: an ImageView, a
 * RelativeLayout, a LinearLayout and three TextViews. It supplies inflate and bind factories tied
 * to R.layout.dialog_publish_way. The shorter overloads add the default component or a null parent
 * and pass control to the longer ones. Those in turn call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind. DialogPublishWayBindingImpl builds the instance and supplies the views in
 * constructor order.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garnorio.qvpai.R;

public abstract class DialogPublishWayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFree;

  @NonNull
  public final RelativeLayout llItem1;

  @NonNull
  public final LinearLayout llItem2;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow a fixed order that the Impl subclass relies on when it takes views out of
   * its bindings array; for example, the last argument becomes tvTitle.
   */
  public DialogPublishWayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFree, RelativeLayout llItem1, LinearLayout llItem2, TextView tvCommit,
      TextView tvTip, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFree = ivFree;
    this.llItem1 = llItem1;
    this.llItem2 = llItem2;
    this.tvCommit = tvCommit;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogPublishWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPublishWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; when attachToRoot is true the inflated view is added to root, otherwise
    // root only supplies layout parameters.
    return ViewDataBinding.<DialogPublishWayBinding>inflateInternal(inflater, R.layout.dialog_publish_way, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPublishWayBinding inflate(@NonNull LayoutInflater inflater) {
    // Reaches inflateInternal with a null parent and attachToRoot false, so the returned root is
    // not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogPublishWayBinding bind(@NonNull View view) {
    // The view must be the root of dialog_publish_way, because the result of the component-taking
    // overload is cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPublishWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogPublishWayBinding>inflateInternal(inflater, R.layout.dialog_publish_way, null, false, component);
  }

  @Deprecated
  public static DialogPublishWayBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogPublishWayBinding)bind(component, view, R.layout.dialog_publish_way);
  }
}
