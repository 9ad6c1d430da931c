package com.garnorio.qvpai.widget.pickerview;

import android.view.View;

/**
 * The options confirmed in a picker: the index on each wheel (0 for a wheel not shown) and the
 * view that confirmed.
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
