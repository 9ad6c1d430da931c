/*
 * Exposes the views of the activity_chat layout as final fields, with static inflate and bind
 * methods that return a binding for that layout. The one- and three-argument inflate methods and
 * the one-argument bind pass DataBindingUtil's default component to their overloads that take a
 * component. Those overloads hand R.layout.activity_chat to ViewDataBinding's inflateInternal or
 * bind. ActivityChatBindingImpl finds each view and supplies it to the constructor. Callers then
 * read the toolbar, message list, input panel and header views straight from the fields instead of
 * calling findViewById.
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
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.im.ui.ChatInput;
import com.garnorio.qvpai.im.ui.VoiceSendingView;
import com.garnorio.qvpai.widget.KeyBoardChangeLinearLayout;

/**
 * Abstract, so it holds only the view references; the concrete subclass overrides the dirty-flag
 * and rebind methods.
 */
public abstract class ActivityChatBinding extends ViewDataBinding {
  /**
   * Each field below is NonNull and is assigned once in the constructor from the view found for
   * its ID.
   */
  @NonNull
  public final FrameLayout flForbidden;

  @NonNull
  public final ChatInput inputPanel;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDeposit;

  @NonNull
  public final ImageView ivDot;

  @NonNull
  public final ImageView ivRealName;

  @NonNull
  public final ImageFilterView ivYueImage;

  @NonNull
  public final KeyBoardChangeLinearLayout keyboard;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlFinish;

  @NonNull
  public final RelativeLayout rlGroupInfo;

  @NonNull
  public final RelativeLayout rlYueInfo;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolBarBase;

  @NonNull
  public final TextView tvInvite;

  @NonNull
  public final TextView tvPerson;

  @NonNull
  public final TextView tvQpInvite;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToolbarTitle;

  @NonNull
  public final TextView tvYueBuy;

  @NonNull
  public final TextView tvYueTitle;

  @NonNull
  public final VoiceSendingView voiceSending;

  /**
   * Takes every view already found in the inflated layout and stores it in its field. The argument
   * order must match the order in which ActivityChatBindingImpl casts entries of its bindings
   * array, or a view lands in the wrong field or fails its cast. _localFieldCount goes to
   * ViewDataBinding, and the subclass passes 0.
   */
  public ActivityChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flForbidden, ChatInput inputPanel, ImageView ivAvatar, ImageView ivClose,
      ImageView ivDeposit, ImageView ivDot, ImageView ivRealName, ImageFilterView ivYueImage,
      KeyBoardChangeLinearLayout keyboard, RecyclerView recyclerView, RelativeLayout rlFinish,
      RelativeLayout rlGroupInfo, RelativeLayout rlYueInfo, SwipeRefreshLayout swipeRefreshLayout,
      Toolbar toolBarBase, TextView tvInvite, TextView tvPerson, TextView tvQpInvite,
      TextView tvStatus, TextView tvTitle, TextView tvToolbarTitle, TextView tvYueBuy,
      TextView tvYueTitle, VoiceSendingView voiceSending) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flForbidden = flForbidden;
    this.inputPanel = inputPanel;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.ivDeposit = ivDeposit;
    this.ivDot = ivDot;
    this.ivRealName = ivRealName;
    this.ivYueImage = ivYueImage;
    this.keyboard = keyboard;
    this.recyclerView = recyclerView;
    this.rlFinish = rlFinish;
    this.rlGroupInfo = rlGroupInfo;
    this.rlYueInfo = rlYueInfo;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolBarBase = toolBarBase;
    this.tvInvite = tvInvite;
    this.tvPerson = tvPerson;
    this.tvQpInvite = tvQpInvite;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.tvToolbarTitle = tvToolbarTitle;
    this.tvYueBuy = tvYueBuy;
    this.tvYueTitle = tvYueTitle;
    this.voiceSending = voiceSending;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null root and false, so the new view is not attached to any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View view) {
    // Wraps a view that already holds the activity_chat layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads do the actual work; the non-deprecated factories above all route to
    // them.
    return ViewDataBinding.<ActivityChatBinding>inflateInternal(inflater, R.layout.activity_chat, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChatBinding>inflateInternal(inflater, R.layout.activity_chat, null, false, component);
  }

  @Deprecated
  public static ActivityChatBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on bind returning a binding made for R.layout.activity_chat.
    return (ActivityChatBinding)bind(component, view, R.layout.activity_chat);
  }
}
