/*
 * Gives typed access to the views of the group list screen layout, including the toolbar, the
 * filter controls and the refreshable list. The static bind and inflate methods wrap an existing
 * tree or inflate R.layout.activity_group_list. They hand the work to ViewDataBinding, whose
 * concrete subclass fills the final fields through the constructor. Each overload without a
 * component argument uses DataBindingUtil's default component.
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

public abstract class ActivityGroupListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivPublish;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlFinish;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolBarBase;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * The parameter order is fixed and shared with the concrete subclass. Two ImageViews and two
   * TextViews come in pairs, so a swapped argument compiles but binds the wrong view.
   */
  public ActivityGroupListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFilter, ImageView ivPublish, LinearLayout llFilter, RecyclerView recyclerView,
      RelativeLayout rlFinish, SwipeRefreshLayout swipeRefreshLayout, Toolbar toolBarBase,
      TextView tvFilter, TextView tvToolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFilter = ivFilter;
    this.ivPublish = ivPublish;
    this.llFilter = llFilter;
    this.recyclerView = recyclerView;
    this.rlFinish = rlFinish;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolBarBase = toolBarBase;
    this.tvFilter = tvFilter;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static ActivityGroupListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupListBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind checks the view against R.layout.activity_group_list; the cast narrows
    // the base type it returns.
    return (ActivityGroupListBinding)bind(component, view, R.layout.activity_group_list);
  }

  @Deprecated
  @NonNull
  public static ActivityGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout by id under root, adding it to root only when attachToRoot is true.
    return (ActivityGroupListBinding)inflateInternal(inflater, R.layout.activity_group_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with no attach gives a detached root without parent layout parameters.
    return (ActivityGroupListBinding)inflateInternal(inflater, R.layout.activity_group_list, null, false, component);
  }
}
