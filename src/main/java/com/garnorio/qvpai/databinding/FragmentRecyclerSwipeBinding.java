/*
 * Gives typed access to the two views of the fragment_recycler_swipe layout, a RecyclerView and a
 * SwipeRefreshLayout, as final fields set once in the constructor. Callers get an instance from
 * the inflate overloads, which inflate the layout through ViewDataBinding.inflateInternal, or from
 * the bind overloads, which wrap a view already inflated from it. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() to their deprecated counterparts.
 * As a result, each path ends in one of two ViewDataBinding calls keyed by
 * R.layout.fragment_recycler_swipe.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garnorio.qvpai.R;

public abstract class FragmentRecyclerSwipeBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * _localFieldCount goes straight to the superclass; FragmentRecyclerSwipeBindingImpl passes 0
     * and supplies both views from its mapped array.
     */
    public FragmentRecyclerSwipeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @NonNull
    public static FragmentRecyclerSwipeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentRecyclerSwipeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout parameters and, if attachToRoot is true, becomes the parent of the
        // inflated tree; the result is still this binding, not root.
        return (FragmentRecyclerSwipeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_recycler_swipe, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentRecyclerSwipeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentRecyclerSwipeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null root and attachToRoot false, the tree comes back detached, so the caller
        // must add getRoot() to a parent itself.
        return (FragmentRecyclerSwipeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_recycler_swipe, null, false, component);
    }

    public static FragmentRecyclerSwipeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentRecyclerSwipeBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (FragmentRecyclerSwipeBinding)ViewDataBinding.bind(component, view, R.layout.fragment_recycler_swipe);
    }
}
