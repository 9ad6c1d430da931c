/*
 * Draws outlined text by keeping a second AppCompatTextView whose paint is switched to stroke
 * style and drawing it beneath this view's own text. The constructor chain builds the inner view
 * before initStroke applies the stroke color, width and gravity to it. onMeasure copies the
 * current text across and measures the inner view with the same specs, onLayout gives it the same
 * bounds, and onDraw paints it first so the filled glyphs land on top of the outline.
 */
package com.garnorio.qvpai.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.garnorio.qvpai.R;

public class StrokeTextView extends AppCompatTextView {
    public AppCompatTextView strokeText = null;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrokeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Built from the same attributes so it shares text size, typeface and text, and must exist
        // before initStroke touches its paint.
        strokeText = new AppCompatTextView(context, attrs, defStyleAttr);
        initStroke(attrs);
    }

    /**
     * 初始化paint 以绘制描边
     */
    public final void initStroke(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.StrokeTextView); // 获得属性
        int strokeColor = ta.getColor(R.styleable.StrokeTextView_stv_strokeColor, Color.WHITE); // 默认白色描边
        // The default of 2 is taken as raw pixels when the attribute is absent.
        float strokeWidth = ta.getDimension(R.styleable.StrokeTextView_stv_strokeWidth, 2); // 默认描边2像素
        ta.recycle();

        Paint strokePaint = strokeText.getPaint();
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokeText.setTextColor(strokeColor);
        // Gravity is copied once here, so later gravity changes on this view do not reach the
        // outline.
        strokeText.setGravity(getGravity());
    }


    @Override
    public void onDraw(Canvas canvas) {
        strokeText.draw(canvas);
        super.onDraw(canvas); // 绘制文字需要放在后面，否则被覆盖
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Gives the inner view the same size as this one so both texts wrap and align the same
        // way.
        strokeText.layout(left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        CharSequence textStroke = strokeText.getText();
        // The text is copied only when it differs, and a redraw is posted so the outline shows the
        // new text.
        if (textStroke == null || !textStroke.equals(getText())) {//避免死循环泛滥
            strokeText.setText(getText());
            postInvalidate();
        }
        // Measured with this view's own specs so its line breaks match the filled text.
        strokeText.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        strokeText.setLayoutParams(params);
    }
}
