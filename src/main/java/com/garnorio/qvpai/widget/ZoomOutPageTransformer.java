/*
 * Shrinks and fades ViewPager pages as they leave the centre. Within one page of the centre, the
 * scale falls from 1 to MIN_SCALE and the alpha from 1 to BASE_ALPHA. Pages further away are
 * hidden at outerScale.
 */
package com.garnorio.qvpai.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    public static final float MIN_SCALE = 0.9f;
    public static final float BASE_ALPHA = 0.5f;
    /**
     * Static and mutable, so a change applies to every instance.
     */
    public static float outerScale = MIN_SCALE;
    /*
    + 时,说明是 下一页
    - 时,说明是 前一页
     */


    @Override
    public void transformPage(View page, float position) {
        float pageWidth = page.getWidth();
        float pageHeight = page.getHeight();
        if (position < -1) {
            page.setAlpha(0);
            page.setScaleX(outerScale);
            page.setScaleY(outerScale);
        } else if (position <= 1) {
            //(0,1]  下一页
            //[-1,0)  前一页
            //越接近 0 , 则比例越大
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            // Margins are the space freed on each side by scaling. A 0.9 scale on a 1000 px page
            // frees 50 px.
            float vertMargin = pageHeight * (1 - scaleFactor) / 2;
            float horzMargin = pageWidth * (1 - scaleFactor) / 2;
            if (position < 0) {
                // Shifts each side page toward the centre by the horizontal margin, less a quarter
                // of the vertical margin.
                page.setTranslationX(horzMargin - vertMargin / 2);
            } else {
                page.setTranslationX(-horzMargin + vertMargin / 2);
            }
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
            // Maps scale 0.9 to 1 linearly onto alpha 0.5 to 1. For example, scale 0.95 gives 0.5
            // * 0.5 + 0.5 = 0.75.
            page.setAlpha(((scaleFactor - MIN_SCALE) / (1 - MIN_SCALE)) * BASE_ALPHA + BASE_ALPHA);

        } else {
            page.setAlpha(0f);
            page.setScaleX(outerScale);
            page.setScaleY(outerScale);
        }
    }
}
