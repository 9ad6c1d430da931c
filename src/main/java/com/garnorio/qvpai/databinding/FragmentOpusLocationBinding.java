/*
 * Gives typed access to the views of the fragment_opus_location layout, and offers static
 * factories that either inflate that layout or attach to a view tree already inflated from it.
 * Each factory ends in one of two ViewDataBinding helpers, inflateInternal or bind, keyed by the
 * same layout resource id. The concrete subclass those helpers return passes the located views
 * into the constructor. Overloads without a component argument fill in DataBindingUtil's default
 * component and forward to the deprecated forms.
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
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for fragment_opus_location with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class FragmentOpusLocationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivItem1;

  @NonNull
  public final ImageView ivItem2;

  @NonNull
  public final ImageView ivItem3;

  @NonNull
  public final LinearLayout llCity;

  @NonNull
  public final LinearLayout llItem2;

  @NonNull
  public final LinearLayout llItem3;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvItem2;

  @NonNull
  public final TextView tvItem3;

  /**
   * The views arrive already located in the inflated tree. _localFieldCount goes straight to the
   * base class, which uses it to size its table of observed fields.
   */
  public FragmentOpusLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivItem1,
      ImageView ivItem2,
      ImageView ivItem3,
      LinearLayout llCity,
      LinearLayout llItem2,
      LinearLayout llItem3,
      RecyclerView recyclerView,
      TextView tvCity,
      TextView tvItem2,
      TextView tvItem3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivItem1 = ivItem1;
    this.ivItem2 = ivItem2;
    this.ivItem3 = ivItem3;
    this.llCity = llCity;
    this.llItem2 = llItem2;
    this.llItem3 = llItem3;
    this.recyclerView = recyclerView;
    this.tvCity = tvCity;
    this.tvItem2 = tvItem2;
    this.tvItem3 = tvItem3;
  }

  @NonNull
  public static FragmentOpusLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root. Otherwise root, if non-null, only
    // supplies layout parameters for the inflated root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOpusLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOpusLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOpusLocationBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.fragment_opus_location, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentOpusLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The same as the four-argument form with a null root and attachToRoot false, so the caller
    // must add the returned root view to a parent itself.
    return ViewDataBinding.<FragmentOpusLocationBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.fragment_opus_location, null, false, component);
  }

  /**
   * Binds an already inflated view of fragment_opus_location instead of inflating a new one.
   */
  public static FragmentOpusLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOpusLocationBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id tells the base bind which binding class to build for the view. Its
    // ViewDataBinding result is then cast back to this type.
    return (FragmentOpusLocationBinding)bind(component, view, com.garnorio.qvpai.R.layout.fragment_opus_location);
  }
}
