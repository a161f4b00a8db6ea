/*
 * Adapts the Executor interface by posting each runnable to the main thread through the shared
 * task executor.
 */
package executor;

import java.util.concurrent.Executor;

public final class ImmediateExecutor implements Executor {

    @Override
    public void execute(Runnable runnable) {
        TaskExecutor.getInstance().postToMainThread(runnable);
    }

}
