/*
 * Gives typed, non-null handles to the views of the activity_opus_preview layout, including a
 * MultiTouchViewPager from the app's photo package. The static inflate and bind overloads forward
 * to ViewDataBinding, which creates the concrete binding. That binding passes the found views to
 * the constructor, which stores each one in a final field. Overloads without a component argument
 * use DataBindingUtil's default one.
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
import com.garnorio.qvpai.photo.photoview.MultiTouchViewPager;

public abstract class ActivityOpusPreviewBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final RelativeLayout rlFinish;

  @NonNull
  public final ImageView simpleDraweeView;

  /**
   * toolBarBase is a RelativeLayout here, not a Toolbar as in the opus-detail binding, so code
   * written against one of these fields cannot assume the other's type.
   */
  @NonNull
  public final RelativeLayout toolBarBase;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final MultiTouchViewPager viewPager;

  /**
   * Parameters arrive in alphabetical order of field name. Several share ImageView or TextView, so
   * swapped arguments compile and bind the wrong views.
   */
  public ActivityOpusPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivChat, ImageView ivClose, ImageView ivCollect, ImageView ivLike, ImageView ivShare,
      LinearLayout llLike, LinearLayout llUser, RelativeLayout rlFinish,
      ImageView simpleDraweeView, RelativeLayout toolBarBase, TextView tvCollect, TextView tvFollow,
      TextView tvLike, TextView tvName, TextView tvNum, MultiTouchViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivChat = ivChat;
    this.ivClose = ivClose;
    this.ivCollect = ivCollect;
    this.ivLike = ivLike;
    this.ivShare = ivShare;
    this.llLike = llLike;
    this.llUser = llUser;
    this.rlFinish = rlFinish;
    this.simpleDraweeView = simpleDraweeView;
    this.toolBarBase = toolBarBase;
    this.tvCollect = tvCollect;
    this.tvFollow = tvFollow;
    this.tvLike = tvLike;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityOpusPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOpusPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated tree is added to root; otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOpusPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_opus_preview by id and returns the binding built for it.
    return ViewDataBinding.<ActivityOpusPreviewBinding>inflateInternal(inflater, R.layout.activity_opus_preview, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityOpusPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the result is detached.
    return ViewDataBinding.<ActivityOpusPreviewBinding>inflateInternal(inflater, R.layout.activity_opus_preview, null, false, component);
  }

  public static ActivityOpusPreviewBinding bind(@NonNull View view) {
    // Wraps an already inflated activity_opus_preview tree rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOpusPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the general result returned for this layout id to this type.
    return (ActivityOpusPreviewBinding)bind(component, view, R.layout.activity_opus_preview);
  }
}
