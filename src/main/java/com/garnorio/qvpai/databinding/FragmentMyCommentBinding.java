/*
 * Gives typed access to the seven views of the fragment_my_comment layout, which subclasses find
 * in the view tree and pass up through the constructor. Every inflate overload ends in
 * inflateInternal with R.layout.fragment_my_comment, and each bind overload ends in
 * ViewDataBinding.bind with the same layout. The shorter overloads fill in the default component
 * from DataBindingUtil.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garnorio.qvpai.R;

public abstract class FragmentMyCommentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvBuyer;

  @NonNull
  public final TextView tvSeller;

  @NonNull
  public final TextView tvTitle1;

  /**
   * Each view is stored once in a final field, so a binding keeps pointing at the views of the
   * tree it was built from.
   */
  public FragmentMyCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llComment, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout,
      TextView tvAll, TextView tvBuyer, TextView tvSeller, TextView tvTitle1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llComment = llComment;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvAll = tvAll;
    this.tvBuyer = tvBuyer;
    this.tvSeller = tvSeller;
    this.tvTitle1 = tvTitle1;
  }

  /**
   * When attachToRoot is true the inflated layout is added to root; otherwise root, if given, only
   * supplies layout parameters.
   */
  @NonNull
  public static FragmentMyCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so layout parameters declared on the layout's root are not applied
   * until it is added to a container.
   */
  @NonNull
  public static FragmentMyCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view should be the root of an inflated fragment_my_comment layout, since the lookup goes
   * by that layout id.
   */
  public static FragmentMyCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyCommentBinding>inflateInternal(inflater, R.layout.fragment_my_comment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMyCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMyCommentBinding>inflateInternal(inflater, R.layout.fragment_my_comment, null, false, component);
  }

  @Deprecated
  public static FragmentMyCommentBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMyCommentBinding)bind(component, view, R.layout.fragment_my_comment);
  }
}
