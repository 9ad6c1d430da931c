package com.garnorio.qvpai.widget.pickerview;

import android.view.View;

import java.util.Date;

/**
 * The time confirmed in a time picker and the view that confirmed it.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
