/*
 * Draws a full-screen pop-up grid of menu tiles over the activity's content view, set up through
 * Builder. show() detaches any earlier container, rebuilds the whole view tree from items through
 * buildLayout, attaches it to android.R.id.content and springs each tile, the plan icon and the
 * free badge up from below the screen with Rebound springs. dismiss() slides them back down with
 * timed view animations and removes that container when an animation ends. Tapping a tile reports
 * its index to the listener and dismisses, and tapping the backdrop dismisses. The showing flag
 * makes a second dismiss do nothing.
 */
package app.popmenu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.widget.rebound.PopSubView;

import java.util.ArrayList;
import java.util.List;

import app.util.ScreenUtils;

public class PopMenu {

    public static final int DEFAULT_COLUMNS = 2;

    /**
     * Length in milliseconds of the slide-out animation; the slide-in uses springs and ignores it.
     */
    public static final int DEFAULT_DURATION = 300;
    /**
     * Origami-style spring values that Rebound converts in animateTranslationY.
     */
    public static final int DEFAULT_TENSION = 40;
    public static final int DEFAULT_FRICTION = 7;
    /**
     * Default horizontal gap in dp, used both between tiles and at the left edge.
     */
    public static final int DEFAULT_MARGIN = 40;
    /**
     * Default vertical gap in dp between grid rows.
     */
    public static final int DEFAULT_OFFSET = 0;
    public List<PopMenuItem> items = new ArrayList<>();

    public int columnCount;
    public int animDuration;
    public double tension;
    public double friction;
    /**
     * Both gaps are held in dp and converted to pixels each time the layout is built.
     */
    public int itemGapX;
    public int itemGapY;

    public Activity activity;

    /**
     * Read once in the constructor; screenHeight doubles as the off-screen distance tiles travel
     * in and out.
     */
    public int screenWidth;
    public int screenHeight;

    public FrameLayout container;

    public GridLayout gridLayout;

    public ImageView closeButton;

    /**
     * The plan icon is added hidden but still animated; the badge is visible and sits near the
     * first row's right end.
     */
    public ImageView planIcon;
    public TextView freeBadge;

    public PopMenuItemListener listener;

    /**
     * Set to true by show() and to false at the start of dismiss(), not when the exit animation
     * ends.
     */
    public boolean showing = false;

    /**
     * One spring system drives every spring this menu creates.
     */
    public SpringSystem springSystem = SpringSystem.create();


    public boolean isShowing() {
        return showing;
    }

