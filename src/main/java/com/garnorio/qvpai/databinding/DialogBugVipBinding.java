/*
 * Exposes the views of the dialog_bug_vip layout as typed final fields. These include a close
 * image, a barrage list, three numbered groups of money containers with buy titles, titles, prices
 * and price descriptions, and further text and container views. The static methods inflate that
 * layout or bind an existing view through ViewDataBinding. They use a binding component, which is
 * the default one unless one is passed. The concrete subclass finds the views and passes them to
 * the constructor. All fields are fixed after construction, so callers may keep references to them
 * for the life of the binding.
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

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.widget.easybarrage.BarrageRecyclerView;

public abstract class DialogBugVipBinding extends ViewDataBinding {
  /**
   * This is a RecyclerView subclass from the app's easybarrage widgets, filled from slot 3 of the
   * view lookup.
   */
  @NonNull
  public final BarrageRecyclerView barrageView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llBuy;

  @NonNull
  public final LinearLayout llMoney1;

  @NonNull
  public final LinearLayout llMoney2;

  @NonNull
  public final LinearLayout llMoney3;

  /**
   * Root view of the layout. It is filled from slot 0, the root slot, not from an id entry.
   */
  @NonNull
  public final LinearLayout llRoot;

  /**
   * A separate container found by id in slot 1, distinct from llRoot.
   */
  @NonNull
  public final LinearLayout llRoot1;

  /**
   * Typed as a LinearLayout, not a TextView, so treat it as a container when changing it.
   */
  @NonNull
  public final LinearLayout tvBuy;

  @NonNull
  public final TextView tvBuyTitle1;

  @NonNull
  public final TextView tvBuyTitle2;

  @NonNull
  public final TextView tvBuyTitle3;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvItem;

  @NonNull
  public final TextView tvItem2;

  @NonNull
  public final TextView tvPrice1;

  @NonNull
  public final TextView tvPrice2;

  @NonNull
  public final TextView tvPrice3;

  @NonNull
  public final TextView tvPriceDesc1;

  @NonNull
  public final TextView tvPriceDesc2;

  @NonNull
  public final TextView tvPriceDesc3;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  /**
   * The 25 view parameters follow the alphabetical order of the field names, not the order of the
   * layout. The subclass passes each one from its slot, so any new view must be inserted here and
   * at the call site in the same position.
   */
  public DialogBugVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BarrageRecyclerView barrageView, ImageView ivClose, LinearLayout llBuy, LinearLayout llMoney1,
      LinearLayout llMoney2, LinearLayout llMoney3, LinearLayout llRoot, LinearLayout llRoot1,
      LinearLayout tvBuy, TextView tvBuyTitle1, TextView tvBuyTitle2, TextView tvBuyTitle3,
      TextView tvContent, TextView tvItem, TextView tvItem2, TextView tvPrice1, TextView tvPrice2,
      TextView tvPrice3, TextView tvPriceDesc1, TextView tvPriceDesc2, TextView tvPriceDesc3,
      TextView tvTitle, TextView tvTitle1, TextView tvTitle2, TextView tvTitle3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrageView = barrageView;
    this.ivClose = ivClose;
    this.llBuy = llBuy;
    this.llMoney1 = llMoney1;
    this.llMoney2 = llMoney2;
    this.llMoney3 = llMoney3;
    this.llRoot = llRoot;
    this.llRoot1 = llRoot1;
    this.tvBuy = tvBuy;
    this.tvBuyTitle1 = tvBuyTitle1;
    this.tvBuyTitle2 = tvBuyTitle2;
    this.tvBuyTitle3 = tvBuyTitle3;
    this.tvContent = tvContent;
    this.tvItem = tvItem;
    this.tvItem2 = tvItem2;
    this.tvPrice1 = tvPrice1;
    this.tvPrice2 = tvPrice2;
    this.tvPrice3 = tvPrice3;
    this.tvPriceDesc1 = tvPriceDesc1;
    this.tvPriceDesc2 = tvPriceDesc2;
    this.tvPriceDesc3 = tvPriceDesc3;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
  }

  @NonNull
  public static DialogBugVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component; the four-argument overload performs the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogBugVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving placement to the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogBugVipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBugVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogBugVipBinding>inflateInternal(inflater, R.layout.dialog_bug_vip, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogBugVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogBugVipBinding>inflateInternal(inflater, R.layout.dialog_bug_vip, null, false, component);
  }

  @Deprecated
  public static DialogBugVipBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a dialog_bug_vip layout, since the base bind
    // chooses the binding by that layout id.
    return (DialogBugVipBinding)bind(component, view, R.layout.dialog_bug_vip);
  }
}
