/*
 * Builds a fixed-style topic chip entirely in code. The dp padding and corner radius are turned
 * into pixels with the screen density, and setData only replaces the text.
 */
package com.garnorio.qvpai.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.garnorio.qvpai.entity.topic.SelectTopicEntity;

/**
 * A recommended topic offered while publishing a work: "#name" in a rounded chip.
 */
public class OpusRecommendTopicView extends TextView {

    public OpusRecommendTopicView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        int horizontalPadding = (int) (10 * density);
        int verticalPadding = (int) (5 * density);
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        setTextColor(Color.parseColor("#212121"));
        android.graphics.drawable.GradientDrawable background = new android.graphics.drawable.GradientDrawable();
        background.setColor(Color.parseColor("#F2F2F2"));
        // Drawn as a GradientDrawable, so no drawable resource is needed; 13dp is 39 pixels at
        // density 3.
        background.setCornerRadius(13 * density);
        setBackground(background);
    }

    public void setData(SelectTopicEntity entity) {
        // A null name shows as "#null" through string concatenation.
        setText("#" + entity.getName());
    }
}
