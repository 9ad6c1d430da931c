/*
 * A toggle switch drawn from bitmaps. The constructor turns three XML drawables into bitmaps of
 * the configured sizes, onTouch follows the finger along the track, and onDraw picks the on or off
 * background and places the thumb from the shared fields currentX, touching and checked. A
 * movement shorter than the touch slop flips the state through setChecked, while a drag is settled
 * by which half of the track the finger is lifted over. Both paths then report to
 * onChangedListener. While canClick is false, touches only call canClickListener and are not
 * consumed.
 */
package com.garnorio.qvpai.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.garnorio.qvpai.R;

public class SwitchButton extends View implements View.OnTouchListener {

    public OnClickDisabledListener canClickListener;
    // 开关打开后的背景图片
    public Bitmap onBackground;
    // 开关关闭后的背景图片
    public Bitmap offBackground;
    // 开关上的大圆圈图片
    public Bitmap thumb;
    // 标记当前滑块是不是被按下
    public boolean touching = false;
    // 标记开关的状态是开还是关
    public boolean checked = false;
    // thumb直径
    public int thumbSize ;
    // 开关的宽度
    public int switchWidth ;
    // 开关的高度
    public int switchHeight ;
    // 当前拖动的x
    public float currentX ;
    // 按下的那一刻的x
    public float downX ;
    // 是否可以点击
    public boolean canClick = true;
    // 移动的阈值，为了判断当前是点击事件还是拖动事件
    public int touchSlop=ViewConfiguration.get(getContext()).getScaledTouchSlop();

    public SwitchButton(Context context) {
        this(context, null);
    }

