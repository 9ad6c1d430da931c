/*
 * Exposes the ten views of the fragment_view_photo layout as typed final fields: a progress frame
 * with its bar and text, a RecyclerView, selection controls, a bottom bar and a tip row. The
 * static bind and inflate overloads are the only entry points. Each overload without a component
 * looks up DataBindingUtil's default component and delegates to a deprecated overload, which calls
 * into ViewDataBinding with R.layout.fragment_view_photo. The concrete subclass supplies the views
 * from the tree it maps.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garnorio.qvpai.R;

public abstract class FragmentViewPhotoBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flProgress;
    @NonNull
    public final ImageView ivSelect;
    @NonNull
    public final LinearLayout llBottom;
    @NonNull
    public final LinearLayout llSelect;
    @NonNull
    public final LinearLayout llTip;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvNumber;
    @NonNull
    public final TextView tvProgress;
    @NonNull
    public final TextView tvSelect;

    /**
     * Parameters follow the fields in alphabetical order, not their order in the layout. The
     * concrete subclass therefore takes each one from its own slot; for example, flProgress comes
     * from slot 7 and recyclerView from slot 1.
     */
    public FragmentViewPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flProgress, ImageView ivSelect,
            LinearLayout llBottom, LinearLayout llSelect, LinearLayout llTip, ProgressBar progressBar, RecyclerView recyclerView, TextView tvNumber,
            TextView tvProgress, TextView tvSelect) {
        // The observed-field count goes straight to ViewDataBinding, which sizes its field
        // tracking from it; the concrete subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.flProgress = flProgress;
        this.ivSelect = ivSelect;
        this.llBottom = llBottom;
        this.llSelect = llSelect;
        this.llTip = llTip;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.tvNumber = tvNumber;
        this.tvProgress = tvProgress;
        this.tvSelect = tvSelect;
    }

    public static FragmentViewPhotoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentViewPhotoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id selects the binding to build for an existing view, and the result is cast
        // to this type.
        return (FragmentViewPhotoBinding)bind(bindingComponent, view, R.layout.fragment_view_photo);
    }

    @NonNull
    public static FragmentViewPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentViewPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent, the root is created detached and gets no layout params from a container.
        return (FragmentViewPhotoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_view_photo, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentViewPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the default component so callers need not supply one; attachToParent decides
        // whether the new root is added to parent or only takes its layout params.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentViewPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // With a parent, LayoutInflater reads layout params from that parent; attachToParent true
        // also adds the inflated root to it.
        return (FragmentViewPhotoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_view_photo, parent, attachToParent, bindingComponent);
    }
}
