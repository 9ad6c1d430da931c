/*
 * Holds typed references to the three text views of the fragment_view_cloud layout and gives two
 * ways to get them: bind wraps a view tree already inflated from that layout, and inflate builds
 * the tree first. Each overload without a component fetches DataBindingUtil's default component
 * and forwards to its deprecated twin, which does the work through ViewDataBinding. The concrete
 * subclass fills the final fields once, in its constructor, with the views it finds in the tree.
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

import com.garnorio.qvpai.R;

public abstract class FragmentViewCloudBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvCopy;
    @NonNull
    public final TextView tvItem1;

    /**
     * Each view is stored once in a final field, so a binding never switches to a different view
     * after it is built.
     */
    public FragmentViewCloudBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvContent, TextView tvCopy,
            TextView tvItem1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvContent = tvContent;
        this.tvCopy = tvCopy;
        this.tvItem1 = tvItem1;
    }

    public static FragmentViewCloudBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentViewCloudBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells ViewDataBinding which binding to create for this view, and the cast
        // narrows the result to this type.
        return (FragmentViewCloudBinding)bind(bindingComponent, view, R.layout.fragment_view_cloud);
    }

    @NonNull
    public static FragmentViewCloudBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentViewCloudBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attach false returns the new root detached and without layout params
        // from any parent.
        return (FragmentViewCloudBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_view_cloud, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentViewCloudBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentViewCloudBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return (FragmentViewCloudBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_view_cloud, parent, attachToParent, bindingComponent);
    }
}
