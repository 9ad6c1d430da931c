/*
 * Shows a rolling barrage of items in a RelativeLayout that reuses six TextViews stacked at fixed
 * top margins. addBarrage or setBarrages fills the barrages list, and the handler calls showNext
 * every intervalMillis. Each call puts the next item into the slot index % 6, sets its text and
 * icon, and starts a translate animation that hides the slot when it ends. The shared index counts
 * shown items, picks the item (modulo the list size when loop is on) and picks the slot. Detaching
 * from the window stops the handler, and attaching resumes it if items remain.
 */
package com.garnorio.qvpai.widget.easybarrage;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.garnorio.qvpai.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.util.AnimationHelper;
import model.BarrageItem;
import me.DisplayUtils;
import app.util.ScreenUtils;

public class BarrageView extends RelativeLayout {

    public int offsetX;
    public int lineCount;
    /**
     * Delay in ms between two shown items, used by addBarrage, onAttachedToWindow and each
     * reschedule of the handler.
     */
    public int intervalMillis = 1000;

    public Random random = new Random(System.currentTimeMillis());

    public final int defaultRowCount = 15;
    public final int defaultGap = 10;
    public final int defaultSpeed = 20;

    public final int defaultTextSize = 14;
    public final int defaultIconSize = 24;

    public final int defaultTextColor = Color.BLACK;
    public final boolean defaultAutoScroll = false;
    public final boolean defaultLoop = false;

    /**
     * Count of items shown so far; showNext picks the item at index % barrages.size() and
     * showBarrage picks the slot at index % 6, so both wrap off the same counter.
     */
    public int index = 0;
    /**
     * Measured height in px of an empty barrage-style TextView; 0 means not measured yet, and
     * getRowTopMargin then falls back to 27dp.
     */
    public int rowHeight = 0;

    public List<BarrageItem> barrages = new ArrayList<>();
    /**
     * The six reused row slots, created once by initViews and kept in this list even when
     * clearBarrages removes them from the layout.
     */
    public List<TextView> textViews = new ArrayList<>();
    public List<View> views = new ArrayList<>();

