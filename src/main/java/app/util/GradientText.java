/*
 * Paints a TextView's text with a vertical gradient between two color strings, running from the
 * top down one text-size height and clamping beyond it.
 */
package app.util;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.widget.TextView;

public class GradientText {

    public static void applyGradient(TextView textView, String startColor, String endColor) {

        LinearGradient linearGradient = new LinearGradient(0, 0,
                0, textView.getPaint().getTextSize(),
                Color.parseColor(startColor),
                Color.parseColor(endColor),
                Shader.TileMode.CLAMP);

        textView.getPaint().setShader(linearGradient);

        // The shader change is not drawn until the view redraws, so this forces it.
        textView.invalidate();
    }
}
