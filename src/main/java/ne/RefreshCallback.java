package ne;

/**
 * Runs after the located city has been stored, so the list can be loaded for it.
 */
public interface RefreshCallback {
    void onRefresh();
}
