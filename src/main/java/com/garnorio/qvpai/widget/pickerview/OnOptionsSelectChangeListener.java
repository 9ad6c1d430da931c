package com.garnorio.qvpai.widget.pickerview;

/**
 * A picker wheel came to rest: the index now shown on each wheel.
 */
public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
