/*
 * Gives typed access to the eleven views of the include_group_item layout: avatar, code and main
 * images, a dot row, the item container, a share area, and text views for city, content, name,
 * person and time. Static bind wraps a tree already inflated from that layout, and inflate creates
 * one. Every overload without a component fetches DataBindingUtil's default component and hands
 * off to a deprecated overload, which calls ViewDataBinding with R.layout.include_group_item. A
 * concrete subclass must supply the views to the constructor, which stores each one in a final
 * field.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garnorio.qvpai.R;

public abstract class IncludeGroupItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivIncludeAvatar;
    @NonNull
    public final ImageView ivIncludeCode;
    @NonNull
    public final ImageView ivIncludeImage;
    @NonNull
    public final LinearLayout llDot;
    @NonNull
    public final LinearLayout llIncludeItem;
    @NonNull
    public final RelativeLayout rlShare;
    @NonNull
    public final TextView tvIncludeCity;
    @NonNull
    public final TextView tvIncludeContent;
    @NonNull
    public final TextView tvIncludeName;
    @NonNull
    public final TextView tvIncludePerson;
    @NonNull
    public final TextView tvIncludeTime;

    /**
     * The views arrive in alphabetical order of field name, and each is assigned once to its final
     * field.
     */
    public IncludeGroupItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivIncludeAvatar, ImageView ivIncludeCode,
            ImageView ivIncludeImage, LinearLayout llDot, LinearLayout llIncludeItem, RelativeLayout rlShare, TextView tvIncludeCity,
            TextView tvIncludeContent, TextView tvIncludeName, TextView tvIncludePerson, TextView tvIncludeTime) {
        // The observed-field count is passed up so that ViewDataBinding can track that many fields
        // for this binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIncludeAvatar = ivIncludeAvatar;
        this.ivIncludeCode = ivIncludeCode;
        this.ivIncludeImage = ivIncludeImage;
        this.llDot = llDot;
        this.llIncludeItem = llIncludeItem;
        this.rlShare = rlShare;
        this.tvIncludeCity = tvIncludeCity;
        this.tvIncludeContent = tvIncludeContent;
        this.tvIncludeName = tvIncludeName;
        this.tvIncludePerson = tvIncludePerson;
        this.tvIncludeTime = tvIncludeTime;
    }

    public static IncludeGroupItemBinding bind(@NonNull View view) {
        // Uses the default component, so callers that have none can still bind.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncludeGroupItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id lets ViewDataBinding build the binding for this view, and the result is
        // cast to this type.
        return (IncludeGroupItemBinding)bind(bindingComponent, view, R.layout.include_group_item);
    }

    @NonNull
    public static IncludeGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IncludeGroupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with false returns a detached root that has no layout params taken from a
        // container.
        return (IncludeGroupItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.include_group_item, null, false, bindingComponent);
    }

    @NonNull
    public static IncludeGroupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent provides layout params for the root; attachToParent true also adds the root
        // to that parent.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IncludeGroupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // Both inflate paths end in ViewDataBinding.inflateInternal, with
        // R.layout.include_group_item as the layout.
        return (IncludeGroupItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.include_group_item, parent, attachToParent, bindingComponent);
    }
}
