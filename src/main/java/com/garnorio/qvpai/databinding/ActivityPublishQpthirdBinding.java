/*
 * Binds the views of the activity_publish_qpthird layout to typed fields, so callers reach them
 * without looking them up by id. The static inflate overloads build a new view tree from that
 * layout, and the bind overloads wrap a tree that already exists. The overloads that take no
 * component fill in DataBindingUtil's default component and forward to the ones that take it.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garnorio.qvpai.R;

public abstract class ActivityPublishQpthirdBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlFinish;

  @NonNull
  public final Toolbar toolBarBase;

  @NonNull
  public final TextView tvDraft;

  @NonNull
  public final TextView tvNext;

  /**
   * Each field is final and is set once here. _localFieldCount goes unchanged to ViewDataBinding
   * and counts the observable values the binding tracks.
   */
  public ActivityPublishQpthirdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, RelativeLayout rlFinish, Toolbar toolBarBase, TextView tvDraft,
      TextView tvNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.rlFinish = rlFinish;
    this.toolBarBase = toolBarBase;
    this.tvDraft = tvDraft;
    this.tvNext = tvNext;
  }

  @NonNull
  public static ActivityPublishQpthirdBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which inflates with a null parent and attachToRoot
    // false, so the returned root is not yet in any view hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPublishQpthirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPublishQpthirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPublishQpthirdBinding>inflateInternal(inflater, R.layout.activity_publish_qpthird, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPublishQpthirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPublishQpthirdBinding>inflateInternal(inflater, R.layout.activity_publish_qpthird, null, false, component);
  }

  public static ActivityPublishQpthirdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPublishQpthirdBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets ViewDataBinding.bind match the view against activity_publish_qpthird, and
    // the result is then cast to this type.
    return (ActivityPublishQpthirdBinding)bind(component, view, R.layout.activity_publish_qpthird);
  }
}
