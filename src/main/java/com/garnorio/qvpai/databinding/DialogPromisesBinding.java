/*
 * Exposes the eight id views of dialog_promises as final fields: an EditText, six TextViews and a
 * LinearLayout named viewGroup. The static factories fill in the default component where the
 * caller gives none. Each inflate overload ends at inflateInternal with this layout's id, while
 * the bind overloads wrap an already inflated view. The concrete subclass passes all eight views
 * and an observable field count through the single constructor.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for dialog_promises with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class DialogPromisesBinding extends ViewDataBinding {
  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvPromises1;

  @NonNull
  public final TextView tvPromises2;

  @NonNull
  public final TextView tvPromises3;

  @NonNull
  public final TextView tvPromises4;

  @NonNull
  public final LinearLayout viewGroup;

  /**
   * Parameters are in field order, which the concrete subclass must match when it casts its slots.
   * It passes 0 for _localFieldCount.
   */
  public DialogPromisesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etContent,
      TextView tvAdd,
      TextView tvCommit,
      TextView tvPromises1,
      TextView tvPromises2,
      TextView tvPromises3,
      TextView tvPromises4,
      LinearLayout viewGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.tvAdd = tvAdd;
    this.tvCommit = tvCommit;
    this.tvPromises1 = tvPromises1;
    this.tvPromises2 = tvPromises2;
    this.tvPromises3 = tvPromises3;
    this.tvPromises4 = tvPromises4;
    this.viewGroup = viewGroup;
  }

  /**
   * Adds the default component and defers to the four-argument form.
   */
  @NonNull
  public static DialogPromisesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller adds the root to a view tree.
   */
  @NonNull
  public static DialogPromisesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPromisesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal passes dialog_promises and the component to DataBindingUtil, and the binding
    // comes back typed as this class.
    return ViewDataBinding.<DialogPromisesBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.dialog_promises, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogPromisesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent and attach are fixed to null and false.
    return ViewDataBinding.<DialogPromisesBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.dialog_promises, null, false, component);
  }

  /**
   * Binds an already inflated view of dialog_promises instead of inflating a new one.
   */
  public static DialogPromisesBinding bind(@NonNull View view) {
    // Uses the default component, so bound and inflated instances match.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPromisesBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which binding to build for view, and the result is cast to
    // this class.
    return (DialogPromisesBinding)bind(component, view, com.garnorio.qvpai.R.layout.dialog_promises);
  }
}
