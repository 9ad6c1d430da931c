/*
 * Paints a TextView's text with a top-to-bottom color gradient.
 */
package com.garnorio.qvpai.utils;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.widget.TextView;

public class TextFontUtils {

    public static void setGradientFont(TextView textView, String startColor, String endColor) {
        // The gradient spans y 0 to the text size, and CLAMP holds endColor below that. parseColor
        // throws IllegalArgumentException on a color string it cannot parse.
        Shader shader = new LinearGradient(0, 0, 0, textView.getPaint().getTextSize(),
                Color.parseColor(startColor), Color.parseColor(endColor), Shader.TileMode.CLAMP);
        textView.getPaint().setShader(shader);
        textView.invalidate();
    }

}
