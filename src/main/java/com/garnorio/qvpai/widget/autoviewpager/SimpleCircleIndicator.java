/*
 * Shows one dot per ViewPager page in a centered horizontal row and marks the current page's dot
 * with its own drawable and animator. setViewPager builds the dots through initDots, registers the
 * indicator as a page listener and then runs onPageSelected. onPageSelected swaps the previous dot
 * back to the unselected look and animates the new one. Sizes and resource ids come from XML
 * attributes or setConfig, and initDefaults must run after either to fill fallbacks and inflate
 * the two Animator objects that every dot shares.
 */
package com.garnorio.qvpai.widget.autoviewpager;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import androidx.annotation.AnimatorRes;
import androidx.annotation.DrawableRes;
import androidx.viewpager.widget.ViewPager;

import com.garnorio.qvpai.R;

/**
 * 简单圆选择指示器
 */
public class SimpleCircleIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {
    /**
     * Fallback dot width, height and side margin in dp, turned into pixels by dp2px when no value
     * was given.
     */
    public static final int DEFAULT_SIZE_DP = 5;


    /**
     * A negative value means unset, and initDefaults replaces it with the default size in pixels.
     */
    public int margin = -1;
    public int indicatorWidth = -1;
    public int indicatorHeight = -1;
    @AnimatorRes
    public int selectedAnimatorResId = R.animator.scale_with_alpha;
    @AnimatorRes
    public int unselectedAnimatorResId = 0;
    @DrawableRes
    public int selectedDrawableResId = R.drawable.white_radius;
    @DrawableRes
    public int unselectedDrawableResId = R.drawable.white_radius;
    /**
     * Index of the child dot currently drawn as selected; onPageSelected reverts this dot before
     * moving the index.
     */
    public int currentPosition = 0;

    /**
     * One Animator instance is reused for every dot, so starting it on a new target ends its
     * effect on the previous one.
     */
    public Animator selectedAnimator;
    public Animator unselectedAnimator;
    public ViewPager viewPager;

    public SimpleCircleIndicator(Context context) {
        super(context);

        init(context, null);
    }

    public SimpleCircleIndicator(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    /**
     * readAttributes has to run before initDefaults so that unset XML values are still -1 or 0
     * when the fallbacks are applied.
     */
    public final void init(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        readAttributes(context, attrs);
        initDefaults(context);
    }


    /**
     * 加点
     *
     * @param drawableResId 背景资源id
     * @param animator      动画
     */
    public final void addDot(@DrawableRes int drawableResId, Animator animator) {
        // Because the shared animator is re-targeted here, a running animation is ended first so
        // the dot it was on jumps to its final state rather than stopping midway.
        if (animator.isRunning()) {
            animator.end();
        }
        View dot = new View(getContext());
        dot.setBackgroundResource(drawableResId);
        // indicatorWidth and indicatorHeight are in pixels; addView applies them as the new dot's
        // LayoutParams before the margins are set.
        addView(dot, indicatorWidth, indicatorHeight);
        LayoutParams lp = (LayoutParams) dot.getLayoutParams();
        lp.leftMargin = margin;
        lp.rightMargin = margin;
        dot.setLayoutParams(lp);
        animator.setTarget(dot);
        animator.start();
    }


    public final void initDefaults(Context context) {
        // With density 2.0 an unset size becomes dp2px(5) = 10 px, while 0 or any positive pixel
        // value is kept.
        indicatorWidth = indicatorWidth < 0 ? dp2px(DEFAULT_SIZE_DP) : indicatorWidth;
        indicatorHeight = indicatorHeight < 0 ? dp2px(DEFAULT_SIZE_DP) : indicatorHeight;
        margin = margin < 0 ? dp2px(DEFAULT_SIZE_DP) : margin;

        selectedAnimatorResId = selectedAnimatorResId == 0 ? R.animator.scale_with_alpha : selectedAnimatorResId;
        selectedAnimator = AnimatorInflater.loadAnimator(context, selectedAnimatorResId);

        // Without a separate unselected animator, the selected animator's resource is inflated
        // again and played backward through ReverseInterpolator, so deselection undoes the
        // selection effect.
        if (unselectedAnimatorResId == 0) {
            unselectedAnimator = AnimatorInflater.loadAnimator(context, selectedAnimatorResId);
            unselectedAnimator.setInterpolator(new ReverseInterpolator());
        } else {
            unselectedAnimator = AnimatorInflater.loadAnimator(context, unselectedAnimatorResId);
        }

        selectedDrawableResId = selectedDrawableResId == 0 ? R.drawable.white_radius : selectedDrawableResId;
        // An unset unselected drawable reuses the selected one, so both states look alike apart
        // from the animation.
        unselectedDrawableResId = unselectedDrawableResId == 0 ? selectedDrawableResId : unselectedDrawableResId;
    }


    /**
     * 使用默认动画设置配置
     *
     * @param indicatorWidthPx  指示器宽度(像素)。
     * @param indicatorHeightPx 指示器高度(像素)。
     * @param indicatorMarginPx 页点之间的间距(像素)。
     */
    public void setConfigWithDefaults(int indicatorWidthPx, int indicatorHeightPx, int indicatorMarginPx) {
        // Passing 0 as the unselected animator makes initDefaults use the reversed
        // scale_with_alpha animation.
        setConfig(indicatorWidthPx, indicatorHeightPx, indicatorMarginPx,
                R.animator.scale_with_alpha, 0,
                R.drawable.white_radius, R.drawable.white_radius);


    }

    /**
     * @param indicatorWidthPx         指示器宽度(像素)。
     * @param indicatorHeightPx        指示器高度(像素)。
     * @param indicatorMarginPx        页点之间的间距(像素)。
     * @param selectedAnimatorResId    选定页面上应用的动画。
     * @param unselectedAnimatorResId  动画应用于未选择的页面。
     * @param selectedDrawableResId    用于选定页面的可绘制。
     * @param unselectedDrawableResId  用于未选定页面的可绘制。
     */
    public void setConfig(int indicatorWidthPx, int indicatorHeightPx, int indicatorMarginPx,
                          @AnimatorRes int selectedAnimatorResId,
                          @AnimatorRes int unselectedAnimatorResId,
                          @DrawableRes int selectedDrawableResId,
                          @DrawableRes int unselectedDrawableResId) {
        this.indicatorWidth = indicatorWidthPx;
        this.indicatorHeight = indicatorHeightPx;
        this.margin = indicatorMarginPx;
        this.selectedAnimatorResId = selectedAnimatorResId;
        this.unselectedAnimatorResId = unselectedAnimatorResId;
        this.selectedDrawableResId = selectedDrawableResId;
        this.unselectedDrawableResId = unselectedDrawableResId;


        // Only the fields and animators are refreshed here; dots already added keep their old size
        // and margin until initDots runs again.
        initDefaults(getContext());
    }


    public final void initDots(ViewPager viewPager) {
        // Old dots are cleared even when the adapter is missing or empty, leaving the row empty in
        // those cases.
        removeAllViews();

        if (viewPager.getAdapter() == null) {
            return;
        }

        int count = viewPager.getAdapter().getCount();

        if (count <= 0) {
            return;
        }

        for (int i = 0; i < count; i++) {
            // Every dot starts unselected; the selected look is applied afterwards by
            // onPageSelected.
            addDot(unselectedDrawableResId, unselectedAnimator);
        }
    }

    /**
     * dp转px
     */
    public int dp2px(float dp) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel, e.g. 5 dp at density 1.5 gives
        // 7.5 + 0.5 = 8.
        return (int) (dp * scale + 0.5f);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SimpleCircleIndicator);
        // -1 marks a size missing from XML so initDefaults can tell it apart from an explicit
        // value.
        indicatorWidth = typedArray.getDimensionPixelSize(R.styleable.SimpleCircleIndicator_sci_indicatorWidth, -1);
        indicatorHeight = typedArray.getDimensionPixelSize(R.styleable.SimpleCircleIndicator_sci_indicatorHeight, -1);
        margin = typedArray.getDimensionPixelSize(R.styleable.SimpleCircleIndicator_sci_indicatorMargin, -1);

