/*
 * Gives typed access to the eighteen views of the item_yue_recommend layout: images, text labels,
 * two LinearLayouts, two plain Views, a RecyclerView, a ViewPager and a SimpleCircleIndicator.
 * Each inflate or bind entry point picks a binding component, by default DataBindingUtil's, and
 * passes it with this layout's resource id to the ViewDataBinding helpers. The concrete subclass
 * resolves all eighteen views and passes them to the constructor in the fixed parameter order the
 * constructor declares. Several fields in camel case come from snake-case ids, such as tvRole from
 * tv_role.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garnorio.qvpai.widget.autoviewpager.SimpleCircleIndicator;

/**
 * Binding for item_yue_recommend with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class ItemYueRecommendBinding extends ViewDataBinding {
  /**
   * The first constructor parameter. The Impl fills it from slot 16.
   */
  @NonNull
  public final SimpleCircleIndicator circleIndicator;

  /**
   * Holds the view with id ivAvatar, from slot 4.
   */
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivVerify;

  /**
   * Holds the view with id ll_location, from slot 6.
   */
  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final LinearLayout llVerify;

  /**
   * Holds the view with id recyclerView, from the last slot, 18.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the view with id tv_content, from slot 9.
   */
  @NonNull
  public final TextView tvContent;

  /**
   * Holds the view with id tv_distance, from slot 3.
   */
  @NonNull
  public final TextView tvDistance;

  /**
   * Holds the view with id tv_height, from slot 5.
   */
  @NonNull
  public final TextView tvHeight;

  /**
   * Holds the view with id tv_location, from slot 7.
   */
  @NonNull
  public final TextView tvLocation;

  /**
   * Holds the view with id tvLook, which is slot 1 even though its parameter comes eleventh.
   */
  @NonNull
  public final TextView tvLook;

  @NonNull
  public final TextView tvMore;

  /**
   * Holds the view with id tv_name, from slot 17.
   */
  @NonNull
  public final TextView tvName;

  /**
   * Holds the view with id tv_payment, from slot 8.
   */
  @NonNull
  public final TextView tvPayment;

  /**
   * Holds the view with id tv_role, from slot 2.
   */
  @NonNull
  public final TextView tvRole;

  /**
   * Typed only as View. The Impl takes it from slot 13.
   */
  @NonNull
  public final View vDeposit;

  /**
   * Typed only as View, taken from slot 12.
   */
  @NonNull
  public final View vName;

  /**
   * Holds the view with id viewPager, from slot 14.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * The eighteen views arrive in the parameter order listed here, which differs from the slot
   * numbers in the Impl's map. Every argument must land on its matching parameter, since the same
   * types repeat: eight TextViews, two ImageViews, two LinearLayouts and two Views.
   */
  public ItemYueRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleCircleIndicator circleIndicator,
      ImageView ivAvatar,
      ImageView ivVerify,
      LinearLayout llLocation,
      LinearLayout llVerify,
      RecyclerView recyclerView,
      TextView tvContent,
      TextView tvDistance,
      TextView tvHeight,
      TextView tvLocation,
      TextView tvLook,
      TextView tvMore,
      TextView tvName,
      TextView tvPayment,
      TextView tvRole,
      View vDeposit,
      View vName,
      ViewPager viewPager) {
    // Passes the component, root and local field count up before the views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.circleIndicator = circleIndicator;
    this.ivAvatar = ivAvatar;
    this.ivVerify = ivVerify;
    this.llLocation = llLocation;
    this.llVerify = llVerify;
    this.recyclerView = recyclerView;
    this.tvContent = tvContent;
    this.tvDistance = tvDistance;
    this.tvHeight = tvHeight;
    this.tvLocation = tvLocation;
    this.tvLook = tvLook;
    this.tvMore = tvMore;
    this.tvName = tvName;
    this.tvPayment = tvPayment;
    this.tvRole = tvRole;
    this.vDeposit = vDeposit;
    this.vName = vName;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ItemYueRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemYueRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view starts detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemYueRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives the layout params, and attachToRoot decides whether the view is added to it.
    return ViewDataBinding.<ItemYueRecommendBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.item_yue_recommend, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemYueRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false leave the view detached, with no container layout params.
    return ViewDataBinding.<ItemYueRecommendBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.item_yue_recommend, null, false, component);
  }

  /**
   * Binds an already inflated view of item_yue_recommend instead of inflating a new one.
   */
  public static ItemYueRecommendBinding bind(@NonNull View view) {
    // Maps an existing item view onto the fields rather than creating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemYueRecommendBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only succeeds for a view inflated from item_yue_recommend.
    return (ItemYueRecommendBinding)bind(component, view, com.garnorio.qvpai.R.layout.item_yue_recommend);
  }
}
