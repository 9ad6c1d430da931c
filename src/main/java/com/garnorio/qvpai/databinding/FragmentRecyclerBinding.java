/*
 * Gives typed access to the fragment_recycler layout's one list view. Each inflate or bind entry
 * point picks a binding component, by default the one held by DataBindingUtil, and passes it with
 * this layout's resource id to the ViewDataBinding helpers. The concrete subclass then finds the
 * view and passes it to the constructor.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for fragment_recycler with one non-null field per view that has an id. The Impl fills these in.
 */
public abstract class FragmentRecyclerBinding extends ViewDataBinding {
  /**
   * Holds the view with id recyclerView, which FragmentRecyclerBindingImpl reads from slot 1 of
   * its mapped array.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only stores the view the subclass found. _localFieldCount goes up to ViewDataBinding, and the
   * shown subclass passes 0.
   */
  public FragmentRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout params, and attachToRoot decides whether the view is added to it.
    return ViewDataBinding.<FragmentRecyclerBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.fragment_recycler, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false give a detached view with no container layout params.
    return ViewDataBinding.<FragmentRecyclerBinding>inflateInternal(inflater, com.garnorio.qvpai.R.layout.fragment_recycler, null, false, component);
  }

  /**
   * Binds an already inflated view of fragment_recycler instead of inflating a new one.
   */
  public static FragmentRecyclerBinding bind(@NonNull View view) {
    // Maps an existing view tree rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecyclerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_recycler.
    return (FragmentRecyclerBinding)bind(component, view, com.garnorio.qvpai.R.layout.fragment_recycler);
  }
}