        selectedAnimatorResId = typedArray.getResourceId(R.styleable.SimpleCircleIndicator_sci_selectedAnimator
                , R.animator.scale_with_alpha);
        unselectedAnimatorResId = typedArray.getResourceId(R.styleable.SimpleCircleIndicator_sci_unselectedAnimator
                , 0);

        selectedDrawableResId = typedArray.getResourceId(R.styleable.SimpleCircleIndicator_sci_selectedDrawable
                , R.drawable.white_radius);

        unselectedDrawableResId = typedArray
                .getResourceId(R.styleable.SimpleCircleIndicator_sci_unselectedDrawable, selectedDrawableResId);

        // The TypedArray is returned to the pool once all values have been read.
        typedArray.recycle();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {

        // Relies on the viewPager field, which setViewPager assigns before it calls this method.
        if (viewPager.getAdapter() == null || viewPager.getAdapter().getCount() <= 0) {
            return;
        }

        // Both shared animators are ended before being re-targeted so neither leaves a dot halfway
        // through an animation.
        if (unselectedAnimator.isRunning()) {
            unselectedAnimator.end();
        }
        if (selectedAnimator.isRunning()) {
            selectedAnimator.end();
        }

        try{
            // getChildAt returns null for an index with no dot, and the resulting exception is
            // caught and printed below, leaving the dots as they are.
            View currentDot = getChildAt(currentPosition);
            currentDot.setBackgroundResource(unselectedDrawableResId);
            unselectedAnimator.setTarget(currentDot);
            unselectedAnimator.start();


            // The selected index is read from the ViewPager's current item, not from the position
            // argument.
            currentPosition=viewPager.getCurrentItem();
            View selectedDot = getChildAt(currentPosition);
            selectedDot.setBackgroundResource(selectedDrawableResId);
            selectedAnimator.setTarget(selectedDot);
            selectedAnimator.start();
        }catch (Exception e){
            e.printStackTrace();

        }

    }



    @Deprecated
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {

        // The listener is forwarded to the ViewPager, so setViewPager must have been called first.
        if (viewPager == null) {
            throw new NullPointerException("can not find Viewpager , setViewPager first");
        }

        // Removing before adding keeps the same listener from being registered twice.
        viewPager.removeOnPageChangeListener(onPageChangeListener);
        viewPager.addOnPageChangeListener(onPageChangeListener);
    }


    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // currentPosition is set before onPageSelected runs, so the revert step targets the dot
        // about to be selected, which initDots has just made unselected anyway.
        this.currentPosition=viewPager.getCurrentItem();
        initDots(viewPager);
        // Remove-then-add lets setViewPager be called repeatedly without duplicate callbacks.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);

        onPageSelected(currentPosition);
    }


    /**
     * 反向插值
     */
    public class ReverseInterpolator implements Interpolator {
        /**
         * Maps input 0 to 1 and 1 to 0, e.g. 0.25 to 0.75, so the animation plays from end to
         * start.
         */
        @Override
        public float getInterpolation(final float value) {
            return Math.abs(1.0f - value);
        }
    }
}
