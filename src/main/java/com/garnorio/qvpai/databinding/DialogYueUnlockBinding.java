/*
 * Exposes the 22 id'd views of dialog_yue_unlock as final typed fields: two ConstraintLayouts, an
 * ImageView, two LinearLayouts, a RecyclerView and sixteen TextViews. They are assigned once in
 * the constructor from views found by a subclass. The static factories inflate the layout or bind
 * an already inflated view. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() on, so every path calls ViewDataBinding with the layout id
 * dialog_yue_unlock. Several fields share a stem and differ only by a digit, such as tvUnlock,
 * tvUnlock1 and tvUnlock2, so the parameter order is the only thing that links each one to its
 * view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for dialog_yue_unlock with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class DialogYueUnlockBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clMember;

  @NonNull
  public final ConstraintLayout clVip;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final LinearLayout llCloseLock;

  @NonNull
  public final LinearLayout llUnlock;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvCloseLock;

  @NonNull
  public final TextView tvCoinTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFirstPrice;

  @NonNull
  public final TextView tvItem;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvMoney1;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSavePercent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnlock;

  @NonNull
  public final TextView tvUnlock1;

  @NonNull
  public final TextView tvUnlock2;

  /**
   * The 22 parameters are stored by position, not by type. Because sixteen of them are TextViews,
   * swapping two of them compiles without error and silently rewires the fields. The caller must
   * keep the order shown here.
   */
  public DialogYueUnlockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clMember,
      ConstraintLayout clVip,
      ImageView ivMain,
      LinearLayout llCloseLock,
      LinearLayout llUnlock,
      RecyclerView recyclerView,
      TextView tvBalance,
      TextView tvBuy,
      TextView tvCloseLock,
      TextView tvCoinTitle,
      TextView tvContent,
      TextView tvFirstPrice,
      TextView tvItem,
      TextView tvMoney,
      TextView tvMoney1,
      TextView tvOpen,
      TextView tvSave,
      TextView tvSavePercent,
      TextView tvTitle,
      TextView tvUnlock,
      TextView tvUnlock1,
      TextView tvUnlock2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMember = clMember;
    this.clVip = clVip;
    this.ivMain = ivMain;
    this.llCloseLock = llCloseLock;
    this.llUnlock = llUnlock;
    this.recyclerView = recyclerView;
    this.tvBalance = tvBalance;
    this.tvBuy = tvBuy;
    this.tvCloseLock = tvCloseLock;
    this.tvCoinTitle = tvCoinTitle;
    this.tvContent = tvContent;
    this.tvFirstPrice = tvFirstPrice;
    this.tvItem = tvItem;
    this.tvMoney = tvMoney;
    this.tvMoney1 = tvMoney1;
    this.tvOpen = tvOpen;
    this.tvSave = tvSave;
    this.tvSavePercent = tvSavePercent;
    this.tvTitle = tvTitle;
    this.tvUnlock = tvUnlock;
    this.tvUnlock1 = tvUnlock1;
    this.tvUnlock2 = tvUnlock2;
  }

  @NonNull
  public static DialogYueUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the view to root. False keeps it detached but sizes it with root's
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogYueUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the inflated root's layout parameters are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogYueUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path uses this layout id, so the view tree always matches the 22 fields.
    return ViewDataBinding.<DialogYueUnlockBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.dialog_yue_unlock, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogYueUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogYueUnlockBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.dialog_yue_unlock, null, false, component);
  }

  /**
   * Binds an already inflated view of dialog_yue_unlock instead of inflating a new one.
   */
  public static DialogYueUnlockBinding bind(@NonNull View view) {
    // Forwards to the component overload with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogYueUnlockBinding bind(@NonNull View view, @Nullable Object component) {
    // view must come from dialog_yue_unlock, or the cast of the returned binding fails.
    return (DialogYueUnlockBinding)bind(component, view, com.garnorio.qvpai.R.layout.dialog_yue_unlock);
  }
}
