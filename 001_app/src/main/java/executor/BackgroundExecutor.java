/*
 * Adapts the Executor interface by handing each runnable to the shared task executor's background
 * path.
 */
package executor;

import java.util.concurrent.Executor;

public final class BackgroundExecutor implements Executor {

    @Override
    public void execute(Runnable runnable) {
        TaskExecutor.getInstance().executeBackground(runnable);
    }

}
