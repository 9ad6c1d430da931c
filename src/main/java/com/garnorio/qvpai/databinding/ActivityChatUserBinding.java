/*
 * Gives typed access to the views of the activity_chat_user layout: a name row, an image, a switch
 * and two text views. `bind` wraps a view tree that already exists, and `inflate` builds a new one
 * from the layout. The overloads without a component pass `DataBindingUtil`'s default component on
 * to the deprecated overloads that take one. The class is abstract, so a subclass has to supply
 * the binding logic.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.widget.SwitchButton;

public abstract class ActivityChatUserBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final ImageView simpleDraweeView;

  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReport;

  /**
   * `_localFieldCount` goes to the base class unchanged. Each view is stored in a final field, so
   * the references stay fixed for the life of the binding.
   */
  public ActivityChatUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llUser, ImageView simpleDraweeView, SwitchButton switchButton, TextView tvName,
      TextView tvReport) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llUser = llUser;
    this.simpleDraweeView = simpleDraweeView;
    this.switchButton = switchButton;
    this.tvName = tvName;
    this.tvReport = tvReport;
  }

  public static ActivityChatUserBinding bind(@NonNull View view) {
    // This is the same as calling the two-argument `bind` with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChatUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The base `bind` returns a general binding type, so the cast narrows it to this class for the
    // activity_chat_user layout id.
    return (ActivityChatUserBinding)bind(component, view, R.layout.activity_chat_user);
  }

  @Deprecated
  @NonNull
  public static ActivityChatUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When `attachToRoot` is false, `root` only provides layout parameters and the new tree is not
    // added to it.
    return (ActivityChatUserBinding)inflateInternal(inflater, R.layout.activity_chat_user, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChatUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChatUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false returns a detached tree with no parent layout parameters.
    return (ActivityChatUserBinding)inflateInternal(inflater, R.layout.activity_chat_user, null, false, component);
  }
}