    /**
     * 把一个drawable对象，转化为一个bitmap对象
     * @param drawable
     * @return
     */
    public final Bitmap drawableToBitmap(Drawable drawable, int widthPx, int heightPx) {
        // The bitmap takes the requested size, not the drawable's intrinsic size, so the drawable
        // is stretched to fill it.
        int width = widthPx;// 取drawable的长宽
        int height = heightPx;
        // Opaque drawables become RGB_565 bitmaps with no alpha, and all others become ARGB_8888.
        // Width and height are in pixels.
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE   ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;// 取drawable的颜色格式
        // Each drawable attribute must be supplied, since getOpacity is called on it above, and
        // the sizes must be positive for createBitmap to succeed.
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);// 建立对应bitmap
        Canvas canvas = new Canvas(bitmap);// 建立对应bitmap的画布
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);// 把drawable内容画到画布中
        return bitmap;
    }

    public boolean isChecked() {
        return checked;
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.MySwitchButton);
        // 此处得到的图片类型是Drawable
        Drawable onDrawable = ta.getDrawable(R.styleable.MySwitchButton_sb_onBackground);
        Drawable offDrawable = ta.getDrawable(R.styleable.MySwitchButton_sb_offBackground);
        Drawable thumbDrawable = ta.getDrawable(R.styleable.MySwitchButton_sb_thumb);
        // The defaults of 20 are raw pixels, used when an attribute is absent.
        thumbSize = (int) ta.getDimension(R.styleable.MySwitchButton_sb_thumbSize, 20);
        switchWidth = (int) ta.getDimension(R.styleable.MySwitchButton_sb_switchWidth, 20);
        switchHeight = (int) ta.getDimension(R.styleable.MySwitchButton_sb_switchHeight, 20);
        checked = ta.getBoolean(R.styleable.MySwitchButton_sb_checked, false);
        ta.recycle();
        // 把drawable对象转化为bitmap对象
        onBackground = drawableToBitmap(onDrawable, switchWidth, switchHeight);
        offBackground = drawableToBitmap(offDrawable, switchWidth, switchHeight);
        thumb = drawableToBitmap(thumbDrawable, thumbSize, thumbSize);

        this.setOnTouchListener(this); // 这里必须给控件设置OnTouchListener，否则得不到MotionEvent

    }

    /**
     * 设置开关的状态
     * @param checked
     */
    public void setChecked(boolean checked) {

        // 这里修改currentX的值，主要目的是在修改完开关状态之后，刷新开关，到该开关状态对应的背景图上
        // 因为更新完currentX绘制背景的时候，会判断currentX和onBackgroud的宽度，来决定该绘制onBackgroud还是offBackgroud
        if (checked) {
            // Setting currentX to the full background width puts it at or past the threshold used
            // in onDraw, so the on background is drawn. For example, width 50 is at least 50 - 20
            // = 30 with a 20 px thumb.
            currentX = offBackground.getWidth();
        } else {
            currentX = 0;
        }
        this.checked = checked;
        this.invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        final Matrix matrix = new Matrix();
        final Paint paint = new Paint();
        // 当滑块滑到最右侧时，开关的状态就为打开了
        if (currentX < (onBackground.getWidth() - thumb.getWidth())) {
            canvas.drawBitmap(offBackground, matrix, paint);// 画出关闭时的背景
        } else {
            canvas.drawBitmap(onBackground, matrix, paint);// 画出打开时的背景
        }

        // 滑动到了左边
        float left_x = 0;
        // 滑动到了右边
        float right_x = onBackground.getWidth() - thumb.getWidth();
        // 滑动到中间时的x
        float mid_x = currentX;

        // 如果滑块被按下，则背景上的滑块应该更新为当前x值所在的那张滑块图片
        // 当滑块划过整个开关的时候，就更新滑块位置为 onBount和offBount的宽度
        if (touching) {
            // While the finger is down, the thumb is centred under it. For example, currentX 25
            // with a 20 px thumb gives 15. Past the track's end it is pinned to width minus half a
            // thumb, 40, which the clamp below cuts to 30.
            if (currentX >= onBackground.getWidth()) {
                mid_x = onBackground.getWidth() - thumb.getWidth() / 2;
            } else {
                mid_x = currentX - thumb.getWidth() / 2;
            }
        }
        // 如果开关为开，则背景上的滑块应该更新为打开时的图像
        else if (checked) {
            mid_x = right_x;
        }
        // 如果开关为关，则背景上的滑块应该更新为关闭时的图像
        else {
            mid_x = left_x;
        }

        // 对滑块滑动进行异常处理，不能让滑块滑出SwitchButton的范围
        if (mid_x < left_x) {
            mid_x = left_x;
        } else if (mid_x > right_x) {
            mid_x = right_x;
        }
        // 根据当前的状态，画出滑块
        canvas.drawBitmap(thumb, mid_x, (switchHeight - thumbSize) / 2, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view's size comes only from the layout params; switchWidth and switchHeight only
        // size the bitmaps.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the gesture unconsumed, and no state or drawing changes.
        if (!canClick) {
            if (canClickListener != null) {
                canClickListener.onClick();
            }
            return false;
        }


        // ACTION_DOWN only rejects presses to the right of or below the background bitmap, so the
        // rest of the gesture is tracked only after an accepted press.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 首先判断按下的范围是否在点击范围内
                // 如果x或者y在控件之外，则忽略点击
                if (event.getX() > offBackground.getWidth()
                        || event.getY() > offBackground.getHeight())
                    return false;

                // 如果当前是按下状态，则设置滑块正在被移动，并更新点下的x坐标值为按下的那一刻的x
                touching = true;

                // currentX = downX ，这句代码不能缺失，否则当用户点击一次之后，currentX为0
                currentX = downX = event.getX();
                break;

            // 当按住状态并且滑动的时候
            case MotionEvent.ACTION_MOVE:
                // 手指在滑动的时候实时更新滑动的x值，invalidate界面以及时更新背景
                currentX = event.getX();
                // During a drag, onDraw uses this raw x together with touching to place the thumb.
                break;
            // 当按住状态的移动被释放时
            case MotionEvent.ACTION_UP:
                // 手指Up，恢复可以移动的状态为False
                touching = false;

                // 计算手指实时滑动的数值和之前按下像素的差值
                int distance = (int) (event.getX() - downX);

                // 如果手指的移动距离小于移动的阈值，就判定为当前是点击事件
                if (Math.abs(distance) < touchSlop) {
                    // 当点击的状态为当前为ON时，更新状态为OFF
                    if (isChecked()) {
                        // setChecked already sets currentX to 0 and invalidates.
                        this.setChecked(false);

                        currentX = 0;
                        // 当点击的状态为当前为OFF时，更新状态为ON
                    } else {
                        this.setChecked(true);

                        // This overrides the full width that setChecked set with the thumb's
                        // right-edge position. It still meets the on threshold, for example 30
                        // against 30.
                        currentX = onBackground.getWidth() - thumb.getWidth();
                    }
                }
                // 如果up时的x坐标小于背景的二分之一时，判定为关状态
                else if (event.getX() < (onBackground.getWidth() / 2)) {
                    // 更新当前状态为关
                    checked = false;

                    // 滑块回到最左侧
                    currentX = 0;
                }
                // 如果up时的x坐标大于等于背景的二分之一时，判定为开状态
                else {
                    // 更新当前状态为开
                    checked = true;

                    // 滑块移动到最右侧
                    currentX = onBackground.getWidth() - thumb.getWidth();
                }

                // Fires on every release that reaches here, including a drag that ends in the same
                // state it began.
                if (null != onChangedListener) {
                    onChangedListener.onChanged(this, checked);
                }
                break;
            // A cancelled gesture snaps the thumb back to the current state without calling the
            // listener.
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                currentX = checked ? onBackground.getWidth() - thumb.getWidth() : 0;
                break;
        }

        // 手指在SwitchButton控件上滑动的时候，显示状态在滑动
        invalidate();

        // 返回true，表示OnTouch事件在此被消费，不会再向下传递
        return true;
    }

    public OnChangedListener onChangedListener;

    public void setOnChangedListener(OnChangedListener onChangedListener) {
        this.onChangedListener = onChangedListener;
    }

    /**
     * With false, onTouch stops toggling and forwards taps to canClickListener instead.
     */
    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
    }

    public void setCanClickListener(OnClickDisabledListener canClickListener) {
        this.canClickListener = canClickListener;
    }

    public interface OnChangedListener {
        /**
         * 将状态回馈给主页面
         *
         * @param v
         * @param checkState
         */
        void onChanged(SwitchButton v, boolean checkState);
    }


    public interface OnClickDisabledListener {
        /**
         * 按钮禁用状态的点击回调
         */
        void onClick();
    }
}
