/*
 * Exposes the fourteen views of the fragment_opus layout, among them a Banner, a Toolbar, two
 * RecyclerViews and two SwipeRefreshLayouts. A subclass finds the views and passes them to the
 * constructor, which stores them in final fields. The inflate overloads lead to inflateInternal
 * and the bind overloads to ViewDataBinding.bind, both with R.layout.fragment_opus. The overloads
 * without a component use DataBindingUtil.getDefaultComponent().
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garnorio.qvpai.R;
import com.youth.banner.Banner;

public abstract class FragmentOpusBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llLogin;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewSquare;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutSquare;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvLocal;

  @NonNull
  public final TextView tvRecommend;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  /**
   * The fourteen views must arrive in this parameter order. A subclass that swaps two arguments of
   * the same type, such as the two RecyclerViews or two of the TextViews, still compiles but ties
   * the wrong view to a field.
   */
  public FragmentOpusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, ImageView ivSearch, LinearLayout llLogin, RecyclerView recyclerView,
      RecyclerView recyclerViewSquare, RelativeLayout rlRoot,
      SwipeRefreshLayout swipeRefreshLayout, SwipeRefreshLayout swipeRefreshLayoutSquare,
      Toolbar toolbar, TextView tvFollow, TextView tvLocal, TextView tvRecommend,
      TextView tvTitle1, TextView tvTitle2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.ivSearch = ivSearch;
    this.llLogin = llLogin;
    this.recyclerView = recyclerView;
    this.recyclerViewSquare = recyclerViewSquare;
    this.rlRoot = rlRoot;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.swipeRefreshLayoutSquare = swipeRefreshLayoutSquare;
    this.toolbar = toolbar;
    this.tvFollow = tvFollow;
    this.tvLocal = tvLocal;
    this.tvRecommend = tvRecommend;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
  }

  /**
   * With attachToRoot true the layout is added to root at once; with false, a non-null root only
   * supplies layout parameters.
   */
  @NonNull
  public static FragmentOpusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the result is not attached to any container.
   */
  @NonNull
  public static FragmentOpusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects the root view of an inflated fragment_opus layout, since the lookup is keyed on that
   * layout id.
   */
  public static FragmentOpusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOpusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOpusBinding>inflateInternal(inflater, R.layout.fragment_opus, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentOpusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOpusBinding>inflateInternal(inflater, R.layout.fragment_opus, null, false, component);
  }

  /**
   * The component is passed on as given and may be null.
   */
  @Deprecated
  public static FragmentOpusBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentOpusBinding)bind(component, view, R.layout.fragment_opus);
  }
}
