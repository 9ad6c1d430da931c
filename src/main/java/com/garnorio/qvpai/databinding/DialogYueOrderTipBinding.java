/*
 * Exposes the eight id'd views of dialog_yue_order_tip as final public fields: a Banner from the
 * com.youth.banner library, an ImageView, a LinearLayout and five TextViews. It also gives typed
 * inflate and bind entry points for the layout. The constructor only stores the views it gets. The
 * subclass reads them from the mapped array by slot and passes them in this class's alphabetical
 * field order. Every factory overload ends in ViewDataBinding.inflateInternal or bind with the
 * dialog_yue_order_tip layout id, and with DataBindingUtil's default component when none is given.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.youth.banner.Banner;

/**
 * Binding for dialog_yue_order_tip with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class DialogYueOrderTipBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llNext;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvTitle;

  /**
   * Argument order is banner, ivClose, llNext, then the TextViews alphabetically. The subclass
   * must match it, and two swapped TextViews would still compile.
   */
  public DialogYueOrderTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner,
      ImageView ivClose,
      LinearLayout llNext,
      TextView tvAdd,
      TextView tvContent,
      TextView tvDesc,
      TextView tvNumber,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.ivClose = ivClose;
    this.llNext = llNext;
    this.tvAdd = tvAdd;
    this.tvContent = tvContent;
    this.tvDesc = tvDesc;
    this.tvNumber = tvNumber;
    this.tvTitle = tvTitle;
  }

  /**
   * With attachToRoot false and a null root, the result is detached and the caller adds getRoot().
   */
  @NonNull
  public static DialogYueOrderTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogYueOrderTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogYueOrderTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogYueOrderTipBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.dialog_yue_order_tip, root, attachToRoot, component);
  }

  /**
   * This is the deprecated form that inflate(inflater) reaches, always with no parent.
   */
  @Deprecated
  @NonNull
  public static DialogYueOrderTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogYueOrderTipBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.dialog_yue_order_tip, null, false, component);
  }

  /**
   * Binds an already inflated view of dialog_yue_order_tip instead of inflating a new one.
   */
  public static DialogYueOrderTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on view having been inflated from dialog_yue_order_tip.
   */
  @Deprecated
  public static DialogYueOrderTipBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogYueOrderTipBinding)bind(component, view, com.garnorio.qvpai.R.layout.dialog_yue_order_tip);
  }
}
