/*
 * Holds the seven id-bearing views of layout activity_invite_friend: an ImageView, a ViewFlipper
 * exposed as marqueeView, and five TextViews. Static inflate overloads fill in DataBindingUtil's
 * default component when none is given and reach ViewDataBinding.inflateInternal with this layout
 * id. Bind overloads reach ViewDataBinding.bind the same way. Values enter only through the
 * constructor, called by ActivityInviteFriendBindingImpl with views cast from its mapped array.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_invite_friend with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class ActivityInviteFriendBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivInvite;

  @NonNull
  public final ViewFlipper marqueeView;

  @NonNull
  public final TextView tvBuyVip;

  @NonNull
  public final TextView tvGold;

  @NonNull
  public final TextView tvInviteActive;

  @NonNull
  public final TextView tvInviteSuccess;

  @NonNull
  public final TextView tvNumber;

  /**
   * Five TextView parameters come in a row, and their order must match the Impl's casts, which
   * take tvBuyVip from slot 5, tvGold from 7, tvInviteActive from 4, tvInviteSuccess from 3 and
   * tvNumber from 6.
   */
  public ActivityInviteFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivInvite,
      ViewFlipper marqueeView,
      TextView tvBuyVip,
      TextView tvGold,
      TextView tvInviteActive,
      TextView tvInviteSuccess,
      TextView tvNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivInvite = ivInvite;
    this.marqueeView = marqueeView;
    this.tvBuyVip = tvBuyVip;
    this.tvGold = tvGold;
    this.tvInviteActive = tvInviteActive;
    this.tvInviteSuccess = tvInviteSuccess;
    this.tvNumber = tvNumber;
  }

  @NonNull
  public static ActivityInviteFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, and attachToRoot decides whether the inflated tree is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityInviteFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInviteFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding for the freshly inflated activity_invite_friend tree,
    // typed as this class.
    return ViewDataBinding.<ActivityInviteFriendBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_invite_friend, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityInviteFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityInviteFriendBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_invite_friend, null, false, component);
  }

  /**
   * Binds an already inflated view of activity_invite_friend instead of inflating a new one.
   */
  public static ActivityInviteFriendBinding bind(@NonNull View view) {
    // Picks the two-argument overload below because the default component is passed as an Object.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInviteFriendBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityInviteFriendBinding)bind(component, view, com.garnorio.qvpai.R.layout.activity_invite_friend);
  }
}
