/*
 * Gives typed access to the refreshable list on the group user screen. It also holds one bindable
 * click listener variable that the layout can use. The static bind and inflate methods wrap an
 * existing tree or inflate R.layout.activity_group_user through ViewDataBinding. Each overload
 * without a component argument uses DataBindingUtil's default component.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garnorio.qvpai.R;

public abstract class ActivityGroupUserBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  // variables
  @Bindable
  public View.OnClickListener mOnClickListener;

  /**
   * Sets only the two views; the listener variable stays null until it is set.
   */
  public ActivityGroupUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static ActivityGroupUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGroupUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Left abstract, so how the listener is stored and applied to the layout is up to the concrete
   * subclass.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    // Returns whatever is currently held in the field, or null if nothing has been set.
    return mOnClickListener;
  }

  @Deprecated
  public static ActivityGroupUserBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind checks the view against R.layout.activity_group_user before the cast
    // narrows the result.
    return (ActivityGroupUserBinding)bind(component, view, R.layout.activity_group_user);
  }

  @Deprecated
  @NonNull
  public static ActivityGroupUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityGroupUserBinding)inflateInternal(inflater, R.layout.activity_group_user, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGroupUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGroupUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with no attach gives a detached root without parent layout parameters.
    return (ActivityGroupUserBinding)inflateInternal(inflater, R.layout.activity_group_user, null, false, component);
  }
}
