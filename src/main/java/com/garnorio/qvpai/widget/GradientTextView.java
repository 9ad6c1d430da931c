/*
 * Text view that paints its glyphs with a linear color gradient read from XML attributes.
 * initAttributes loads the color array, direction and type once at construction. onSizeChanged
 * turns them into a shader on the text paint, using computeGradientPoints to lay the gradient line
 * across the view's current width and height.
 */
package com.garnorio.qvpai.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.garnorio.qvpai.R;

public class GradientTextView extends AppCompatTextView {
    public static final String TAG = GradientTextView.class.getSimpleName();

    public int[] gradientColors;
    public DIRECTION direction;
    public int gradientType = 0;


    public enum DIRECTION {
        LEFT(0),
        TOP(90),
        RIGHT(180),
        BOTTOM(270);

        public int angle;

        DIRECTION(int angle) {
            this.angle = angle;
        }
    }

    public GradientTextView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * 根据方向和textView的 width,height 计算出渐变的线段位置
     */
    public final int[] computeGradientPoints(int width, int height) {
        // Each direction names the edge where the gradient ends. For width 200, RIGHT gives (0,0)
        // to (200,0), so the first color sits at the left edge, and LEFT runs from (200,0) back to
        // x=0. The enum's angle is not consulted here.
        if (direction != null) {
            switch (direction) {
                case TOP:
                    return new int[]{0, height, 0, 0};
                case RIGHT:
                    return new int[]{0, 0, width, 0};
                case BOTTOM:
                    return new int[]{0, 0, 0, height};
                case LEFT:
                default:
                    return new int[]{width, 0, 0, 0};
            }
        }
        // With no direction set, the start and end points coincide.
        return new int[]{0, 0, 0, 0};
    }

    /**
     * 初始化 属性
     */
    public final void initAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.GradientTextView);
        try {
            // 渐变颜色
            int gradientColorRes = attributes.getResourceId(R.styleable.GradientTextView_gtv_gradientColors, 0);

            if (gradientColorRes != 0) {
                gradientColors = getResources().getIntArray(gradientColorRes);
            }
            // 渐变方向
            if (attributes.hasValue(R.styleable.GradientTextView_gtv_gradientDirection)) {
                int orientation = attributes.getInt(R.styleable.GradientTextView_gtv_gradientDirection, 0);
                // The attribute value is used as an ordinal: 0 LEFT, 1 TOP, 2 RIGHT, 3 BOTTOM. A
                // value outside 0–3 throws and is swallowed by the catch below, leaving direction
                // null.
                direction = DIRECTION.values()[orientation];
            }

            if (attributes.hasValue(R.styleable.GradientTextView_gtv_gradientType)) {
                gradientType = attributes.getInt(R.styleable.GradientTextView_gtv_gradientType, 0);
            }
        } catch (Exception e) {
        } finally {
            // Recycled in finally so the TypedArray is released even when parsing throws.
            attributes.recycle();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 赋值
        if (gradientColors != null) {
            int[] points = computeGradientPoints(w, h);
            // Rebuilt on every size change because the gradient coordinates are absolute pixels.
            // Null positions spread the colors evenly, CLAMP extends the end colors beyond the
            // line, and LinearGradient needs at least two colors.
            Shader shader = new LinearGradient(points[0], points[1], points[2], points[3], gradientColors, null, Shader.TileMode.CLAMP);
            getPaint().setShader(shader);
        }
    }
}
