/*
 * Gives typed, final references to the twenty-four views with ids in activity_tag_detail. These
 * are an AppBarLayout, three LinearLayouts, a map view, three RelativeLayouts, an ImageView, a
 * TabLayout, a Toolbar, twelve TextViews and a ViewPager. Instances come from the inflate
 * overloads, which end in ViewDataBinding.inflateInternal with this layout's resource id, or from
 * bind on a view already inflated from that layout. A subclass constructor looks each view up once
 * and passes it in, so the fields stay fixed for the binding's life.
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
import androidx.viewpager.widget.ViewPager;

import com.baidu.mapapi.map.MapView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for activity_tag_detail with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class ActivityTagDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final LinearLayout llLocations;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final RelativeLayout rlActivities;

  @NonNull
  public final RelativeLayout rlMap;

  @NonNull
  public final RelativeLayout rlNormal;

  /**
   * Declared as a plain ImageView, so only ImageView methods are reachable through this field
   * without a cast.
   */
  @NonNull
  public final ImageView simpleDraweeView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvFollow1;

  @NonNull
  public final TextView tvItem1;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvPublish;

  @NonNull
  public final TextView tvTagTitle;

  @NonNull
  public final TextView tvToolbarTitle;

  @NonNull
  public final TextView tvTopicDesc;

  @NonNull
  public final TextView tvView;

  @NonNull
  public final TextView tvView1;

  @NonNull
  public final TextView tvView2;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Arguments follow field names in alphabetical order. A subclass must pass them exactly so,
   * because the twelve TextViews, three LinearLayouts and three RelativeLayouts each share a type;
   * swapping, say, tvView1 and tvView2 compiles but wires the wrong view. The first three
   * arguments go to ViewDataBinding unchanged.
   */
  public ActivityTagDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar,
      LinearLayout llLocation,
      LinearLayout llLocations,
      LinearLayout llRight,
      MapView mapView,
      RelativeLayout rlActivities,
      RelativeLayout rlMap,
      RelativeLayout rlNormal,
      ImageView simpleDraweeView,
      TabLayout tabLayout,
      Toolbar toolbar,
      TextView tvDistance,
      TextView tvFollow,
      TextView tvFollow1,
      TextView tvItem1,
      TextView tvLocation,
      TextView tvPublish,
      TextView tvTagTitle,
      TextView tvToolbarTitle,
      TextView tvTopicDesc,
      TextView tvView,
      TextView tvView1,
      TextView tvView2,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.llLocation = llLocation;
    this.llLocations = llLocations;
    this.llRight = llRight;
    this.mapView = mapView;
    this.rlActivities = rlActivities;
    this.rlMap = rlMap;
    this.rlNormal = rlNormal;
    this.simpleDraweeView = simpleDraweeView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvDistance = tvDistance;
    this.tvFollow = tvFollow;
    this.tvFollow1 = tvFollow1;
    this.tvItem1 = tvItem1;
    this.tvLocation = tvLocation;
    this.tvPublish = tvPublish;
    this.tvTagTitle = tvTagTitle;
    this.tvToolbarTitle = tvToolbarTitle;
    this.tvTopicDesc = tvTopicDesc;
    this.tvView = tvView;
    this.tvView1 = tvView1;
    this.tvView2 = tvView2;
    this.viewPager = viewPager;
  }

  /**
   * Inflates under root and attaches only when attachToRoot is true; the component is
   * DataBindingUtil's default, null unless set.
   */
  @NonNull
  public static ActivityTagDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attaches nothing, so the layout params on the layout's root are
   * not applied by a container.
   */
  @NonNull
  public static ActivityTagDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component that is handed on as given, null included; the three-argument
   * overload above delegates here.
   */
  @Deprecated
  @NonNull
  public static ActivityTagDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here; the layout id decides which binding class is built, and the
    // generic argument fixes the returned type.
    return ViewDataBinding.<ActivityTagDetailBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_tag_detail, root, attachToRoot, component);
  }

  /**
   * Parentless form with an explicit component; it passes null and false so nothing is attached.
   */
  @Deprecated
  @NonNull
  public static ActivityTagDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTagDetailBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.activity_tag_detail, null, false, component);
  }

  /**
   * Binds an already inflated view of activity_tag_detail instead of inflating a new one.
   */
  public static ActivityTagDetailBinding bind(@NonNull View view) {
    // Uses the default component, so a view bound here and one inflated through inflate share the
    // same component source.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component, which may be null, in place of the default.
   */
  @Deprecated
  public static ActivityTagDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding registered for activity_tag_detail and maps the given view; the cast
    // holds only if view was inflated from that layout.
    return (ActivityTagDetailBinding)bind(component, view, com.garnorio.qvpai.R.layout.activity_tag_detail);
  }
}
