/*
 * Gives typed, non-null handles to the views of the activity_opus_detail layout, so callers can
 * reach them without searching the tree. The static inflate overloads build a new view tree from
 * the layout, and bind wraps a tree that already exists. The short overloads fill in
 * DataBindingUtil's default component and forward to the deprecated ones that take it explicitly.
 * Both paths end in ViewDataBinding, which creates the concrete binding; that binding passes the
 * found views to the constructor, which stores each one in a final field.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.garnorio.qvpai.R;

/**
 * Abstract so that a concrete binding decides which found view goes into each field; callers get
 * instances through inflate or bind.
 */
public abstract class ActivityOpusDetailBinding extends ViewDataBinding {

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ConstraintLayout flBottom;

  /**
   * flComment is declared as a TextView, while flContainer, flLoad and flVote are FrameLayouts, so
   * FrameLayout-specific calls do not apply to it.
   */
  @NonNull
  public final TextView flComment;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flLoad;

  @NonNull
  public final FrameLayout flVote;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivToolShare;

  @NonNull
  public final ImageView ivTopicType;

  @NonNull
  public final LinearLayout llImage;

  @NonNull
  public final RelativeLayout rlGame;

  /**
   * Held as a plain ImageView, so only ImageView methods are reachable through this field without
   * a cast.
   */
  @NonNull
  public final ImageView simpleDraweeView;

  @NonNull
  public final HorizontalScrollView svLocation;

  /**
   * This is the AndroidX appcompat Toolbar, not the framework android.widget.Toolbar.
   */
  @NonNull
  public final Toolbar toolBarBase;

  @NonNull
  public final TextView tvAudit;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvTopic;

  @NonNull
  public final TextView tvVisit;

  @NonNull
  public final TextView tvVote;

  @NonNull
  public final TextView tvVotes;

  /**
   * Parameters arrive in alphabetical order of field name and are stored in that order. Several
   * share a type (TextView, ImageView, FrameLayout), so swapped arguments still compile and
   * silently bind the wrong view.
   */
  public ActivityOpusDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawerLayout drawerLayout, ConstraintLayout flBottom, TextView flComment,
      FrameLayout flContainer, FrameLayout flLoad, FrameLayout flVote, ImageView ivCollect,
      ImageView ivComment, ImageView ivLike, ImageView ivShare, ImageView ivToolShare,
      ImageView ivTopicType, LinearLayout llImage, RelativeLayout rlGame, ImageView simpleDraweeView,
      HorizontalScrollView svLocation, Toolbar toolBarBase, TextView tvAudit, TextView tvCollect,
      TextView tvCommentNum, TextView tvFollow, TextView tvGameName, TextView tvLike,
      TextView tvLocation, TextView tvName, TextView tvNo, TextView tvTopic, TextView tvVisit,
      TextView tvVote, TextView tvVotes) {
    // The base class records the root view and the number of observable local fields it must track
    // for change notifications.
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.flBottom = flBottom;
    this.flComment = flComment;
    this.flContainer = flContainer;
    this.flLoad = flLoad;
    this.flVote = flVote;
    this.ivCollect = ivCollect;
    this.ivComment = ivComment;
    this.ivLike = ivLike;
    this.ivShare = ivShare;
    this.ivToolShare = ivToolShare;
    this.ivTopicType = ivTopicType;
    this.llImage = llImage;
    this.rlGame = rlGame;
    this.simpleDraweeView = simpleDraweeView;
    this.svLocation = svLocation;
    this.toolBarBase = toolBarBase;
    this.tvAudit = tvAudit;
    this.tvCollect = tvCollect;
    this.tvCommentNum = tvCommentNum;
    this.tvFollow = tvFollow;
    this.tvGameName = tvGameName;
    this.tvLike = tvLike;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvNo = tvNo;
    this.tvTopic = tvTopic;
    this.tvVisit = tvVisit;
    this.tvVote = tvVote;
    this.tvVotes = tvVotes;
  }

  @NonNull
  public static ActivityOpusDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree, because the forwarded overload inflates with no parent and
    // attachToRoot false; the caller must place the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOpusDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the new tree is also added to root; otherwise root only supplies
    // layout parameters during inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOpusDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id through DataBindingUtil and returns the binding
    // built for it, typed as this class.
    return ViewDataBinding.<ActivityOpusDetailBinding>inflateInternal(inflater, R.layout.activity_opus_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityOpusDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityOpusDetailBinding>inflateInternal(inflater, R.layout.activity_opus_detail, null, false, component);
  }

  public static ActivityOpusDetailBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_opus_detail instead of inflating a new one,
    // using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOpusDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general ViewDataBinding returned for this layout id to this type.
    return (ActivityOpusDetailBinding)bind(component, view, R.layout.activity_opus_detail);
  }
}
