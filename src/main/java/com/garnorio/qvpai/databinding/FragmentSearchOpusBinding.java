/*
 * Gives typed access to the RecyclerView and TabLayout of the fragment_search_opus layout, both
 * final and assigned once in the constructor. The static inflate overloads inflate
 * R.layout.fragment_search_opus through ViewDataBinding.inflateInternal. The bind overloads wrap a
 * view already inflated from it through ViewDataBinding.bind. The overloads without a component
 * fill in DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones.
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

import com.google.android.material.tabs.TabLayout;
import com.garnorio.qvpai.R;

public abstract class FragmentSearchOpusBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TabLayout tabLayout;

    /**
     * Arguments arrive in this order from FragmentSearchOpusBindingImpl, which reads the
     * RecyclerView from bindings[2] and the TabLayout from bindings[1].
     */
    public FragmentSearchOpusBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView, TabLayout tabLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
    }

    @NonNull
    public static FragmentSearchOpusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSearchOpusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether root becomes the parent of the inflated tree or only
        // supplies its layout parameters.
        return (FragmentSearchOpusBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search_opus, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentSearchOpusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSearchOpusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates without a parent, so the root view gets no layout parameters from a container
        // and must be attached by the caller.
        return (FragmentSearchOpusBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search_opus, null, false, component);
    }

    public static FragmentSearchOpusBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSearchOpusBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentSearchOpusBinding)ViewDataBinding.bind(component, view, R.layout.fragment_search_opus);
    }
}
