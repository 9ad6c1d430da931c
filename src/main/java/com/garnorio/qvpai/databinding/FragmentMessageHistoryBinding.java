/*
 * Declares typed view handles for the message history layout and the static entry points that
 * create them. Callers get an instance either by inflating R.layout.fragment_message_history
 * through one of four inflate overloads or by wrapping an already inflated root with bind. The
 * concrete subclass supplies the views in a fixed constructor order. Every field is final and
 * assigned once in the constructor, so the references never change for the life of the binding.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garnorio.qvpai.R;

public abstract class FragmentMessageHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImage1;

  @NonNull
  public final ImageView ivImage2;

  @NonNull
  public final ImageView ivImage3;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final RelativeLayout llComment;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RelativeLayout llFans;

  @NonNull
  public final RelativeLayout llZan;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvUnreadNum1;

  @NonNull
  public final TextView tvUnreadNum2;

  @NonNull
  public final TextView tvUnreadNum3;

  /**
   * The thirteen views are assigned by position, so a subclass must pass them in exactly this
   * order; swapping two views of the same type, such as ivImage1 and ivImage2, still compiles but
   * wires the wrong view.
   */
  public FragmentMessageHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivImage1, ImageView ivImage2, ImageView ivImage3, ImageView ivMore,
      RelativeLayout llComment, LinearLayout llEmpty, RelativeLayout llFans, RelativeLayout llZan,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, TextView tvUnreadNum1,
      TextView tvUnreadNum2, TextView tvUnreadNum3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage1 = ivImage1;
    this.ivImage2 = ivImage2;
    this.ivImage3 = ivImage3;
    this.ivMore = ivMore;
    this.llComment = llComment;
    this.llEmpty = llEmpty;
    this.llFans = llFans;
    this.llZan = llZan;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvUnreadNum1 = tvUnreadNum1;
    this.tvUnreadNum2 = tvUnreadNum2;
    this.tvUnreadNum3 = tvUnreadNum3;
  }

  @NonNull
  public static FragmentMessageHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMessageHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated with no parent and attachToRoot false, so the returned binding's root
    // is not added to any view group.
    return ViewDataBinding.<FragmentMessageHistoryBinding>inflateInternal(inflater, R.layout.fragment_message_history, null, false, component);
  }

  @NonNull
  public static FragmentMessageHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMessageHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is true, LayoutInflater adds the new view to root;
    // with attachToRoot false, root only supplies layout params.
    return ViewDataBinding.<FragmentMessageHistoryBinding>inflateInternal(inflater, R.layout.fragment_message_history, root, attachToRoot, component);
  }

  public static FragmentMessageHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMessageHistoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of fragment_message_history, so that the base class hands
    // back a binding of this type.
    return (FragmentMessageHistoryBinding)bind(component, view, R.layout.fragment_message_history);
  }
}
