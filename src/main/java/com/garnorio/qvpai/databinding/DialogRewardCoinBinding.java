/*
 * Gives typed access to the two TextViews with ids in the dialog_reward_coin layout. Callers
 * obtain an instance from inflate for a fresh tree or from bind for a tree already inflated from
 * this layout; each path passes the dialog_reward_coin layout id to ViewDataBinding, and the
 * concrete binding it returns fills the two final fields once.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for dialog_reward_coin with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class DialogRewardCoinBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvOk;

  /**
   * Only the concrete binding calls this, with the two views it found and a zero local field
   * count.
   */
  public DialogRewardCoinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCoin,
      TextView tvOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCoin = tvCoin;
    this.tvOk = tvOk;
  }

  @NonNull
  public static DialogRewardCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component; with attachToRoot false, root may be null or only lend layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogRewardCoinBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must attach the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRewardCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The four-argument paths meet here with the dialog_reward_coin layout id.
    return ViewDataBinding.<DialogRewardCoinBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.dialog_reward_coin, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogRewardCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogRewardCoinBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.dialog_reward_coin, null, false, component);
  }

  /**
   * Binds an already inflated view of dialog_reward_coin instead of inflating a new one.
   */
  public static DialogRewardCoinBinding bind(@NonNull View view) {
    // Uses the same default component as inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRewardCoinBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a dialog_reward_coin tree.
    return (DialogRewardCoinBinding)bind(component, view, com.garnorio.qvpai.R.layout.dialog_reward_coin);
  }
}
