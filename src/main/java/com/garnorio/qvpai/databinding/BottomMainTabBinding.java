/*
 * Gives typed access to the twelve views of R.layout.bottom_main_tab and the static entry points
 * that produce such a binding. The constructor stores the views exactly as
 * BottomMainTabBindingImpl passes them. The inflate and bind overloads without a component
 * argument pass DataBindingUtil's default component on to the deprecated overloads, which call
 * ViewDataBinding.
 */
package com.garnorio.qvpai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garnorio.qvpai.R;

/**
 * Base class for inflated bindings.
 */
public abstract class BottomMainTabBinding extends ViewDataBinding {
    /**
     * guideline is held as a plain View, and imvPublish is a FrameLayout despite its prefix.
     */
    @NonNull
    public final View guideline;
    @NonNull
    public final FrameLayout imvPublish;
    /**
     * This binding never sets text or visibility on these views; callers change them directly.
     */
    @NonNull
    public final TextView tvHome;
    @NonNull
    public final TextView tvMessage;
    @NonNull
    public final TextView tvMy;
    @NonNull
    public final TextView tvTag;
    @NonNull
    public final TextView tvUnreadNum;
    @NonNull
    public final View vHome;
    @NonNull
    public final View vMessage;
    @NonNull
    public final View vMy;
    @NonNull
    public final View vMyRead;
    @NonNull
    public final View vTag;

    /**
     * Parameters are in alphabetical field order. The five TextViews tvHome to tvUnreadNum and the
     * five Views vHome to vTag are adjacent parameters of the same type, so a mix-up among them
     * still compiles.
     */
    public BottomMainTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View guideline, FrameLayout imvPublish, TextView tvHome, TextView tvMessage,
            TextView tvMy, TextView tvTag, TextView tvUnreadNum, View vHome, View vMessage,
            View vMy, View vMyRead, View vTag) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline = guideline;
        this.imvPublish = imvPublish;
        this.tvHome = tvHome;
        this.tvMessage = tvMessage;
        this.tvMy = tvMy;
        this.tvTag = tvTag;
        this.tvUnreadNum = tvUnreadNum;
        this.vHome = vHome;
        this.vMessage = vMessage;
        this.vMy = vMy;
        this.vMyRead = vMyRead;
        this.vTag = vTag;
    }

    /**
     * The parent supplies layout parameters. The root is added to the parent only when
     * attachToRoot is true.
     */
    @NonNull
    public static BottomMainTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, so the returned root is not attached to anything.
     */
    @NonNull
    public static BottomMainTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps an existing root view of this layout instead of inflating a new one.
     */
    public static BottomMainTabBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BottomMainTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast narrows the ViewDataBinding that inflateInternal returns.
        return (BottomMainTabBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottom_main_tab, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static BottomMainTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form with a null parent and attachToRoot false.
        return (BottomMainTabBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottom_main_tab, null, false, component);
    }

    @Deprecated
    public static BottomMainTabBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind expects the component first and the layout id last.
        return (BottomMainTabBinding)ViewDataBinding.bind(component, view, R.layout.bottom_main_tab);
    }
}
