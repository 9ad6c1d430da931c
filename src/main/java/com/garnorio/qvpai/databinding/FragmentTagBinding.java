/*
 * Gives typed access to four views of the fragment_tag layout: an ImageView ivMore, a TextView
 * tvSearch, a SwipeRefreshLayout and a RecyclerView, each final and set once by the constructor.
 * The inflate overloads inflate R.layout.fragment_tag through ViewDataBinding.inflateInternal. The
 * bind overloads wrap a view already inflated from that layout through ViewDataBinding.bind. Each
 * overload lacking a component argument supplies DataBindingUtil.getDefaultComponent() to its
 * deprecated counterpart.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garnorio.qvpai.R;

public abstract class FragmentTagBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivMore;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final TextView tvSearch;

    /**
     * Parameters follow field order, not slot order: FragmentTagBindingImpl passes bindings[1],
     * [4], [3] and [2], so adding a view means updating both this signature and those casts.
     */
    public FragmentTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivMore, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout,
            TextView tvSearch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivMore = ivMore;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tvSearch = tvSearch;
    }

    @NonNull
    public static FragmentTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Returns the binding, not root, even when attachToRoot adds the inflated tree to root.
        return (FragmentTagBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_tag, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is passed, so the result's root view is detached and the caller attaches it.
        return (FragmentTagBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_tag, null, false, component);
    }

    public static FragmentTagBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentTagBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentTagBinding)ViewDataBinding.bind(component, view, R.layout.fragment_tag);
    }
}
