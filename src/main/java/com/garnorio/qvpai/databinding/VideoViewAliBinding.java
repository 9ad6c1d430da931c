/*
 * Abstract binding for the video_view_ali layout that holds typed references to its seven child
 * views. The static inflate methods create the layout through ViewDataBinding.inflateInternal, and
 * bind wraps a view that has already been inflated. Each overload without a component forwards to
 * its twin, passing DataBindingUtil.getDefaultComponent(). The concrete subclass finds the views
 * and hands them to the constructor, so every field is set once and never reassigned.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.widget.ali.AliyunRenderView;

public abstract class VideoViewAliBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final View backCover;

  @NonNull
  public final ImageFilterView ivBack;

  @NonNull
  public final ImageFilterView ivImage;

  @NonNull
  public final ImageView ivPlayer;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final AliyunRenderView renderView;

  /**
   * Receives views the subclass has already located by id; _localFieldCount is passed straight to
   * ViewDataBinding and the subclass passes 0.
   */
  public VideoViewAliBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationView, View backCover, ImageFilterView ivBack,
      ImageFilterView ivImage, ImageView ivPlayer, ImageView ivVoice, AliyunRenderView renderView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.backCover = backCover;
    this.ivBack = ivBack;
    this.ivImage = ivImage;
    this.ivPlayer = ivPlayer;
    this.ivVoice = ivVoice;
    this.renderView = renderView;
  }

  @NonNull
  public static VideoViewAliBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoViewAliBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params and the caller must add getRoot() itself.
    return ViewDataBinding.<VideoViewAliBinding>inflateInternal(inflater, R.layout.video_view_ali, root, attachToRoot, component);
  }

  @NonNull
  public static VideoViewAliBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoViewAliBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root has no parent and no parent layout
    // params; the caller must attach it.
    return ViewDataBinding.<VideoViewAliBinding>inflateInternal(inflater, R.layout.video_view_ali, null, false, component);
  }

  public static VideoViewAliBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoViewAliBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a video_view_ali inflation, because the lookup uses that layout
    // id and the result is cast to this type.
    return (VideoViewAliBinding)bind(component, view, R.layout.video_view_ali);
  }
}