    /**
     * Copies the builder's items into this menu's own list, so later builder changes do not reach
     * it; builder.activity must be set because the display metrics are read here.
     */
    public PopMenu(Builder builder) {
        this.activity = builder.activity;
        this.items.clear();
        this.items.addAll(builder.items);
        this.columnCount = builder.columnCount;
        this.animDuration = builder.duration;
        this.tension = builder.tension;
        this.friction = builder.friction;
        this.itemGapX = builder.itemGapX;
        this.itemGapY = builder.itemGapY;
        this.listener = builder.listener;

        screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 刷新ICON列表，调用此函数会马上弹出对话框
     *
     * @param items 菜单项列表
     */
    public void setItems(List<PopMenuItem> items) {
        // Stores the caller's list itself, not a copy.
        this.items = items;
        if (gridLayout != null) {
            gridLayout.removeAllViews();

            int gapX = dpToPx(activity, itemGapX);
            int gapY = dpToPx(activity, itemGapY);
            // With a 1080 px screen, 2 columns and a 40 dp gap at density 3 (120 px), each tile is
            // (1080 - 3 * 120) / 2 = 360 px wide; a column count of zero makes this division
            // throw.
            int itemWidthAndHeight = (screenWidth - (columnCount + 1) * gapX) / columnCount;
            int totalVerticalHeight;
            // Rounds the row count up: 5 items in 2 columns fill 3 rows.
            if (items.size() % columnCount == 0) {
                totalVerticalHeight = (itemWidthAndHeight + gapY) * (items.size() / columnCount);
            } else {
                totalVerticalHeight = (itemWidthAndHeight + gapY) * (items.size() / columnCount + 1);
            }
            // Places the grid so it ends 145 dp above the screen bottom. With gapY 0, three 360 px
            // rows (1080 px), a 2340 px screen and density 3, top = 2340 - 1080 + 0 - 435 = 825.
            int top = screenHeight - totalVerticalHeight + gapY - dpToPx(activity, 145);
            for (int i = 0; i < items.size(); i++) {
                PopSubView subView = new PopSubView(activity);
                subView.setPopMenuItem(items.get(i));
                final int position = i;
                subView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(PopMenu.this, position);
                        }
                        dismiss();
                    }
                });
                GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                params.width = itemWidthAndHeight;
                params.leftMargin = gapX;
                // Only first-row tiles carry the large top margin, which pushes the whole grid
                // down; later rows get the plain vertical gap.
                if ((i / columnCount) == 0) {
                    params.topMargin = top;
                } else {
                    params.topMargin = gapY;
                }
                gridLayout.addView(subView, params);
            }
        }
        // show() rebuilds the layout from this.items, so the new list appears and the menu opens
        // whether or not a layout existed before.
        show();
    }



    /**
     * Builds a fresh container and grid on every call, dropping references to the previous ones;
     * show() detaches the old container first.
     */
    public final void buildLayout() {
        container = new FrameLayout(activity);

        gridLayout = new GridLayout(activity);
        gridLayout.setColumnCount(columnCount);

        int gapX = dpToPx(activity, itemGapX);
        int gapY = dpToPx(activity, itemGapY);
        int itemWidthAndHeight = (screenWidth - (columnCount + 1) * gapX) / columnCount;
        int totalVerticalHeight;
        if (items.size() % columnCount == 0) {
            totalVerticalHeight = (itemWidthAndHeight + gapY) * (items.size() / columnCount);
        } else {
            totalVerticalHeight = (itemWidthAndHeight + gapY) * (items.size() / columnCount + 1);
        }
        int top = screenHeight - totalVerticalHeight + gapY - dpToPx(activity, 145);
        for (int i = 0; i < items.size(); i++) {
            PopSubView subView = new PopSubView(activity);
            subView.setPopMenuItem(items.get(i));
            final int position = i;
            // Each tile reports its index in items to the listener, if one is set, and then
            // dismisses the menu.
            subView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(PopMenu.this, position);
                    }
                    dismiss();
                }
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = itemWidthAndHeight;
            params.leftMargin = gapX;
            if ((i / columnCount) == 0) {
                params.topMargin = top;
            } else {
                params.topMargin = gapY;
            }
            gridLayout.addView(subView, params);
        }
        container.addView(gridLayout);

        closeButton = new ImageView(activity);
        closeButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        closeButton.setImageResource(R.mipmap.icon_close_white);
        // A tap on empty backdrop closes the menu. The close button has no listener of its own, so
        // its taps also reach this handler.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM
        );
        // Pins the close button to the bottom centre, 30 dp above the screen edge.
        params.bottomMargin = dpToPx(activity, 30);
        container.addView(closeButton, params);

        planIcon = new ImageView(activity);
        planIcon.setImageResource(R.mipmap.icon_plan);
        FrameLayout.LayoutParams planIconLP = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        // Lines the plan icon up with the first row, 10 dp lower and half a tile width plus one
        // gap from the left.
        planIconLP.topMargin = dpToPx(activity, 10) + top;
        planIconLP.leftMargin = itemWidthAndHeight / 2 + gapX;
        container.addView(planIcon, planIconLP);
        planIcon.setVisibility(View.GONE);


        freeBadge = new TextView(activity);
        freeBadge.setText("免费");
        freeBadge.setTextColor(activity.getResources().getColor(R.color.color_572000));
        freeBadge.setTextSize(11);
        // Padding goes through ScreenUtils.dp while every other size here goes through dpToPx.
        freeBadge.setPadding(ScreenUtils.dp(9),ScreenUtils.dp(1),ScreenUtils.dp(9),ScreenUtils.dp(1));
        freeBadge.setBackgroundResource(R.drawable.corner_ffd100_8);
        freeBadge.getPaint().setFakeBoldText(true);
        FrameLayout.LayoutParams freeBadgeLP = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        // Right-aligned 5 dp below the first row's top, inset one gap plus 10 dp from the right
        // edge.
        freeBadgeLP.topMargin = top + dpToPx(activity, 5);
        freeBadgeLP.rightMargin = gapX + dpToPx(activity, 10);
        freeBadgeLP.gravity = Gravity.RIGHT;
        container.addView(freeBadge, freeBadgeLP);

    }


    /**
     * The cast truncates: 145 dp at density 2.75 is 398.75, which becomes 398.
     */
    public int dpToPx(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp, context.getResources().getDisplayMetrics());
    }

    public void dismiss() {
        if (showing) {
            if (gridLayout != null) {
                // Keeps the container being closed, because show() may replace the field before
                // the animation ends, and the callback must remove this one.
                final FrameLayout oldContainer = container;
                // The same listener is attached to every animated view, so onAnimationEnd runs
                // several times; removeView on a view already removed finds no child and does
                // nothing.
                animateOut(gridLayout, new AnimatorListenerAdapter() {
                    public void onAnimationEnd(Animator animator) {
                        ((ViewGroup) ((ViewGroup) activity.getWindow().getDecorView())
                                .findViewById(android.R.id.content)).removeView(oldContainer);
                    }
                });
                showing = false;
            }
        }
    }

    public void show() {
        //先移除旧的
        if (container != null && container.getParent() != null) {
            ((ViewGroup) container.getParent()).removeView(container);
        }

        buildLayout();

        //添加新的
        ((ViewGroup) ((ViewGroup) activity.getWindow().getDecorView()).findViewById(android.R.id.content)).addView(container);
        container.setBackgroundResource(R.drawable.bg_gradient2);
        animateIn(gridLayout);
        showing = true;
    }

    /**
     * Needs buildLayout to have run, since planIcon and freeBadge are used without null checks.
     */
    public final void animateIn(ViewGroup viewGroup) {
        if (viewGroup == null) {
            return;
        }
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Each tile starts one screen height below its place and springs back to zero offset.
            animateTranslationY(viewGroup.getChildAt(i), screenHeight, 0, tension, friction); //带弹簧效果
        }

        animateTranslationY(planIcon, screenHeight, 0, tension, friction); //带弹簧效果
        animateTranslationY(freeBadge, screenHeight, 0, tension, friction); //带弹簧效果
    }

    /**
     * Unlike the spring entry, the exit is a timed animation lasting animDuration that moves each
     * view one screen height down.
     */
    public final void animateOut(ViewGroup viewGroup, AnimatorListenerAdapter listenerAdapter) {
        if (viewGroup == null) {
            return;
        }
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            viewGroup.getChildAt(i).animate().translationY(screenHeight).setDuration(animDuration).setListener(listenerAdapter).start();
        }

        planIcon.animate().translationY(screenHeight).setDuration(animDuration).setListener(listenerAdapter).start();
        freeBadge.animate().translationY(screenHeight).setDuration(animDuration).setListener(listenerAdapter).start();
    }

    /**
     * A new spring is made for each view. setCurrentValue places it at the start with no motion,
     * the listener copies each update into the view's translation, and setEndValue starts the
     * move. The spring is destroyed once it comes to rest.
     */
    public final void animateTranslationY(final View view, float from, float to, double tension, double friction) {
        Spring spring = springSystem.createSpring();
        spring.setCurrentValue(from);
        spring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(tension, friction));
        spring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                view.setTranslationY((float) spring.getCurrentValue());
            }

            @Override
            public void onSpringAtRest(Spring spring) {
                spring.destroy();
            }
        });

        spring.setEndValue(to);
    }


    /**
     * Starts from the default constants; setActivity must be called before build, because the
     * constructor reads display metrics from the activity.
     */
    public static class Builder {

        public Activity activity;
        public int columnCount = DEFAULT_COLUMNS;
        public List<PopMenuItem> items = new ArrayList<>();
        public int duration = DEFAULT_DURATION;
        public double tension = DEFAULT_TENSION;
        public double friction = DEFAULT_FRICTION;
        public int itemGapX = DEFAULT_MARGIN;
        public int itemGapY = DEFAULT_OFFSET;

        public PopMenuItemListener listener;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setListener(PopMenuItemListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setColumnCount(int columnCount) {
            this.columnCount = columnCount;
            return this;
        }

        /**
         * Copies the entries into the builder's own list instead of keeping the caller's list.
         */
        public Builder setItems(List<PopMenuItem> items) {
            this.items.clear();
            this.items.addAll(items);
            return this;
        }

        public Builder addItem(PopMenuItem popMenuItem) {
            items.add(popMenuItem);
            return this;
        }

        public Builder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder setTension(double tension) {
            this.tension = tension;
            return this;
        }

        public Builder setFriction(double friction) {
            this.friction = friction;
            return this;
        }

        public Builder setItemGapX(int margin) {
            this.itemGapX = margin;
            return this;
        }

        public Builder setItemGapY(int offset) {
            this.itemGapY = offset;
            return this;
        }



        public PopMenu build() {
            return new PopMenu(this);
        }
    }
}
