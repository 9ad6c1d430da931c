/*
 * Declares typed access to the eighteen views of fragment_yuepai, including a search bar, a filter
 * and sort row, a publish panel with image, message, progress bar and close button, a location
 * prompt, and a SwipeRefreshLayout wrapping a RecyclerView. Its root is itself a field, llRoot.
 * Static bind wraps an existing tree of this layout, and the inflate overloads create one.
 * Overloads without a component use DataBindingUtil's default and delegate to the deprecated ones,
 * which call ViewDataBinding with R.layout.fragment_yuepai. The concrete subclass assigns every
 * field once from the views it maps.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.widget.AutoProgressBar;

public abstract class FragmentYuepaiBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivFilter;
    @NonNull
    public final ImageView ivPublishClose;
    @NonNull
    public final ImageFilterView ivPublishImage;
    @NonNull
    public final ImageView ivSort;
    @NonNull
    public final LinearLayout llFilter;
    @NonNull
    public final LinearLayout llLocation;
    /**
     * Refers to the layout's root view, not a child, so it is the same view that getRoot returns.
     */
    @NonNull
    public final LinearLayout llRoot;
    @NonNull
    public final LinearLayout llSearch;
    /**
     * Typed as the project's own AutoProgressBar widget, so the layout must hold that class under
     * this id for the cast in the subclass to succeed.
     */
    @NonNull
    public final AutoProgressBar progressbar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout rlPublish;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final TextView tvFilter;
    @NonNull
    public final TextView tvOpenLocation;
    @NonNull
    public final TextView tvPublishMsg;
    @NonNull
    public final TextView tvRefresh;
    @NonNull
    public final TextView tvReset;
    /**
     * Despite its prefix, this field holds an ImageView, and it is filled from the view with id
     * tv_search.
     */
    @NonNull
    public final ImageView tvSearch;

    /**
     * The views arrive in alphabetical order of field name, which differs from the id slot order;
     * for example, ivFilter is the first parameter but comes from slot 3, and llRoot comes from
     * slot 0.
     */
    public FragmentYuepaiBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivFilter, ImageView ivPublishClose,
            ImageFilterView ivPublishImage, ImageView ivSort, LinearLayout llFilter, LinearLayout llLocation, LinearLayout llRoot, LinearLayout llSearch,
            AutoProgressBar progressbar, RecyclerView recyclerView, RelativeLayout rlPublish, SwipeRefreshLayout swipeRefreshLayout, TextView tvFilter,
            TextView tvOpenLocation, TextView tvPublishMsg, TextView tvRefresh, TextView tvReset, ImageView tvSearch) {
        // ViewDataBinding is told how many observed fields to track before any view reference is
        // stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivFilter = ivFilter;
        this.ivPublishClose = ivPublishClose;
        this.ivPublishImage = ivPublishImage;
        this.ivSort = ivSort;
        this.llFilter = llFilter;
        this.llLocation = llLocation;
        this.llRoot = llRoot;
        this.llSearch = llSearch;
        this.progressbar = progressbar;
        this.recyclerView = recyclerView;
        this.rlPublish = rlPublish;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tvFilter = tvFilter;
        this.tvOpenLocation = tvOpenLocation;
        this.tvPublishMsg = tvPublishMsg;
        this.tvRefresh = tvRefresh;
        this.tvReset = tvReset;
        this.tvSearch = tvSearch;
    }

    public static FragmentYuepaiBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentYuepaiBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id picks the binding that ViewDataBinding builds for the view, and the cast
        // narrows it to this type.
        return (FragmentYuepaiBinding)bind(bindingComponent, view, R.layout.fragment_yuepai);
    }

    @NonNull
    public static FragmentYuepaiBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument form uses the default component and no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentYuepaiBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passing a null parent and false yields a detached root with no parent layout params.
        return (FragmentYuepaiBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_yuepai, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentYuepaiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Adds the default component to the parent-aware call; the parent supplies layout params,
        // and attachToParent decides whether the root is also added to it.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentYuepaiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // All inflate paths end here or in the parentless twin, each naming
        // R.layout.fragment_yuepai.
        return (FragmentYuepaiBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_yuepai, parent, attachToParent, bindingComponent);
    }
}
