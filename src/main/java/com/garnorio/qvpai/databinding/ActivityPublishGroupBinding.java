/*
 * Exposes the publish-group screen's nineteen views as final fields, along with the static
 * factories that produce the binding. The inflate overloads create activity_publish_group through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view already inflated from it.
 * The overloads without a component argument pass DataBindingUtil.getDefaultComponent(). Callers
 * read the fields directly, and the constructor stores each view it is handed.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garnorio.qvpai.R;

public abstract class ActivityPublishGroupBinding extends ViewDataBinding {
  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivAdd1;

  @NonNull
  public final ImageView ivAdd2;

  @NonNull
  public final ImageView ivAdd3;

  @NonNull
  public final ImageView ivSubtract1;

  @NonNull
  public final ImageView ivSubtract2;

  @NonNull
  public final ImageView ivSubtract3;

  @NonNull
  public final LinearLayout llInfo;

  /**
   * Nothing in this class sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The field is typed TextView, so only TextView members can be reached through rlFinish.
   */
  @NonNull
  public final TextView rlFinish;

  /**
   * This is the appcompat Toolbar, not the platform android.widget.Toolbar.
   */
  @NonNull
  public final Toolbar toolBarBase;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvNumber1;

  @NonNull
  public final TextView tvNumber2;

  @NonNull
  public final TextView tvNumber3;

  @NonNull
  public final TextView tvPhoto;

  @NonNull
  public final TextView tvWeight;

  /**
   * Parameters run alphabetically by field name, and the layout implementation must pass its cast
   * slots in that order. Swapping two parameters of the same type would still compile but would
   * mix up the views.
   */
  public ActivityPublishGroupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etContent, ImageView ivAdd1, ImageView ivAdd2,
      ImageView ivAdd3, ImageView ivSubtract1, ImageView ivSubtract2, ImageView ivSubtract3,
      LinearLayout llInfo, RecyclerView recyclerView, TextView rlFinish, Toolbar toolBarBase,
      TextView tvCity, TextView tvHeight, TextView tvNext, TextView tvNumber1, TextView tvNumber2,
      TextView tvNumber3, TextView tvPhoto, TextView tvWeight) {
    // ViewDataBinding tracks this many observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.ivAdd1 = ivAdd1;
    this.ivAdd2 = ivAdd2;
    this.ivAdd3 = ivAdd3;
    this.ivSubtract1 = ivSubtract1;
    this.ivSubtract2 = ivSubtract2;
    this.ivSubtract3 = ivSubtract3;
    this.llInfo = llInfo;
    this.recyclerView = recyclerView;
    this.rlFinish = rlFinish;
    this.toolBarBase = toolBarBase;
    this.tvCity = tvCity;
    this.tvHeight = tvHeight;
    this.tvNext = tvNext;
    this.tvNumber1 = tvNumber1;
    this.tvNumber2 = tvNumber2;
    this.tvNumber3 = tvNumber3;
    this.tvPhoto = tvPhoto;
    this.tvWeight = tvWeight;
  }

  @NonNull
  public static ActivityPublishGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPublishGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root when one is given, and attaches only if attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_publish_group, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPublishGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPublishGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the root view comes back detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_publish_group, null, false, component);
  }

  public static ActivityPublishGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPublishGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result, relying on the view having been inflated from activity_publish_group.
    return (ActivityPublishGroupBinding)bind(component, view, R.layout.activity_publish_group);
  }
}