    // Shows the next barrage and schedules itself again
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            showNext();
            // Stops rescheduling once every item has been shown unless loop is on, so a
            // non-looping list plays once.
            if (loop || index < barrages.size()) {
                sendEmptyMessageDelayed(0, getIntervalMillis(BarrageView.this));
            }
        }
    };

    public int minSpeed;
    public int maxSpeed;
    public int minRows;
    public int maxRows;
    public int rowGap;

    public int maxWidth;
    public int fontSize;
    public int iconSize;

    public boolean autoScroll;
    public boolean loop;//是否循环

    public BarrageView(Context context) {
        this(context, null);
    }

    public static int getIntervalMillis(BarrageView view) {
        return view.intervalMillis;
    }

    public void addBarrage(BarrageItem barrage) {
        initViews();
        barrages.add(barrage);
        showBarrage(barrage);
        // If every earlier item was already shown, the item just shown is counted so showNext does
        // not show it again; e.g. 3 shown, index 3, size becomes 4, index goes to 4. If index lags
        // behind, the item shows now and again later in turn.
        if (index == barrages.size() - 1) {
            index++;
        }
        // Starts the timer only when no tick is pending, so repeated adds don't stack messages.
        if (!handler.hasMessages(0)) {
            handler.sendEmptyMessageDelayed(0, intervalMillis);
        }
    }

    public void showNext() {
        if (index >= barrages.size() && !loop) return;
        // With loop on, the counter keeps growing and wraps here; e.g. 4 items and index 6 show
        // item 2.
        int position = index % barrages.size();
        showBarrage(barrages.get(position));
        index++;
    }

    public void clearBarrages() {
        index = 0;
        if (handler.hasMessages(0)) {
            handler.removeMessages(0);
        }
        barrages.clear();
        // Also detaches the six slots; initViews re-adds them later because the child count is
        // then 0.
        removeAllViews();
    }

    public BarrageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarrageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.BarrageView,
                0, 0);

        try {
            // Each attribute falls back to one of the default fields when absent from the XML;
            // only iconSize is read as a pixel dimension, the rest as plain ints.
            minSpeed = a.getInt(R.styleable.BarrageView_bv_minSpeed, defaultRowCount);
            maxSpeed = a.getInt(R.styleable.BarrageView_bv_maxSpeed, defaultRowCount);
            minRows = a.getInt(R.styleable.BarrageView_bv_minRows, defaultRowCount);
            maxRows = a.getInt(R.styleable.BarrageView_bv_maxRows, defaultRowCount);
            rowGap = a.getInt(R.styleable.BarrageView_bv_rowGap, defaultGap);
            maxWidth = a.getInt(R.styleable.BarrageView_bv_maxWidth, defaultSpeed);
            fontSize = a.getInt(R.styleable.BarrageView_bv_fontSize, defaultTextSize);
            iconSize = a.getDimensionPixelSize(R.styleable.BarrageView_bv_iconSize, DisplayUtils.dpToPx(context, defaultIconSize));
            autoScroll = a.getBoolean(R.styleable.BarrageView_bv_autoScroll, defaultAutoScroll);
            loop = a.getBoolean(R.styleable.BarrageView_bv_loop, defaultLoop);
            // maxWidth may not exceed the icon size in dp
            if (DisplayUtils.pxToDp(context, iconSize) < maxWidth) {
                maxWidth = DisplayUtils.pxToDp(context, iconSize);
            }
        } finally {
            a.recycle();
        }

        // initViews has already measured the row height, so this call returns at once unless the
        // measured height was 0.
        initViews();
        measureRowHeight();
    }

    // Top margin of a row; every third row gets no margin
    public final int getRowTopMargin(int row) {
        // Base is rowHeight, or 27dp if unmeasured. At density 3 with rowHeight 90px: row 0 gives
        // 2*90+120 = 300px, row 1 gives 90+60 = 150px, row 2 gives 0, and rows 3 to 5 repeat this.
        int top = rowHeight == 0 ? ScreenUtils.dpToPx(27) : rowHeight;
        switch (row % 3) {
            case 0:
                top *= 2;
                top += ScreenUtils.dpToPx(40);
                break;
            case 1:
                top += ScreenUtils.dpToPx(20);
                break;
            default:
                top = 0;
                break;
        }
        return top;
    }

    /**
     * Barrage-style slot with 14sp text, an icon gap, padding and the rounded background; slots 1,
     * 2, 4 and 5 use it.
     */
    public TextView createBarrageView(Context context) {
        TextView textView = new TextView(context);
        textView.setTextColor(context.getResources().getColor(R.color.color_fcf2db));
        textView.setTextSize(14f);
        textView.setCompoundDrawablePadding(ScreenUtils.dpToPx(9));
        textView.setPadding(ScreenUtils.dpToPx(12), ScreenUtils.dpToPx(4), ScreenUtils.dpToPx(15), ScreenUtils.dpToPx(4));
        textView.setBackgroundResource(R.drawable.corner_barrage_view);
        return textView;
    }

    /**
     * Label-style slot for slots 0 and 3: 13sp text, a smaller icon gap, and no padding or
     * background.
     */
    public TextView createLabelView(Context context) {
        TextView textView = new TextView(context);
        textView.setTextColor(context.getResources().getColor(R.color.color_fcf2db));
        textView.setTextSize(13f);
        textView.setCompoundDrawablePadding(ScreenUtils.dpToPx(5));
        return textView;
    }

    public void initViews() {
        // Slots are created only once; their order fixes which rows get the label style.
        if (textViews.isEmpty()) {
            textViews.add(createLabelView(getContext()));
            textViews.add(createBarrageView(getContext()));
            textViews.add(createBarrageView(getContext()));
            textViews.add(createLabelView(getContext()));
            textViews.add(createBarrageView(getContext()));
            textViews.add(createBarrageView(getContext()));
        }
        // Must run after the list is filled, since it measures textViews.get(1), and before the
        // margins below, which depend on rowHeight.
        measureRowHeight();

        // Adds the slots only when the layout is empty, as after construction or clearBarrages,
        // each aligned to the top with its row margin and hidden until showBarrage uses it.
        if (getChildCount() == 0) {
            for (int n = 0; n < 6; n++) {
                int topMargin = getRowTopMargin(n);
                LayoutParams params = new LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                params.addRule(ALIGN_PARENT_TOP, TRUE);
                params.topMargin = topMargin;
                textViews.get(n).setLayoutParams(params);
                addView(textViews.get(n));
                textViews.get(n).setVisibility(INVISIBLE);
            }
        }
    }

    public final void measureRowHeight() {
        if (rowHeight == 0) {
            TextView textView = textViews.get(1);
            // UNSPECIFIED specs give the natural height of the empty view, padding included,
            // without a parent layout pass.
            textView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            rowHeight = textView.getMeasuredHeight();
        }
    }

    public final void showBarrage(BarrageItem barrage) {
        // Slot chosen by the shared counter, so six consecutive items use six different rows
        // before a slot is reused.
        TextView textView = textViews.get(index % 6);
        // setCompoundDrawables draws the icon with its existing bounds, so the icon appears only
        // if its bounds were set beforehand.
        textView.setCompoundDrawables(barrage.getIcon(), null, null, null);
        if (barrage.getType() == 1) {
            String text = barrage.getTitle() + "\n" + barrage.getContent();
            SpannableString spannableString = new SpannableString(text);
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            // Bold starts at the end of the title, so it covers the newline and the content while
            // the title keeps normal weight.
            spannableString.setSpan(styleSpan, barrage.getTitle().length(), text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
        } else {
            String text = barrage.getTitle() + " " + barrage.getContent();
            SpannableString spannableString = new SpannableString(text);
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(12, true);
            // Content and the separating space shrink to 12dp (the true flag means dip units); the
            // title keeps the text size of its slot.
            spannableString.setSpan(absoluteSizeSpan, barrage.getTitle().length(), text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
        }
        // Start value is this view's width less its left padding, and the end value is the
        // negative screen width; both go to the translate helper.
        int width = this.getRight() - this.getLeft() - this.getPaddingLeft();
        Animation animation = AnimationHelper.createTranslateAnimation(getContext(), width, -DisplayUtils.getScreenWidth(getContext()));
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clearing and hiding at the end leaves the slot invisible until a later
                // showBarrage reuses it.
                textView.clearAnimation();
                textView.setVisibility(INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        textView.startAnimation(animation);
        // Made visible here because initViews leaves every slot invisible.
        textView.setVisibility(VISIBLE);
    }

    /**
     * Wraps the drawable with DrawableCompat and applies one tint color for every state; callers
     * use the returned wrapper in place of the input.
     */
    public final Drawable tintDrawable(Drawable drawable, int color) {
        ColorStateList tint = ColorStateList.valueOf(color);
        Drawable compat = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(compat, tint);
        return compat;
    }

    public void setBarrages(List<BarrageItem> list) {
        // An empty list is ignored, leaving the current items and timer as they were.
        if (!list.isEmpty()) {
            initViews();
            index = 0;
            barrages.clear();
            barrages.addAll(list);
            // Drops any pending tick and sends one now, so the first new item shows without
            // waiting intervalMillis.
            handler.removeMessages(0);
            handler.sendEmptyMessage(0);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes only with items left to show (or loop on) and no tick pending, continuing from
        // the saved index.
        if (!barrages.isEmpty() && (loop || index < barrages.size()) && !handler.hasMessages(0)) {
            handler.sendEmptyMessageDelayed(0, intervalMillis);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer so no tick runs while detached; index and items are kept.
        handler.removeMessages(0);
        super.onDetachedFromWindow();
    }
}
