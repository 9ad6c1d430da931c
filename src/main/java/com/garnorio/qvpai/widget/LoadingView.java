/*
 * Shows an overlay over a container in one of three states: a frame-animation loading image, an
 * empty-data image, or a failure image with a message. wrap on the shared singleton inflates the
 * overlay and returns a LoadingHelper bound to that container. Each show method calls showFront to
 * re-add the overlay as the container's top child, then switches which image is visible and sets
 * three state flags so that at most one is true. dismissLoadingView hides the overlay, stops the
 * animation and clears all flags. Unless setCancelable(true) is called, the overlay swallows taps
 * meant for views beneath it.
 */
package com.garnorio.qvpai.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.garnorio.qvpai.R;

public class LoadingView {
    private Context mcontext;

    /**
     * Lazily created single instance; volatile makes the double-checked locking in getInstance
     * publish a fully built object to other threads.
     */
    private static volatile LoadingView instance = null;

    private LoadingView() {

    }

    public static LoadingView getInstance() {
        if (instance == null) {
            synchronized (LoadingView.class) {
                if (instance == null) {
                    instance = new LoadingView();
                }
            }
        }
        return instance;
    }

    public LoadingHelper wrap(ViewGroup viewGroup) {
        // Inflated with the container's layout params but not attached; the overlay first appears
        // when a show method adds it.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.loading_view, viewGroup, false);
        return new LoadingHelper(viewGroup.getContext(), view, viewGroup);
    }

    /**
     * Binds one overlay to one container; create it through wrap so the views looked up in init
     * exist.
     */
    public class LoadingHelper {
        private ImageView imv_loading;//loading动画
        private ImageView imv_empty, imv_error;
        private TextView tv_msg;
        private View view_top;

        private Context mContext;
        private View mLoadingView;
        private ViewGroup mViewGroup;

        private AnimationDrawable frameAnim;

        private boolean isShowLoadingView = false;//是否正在展示loading动画
        private boolean isShowEmpty = false;//是否正在展示数据为空
        private boolean isShowFail = false;//是否正在展示加载失败

        private Runnable mRetryTask;

        private boolean mCancelable = false;


        /**
         * 当前展示的状态
         **/
        private int mCurState;

        public LoadingHelper(Context context, View loadingView, ViewGroup viewGroup) {
            mContext = context;
            mLoadingView = loadingView;
            mViewGroup = viewGroup;
            init(mLoadingView);
        }

        public LoadingHelper withRetry(Runnable runnable) {
            this.mRetryTask = runnable;
            return this;
        }

        public void setBackground(int color) {
            // The argument is a color resource id, resolved here; a raw color value would fail the
            // resource lookup.
            mLoadingView.setBackgroundColor(mContext.getResources().getColor(color));
        }

        public Context getContext() {
            return mContext;
        }

        private View statusBar;
        private boolean isFragmentNeedStatusBar = false;
        private int mStatusBarHeight;

        public LoadingHelper statusBarHeight(Activity targetActivity) {
            // Resizes the statusBar placeholder view to the Activity's status bar height; the
            // Fragment overload below only stores the height.
            mStatusBarHeight = ImmersionBar.getStatusBarHeight(targetActivity);
            ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
            layoutParams.height = mStatusBarHeight;
            statusBar.setLayoutParams(layoutParams);
            return this;
        }

        public LoadingHelper statusBarHeight(Fragment targetFragment) {
            mStatusBarHeight = ImmersionBar.getStatusBarHeight(targetFragment);
            return this;
        }

        /**
         * Every id must exist in R.layout.loading_view; a missing one leaves a null field, and the
         * show methods then throw.
         */
        private void init(View view) {
            tv_msg = view.findViewById(R.id.tv_msg);
            imv_loading = view.findViewById(R.id.imv_loading);
            imv_empty = view.findViewById(R.id.imv_empty);
            imv_error = view.findViewById(R.id.imv_error);
            view_top = view.findViewById(R.id.view_top);
            statusBar = view.findViewById(R.id.statusBar);
        }

