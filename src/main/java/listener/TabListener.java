package listener;

/**
 * Tab selection in the info-flow tab rows, by tab position.
 */
public interface TabListener {
    void onTabSelected(int position);

    void onTabReselected(int position);
}
