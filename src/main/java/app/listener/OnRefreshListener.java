package app.listener;

/**
 * Told when a screen's data changed and should be loaded again.
 */
public interface OnRefreshListener {
    void onRefresh();
}
