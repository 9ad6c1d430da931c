/*
 * Gives typed access to the eleven views with ids in the activity_publish_qu_image layout, among
 * them a Banner, an AspectRatioFrameLayout, a RecyclerView and a Toolbar. The inflate overloads
 * build a fresh tree from the layout, and the bind overloads wrap an existing one. The overloads
 * without a component forward with DataBindingUtil's default component, and each path ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_publish_qu_image.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.widget.AspectRatioFrameLayout;
import com.youth.banner.Banner;

public abstract class ActivityPublishQuImageBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as ImageView here, while rlFinish in the qpthird binding is a RelativeLayout, so the two
   * fields are not interchangeable.
   */
  @NonNull
  public final ImageView rlFinish;

  @NonNull
  public final Toolbar toolBarBase;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvNext;

  /**
   * Held as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View view;

  @NonNull
  public final AspectRatioFrameLayout viewPager;

  /**
   * Parameters arrive in the same order as the field declarations, and each is stored once into a
   * final field.
   */
  public ActivityPublishQuImageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Banner banner, ImageView ivDelete, LinearLayout llDelete,
      RecyclerView recyclerView, ImageView rlFinish, Toolbar toolBarBase, TextView tvDelete,
      TextView tvEmpty, TextView tvNext, View view, AspectRatioFrameLayout viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.ivDelete = ivDelete;
    this.llDelete = llDelete;
    this.recyclerView = recyclerView;
    this.rlFinish = rlFinish;
    this.toolBarBase = toolBarBase;
    this.tvDelete = tvDelete;
    this.tvEmpty = tvEmpty;
    this.tvNext = tvNext;
    this.view = view;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityPublishQuImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPublishQuImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPublishQuImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal receives the parent and attachToRoot as given, so with attachToRoot true the
    // new tree is added to root.
    return ViewDataBinding.<ActivityPublishQuImageBinding>inflateInternal(inflater, R.layout.activity_publish_qu_image, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPublishQuImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPublishQuImageBinding>inflateInternal(inflater, R.layout.activity_publish_qu_image, null, false, component);
  }

  public static ActivityPublishQuImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPublishQuImageBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind matches the view against the activity_publish_qu_image layout id, and
    // the result is cast to this type.
    return (ActivityPublishQuImageBinding)bind(component, view, R.layout.activity_publish_qu_image);
  }
}
