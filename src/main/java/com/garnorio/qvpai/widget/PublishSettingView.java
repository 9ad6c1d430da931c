package com.garnorio.qvpai.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One setting of a shoot offer being published: a title for its type and a text field for its
 * value. Types 0 to 8 are retouched photos, total photos, people, make-up, clothing, photo sets,
 * shooting time, delivery time and booking notice.
 */
public class PublishSettingView extends LinearLayout {

    private static final String[] TITLES = {
            "精修张数", "底片张数", "拍摄人数", "妆造", "服装", "组数", "拍摄时长", "交付时间", "提前预约"
    };

    private final int mType;
    private final EditText contentView;

    public PublishSettingView(Context context, int type) {
        super(context);
        this.mType = type;
        setOrientation(VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, 0);

        TextView titleView = new TextView(context);
        titleView.setText(type >= 0 && type < TITLES.length ? TITLES[type] : "");
        titleView.setTextColor(Color.parseColor("#212121"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(titleView);

        contentView = new EditText(context);
        contentView.setHint("请输入" + titleView.getText());
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public int getType() {
        return mType;
    }

    public String getContent() {
        return contentView.getText().toString();
    }

    public void setContent(String content) {
        contentView.setText(content);
    }
}
