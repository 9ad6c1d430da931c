/*
 * Builds its content in code: a white vertical column holding an options container above a fixed
 * cancel row. The window is pinned to the bottom edge, full width and as tall as its content.
 * showDialog replaces the option rows each time. Option rows call the sure listener and then
 * close; the cancel row only closes.
 */
package com.garnorio.qvpai.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * An action sheet at the bottom of the screen: one row per option and a cancel row. Tapping an
 * option hands its text to the sure listener and closes the sheet.
 */
public class BottomListIosDialog extends Dialog {

    public interface OnClickSureListener {
        void onClick(String value);
    }

    private final LinearLayout options;
    private OnClickSureListener onClickSureListener;

    public BottomListIosDialog(Context context) {
        super(context);
        // requestWindowFeature only takes effect before setContentView, which is why it comes
        // first here.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        options = new LinearLayout(context);
        options.setOrientation(LinearLayout.VERTICAL);
        root.addView(options);
        // The cancel row stays below every option because it is added after the options container.
        TextView cancel = row("取消");
        cancel.setTextColor(Color.parseColor("#999999"));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(cancel);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background leaves only the white column drawn. Bottom gravity
            // with a MATCH_PARENT width makes the column span the bottom edge.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView row(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.parseColor("#212121"));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (50 * getContext().getResources().getDisplayMetrics().density)));
        return view;
    }

    public void setOnClickSureListener(OnClickSureListener onClickSureListener) {
        this.onClickSureListener = onClickSureListener;
    }

    /** Shows the sheet with these options. */
    public void showDialog(List<String> values) {
        // Old rows are removed first, so showing the same dialog again lists only the new values.
        options.removeAllViews();
        for (final String value : values) {
            TextView row = row(value);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so it can be set after showDialog. With
                    // none set, a tap only closes the sheet.
                    if (onClickSureListener != null) {
                        onClickSureListener.onClick(value);
                    }
                    dismiss();
                }
            });
            options.addView(row);
        }
        show();
    }
}
