/*
 * Holds one shared single-thread executor, so submitted tasks run off the caller's thread one at a
 * time, in the order they were submitted.
 */
package executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's background worker for short tasks.
 */
public class AppExecutor {

    private static final AppExecutor INSTANCE = new AppExecutor();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static AppExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
