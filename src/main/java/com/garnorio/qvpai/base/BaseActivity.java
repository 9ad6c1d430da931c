/*
 * Base for data-bound activities. onCreate runs a fixed sequence: beforeOnCreateSuper, super, the
 * no-title window, registration in ActivityStack, layout binding, init, the immersive status bar,
 * then initListener, so subclasses fill the abstract hooks and rely on that order. Setting the
 * content view also wraps it in a loading view whose retry calls onLoadRetry. The class keeps one
 * lazily created progress dialog and keyboard manager and forwards analytics and share results
 * only after privacy consent. On destroy it undoes the stack registration, closes the dialog and
 * unbinds the layout.
 */
package com.garnorio.qvpai.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.garnorio.qvpai.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import app.dialog.LoadingProgressDialog;

import me.yokeyword.fragmentation.SupportActivity;

import app.util.ActivityStack;
import app.util.UserPrefs;

import com.garnorio.qvpai.widget.LoadingView;

public abstract class BaseActivity<V extends ViewDataBinding> extends SupportActivity {

    public Context mContext;

    public V binding;

    public LoadingView.LoadingHelper mLoadingView;

    /**
     * Read inside setContentView, so it has to be changed through setIsShowLoadingView before
     * onCreate binds the layout. beforeOnCreateSuper is the hook that runs early enough.
     */
    private boolean mIsAddLoadingView = true;

    /**
     * Created by the first showProgressDialog and reused after that; onDestroy dismisses it if it
     * is still showing.
     */
    private LoadingProgressDialog dialog;
    private InputMethodManager manager = null;
    /**
     * Read only after init returns, so a subclass may clear it in beforeOnCreateSuper or in init.
     */
    public boolean isNeedImmersionBar = true;//是否需要设置全屏，默认需要

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        beforeOnCreateSuper();
        super.onCreate(savedInstanceState);
        // A window feature has to be requested before any content is set, which is why this comes
        // before the binding call below.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
        mContext = this;
        // The activity stays in ActivityStack until onDestroy removes it; MyCallback shows its
        // dialogs on ActivityStack.top().
        ActivityStack.push(this);
        // DataBindingUtil.setContentView goes through the overridden setContentView below. That
        // means mLoadingView already exists when init runs, unless the loading view is turned off.
        binding = DataBindingUtil.setContentView(this, bindLayout());
        init(savedInstanceState);
        setImmersionBar();
        initListener();
    }

    private void setImmersionBar() {
        if (isNeedImmersionBar) {
            ImmersionBar.with(this).init();
        }
    }

    public abstract void beforeOnCreateSuper();

    public abstract int bindLayout();//加载布局

    public abstract void init(Bundle savedInstanceState);//程序入口

    public abstract void initListener();//初始化监听

    @Override
    public void onDestroy() {
        ActivityStack.remove(this);
        // The dialog is dismissed while the window still exists, before super.onDestroy; the
        // binding is released only after the framework teardown.
        closeProgressDialog();
        super.onDestroy();
        if (null != binding) {
            binding.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (UserPrefs.getInstance().isPrivacyAgreed()) {//同意隐私政策才可执行
            MobclickAgent.onResume(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (UserPrefs.getInstance().isPrivacyAgreed()) {//同意隐私政策才可执行
            MobclickAgent.onPause(this);
        }
    }

    /**
     * Clears the toolbar's content insets, then shows the title and back views found inside it. A
     * missing toolbar or child skips that part silently, and the back view hides the keyboard
     * before going back.
     */
    public void setBaseBackToolbar(@IdRes int toolBarBase, String title) {
        Toolbar toolbar = findViewById(toolBarBase);
        if (toolbar != null) {
            toolbar.setContentInsetsAbsolute(0, 0);
            TextView tvToolbarTitle = toolbar.findViewById(R.id.tv_toolbar_title);
            if (tvToolbarTitle != null) {
                tvToolbarTitle.setVisibility(View.VISIBLE);
                tvToolbarTitle.setText(title);
            }
            View v = toolbar.findViewById(R.id.rl_finish);
            if (v != null) {
                v.setVisibility(View.VISIBLE);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideSoftKeyboard();
                        onBackPressed();
                    }
                });
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (UserPrefs.getInstance().isPrivacyAgreed()) {//同意隐私政策才可执行
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The transaction goes on the back stack, so a back press reverses it; onBackPressedSupport
     * counts these entries.
     */
    public void replaceWithFragment(int containerId, Fragment fragment, String tag) {
        getSupportFragmentManager().beginTransaction().setCustomAnimations(
                R.anim.slide_right_in, R.anim.slide_left_out,
                R.anim.slide_left_in, R.anim.slide_right_out)
                .replace(containerId, fragment, tag)
                .addToBackStack(null).commit();
    }

    public void onLoadRetry() {

    }

    /**
     * Unless turned off, wraps the whole android.R.id.content frame, so the loading view covers the entire layout.
     * Retry goes to onLoadRetry.
     */
    @Override
    public void setContentView(int id) {
        super.setContentView(id);
        if (!mIsAddLoadingView) {
            return;
        }
        FrameLayout content = findViewById(android.R.id.content);
        mLoadingView = LoadingView.getInstance().wrap(content).statusBarHeight(this).withRetry(new Runnable() {
            @Override
            public void run() {
                onLoadRetry();
            }
        });
    }

    /**
     * 是否添加lodingview，默认添加
     *
     * @param isAdd
     */
    public void setIsShowLoadingView(boolean isAdd) {
        mIsAddLoadingView = isAdd;
    }

    @Override
    public void onBackPressedSupport() {
        // Sampled before super handles the press. With 2 or more entries the flag is true and the
        // activity stays; with 1 or 0 the activity finishes after super returns.
        boolean popped = getSupportFragmentManager().getBackStackEntryCount() > 1;
        super.onBackPressedSupport();
        if (!popped) {
            finish();
        }
    }

    public void hideSoftKeyboard() {
        // With no focused view there is no window token, so nothing is hidden; any exception is
        // printed and swallowed.
        try {
            if (null == manager) {
                manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            }
            if (getCurrentFocus() != null) {
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Resources getResources() {
        // Each lookup applies a Configuration reset by setToDefaults, so the font scale goes back
        // to 1 and the system font size does not change text sizes.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    public void showProgressDialog() {
        if (null == dialog) {
            dialog = new LoadingProgressDialog(this);
        }
        dialog.show();
    }

    public void closeProgressDialog() {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
