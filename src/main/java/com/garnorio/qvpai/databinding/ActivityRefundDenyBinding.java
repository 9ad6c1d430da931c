/*
 * Gives typed, final references to the four identified views of the activity_refund_deny layout:
 * an EditText, a RecyclerView and two TextViews. A caller gets an instance through bind on an
 * existing tree or through inflate. The overloads without a component fill in DataBindingUtil's
 * default one and forward to those that pass this layout id to ViewDataBinding and cast the
 * result.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garnorio.qvpai.R;

public abstract class ActivityRefundDenyBinding extends ViewDataBinding {
  @NonNull
  public final EditText etContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvNum;

  /**
   * The concrete subclass passes the four views in this order, so keep it in step with its casts.
   */
  public ActivityRefundDenyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etContent, RecyclerView recyclerView, TextView tvNext, TextView tvNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.recyclerView = recyclerView;
    this.tvNext = tvNext;
    this.tvNum = tvNum;
  }

  public static ActivityRefundDenyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from activity_refund_deny, as that layout id is passed to ViewDataBinding's
   * bind and the result is cast to this type.
   */
  @Deprecated
  public static ActivityRefundDenyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRefundDenyBinding)bind(component, view, R.layout.activity_refund_deny);
  }

  @NonNull
  public static ActivityRefundDenyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRefundDenyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRefundDenyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityRefundDenyBinding)inflateInternal(inflater, R.layout.activity_refund_deny, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no parent layout parameters.
   */
  @NonNull
  @Deprecated
  public static ActivityRefundDenyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityRefundDenyBinding)inflateInternal(inflater, R.layout.activity_refund_deny, null, false, component);
  }
}
