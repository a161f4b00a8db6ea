/*
 * One scan step: under helper.lock it processes the next item while scanning is on. It then
 * reposts helper.scanTask while items remain, or else notifies completion on the UI thread and
 * stops the background thread.
 */
package app.classifier;

import bolts.Task;
import com.syvitia.util2.LogUtils;

public class ClassifyTask implements Runnable {
    public final ImageClassifierHelper helper;

    public ClassifyTask(ImageClassifierHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        synchronized (helper.lock) {
            if (helper.isScanning) {
                try {
                    // Errors are logged and swallowed, so one failing item does not end the scan
                    // loop.
                    helper.processNextItem();
                } catch (Exception e) {
                    LogUtils.error("ImageClassifierHelper", e.getMessage());
                    e.printStackTrace();
                }
            }
        }
        if (helper.pendingItems != null && helper.pendingItems.size() > 0) {
            helper.backgroundHandler.post(helper.scanTask);
        } else {
            if (helper.scanCallback != null) {
                Task.call(new CloseTask(this), Task.UI_THREAD_EXECUTOR);
            }
            helper.stopBackgroundThread();
        }
    }
}
