/*
 * Builds and shows the sheet that holds a picker's wheels. The sheet is a vertical panel with a
 * top bar of cancel and confirm buttons, and below it a horizontal row that addWheel fills with
 * equal-width wheels. show picks one of two hosts: when a decor view is set, it wraps the panel in
 * a full-size overlay added to that view; otherwise it puts the panel in a dialog aligned to the
 * bottom. Each host is built on its first show and reused afterwards, and dismiss takes down
 * whichever one is up. Confirm hands its tapped view to the listener given at construction and
 * then dismisses.
 */
package com.garnorio.qvpai.widget.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The bottom sheet a built picker shows in: a bar with Cancel and Confirm above the wheels. It
 * opens as a dialog, or as an overlay inside the given decor view when there is one.
 */
class PickerPanel {

    /**
     * Called when the confirm button is tapped, before the panel is dismissed, with the tapped
     * view passed through.
     */
    interface OnConfirmListener {
        void onConfirm(View confirmView);
    }

    private final Context context;
    private final LinearLayout panel;
    private final LinearLayout wheels;
    /**
     * Null makes show() use a dialog; show() checks this on every call, so it must be set before
     * showing.
     */
    private ViewGroup decorView;
    private Dialog dialog;
    private FrameLayout overlay;

    /**
     * The bar is 48dp high with the two buttons pushed to either end by a weighted spacer. The
     * wheels row gets 12dp of padding on the sides and bottom.
     */
    PickerPanel(Context context, final OnConfirmListener onConfirm) {
        this.context = context;
        float density = context.getResources().getDisplayMetrics().density;
        panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = button("取消", 0xFF999999);
        TextView confirm = button("确定", 0xFFFF2E47);
        View space = new View(context);
        bar.addView(cancel);
        // Zero width with weight 1 lets the spacer take all the width left between the two
        // buttons.
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(confirm);
        panel.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));

        wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        int pad = (int) (12 * density);
        wheels.setPadding(pad, 0, pad, pad);
        panel.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it reads the wheels while the panel is
                // still up.
                onConfirm.onConfirm(v);
                dismiss();
            }
        });
    }

    /**
     * Builds a bar button: 16sp text, centred, with 16dp side padding, filling the bar's height.
     */
    private TextView button(String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, 0, pad, 0);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    /** The row the wheels go in. */
    LinearLayout wheels() {
        return wheels;
    }

    WheelView addWheel() {
        WheelView wheel = new WheelView(context);
        // Zero width with weight 1 gives each visible wheel an equal share of the row; a wheel set
        // to GONE takes no share.
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    void setDecorView(ViewGroup decorView) {
        this.decorView = decorView;
    }

    void show() {
        if (decorView != null) {
            // The overlay is built only once, and a tap on its backdrop outside the panel
            // dismisses it.
            if (overlay == null) {
                overlay = new FrameLayout(context);
                overlay.setBackgroundColor(0x60000000);
                overlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                // A clickable panel consumes its own taps, so taps inside the sheet do not fall
                // through to the overlay's dismiss listener.
                panel.setClickable(true);
                overlay.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            }
            // Skipping the add when the overlay is already attached keeps repeated show() calls
            // from adding it twice.
            if (overlay.getParent() == null) {
                decorView.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
            return;
        }
        // The dialog is created on first use with no title and a transparent window background,
        // laid out full width at the bottom of the screen.
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(panel);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        dialog.show();
    }

    void dismiss() {
        // Both hosts are checked, so calling dismiss is harmless when nothing is showing.
        if (overlay != null && overlay.getParent() instanceof ViewGroup) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
