/*
 * Gives typed access to the RecyclerView of the fragment_tag_opus layout, plus static factories
 * for the binding. The inflate overloads go through ViewDataBinding.inflateInternal with
 * R.layout.fragment_tag_opus, and the bind overloads go through ViewDataBinding.bind on an
 * existing view. The component-free versions pass DataBindingUtil.getDefaultComponent() on to the
 * deprecated ones.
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

import com.garnorio.qvpai.R;

public abstract class FragmentTagOpusBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Receives the RecyclerView that FragmentTagOpusBindingImpl casts from bindings[1], with 0 as
     * the local field count.
     */
    public FragmentTagOpusBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentTagOpusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentTagOpusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only lends layout parameters, and the caller adds the
        // returned binding's root view itself.
        return (FragmentTagOpusBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_tag_opus, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentTagOpusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentTagOpusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (FragmentTagOpusBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_tag_opus, null, false, component);
    }

    public static FragmentTagOpusBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentTagOpusBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects view to be the root of a fragment_tag_opus inflation; the layout id tells
        // ViewDataBinding.bind which binding to build.
        return (FragmentTagOpusBinding)ViewDataBinding.bind(component, view, R.layout.fragment_tag_opus);
    }
}
