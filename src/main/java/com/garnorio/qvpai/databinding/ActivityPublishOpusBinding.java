/*
 * Declares non-null handles to the views of the activity_publish_opus layout, plus static
 * factories that inflate or bind that layout. Every overload ends in a library call, either
 * inflateInternal or bind, keyed on R.layout.activity_publish_opus, and casts the result to this
 * type. The overloads that take no component argument pass DataBindingUtil's default component.
 * The constructor only stores the views it is handed, so which view lands in which field is
 * decided entirely by the caller's argument order.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garnorio.qvpai.R;

public abstract class ActivityPublishOpusBinding extends ViewDataBinding {
  @NonNull
  public final EditText etTopic;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llBottom1;

  @NonNull
  public final LinearLayout llCity;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llYp;

  @NonNull
  public final RecyclerView recyclerViewTopic;

  @NonNull
  public final RelativeLayout rlFinish;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolBarBase;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTopic;

  @NonNull
  public final TextView tvYp;

  @NonNull
  public final LinearLayout viewGroup;

  /**
   * Receives each view already found and cast, and stores it unchanged. The order of arguments
   * must match the order the caller passes them in. Parameters of the same type, such as the six
   * LinearLayouts or the five TextViews, can be swapped without a compile error, and the mistake
   * only shows at runtime as the wrong view behind a field.
   */
  public ActivityPublishOpusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etTopic, LinearLayout llBottom, LinearLayout llBottom1, LinearLayout llCity,
      LinearLayout llContainer, LinearLayout llYp, RecyclerView recyclerViewTopic,
      RelativeLayout rlFinish, NestedScrollView scrollView, Toolbar toolBarBase, TextView tvCity,
      TextView tvNext, TextView tvSave, TextView tvTopic, TextView tvYp, LinearLayout viewGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etTopic = etTopic;
    this.llBottom = llBottom;
    this.llBottom1 = llBottom1;
    this.llCity = llCity;
    this.llContainer = llContainer;
    this.llYp = llYp;
    this.recyclerViewTopic = recyclerViewTopic;
    this.rlFinish = rlFinish;
    this.scrollView = scrollView;
    this.toolBarBase = toolBarBase;
    this.tvCity = tvCity;
    this.tvNext = tvNext;
    this.tvSave = tvSave;
    this.tvTopic = tvTopic;
    this.tvYp = tvYp;
    this.viewGroup = viewGroup;
  }

  /**
   * Wraps a view that was already inflated from activity_publish_opus, using the default
   * component.
   */
  public static ActivityPublishOpusBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPublishOpusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPublishOpusBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the library returning a binding made for this layout id.
    return (ActivityPublishOpusBinding)bind(component, view, R.layout.activity_publish_opus);
  }

  @Deprecated
  @NonNull
  public static ActivityPublishOpusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityPublishOpusBinding)inflateInternal(inflater, R.layout.activity_publish_opus, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPublishOpusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPublishOpusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because the parent is null and attachToRoot is false, the root view comes back detached, and
    // the caller must add it to a window or parent itself.
    return (ActivityPublishOpusBinding)inflateInternal(inflater, R.layout.activity_publish_opus, null, false, component);
  }
}
