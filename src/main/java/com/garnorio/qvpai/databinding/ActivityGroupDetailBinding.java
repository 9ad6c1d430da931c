/*
 * Gives typed access to each identified view of the group detail screen layout, so callers use
 * fields instead of looking views up by id. The static bind and inflate methods either wrap a view
 * tree that already exists or inflate R.layout.activity_group_detail. Both paths hand off to
 * ViewDataBinding, which builds the concrete subclass, and that subclass fills the final fields
 * through this constructor. Each overload without a component argument passes DataBindingUtil's
 * default component to the overload that takes one.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.widget.RoundAngleImageView;
import com.youth.banner.Banner;

/**
 * Declared abstract: instances come only from the static bind and inflate methods, which return
 * the concrete subclass created by ViewDataBinding.
 */
public abstract class ActivityGroupDetailBinding extends ViewDataBinding {
  /**
   * Every view field is final and set once in the constructor. Each keeps pointing at the view
   * found when the binding was made, even if that view is later removed from the hierarchy.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivIncludeAvatar;

  @NonNull
  public final RoundAngleImageView ivIncludeCode;

  @NonNull
  public final ImageFilterView ivIncludeImage;

  @NonNull
  public final ImageView ivWx;

  @NonNull
  public final LinearLayout llDot;

  @NonNull
  public final LinearLayout llIncludeCode;

  @NonNull
  public final LinearLayout llIncludeItem;

  @NonNull
  public final LinearLayout llJoin1;

  @NonNull
  public final LinearLayout llJoin2;

  @NonNull
  public final LinearLayout llJoin3;

  @NonNull
  public final LinearLayout llRole;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlShare;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvIncludeCity;

  @NonNull
  public final TextView tvIncludeContent;

  @NonNull
  public final TextView tvIncludeName;

  @NonNull
  public final TextView tvIncludePerson;

  @NonNull
  public final TextView tvIncludeTime;

  @NonNull
  public final TextView tvIncludeTotal;

  @NonNull
  public final TextView tvJoin;

  @NonNull
  public final TextView tvJoin1;

  @NonNull
  public final TextView tvJoin2;

  @NonNull
  public final TextView tvJoin3;

  @NonNull
  public final TextView tvPerson;

  @NonNull
  public final TextView tvRole;

  @NonNull
  public final TextView tvRole1;

  @NonNull
  public final TextView tvRole2;

  @NonNull
  public final TextView tvRole3;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvToolbarTitle;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvViews;

  /**
   * Takes the views in a fixed order that callers must match exactly. Many parameters share a type
   * (21 are TextViews), so a swapped pair would still compile and silently bind tvCity to the
   * wrong view.
   */
  public ActivityGroupDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, ImageView ivAvatar, ImageView ivImage, ImageView ivIncludeAvatar,
      RoundAngleImageView ivIncludeCode, ImageFilterView ivIncludeImage, ImageView ivWx,
      LinearLayout llDot, LinearLayout llIncludeCode, LinearLayout llIncludeItem,
      LinearLayout llJoin1, LinearLayout llJoin2, LinearLayout llJoin3, LinearLayout llRole,
      RecyclerView recyclerView, RelativeLayout rlShare, ScrollView scrollView, Toolbar toolbar,
      TextView tvCity, TextView tvContent, TextView tvIncludeCity, TextView tvIncludeContent,
      TextView tvIncludeName, TextView tvIncludePerson, TextView tvIncludeTime,
      TextView tvIncludeTotal, TextView tvJoin, TextView tvJoin1, TextView tvJoin2,
      TextView tvJoin3, TextView tvPerson, TextView tvRole, TextView tvRole1, TextView tvRole2,
      TextView tvRole3, TextView tvTime, TextView tvToolbarTitle, TextView tvTotal,
      TextView tvViews) {
    // Java requires the ViewDataBinding call to come first. _localFieldCount sets how many
    // observable fields the binding can track.
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.ivAvatar = ivAvatar;
    this.ivImage = ivImage;
    this.ivIncludeAvatar = ivIncludeAvatar;
    this.ivIncludeCode = ivIncludeCode;
    this.ivIncludeImage = ivIncludeImage;
    this.ivWx = ivWx;
    this.llDot = llDot;
    this.llIncludeCode = llIncludeCode;
    this.llIncludeItem = llIncludeItem;
    this.llJoin1 = llJoin1;
    this.llJoin2 = llJoin2;
    this.llJoin3 = llJoin3;
    this.llRole = llRole;
    this.recyclerView = recyclerView;
    this.rlShare = rlShare;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tvCity = tvCity;
    this.tvContent = tvContent;
    this.tvIncludeCity = tvIncludeCity;
    this.tvIncludeContent = tvIncludeContent;
    this.tvIncludeName = tvIncludeName;
    this.tvIncludePerson = tvIncludePerson;
    this.tvIncludeTime = tvIncludeTime;
    this.tvIncludeTotal = tvIncludeTotal;
    this.tvJoin = tvJoin;
    this.tvJoin1 = tvJoin1;
    this.tvJoin2 = tvJoin2;
    this.tvJoin3 = tvJoin3;
    this.tvPerson = tvPerson;
    this.tvRole = tvRole;
    this.tvRole1 = tvRole1;
    this.tvRole2 = tvRole2;
    this.tvRole3 = tvRole3;
    this.tvTime = tvTime;
    this.tvToolbarTitle = tvToolbarTitle;
    this.tvTotal = tvTotal;
    this.tvViews = tvViews;
  }

  /**
   * Wraps a view already inflated from this layout, for example an activity's content view, using
   * the default component.
   */
  public static ActivityGroupDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates a new tree; when attachToRoot is true the result is added to root, otherwise root
   * only supplies layout parameters.
   */
  @NonNull
  public static ActivityGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Kept only for callers that pass their own component. ViewDataBinding.bind checks the view
   * against R.layout.activity_group_detail, and the cast is needed because that method returns the
   * base type.
   */
  @Deprecated
  public static ActivityGroupDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityGroupDetailBinding)bind(component, view, R.layout.activity_group_detail);
  }

  /**
   * inflateInternal inflates the layout by id with the given parent and attach flag, then returns
   * the binding for the resulting root.
   */
  @Deprecated
  @NonNull
  public static ActivityGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityGroupDetailBinding)inflateInternal(inflater, R.layout.activity_group_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGroupDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortest entry point, typically used before calling setContentView with getRoot().
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false creates a detached view, so no parent layout
    // parameters are applied to the root.
    return (ActivityGroupDetailBinding)inflateInternal(inflater, R.layout.activity_group_detail, null, false, component);
  }
}
