/*
 * Holds the views of the activity_chat_group_user layout as final fields: a RecyclerView, two
 * FrameLayouts, a SwitchButton and two TextViews. Static inflate and bind methods return a binding
 * for that layout. The default-component overloads delegate to overloads that take a component,
 * and those pass R.layout.activity_chat_group_user to ViewDataBinding.
 * ActivityChatGroupUserBindingImpl supplies the found views to the constructor.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.widget.SwitchButton;

public abstract class ActivityChatGroupUserBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flGroupDetail;

  @NonNull
  public final FrameLayout flGroupName;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvQuit;

  /**
   * The parameter order must match the order in which ActivityChatGroupUserBindingImpl casts its
   * bindings slots, or views end up in the wrong fields.
   */
  public ActivityChatGroupUserBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flGroupDetail, FrameLayout flGroupName,
      RecyclerView recyclerView, SwitchButton switchButton, TextView tvGroupName, TextView tvQuit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flGroupDetail = flGroupDetail;
    this.flGroupName = flGroupName;
    this.recyclerView = recyclerView;
    this.switchButton = switchButton;
    this.tvGroupName = tvGroupName;
    this.tvQuit = tvQuit;
  }

  @NonNull
  public static ActivityChatGroupUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChatGroupUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChatGroupUserBinding bind(@NonNull View view) {
    // Binds a view that is already inflated instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChatGroupUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every non-deprecated factory above routes to the deprecated overloads that take a component.
    return ViewDataBinding.<ActivityChatGroupUserBinding>inflateInternal(inflater, R.layout.activity_chat_group_user, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityChatGroupUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChatGroupUserBinding>inflateInternal(inflater, R.layout.activity_chat_group_user, null, false, component);
  }

  @Deprecated
  public static ActivityChatGroupUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on bind returning a binding made for R.layout.activity_chat_group_user.
    return (ActivityChatGroupUserBinding)bind(component, view, R.layout.activity_chat_group_user);
  }
}
