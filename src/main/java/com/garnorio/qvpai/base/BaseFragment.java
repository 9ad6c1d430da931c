/*
 * Base for data-bound fragments. onCreateView inflates the layout, wraps its root in a new
 * FrameLayout that the loading view attaches to, and returns that wrapper. The abstract init and
 * initListener hooks run later from onLazyInitView, once the view exists. The helpers mirror those
 * of BaseActivity: view lookup inside the bound layout, a back toolbar, keyboard hiding, one
 * reusable progress dialog and a status bar mode switch.
 */
package com.garnorio.qvpai.base;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garnorio.qvpai.R;

import app.dialog.LoadingProgressDialog;

import me.yokeyword.fragmentation.SupportFragment;

import statusbar.StatusBarUtils;

import com.garnorio.qvpai.widget.LoadingView;

public abstract class BaseFragment<V extends ViewDataBinding> extends SupportFragment {

    private SparseArray<View> mViews;
    /**
     * The inflated layout root, which findViewById searches; rootView below is the FrameLayout
     * wrapper handed to the framework.
     */
    public View viewRoot;//根布局
    public View rootView;//根布局
    public Context mContext;
    public V binding;//加载的view

    public LoadingView.LoadingHelper mLoadingView;
    private LoadingProgressDialog dialog;
    private InputMethodManager manager = null;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Holds the host activity, not the context argument.
        mContext = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, bindLayout(), container, false);
        viewRoot = binding.getRoot();
        // The binding root is not attached to container here. The wrapper is what the framework
        // adds, which gives the loading view a parent of its own.
        FrameLayout content = new FrameLayout(inflater.getContext());
        content.addView(binding.getRoot());
        mLoadingView = LoadingView.getInstance().wrap(content).statusBarHeight(this).withRetry(new Runnable() {
            @Override
            public void run() {
                onLoadRetry();
            }
        });
        rootView = content;
        // Subclass hook, called once binding, viewRoot, rootView and mLoadingView are all set.
        onCreateView();
        return content;
    }

    //布局与加载视图创建完成后回调
    public void onCreateView() {

    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // init and initListener run here rather than in onCreateView, so both can use binding and
        // findViewById.
        init(savedInstanceState);
        initListener();
    }

    public abstract int bindLayout();//加载布局

    public abstract void init(Bundle savedInstanceState);//程序入口

    public abstract void initListener();//初始化监听

    public void onLoadRetry() {

    }

    @Nullable
    public <E extends View> E findViewById(int id) {
        if (viewRoot != null) {
            return (E) viewRoot.findViewById(id);
        }
        return null;
    }

    public void setBaseBackToolbar(@IdRes int toolBarBase, String title) {
        Toolbar toolbar = findViewById(toolBarBase);
        if (toolbar != null) {
            toolbar.setContentInsetsAbsolute(0, 0);
            // Unlike BaseActivity, the title and back views are searched across the whole layout
            // rather than inside the toolbar.
            TextView tvToolbarTitle = findViewById(R.id.tv_toolbar_title);
            if (tvToolbarTitle != null) {
                tvToolbarTitle.setVisibility(View.VISIBLE);
                tvToolbarTitle.setText(title);
            }
            View v = findViewById(R.id.rl_finish);
            if (v != null) {
                v.setVisibility(View.VISIBLE);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideSoftKeyboard();
                        getActivity().onBackPressed();
                    }
                });
            }
        }
    }

    public void hideSoftKeyboard() {
        // If the fragment is detached, getActivity() returns null; the resulting exception is
        // caught and printed like any other.
        try {

            if (null == manager) {
                manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            }
            if (getActivity().getCurrentFocus() != null) {
                manager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showProgressDialog() {
        if (null == dialog) {
            dialog = new LoadingProgressDialog(getContext());
        }
        dialog.show();
    }

    public void closeProgressDialog() {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        closeProgressDialog();
        super.onDestroy();
    }

    /**
     * 更改状态栏颜色
     */
    public void setStatusBarColor(boolean isLightMode) {
        if (isLightMode) {
            StatusBarUtils.setStatusBarDark(getActivity());
        } else {
            StatusBarUtils.setStatusBarLight(getActivity());
        }
    }
}
