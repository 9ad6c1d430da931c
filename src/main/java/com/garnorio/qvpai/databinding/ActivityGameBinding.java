/*
 * Exposes the nineteen views of the activity_game layout as final fields, including a collapsing
 * app bar with its toolbar, a banner image, a tab layout with a ViewPager, a RecyclerView and a
 * guide overlay of two images. Instances come from inflating the layout or from binding to an
 * already inflated tree; every factory passes the layout resource id to ViewDataBinding, which
 * builds the concrete subclass that fills the fields. The overloads without a component supply
 * DataBindingUtil's default component and are the ones to call, since the others are deprecated.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.garnorio.qvpai.R;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ActivityGameBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout flGuide;

  /**
   * Typed as RoundedImageView, so the layout depends on that library's view.
   */
  @NonNull
  public final RoundedImageView ivBanner;

  @NonNull
  public final ImageView ivDot;

  @NonNull
  public final ImageView ivGuide1;

  @NonNull
  public final ImageView ivGuide2;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlFinish;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * This is the AppCompat Toolbar from androidx, not the platform android.widget.Toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvIntroduce;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPublish;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * The androidx ViewPager, paired in the layout with tabLayout above.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameters are in the alphabetical order of the field names, not in layout order. Six
   * TextViews, three ImageViews and two RelativeLayouts sit next to each other, so swapping two of
   * them compiles silently and binds the wrong view to a field.
   */
  public ActivityGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, FrameLayout flGuide, RoundedImageView ivBanner, ImageView ivDot,
      ImageView ivGuide1, ImageView ivGuide2, RecyclerView recyclerView, RelativeLayout rlFinish,
      RelativeLayout rlTop, TabLayout tabLayout, Toolbar toolbar,
      CollapsingToolbarLayout toolbarLayout, TextView tvDesc, TextView tvIntroduce, TextView tvName,
      TextView tvPublish, TextView tvTime, TextView tvToolbarTitle, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.flGuide = flGuide;
    this.ivBanner = ivBanner;
    this.ivDot = ivDot;
    this.ivGuide1 = ivGuide1;
    this.ivGuide2 = ivGuide2;
    this.recyclerView = recyclerView;
    this.rlFinish = rlFinish;
    this.rlTop = rlTop;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.tvDesc = tvDesc;
    this.tvIntroduce = tvIntroduce;
    this.tvName = tvName;
    this.tvPublish = tvPublish;
    this.tvTime = tvTime;
    this.tvToolbarTitle = tvToolbarTitle;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent to resolve the root's XML layout params.
    return ViewDataBinding.<ActivityGameBinding>inflateInternal(inflater, R.layout.activity_game, null, false, component);
  }

  @NonNull
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot true, the tree is added to root; with false, root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths end here or in the variant above with the same layout id.
    return ViewDataBinding.<ActivityGameBinding>inflateInternal(inflater, R.layout.activity_game, root, attachToRoot, component);
  }

  /**
   * Wraps an existing view from activity_game instead of inflating a new tree.
   */
  public static ActivityGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGameBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning a binding for this layout id.
    return (ActivityGameBinding)bind(component, view, R.layout.activity_game);
  }
}
