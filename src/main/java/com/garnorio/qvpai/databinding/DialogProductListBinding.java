/*
 * Exposes the RecyclerView and two TextViews of the dialog_product_list layout as final fields,
 * and supplies static factories that inflate that layout or bind to one already inflated. The
 * short overloads add DataBindingUtil's default component and delegate to the deprecated
 * component-taking ones. Those call ViewDataBinding with R.layout.dialog_product_list and cast the
 * returned binding to this type.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garnorio.qvpai.R;

public abstract class DialogProductListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvCommit;

  public DialogProductListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView tvAdd, TextView tvCommit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvAdd = tvAdd;
    this.tvCommit = tvCommit;
  }

  public static DialogProductListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogProductListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to build for the given view, and the
    // result is cast to this type.
    return (DialogProductListBinding)bind(component, view, R.layout.dialog_product_list);
  }

  @NonNull
  public static DialogProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogProductListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against a
    // container, and the caller attaches the view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogProductListBinding)inflateInternal(inflater, R.layout.dialog_product_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogProductListBinding)inflateInternal(inflater, R.layout.dialog_product_list, null, false, component);
  }
}
