package com.garnorio.qvpai.widget.listener;

/**
 * Asks the listener to reload its data.
 */
public interface OnRefreshListener {
    void onRefresh();
}
