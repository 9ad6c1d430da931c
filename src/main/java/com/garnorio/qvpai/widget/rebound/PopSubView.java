/*
 * Lays out one menu cell as a vertical, centred LinearLayout: a square icon view above a centred
 * title. The constructor builds both child views once, and setPopMenuItem only swaps their
 * drawable and text, so one cell can be refilled with another item.
 */
package com.garnorio.qvpai.widget.rebound;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.popmenu.PopMenuItem;

/**
 * One cell of the pop menu: the item's icon above its title.
 */
public class PopSubView extends LinearLayout {

    private final ImageView iconView;
    private final TextView titleView;

    public PopSubView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // 48 dp in pixels: at density 3.0 this is 144 px, and the cast drops any fraction.
        int icon = (int) (48 * getResources().getDisplayMetrics().density);
        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(icon, icon));
        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#212121"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleView.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // A sixth of the icon size, so a 144 px icon gets a 24 px gap above the title.
        lp.topMargin = icon / 6;
        addView(titleView, lp);
    }

    public void setPopMenuItem(PopMenuItem item) {
        iconView.setImageDrawable(item.getIcon());
        titleView.setText(item.getTitle());
    }
}