        public void showLoading() {
            showLoading(true);
        }

        public void showLoading(boolean needTop) {
            this.showFront();
            if (needTop) {
                view_top.setVisibility(View.VISIBLE);
            } else {
                view_top.setVisibility(View.GONE);
            }
            //帧动画作为背景播放

            imv_loading.setBackgroundResource(R.drawable.frame_loading1);
            // The background must be an animation-list drawable or this cast throws; the running
            // check avoids restarting an animation already in progress.
            frameAnim = (AnimationDrawable) imv_loading.getBackground();

            if (frameAnim != null && !frameAnim.isRunning()) {
                frameAnim.start();
            }

            imv_loading.setVisibility(View.VISIBLE);
            imv_empty.setVisibility(View.GONE);
            imv_error.setVisibility(View.GONE);

            isShowLoadingView = true;
            isShowEmpty = false;
            isShowFail = false;
        }

        public void showEmpty() {
            this.showFront();
            imv_loading.setVisibility(View.GONE);
            imv_empty.setVisibility(View.VISIBLE);
            imv_error.setVisibility(View.GONE);

            isShowLoadingView = false;
            isShowEmpty = true;
            isShowFail = false;
        }

        /**
         * Text is set after showEmpty, which leaves tv_msg untouched, so the no-argument form
         * shows whatever message was set last.
         */
        public void showEmpty(String msg) {
            showEmpty();
            tv_msg.setText(msg);
        }

        public void showFailed() {
            this.showFront();
            imv_loading.setVisibility(View.GONE);
            imv_empty.setVisibility(View.GONE);
            imv_error.setVisibility(View.VISIBLE);

            isShowLoadingView = false;
            isShowEmpty = false;
            isShowFail = true;

            tv_msg.setText(R.string.jiazaishibai);
        }

        public void showFailed(String msg) {
            this.showFront();
            imv_loading.setVisibility(View.GONE);
            imv_empty.setVisibility(View.GONE);
            imv_error.setVisibility(View.VISIBLE);

            isShowLoadingView = false;
            isShowEmpty = false;
            isShowFail = true;

            // String concatenation turns a null msg into the text "null" instead of throwing.
            tv_msg.setText("" + msg);
        }

        /** Not cancellable: the loading view takes the taps, so the views under it get none. */
        public void setCancelable(boolean cancelable) {
            // Stored so that showFront reapplies the same clickability on every later show.
            mCancelable = cancelable;
            mLoadingView.setClickable(!cancelable);
        }

        public void setOnFailedClickListener(View.OnClickListener onClickListener) {
            imv_error.setOnClickListener(onClickListener);
        }

        public void setOnEmptyClickListener(View.OnClickListener onClickListener) {
            imv_empty.setOnClickListener(onClickListener);
        }

        /**
         * Only hides the overlay; it stays in the container until the next show removes and
         * re-adds it.
         */
        public void dismissLoadingView() {
            mLoadingView.setVisibility(View.GONE);

            if (frameAnim != null && frameAnim.isRunning()) {
                frameAnim.stop();
            }

            isShowLoadingView = false;
            isShowEmpty = false;
            isShowFail = false;
        }

        public boolean isShowLoadingView() {
            return isShowLoadingView;
        }

        public boolean isShowEmpty() {
            return isShowEmpty;
        }

        public boolean isShowFail() {
            return isShowFail;
        }


        private void showFront() {
            // Removing first lets addView succeed on repeated shows, since addView rejects a child
            // that already has a parent.
            mViewGroup.removeView(mLoadingView);
            mLoadingView.setClickable(!mCancelable);//拦截点击，避免底部视图响应
            mLoadingView.setVisibility(View.VISIBLE);
            // Appended as the last child, so it draws above the container's other children.
            mViewGroup.addView(mLoadingView);
            if (mViewGroup.indexOfChild(mLoadingView) != mViewGroup.getChildCount() - 1) {
                mLoadingView.bringToFront();
            }
        }
    }

}
