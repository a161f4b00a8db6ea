/*
 * Callable that ClassifyTask schedules on the UI thread to fire the helper's scan-complete
 * callback; its result is always null.
 */
package app.classifier;

import java.util.concurrent.Callable;

public class CloseTask implements Callable<Object> {
    public final ClassifyTask classifyTask;

    public CloseTask(ClassifyTask classifyTask) {
        this.classifyTask = classifyTask;
    }

    @Override
    public Object call() throws Exception {
        classifyTask.helper.scanCallback.onScanComplete();
        return null;
    }
}
