/*
 * Holds non-null references to the views of the activity_publish_qp layout, including an
 * app-defined AutoProgressBar and an ImageFilterView. It also offers static factories that inflate
 * or bind that layout. Every factory ends in a library inflateInternal or bind call tied to
 * R.layout.activity_publish_qp and casts the result to this type. The overloads without a
 * component pass DataBindingUtil's default component. The constructor stores whatever views it
 * receives, so putting each view into the right field is up to the caller.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ViewDataBinding;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.widget.AutoProgressBar;

public abstract class ActivityPublishQpBinding extends ViewDataBinding {
  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageFilterView ivImage;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout llCity;

  @NonNull
  public final LinearLayout llMoney;

  @NonNull
  public final LinearLayout llPortray;

  @NonNull
  public final LinearLayout llPromise;

  @NonNull
  public final LinearLayout llType;

  /**
   * Typed as the app's AutoProgressBar, so the view behind this field must be of that class. A
   * view of any other class fails the cast when the binding is built.
   */
  @NonNull
  public final AutoProgressBar progressbar;

  @NonNull
  public final RelativeLayout rlFinish;

  @NonNull
  public final FrameLayout rlNext;

  @NonNull
  public final Toolbar toolBarBase;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvContent3;

  @NonNull
  public final TextView tvContent4;

  @NonNull
  public final TextView tvLength;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPortray;

  @NonNull
  public final TextView tvPromise;

  @NonNull
  public final TextView tvRealName;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSee;

  @NonNull
  public final TextView tvType;

  /**
   * Takes 26 views, fourteen of them TextViews in a row. A swapped pair among those compiles
   * without error and only shows as the wrong text or click target at runtime. Each argument is
   * assigned unchanged to the field of the same name.
   */
  public ActivityPublishQpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etContent, ImageFilterView ivImage, ImageView ivVip, LinearLayout llCity,
      LinearLayout llMoney, LinearLayout llPortray, LinearLayout llPromise, LinearLayout llType,
      AutoProgressBar progressbar, RelativeLayout rlFinish, FrameLayout rlNext, Toolbar toolBarBase,
      TextView tvCity, TextView tvContent1, TextView tvContent2, TextView tvContent3,
      TextView tvContent4, TextView tvLength, TextView tvMoney, TextView tvNext, TextView tvPortray,
      TextView tvPromise, TextView tvRealName, TextView tvSave, TextView tvSee, TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.ivImage = ivImage;
    this.ivVip = ivVip;
    this.llCity = llCity;
    this.llMoney = llMoney;
    this.llPortray = llPortray;
    this.llPromise = llPromise;
    this.llType = llType;
    this.progressbar = progressbar;
    this.rlFinish = rlFinish;
    this.rlNext = rlNext;
    this.toolBarBase = toolBarBase;
    this.tvCity = tvCity;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvContent3 = tvContent3;
    this.tvContent4 = tvContent4;
    this.tvLength = tvLength;
    this.tvMoney = tvMoney;
    this.tvNext = tvNext;
    this.tvPortray = tvPortray;
    this.tvPromise = tvPromise;
    this.tvRealName = tvRealName;
    this.tvSave = tvSave;
    this.tvSee = tvSee;
    this.tvType = tvType;
  }

  /**
   * Wraps a view that was already inflated from activity_publish_qp, using the default component.
   */
  public static ActivityPublishQpBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPublishQpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPublishQpBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning a binding made for this layout id.
    return (ActivityPublishQpBinding)bind(component, view, R.layout.activity_publish_qp);
  }

  @Deprecated
  @NonNull
  public static ActivityPublishQpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root, which then must not be null.
    return (ActivityPublishQpBinding)inflateInternal(inflater, R.layout.activity_publish_qp, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPublishQpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPublishQpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root view is returned detached, and the caller
    // must place it in a window or container.
    return (ActivityPublishQpBinding)inflateInternal(inflater, R.layout.activity_publish_qp, null, false, component);
  }
}
